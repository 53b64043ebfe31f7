package tests;

import static org.junit.Assert.*;

import com.nokia.maps.common.*;
import com.nokia.maps.map.MapDisplay;
import com.nokia.maps.sharing.SharingManager;
import com.nokia.places.PlaceFactory;
import com.nokia.places.PlaceLink;

import geo.search.*;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** Sharing urls for what the other requests returned. */
public class SharingTest {
    static final GeoCoordinate AT = new GeoCoordinate(52.52, 13.40, 0);
    static SharingManager sharing;
    static String base;
    static Place[] found;
    static com.nokia.places.Place place;
    static PlaceLink[] links;
    static Location[] geocoded;

    @BeforeClass
    public static void start() throws Exception {
        base = Service.start().getBaseUrl() + "/share/";
        sharing = SharingManager.getInstance();
        found = new PlaceSearchRequestImpl().search("linden",
                new GeoBoundingBox(new GeoCoordinate(52.53, 13.37, 0), new GeoCoordinate(52.51, 13.42, 0)));
        // Later checks show links[0] is the cafe and links[1] the hotel.
        links = PlaceFactory.getInstance().createResultPageRequest().search("linden", AT).getItems();
        place = PlaceFactory.getInstance().createPlaceRequest().getPlace(links[0]);
        // The same coordinate that gives "Tauentzienstraße 21" first in SearchApiTest.
        geocoded = new ReverseGeocodeRequestImpl().reverseGeocode(new GeoCoordinate(52.5017, 13.3412, 0));
    }

    /** Checks that the url starts at the sharing base and gives its decoded query. */
    static Map shared(String url) throws Exception {
        // A null url fails here, with the url itself as the message.
        assertTrue(url, url != null && url.startsWith(base + "?"));
        Map query = new HashMap();
        // The query is the part after the base and '?'; each pair splits at its first '=' and its
        // value is URL-decoded, and a repeated key keeps its last value.
        String[] pairs = url.substring(base.length() + 1).split("&");
        for (int i = 0; i < pairs.length; i++) {
            int eq = pairs[i].indexOf('=');
            query.put(pairs[i].substring(0, eq), URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8"));
        }
        return query;
    }

    @Test
    public void sharesPlacesByIdPositionAndName() throws Exception {
        // pid is the place id, loc its position as "lat,lon", and label its name.
        Map q = shared(sharing.getPlaceUrl(found[0]));
        assertEquals("cafe-einstein", q.get("pid"));
        assertEquals("52.51695,13.38867", q.get("loc"));
        assertEquals("Café Einstein Unter den Linden", q.get("label"));

        // The same cafe reached through the Places API gives the same three parameters.
        q = shared(sharing.getPlaceUrl(place));
        assertEquals("cafe-einstein", q.get("pid"));
        assertEquals("52.51695,13.38867", q.get("loc"));
        assertEquals("Café Einstein Unter den Linden", q.get("label"));

        q = shared(sharing.getPlaceUrl(links[1]));
        assertEquals("hotel-adlon", q.get("pid"));
        assertEquals("52.51618,13.38026", q.get("loc"));
        assertEquals("Hotel Adlon Kempinski", q.get("label"));

        // The casts pick each overload; every one of them returns null for null.
        assertNull(sharing.getPlaceUrl((Place) null));
        assertNull(sharing.getPlaceUrl((com.nokia.places.Place) null));
        assertNull(sharing.getPlaceUrl((PlaceLink) null));
        assertNull(sharing.getPlaceUrl(new PlaceImpl())); // neither id nor position
    }

    @Test
    public void sharesMapsAndPointsOfInterest() throws Exception {
        MapDisplay map = new MapDisplay();
        // A fresh map without a centre has nothing to share, so the result is null.
        assertNull(sharing.getMapUrl(map));
        assertNull(sharing.getMapUrl(null));
        map.setCenter(links[0].getPosition());
        map.setZoomLevel(15);
        Map q = shared(sharing.getMapUrl(map));
        // map carries the centre as "lat,lon" and z the zoom level that was set.
        assertEquals("52.51695,13.38867", q.get("map"));
        assertEquals("15", q.get("z"));

        q = shared(sharing.getPoiUrl(new GeoCoordinate[] {links[0].getPosition(), links[1].getPosition()}, 12));
        // poi joins the coordinates with ';' in array order, and z is the zoom passed in.
        assertEquals("52.51695,13.38867;52.51618,13.38026", q.get("poi"));
        assertEquals("12", q.get("z"));
        assertNull(sharing.getPoiUrl(null, 12));
        assertNull(sharing.getPoiUrl(new GeoCoordinate[0], 12));
        // A single null coordinate makes the whole list unsharable.
        assertNull(sharing.getPoiUrl(new GeoCoordinate[] {links[0].getPosition(), null}, 12));
    }

    @Test
    public void sharesLocationsWithAMapSize() throws Exception {
        com.nokia.places.Location location = place.getLocation();
        Map q = shared(sharing.getLocationUrl(location, 300, 400));
        assertEquals("52.51695,13.38867", q.get("loc"));
        assertEquals(location.getLabel(), q.get("label"));
        assertEquals("128x128", q.get("size")); // the smallest available size
        // With the flag given, the requested size is used, whether it is true with 300x400 or
        // false with 100x400.
        assertEquals("300x400", shared(sharing.getLocationUrl(location, 300, 400, true)).get("size"));
        assertEquals("100x400", shared(sharing.getLocationUrl(location, 100, 400, false)).get("size"));

        q = shared(sharing.getLocationUrl(geocoded[0], 480, 800, true));
        // The reverse-geocoded location shares its position and label the same way.
        assertEquals("52.50155,13.34105", q.get("loc"));
        assertEquals(geocoded[0].getLabel(), q.get("label"));
        assertEquals("480x800", q.get("size"));
        assertEquals("128x128", shared(sharing.getLocationUrl(geocoded[0], 480, 800)).get("size"));

        assertNull(sharing.getLocationUrl((com.nokia.places.Location) null, 300, 400));
        assertNull(sharing.getLocationUrl((Location) null, 300, 400, true));
        assertNull(sharing.getLocationUrl(new MutableLocation(), 300, 400)); // no position
        // A width of 0 or a negative height throws rather than returning null.
        assertThrows(IllegalArgumentException.class, () -> sharing.getLocationUrl(geocoded[0], 0, 400));
        assertThrows(IllegalArgumentException.class, () -> sharing.getLocationUrl(location, 300, -1, true));
    }
}
