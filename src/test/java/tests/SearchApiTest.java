package tests;

import static org.junit.Assert.*;

import com.nokia.maps.common.*;
import com.nokia.maps.search.*;

import geo.search.*;

import java.net.URLDecoder;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.ServiceStandIn;

/** Geocode, reverse geocode and place search, blocking and with a listener. */
public class SearchApiTest {
    /**
     * Centre for circles and reverse lookups; a circle of radius r around it is sent as prox
     * "52.52,13.4,r", e.g. radius 1000 gives "52.52,13.4,1000.0".
     */
    static final GeoCoordinate AT = new GeoCoordinate(52.52, 13.40, 0);
    /**
     * Sent as bbox "52.53,13.37;52.51,13.42": the first corner, then the second, each as
     * latitude,longitude.
     */
    static final GeoArea BOX = new GeoBoundingBox(new GeoCoordinate(52.53, 13.37, 0), new GeoCoordinate(52.51, 13.42, 0));
    static final String[] CATEGORIES = {"museum", "hotel"};
    static ServiceStandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = Service.start();
    }

    /** The decoded value of a parameter of the newest request to path, null if it has none. */
    static String param(String path, String key) throws Exception {
        // The match is on a substring of path and query, so the newest request containing path is
        // used.
        String url = Service.lastRequest(path);
        // Everything after the first '?' is split on '&'; with no '?' indexOf gives -1, so the
        // whole url is scanned.
        String[] pairs = url.substring(url.indexOf('?') + 1).split("&");
        for (int i = 0; i < pairs.length; i++) {
            // Matching on key plus '=' keeps a key such as q from matching another parameter whose
            // name merely starts with q.
            if (pairs[i].startsWith(key + "=")) {
                // URLDecoder undoes percent escapes and turns '+' into a space, so values compare
                // as plain text.
                return URLDecoder.decode(pairs[i].substring(key.length() + 1), "UTF-8");
            }
        }
        // Null means the parameter was not sent, which the categories-only search checks with
        // assertNull.
        return null;
    }

    /** "street number;" of each location, "name;" of each place. */
    static String list(Object[] found) {
        StringBuffer sb = new StringBuffer();
        // Every entry ends with ';', so two results read like "Unter den Linden 42;Unter den
        // Linden 77;".
        for (int i = 0; i < found.length; i++) {
            if (found[i] instanceof Place) {
                sb.append(((Place) found[i]).getName()).append(';');
            } else {
                // Anything that is not a Place is cast to Location and rendered as street, space,
                // house number.
                Address a = ((Location) found[i]).getAddress();
                sb.append(a.getStreet()).append(' ').append(a.getHouseNumber()).append(';');
            }
        }
        return sb.toString();
    }

    static GeocodeRequestListener geocodeListener(Service.Listener l) {
        // Wraps the recording Listener in a proxy of the request's listener interface, so one
        // handler serves all three request types.
        return (GeocodeRequestListener) l.as(GeocodeRequestListener.class);
    }

    static ReverseGeocodeRequestListener reverseListener(Service.Listener l) {
        return (ReverseGeocodeRequestListener) l.as(ReverseGeocodeRequestListener.class);
    }

    static PlaceSearchRequestListener searchListener(Service.Listener l) {
        return (PlaceSearchRequestListener) l.as(PlaceSearchRequestListener.class);
    }

    @Test
    public void geocodesTextOrAddressWithinAnArea() throws Throwable {
        GeocodeRequest request = new GeocodeRequestImpl();
        assertEquals("Unter den Linden 42;Unter den Linden 77;", list(request.geocode("Unter den Linden", null)));
        request = new GeocodeRequestImpl();
        // The cap of 1 both limits the returned array and appears in the request as maxresults=1.
        request.setMaxResults(1);
        assertEquals(1, request.geocode("Unter den Linden", null).length);
        assertEquals("1", param("geocode.json", "maxresults"));

        Address address = Address.createAddress();
        address.setCity("Berlin");
        address.setStreet("Waisenstraße");
        Service.Listener l = Service.Listener.create();
        new GeocodeRequestImpl().geocode(address, null, geocodeListener(l));
        // Blocks until the listener callback fires; the result arrives as an Object and is cast
        // back to Location[].
        Location[] found = (Location[]) l.await();
        assertEquals("Waisenstraße 14;", list(found));
        assertEquals(52.51693, found[0].getDisplayPosition().getLatitude(), 1e-9);
        assertEquals(13.41447, found[0].getDisplayPosition().getLongitude(), 1e-9);
        assertEquals("Waisenstraße", param("geocode.json", "street"));
        address.setCity("Hamburg");
        // Changing only the city makes the same street match nothing, and the result is an empty
        // array rather than null.
        assertEquals(0, new GeocodeRequestImpl().geocode(address, null).length);

        assertEquals("Bodestraße 1;Panoramastraße 1A;Unter den Linden 42;",
                list(new GeocodeRequestImpl().geocode("berlin", new GeoBoundingCircle(AT, 1000))));
        assertEquals("52.52,13.4,1000.0", param("geocode.json", "prox"));

        Address berlin = Address.createAddress();
        berlin.setCity("Berlin");
        // An address with only a city, limited to BOX, yields five locations.
        assertEquals(5, new GeocodeRequestImpl().geocode(berlin, BOX).length);
        assertEquals("52.53,13.37;52.51,13.42", param("geocode.json", "bbox"));
        l = Service.Listener.create();
        // The listener form with a box returns the same two Unter den Linden locations as the
        // unrestricted text search.
        new GeocodeRequestImpl().geocode("Unter den Linden", BOX, geocodeListener(l));
        assertEquals(2, ((Location[]) l.await()).length);
        assertEquals("Unter den Linden", param("geocode.json", "searchText"));
    }

    @Test
    public void reverseGeocodesACoordinate() throws Throwable {
        Location[] found = new ReverseGeocodeRequestImpl().reverseGeocode(new GeoCoordinate(52.5215, 13.397, 0));
        // list joins all results, so the first 12 characters compare only the first entry,
        // "Bodestraße 1".
        assertEquals("Bodestraße 1", list(found).substring(0, 12));
        assertEquals("52.5215,13.397", param("reversegeocode.json", "prox"));

        ReverseGeocodeRequest request = new ReverseGeocodeRequestImpl();
        // A cap of 2 is sent as maxresults=2 and bounds the array the listener receives.
        request.setMaxResults(2);
        Service.Listener l = Service.Listener.create();
        request.reverseGeocode(new GeoCoordinate(52.5017, 13.3412, 0), reverseListener(l));
        found = (Location[]) l.await();
        assertEquals(2, found.length);
        // The first 19 characters are exactly "Tauentzienstraße 21", the first of the two results.
        assertEquals("Tauentzienstraße 21", list(found).substring(0, 19));
        assertEquals(52.50155, found[0].getDisplayPosition().getLatitude(), 1e-9);
        assertEquals("2", param("reversegeocode.json", "maxresults"));
    }

    @Test
    public void searchesPlacesInAnAreaByTextAndCategories() throws Throwable {
        // A text search in BOX returns the cafe and the hotel, in that order.
        Place[] found = new PlaceSearchRequestImpl().search("linden", BOX);
        assertEquals("Café Einstein Unter den Linden;Hotel Adlon Kempinski;", list(found));
        assertEquals("linden", param("places.json", "q"));
        assertEquals("52.53,13.37;52.51,13.42", param("places.json", "bbox"));
        Place cafe = found[0];
        // The details below come from the first place: its id, contact, categories and its own
        // locations.
        assertEquals("cafe-einstein", cafe.getPid());
        assertEquals("+49 30 2043632", cafe.getContact().getPhone());
        assertEquals("https://einstein.example.org", cafe.getContact().getWeb());
        assertArrayEquals(new String[] {"coffee-tea"}, cafe.getCategories());
        Location location = cafe.getLocations()[0];
        assertEquals(52.51695, location.getDisplayPosition().getLatitude(), 1e-9);
        assertEquals(13.38867, location.getDisplayPosition().getLongitude(), 1e-9);
        // A place's locations render through list just like geocoding results.
        assertEquals("Unter den Linden 42;", list(cafe.getLocations()));

        GeoArea circle = new GeoBoundingCircle(AT, 1500);
        Service.Listener l = Service.Listener.create();
        new PlaceSearchRequestImpl().search("linden", circle, searchListener(l));
        assertEquals("Café Einstein Unter den Linden;Hotel Adlon Kempinski;", list((Place[]) l.await()));
        // The circle of radius 1500 is sent as prox with the radius as a decimal, "1500.0".
        assertEquals("52.52,13.4,1500.0", param("places.json", "prox"));

        // text and categories
        assertEquals("Pergamonmuseum;", list(new PlaceSearchRequestImpl().search("museum", CATEGORIES, BOX)));
        // With categories added, the box is still sent as bbox.
        assertEquals("52.53,13.37;52.51,13.42", param("places.json", "bbox"));
        l = Service.Listener.create();
        new PlaceSearchRequestImpl().search("hotel", CATEGORIES, circle, searchListener(l));
        assertEquals("Hotel Adlon Kempinski;", list((Place[]) l.await()));
        assertEquals("hotel", param("places.json", "q"));
        assertEquals("52.52,13.4,1500.0", param("places.json", "prox"));

        // categories only: every place in the area
        found = new PlaceSearchRequestImpl().search(CATEGORIES, new GeoBoundingCircle(AT, 700));
        assertEquals("Pergamonmuseum;Fernsehturm Berlin;", list(found));
        // With no text there is no q parameter at all, only the area.
        assertNull(param("places.json", "q"));
        assertEquals("52.52,13.4,700.0", param("places.json", "prox"));
        l = Service.Listener.create();
        new PlaceSearchRequestImpl().search(CATEGORIES, BOX, searchListener(l));
        // Categories alone in BOX yield five places.
        assertEquals(5, ((Place[]) l.await()).length);
        assertEquals("52.53,13.37;52.51,13.42", param("places.json", "bbox"));
    }

    @Test
    public void refusesBadArgumentsWithoutSendingAnything() {
        final GeocodeRequest geocode = new GeocodeRequestImpl();
        final ReverseGeocodeRequest reverse = new ReverseGeocodeRequestImpl();
        final PlaceSearchRequest search = new PlaceSearchRequestImpl();
        // A box with a null corner counts as an invalid area for every request type.
        final GeoArea invalid = new GeoBoundingBox(null, AT);
        final Service.Listener l = Service.Listener.create();
        int sent = standIn.requests().size();

        assertThrows(IllegalArgumentException.class, () -> geocode.geocode("berlin", invalid));
        assertThrows(IllegalArgumentException.class, () -> geocode.geocode(Address.createAddress(), invalid, geocodeListener(l)));
        assertThrows(IllegalArgumentException.class, () -> geocode.geocode((String) null, null));
        assertThrows(IllegalArgumentException.class, () -> geocode.geocode((Address) null, BOX));
        assertThrows(IllegalArgumentException.class, () -> reverse.reverseGeocode(null));
        assertThrows(IllegalArgumentException.class, () -> reverse.reverseGeocode(null, reverseListener(l)));
        assertThrows(IllegalArgumentException.class, () -> search.search("linden", null));
        assertThrows(IllegalArgumentException.class, () -> search.search("linden", CATEGORIES, invalid, searchListener(l)));
        assertThrows(IllegalArgumentException.class, () -> search.search(CATEGORIES, null, searchListener(l)));
        // A circle of radius 0 is refused like any other invalid area.
        assertThrows(IllegalArgumentException.class, () -> search.search(CATEGORIES, new GeoBoundingCircle(AT, 0)));
        // Empty search text is refused in both the text-only and the text-and-categories forms.
        assertThrows(IllegalArgumentException.class, () -> search.search("", BOX, searchListener(l)));
        assertThrows(IllegalArgumentException.class, () -> search.search("", CATEGORIES, BOX));
        // Limits of 0 or below are refused when set, not when the request runs.
        assertThrows(IllegalArgumentException.class, () -> geocode.setMaxResults(0));
        assertThrows(IllegalArgumentException.class, () -> reverse.setMaxResults(-1));
        assertThrows(IllegalArgumentException.class, () -> search.setMaxResults(0));
        assertEquals(sent, standIn.requests().size());
    }

    @Test
    public void refusesASecondCallWhileOneRuns() throws Throwable {
        GeocodeRequest geocode = new GeocodeRequestImpl();
        ReverseGeocodeRequest reverse = new ReverseGeocodeRequestImpl();
        PlaceSearchRequest search = new PlaceSearchRequestImpl();
        // Each assertBusy call gets the request, its listener type, a lambda that starts the
        // asynchronous call with a given listener, and further calls on the same request object.
        PlacesApiTest.assertBusy(geocode, GeocodeRequestListener.class, (r, l) -> r.geocode("berlin", null, l),
                () -> geocode.geocode(Address.createAddress(), null));
        PlacesApiTest.assertBusy(reverse, ReverseGeocodeRequestListener.class, (r, l) -> r.reverseGeocode(AT, l),
                () -> reverse.reverseGeocode(AT));
        PlacesApiTest.assertBusy(search, PlaceSearchRequestListener.class, (r, l) -> r.search("linden", BOX, l),
                () -> search.search(CATEGORIES, BOX, searchListener(Service.Listener.create())),
                () -> search.search("linden", CATEGORIES, BOX));
    }

    @Test
    public void serviceErrorsReachTheCallerAndTheRequestStaysUsable() throws Throwable {
        PlaceSearchRequest search = new PlaceSearchRequestImpl();
        // setMaxResults accepts 101, so the request is sent and the failure that surfaces is the
        // service's own rejection.
        search.setMaxResults(101); // the service takes 1..100
        try {
            search.search("linden", BOX);
            fail("no error");
        } catch (ServiceError e) {
            // The message must mention status 400; it also serves as the assertion message if the
            // check fails.
            assertTrue(e.getMessage(), e.getMessage().indexOf("400") >= 0);
        }
        Service.Listener l = Service.Listener.create();
        search.search("linden", BOX, searchListener(l));
        // In the listener form the same failure comes through onRequestError, and await rethrows
        // it.
        assertThrows(ServiceError.class, l::await);
        search.setMaxResults(1);
        // After a valid limit is set, the same request object returns one result, so the earlier
        // failure left it usable.
        assertEquals(1, search.search("linden", BOX).length);

        GeocodeRequest geocode = new GeocodeRequestImpl();
        geocode.setMaxResults(101);
        l = Service.Listener.create();
        geocode.geocode("berlin", null, geocodeListener(l));
        assertThrows(ServiceError.class, l::await);
        // The same geocode object, still at 101, completes a blocking call with the 1000 circle
        // and returns the three results seen in the first test.
        assertEquals(3, geocode.geocode("berlin", new GeoBoundingCircle(AT, 1000)).length);

        ReverseGeocodeRequest reverse = new ReverseGeocodeRequestImpl();
        reverse.setMaxResults(101);
        l = Service.Listener.create();
        reverse.reverseGeocode(AT, reverseListener(l));
        assertThrows(ServiceError.class, l::await);
        reverse.setMaxResults(1);
        // Reverse geocoding recovers the same way once the limit is back to 1.
        assertEquals(1, reverse.reverseGeocode(AT).length);
    }
}
