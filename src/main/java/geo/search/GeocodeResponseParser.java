/*
 * Turns an XML reply from the geocode or reverse geocode service, read through a PullParser, into
 * an array of Location objects. parseLocations descends through the Response, View and Result
 * elements and hands each Location element to parseLocation. parseLocation in turn calls
 * parseCoordinate, parseBoundingBox and parseAddress for the children it recognises. All methods
 * share one parser cursor: each helper is entered while the parser sits on its element and loops
 * on next() until it returns 60, so the caller carries on from where the helper stopped.
 */
package geo.search;

import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.common.ServiceError;
import com.nokia.maps.core.PullParser;
import com.nokia.places.Address;
import com.nokia.places.Location;

import java.io.IOException;
import java.util.Vector;

/**
 * This class contains methods to parse the XML document received from the
 * geocode (reverse geocode) service.
 */
public final class GeocodeResponseParser {

    /**
     * Parses a {@link PullParser} in order to extract the {@link Location}
     * objects of the <code>Response</code> section.
     *
     * @param parser A pull parser that will be used in browsing the document.
     *
     * @return The parsed {@link Location} objects.
     * 
     * @throws IOException
     * @throws ServiceError
     */
    public static Location[] parseLocations(final PullParser parser) throws IOException, ServiceError {
        // Locations are collected in document order, and the Vector's size sets the length of the
        // returned array, so a reply with no Location element yields an empty array, not null.
        final Vector vector = new Vector();

        // The first event must satisfy assertNext(62) before any loop runs; what happens when it
        // does not is up to the parser.
        parser.assertNext(62);

        // Only a return of 45 ends the outer loop; top-level elements other than Response are
        // neither matched nor skipped here.
        while (parser.next() != 45) {

            // we will process only the Response section of the page
            if ("Response".equals(parser.getName())) {

                while (parser.next() != 60) {
                    if ("View".equals(parser.getName())) {

                        // Two nested loops step one level below View before Result is tested, so
                        // Result is matched only at that depth.
                        while (parser.next() != 60) {

                            while (parser.next() != 60) {
                                if ("Result".equals(parser.getName())) {

                                    // Location is likewise matched two loop levels below Result.
                                    while (parser.next() != 60) {
                                        while (parser.next() != 60) {
                                            if ("Location".equals(parser.getName()))
                                                vector.addElement(parseLocation(parser));
                                            else if (parser.current() == 62) parser.skipCurrentElem();
                                        }
                                    }
                                } else if (parser.current() == 62) parser.skipCurrentElem();
                            }
                        }
                    } else if (parser.current() == 62) parser.skipCurrentElem();
                }
            }
        }

        final Location[] ret = new Location[vector.size()];
        vector.copyInto(ret);
        return ret;
    }

    private static Location parseLocation(final PullParser parser) throws IOException {

        // Any field whose child element is absent from the reply is never set on this
        // LocationData.
        final LocationData ret = new LocationData();

        while (parser.next() != 60) {
            if ("DisplayPosition".equals(parser.getName()))
                ret.setDisplayPosition(parseCoordinate(parser));
            else if ("NavigationPosition".equals(parser.getName())) {
                // Every child of NavigationPosition is read as a coordinate whatever its name; for
                // example, two children give an array of two.
                final Vector vector = new Vector();
                while (parser.next() != 60) {
                    vector.addElement(parseCoordinate(parser));
                }
                GeoCoordinate[] navcoords = new GeoCoordinate[vector.size()];
                vector.copyInto(navcoords);
                ret.setNavigationPositions(navcoords);
            } else if ("MapView".equals(parser.getName()))
                ret.setMapView(parseBoundingBox(parser));
            else if ("Address".equals(parser.getName())) {
                ret.setAddress(parseAddress(parser));
                // The label is copied from the parsed address, so it is set only when an Address
                // element exists, and a later Address replaces both the address and the label.
                ret.setLabel(ret.getAddress().getLabel());
            } else {
                // if it is a non-specified tag, skip it
                if (parser.current() == 62) parser.skipCurrentElem();
            }

        }

        return ret;
    }

    private static Address parseAddress(final PullParser parser) throws IOException {
        // Each branch below is a plain setter, so when an element repeats, the later value
        // overwrites the earlier one.
        final AddressImpl ret = new AddressImpl();

        String key;
        String val;
        String elemName;

        while (parser.next() != 60) {
            elemName = parser.getName();
            if ("Country".equals(elemName)) ret.setCountryCode(parser.getValue());
            else if ("State".equals(elemName)) ret.setState(parser.getValue());
            else if ("County".equals(elemName)) ret.setCounty(parser.getValue());
            else if ("City".equals(elemName)) ret.setCity(parser.getValue());
            else if ("District".equals(elemName)) ret.setDistrict(parser.getValue());
            else if ("PostalCode".equals(elemName)) ret.setPostalCode(parser.getValue());
            else if ("Street".equals(elemName)) ret.setStreet(parser.getValue());
            else if ("Floor".equals(elemName)) ret.setFloorNumber(parser.getValue());
            else if ("Suite".equals(elemName)) ret.setSuiteNumberOrName(parser.getValue());
            else if ("HouseNumber".equals(elemName)) ret.setHouseNumber(parser.getValue());
            else if ("Street".equals(elemName)) ret.setStreet(parser.getValue());
            else if ("Label".equals(elemName)) ret.setLabel(parser.getValue());
            else if ("AdditionalData".equals(elemName)) {

                // each child holds one key/value pair
                while (parser.next() != 60) {
                    // Key and value are reset for each pair, so a pair missing one of them does
                    // not reuse the previous pair's strings; for example, a pair with only a value
                    // never matches CountryName.
                    key = "";
                    val = "";

                    while (parser.next() != 60) {
                        elemName = parser.getName();
                        if ("value".equals(elemName)) val = parser.getValue();
                        else if ("key".equals(elemName)) key = parser.getValue();
                    }

                    // Only the CountryName key is stored; the other pairs are read and then
                    // dropped.
                    if ("CountryName".equals(key)) ret.setCountryName(val);
                }
            } else {
                // if it is a non-specified tag, skip it
                if (parser.current() == 62) parser.skipCurrentElem();
            }
        }
        return ret;
    }

    private static GeoBoundingBox parseBoundingBox(final PullParser parser) throws IOException {

        // If TopLeft or BottomRight is missing, null is passed for it to the GeoBoundingBox
        // constructor.
        GeoCoordinate topLeft = null;
        GeoCoordinate bottomRight = null;

        while (parser.next() != 60) {
            if ("TopLeft".equals(parser.getName()))
                topLeft = parseCoordinate(parser);
            else if ("BottomRight".equals(parser.getName()))
                bottomRight = parseCoordinate(parser);
        }

        return new GeoBoundingBox(topLeft, bottomRight);
    }

    private static GeoCoordinate parseCoordinate(final PullParser parser) throws IOException {
        // Latitude and longitude start at 0.0, so a missing Latitude or Longitude child leaves
        // that coordinate at zero.
        final GeoCoordinate ret = new GeoCoordinate(0.0, 0.0, 0.0f);

        while (parser.next() != 60) {
            // The two names are tested independently, and children with other names are not passed
            // to skipCurrentElem.
            if ("Latitude".equals(parser.getName())) ret.setLatitude(parser.getDoubleValue());
            if ("Longitude".equals(parser.getName())) ret.setLongitude(parser.getDoubleValue());
        }

        return ret;
    }
}
