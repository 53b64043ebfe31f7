/*
 * Turns a pull-parsed search response into an array of Place objects. parsePlaces walks the
 * top-level members: it hands results to parsePlaceResults, collects error values and skips other
 * nested elements. parsePlaceResults builds one PlaceImpl per entry, reading category ids from
 * categories and, through parseProperties, the name, contact, address, coordinates and id from
 * properties. Token numbers are compared as PullParser returns them.
 */
package geo.search;

import com.nokia.maps.common.Address;
import com.nokia.maps.common.Contact;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.common.Location;
import com.nokia.maps.common.Place;
import com.nokia.maps.common.ServiceError;
import com.nokia.maps.core.Log;
import com.nokia.maps.core.PullParser;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public final class PlaceResponseParser {

	
	/**
	 * Parses into a Place array.
	 */
	public static Place [] parsePlaces(final PullParser parser) throws IOException, ServiceError {
		// error keeps error values in arrival order; places receives the Place objects that
		// parsePlaceResults appends.
		Vector error = new Vector();
		Vector places = new Vector();
		String elemName;
		int token;

        // The response is required to begin with token 62, which assertNext checks before any
        // member is read.
        parser.assertNext(62);

        // The top-level scan ends at token 45.
        while ((token = parser.next()) != 45) {
			elemName = parser.getName();

            if ("results".equals(elemName)) {
                parsePlaceResults(parser, places);
            } else if ("errors".equals(elemName)) {
                // Reads error entries until token 60. Entries whose current token is 58 contribute
                // their value; all others are skipped whole.
                while (true){
					token = parser.next();
					if (token == 60) {
						break;
					}

                    if (58 == parser.current()) {
                        error.addElement(parser.getValue());
					} else {
						parser.skipCurrentElem();
					}
				}
            } else if (parser.current() == 62){
				parser.skipCurrentElem();
			}
		}
        // Errors do not throw. Only the first one is logged, at level 1, and the places parsed so
        // far are still returned, possibly none.
        if (error.size() > 0) {
            Log.log(1, "Service error:", (String) error.firstElement());
        }

		// An empty vector yields a zero-length array, not null.
		Place [] result = new Place[places.size()];
		places.copyInto(result);
		return result;
	}

	private static void parsePlaceResults(final PullParser parser, final Vector places)
		throws IOException {
		String elemName;
		int token;

        // Reads one results entry per pass until token 60. Only entries whose current token is 62
        // become a place; the others are passed over.
        while (true) {
            token = parser.next();
			if (token == 60) {
				break;
			}

            if (parser.current() == 62){
                // The place is added after all its members are read, even when it had neither
                // categories nor properties.
                Place place = new PlaceImpl();
                
                while (true) {
                    token = parser.next();
                    if (token == 60) {
                        break;
					}
                    
                    elemName = parser.getName();
                    if ("categories".equals(elemName)) {
                        Vector categories = new Vector();
                        
                        // The outer loop walks the category entries and the inner loop reads each
                        // entry's members until token 60, keeping id values and skipping nested
                        // elements.
                        while(true){
							token = parser.next();
							if (token == 60) {
								break;
							}

							while(true){
								token = parser.next();
								if (token == 60) {
									break;
								}

								elemName = parser.getName();

								if (parser.current() == 62){
									parser.skipCurrentElem();
								} else if ("id".equals(elemName)) {
									categories.addElement(parser.getValue());
								}
							}
                        }

                        // For example, ids a and b give a two-element array in document order, and
                        // no ids give an empty array.
                        String [] categoryIds = new String[categories.size()];
                        categories.copyInto(categoryIds);
						place.setCategories(categoryIds);
                    } else if ("properties".equals(elemName)) {
                        // Properties arrive as flat name/value pairs; any missing key reads as
                        // null below.
                        Hashtable properties = parseProperties(parser);

                        String name = (String) properties.get("title");
                        place.setName(name);
						Contact contactInfo = null;
						String phone = (String) properties.get("phoneNumber");
						String fax = null;
						String web = (String) properties.get("url");
						String email = null;
						// A Contact is built only when a phone number or a url is present, with
						// fax and email always null. With neither field, the place gets a null
						// contact.
						if(phone != null || web != null) {
						   contactInfo = new Contact(phone, fax, web, email);
						}
						place.setContact(contactInfo);

                        Location placeLocation = new MutableLocation();
                        placeLocation.setLabel(name);
                        // address
                        Address address = Address.createAddress();

                        address.setCountryCode((String) properties.get("addrCountryCode"));
                        address.setState((String) properties.get("addrStateName"));
                        address.setCounty((String) properties.get("addrCountyName"));
                        address.setPostalCode((String) properties.get("addrPostalCode"));
                        address.setCity((String) properties.get("addrCityName"));
                        address.setDistrict((String) properties.get("addrDistrictName"));
                        address.setStreet((String) properties.get("addrStreetName"));
                        address.setHouseNumber((String) properties.get("addrHouseNumber"));

                        // An address with none of these fields set is replaced by null, so the
                        // location carries no address rather than an empty one.
                        if (address.getCity()       == null &&
                            address.getCountryCode()== null &&
                            address.getCounty()     == null &&
                            address.getDistrict()   == null &&
                            address.getHouseNumber()== null &&
							address.getLabel() == null &&
                            address.getPostalCode() == null &&
                            address.getState()      == null &&
                            address.getStreet()     == null) {

                            address = null;
                        }

                        placeLocation.setAddress(address);

                        GeoCoordinate pos = null;
                        String latitude   = (String) properties.get("geoLatitude");
                        String longitude  = (String) properties.get("geoLongitude");

                        // Coordinates are built only when both latitude and longitude are present.
                        // Double.parseDouble throws NumberFormatException on malformed text, which
                        // aborts the whole parse.
                        if (latitude != null && longitude != null) {
                            double lat = Double.parseDouble(latitude);
                            double lon = Double.parseDouble(longitude);
                            pos  = new GeoCoordinate(lat, lon, Float.NaN);
                        }

						placeLocation.setDisplayPosition(pos);
						// The navigation positions are a one-element array holding the display
						// position, which is null when a coordinate was missing.
						placeLocation.setNavigationPositions(new GeoCoordinate[]{ pos });

						place.setLocations(new Location[]{ placeLocation });

						// The id comes from placesId, falling back to the 37 key; if both are
						// absent, the pid is null.
						String key = (String) properties.get("placesId");
						if(key == null) {
							key = (String) properties.get("37");
						}

						place.setPid(key);
                    } else if (parser.current() == 62){
                        parser.skipCurrentElem();
					}
				}
                
                places.addElement(place);
            }
		}
	}
    
    /**
     * Parse key-val pairs into a Hashtable.
     */
    private static Hashtable parseProperties(PullParser parser) throws IOException {
        // Nested elements are skipped and every other member is stored under its name, so a
        // repeated name keeps its last value.
        Hashtable res = new Hashtable();
        while (true) {
            int token = parser.next();
            if (token == 60) {
                break;
			}
            
            if (parser.current() == 62){
                parser.skipCurrentElem();
            } else {
                res.put(parser.getName(), parser.getValue());
            }
        }

        return res;
    }
}
