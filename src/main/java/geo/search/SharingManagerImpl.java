package geo.search;

import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.common.Location;
import com.nokia.maps.common.Place;
import com.nokia.maps.core.Variants;
import com.nokia.maps.map.MapDisplay;
import com.nokia.maps.sharing.SharingManager;
import com.nokia.places.PlaceLink;

/**
 * Builds the sharing urls. No request is sent: each url starts at the sharing base of
 * Variants and carries in its query what it shares, so that it can be read back:
 * <ul>
 * <li>a map: <i>map=lat,lon&amp;z=zoom</i></li>
 * <li>a place: <i>pid=id&amp;loc=lat,lon&amp;label=name</i>, each part only when known</li>
 * <li>a POI search: <i>poi=lat,lon;lat,lon;...&amp;z=zoom</i></li>
 * <li>a location: <i>loc=lat,lon&amp;label=label&amp;size=WIDTHxHEIGHT</i></li>
 * </ul>
 * The values are url encoded.
 */
public final class SharingManagerImpl extends SharingManager {
    /**
     * The width and height of the smallest available map target.
     */
    private static final int SMALLEST_TARGET = 128;

    /**
     * Gives null when the display is null or has no center.
     */
    public String getMapUrl(MapDisplay display) {
        if (display == null || display.getCenter() == null) {
            return null;
        }
        BaseRequestUrl url = createUrl();
        url.appendQuery("map", coordinate(display.getCenter()));
        // The zoom level is written as given. No range is checked here.
        url.appendQuery("z", Integer.toString(display.getZoomLevel()));
        return url.toString();
    }

    /**
     * Gives null when the place is null or has neither an id nor a position.
     */
    public String getPlaceUrl(Place place) {
        if (place == null) {
            return null;
        }
        GeoCoordinate position = null;
        Location[] locations = place.getLocations();
        // Only the first location counts. A null array, an empty array or a null first entry
        // leaves the position unknown, and the url then rests on the id alone.
        if (locations != null && locations.length > 0 && locations[0] != null) {
            position = locations[0].getDisplayPosition();
        }
        return placeUrl(place.getPid(), place.getName(), position);
    }

    /**
     * Gives null when the place is null or has neither an id nor a position.
     */
    public String getPlaceUrl(com.nokia.places.Place place) {
        if (place == null) {
            return null;
        }
        GeoCoordinate position = null;
        // getLocation is called twice. A place without a location gives a url from its id alone.
        if (place.getLocation() != null) {
            position = place.getLocation().getDisplayPosition();
        }
        return placeUrl(place.getId(), place.getName(), position);
    }

    /**
     * Gives null when the link is null or has neither an id nor a position.
     */
    public String getPlaceUrl(PlaceLink place) {
        if (place == null) {
            return null;
        }
        return placeUrl(place.getId(), place.getTitle(), place.getPosition());
    }

    /**
     * Gives null when there are no coordinates or one of them is null.
     */
    public String getPoiUrl(GeoCoordinate[] coordinates, int zoomLevel) {
        if (coordinates == null || coordinates.length == 0) {
            return null;
        }
        StringBuffer area = new StringBuffer();
        for (int i = 0; i < coordinates.length; i++) {
            // One null entry makes the whole result null, even after earlier entries were written.
            if (coordinates[i] == null) {
                return null;
            }
            // The separator goes only between entries. Two points give "52.5,13.4;52.6,13.5", with
            // no trailing semicolon.
            if (i > 0) {
                area.append(';');
            }
            area.append(coordinate(coordinates[i]));
        }
        BaseRequestUrl url = createUrl();
        url.appendQuery("poi", area.toString());
        url.appendQuery("z", Integer.toString(zoomLevel));
        return url.toString();
    }

    public String getLocationUrl(com.nokia.places.Location location, int width, int height) {
        // Defaults to the smallest target that fits.
        return getLocationUrl(location, width, height, false);
    }

    /**
     * Gives null when the location is null or has no display position.
     */
    public String getLocationUrl(com.nokia.places.Location location, int width, int height, boolean maxTarget) {
        if (location == null) {
            return null;
        }
        return locationUrl(location.getDisplayPosition(), location.getLabel(), width, height, maxTarget);
    }

    public String getLocationUrl(Location location, int width, int height) {
        // Defaults to the smallest target that fits.
        return getLocationUrl(location, width, height, false);
    }

    /**
     * Gives null when the location is null or has no display position.
     */
    public String getLocationUrl(Location location, int width, int height, boolean maxTarget) {
        if (location == null) {
            return null;
        }
        return locationUrl(location.getDisplayPosition(), location.getLabel(), width, height, maxTarget);
    }

    private static BaseRequestUrl createUrl() {
        // The base is read from the current variant on every call, so a change of variant shows in
        // the next url.
        return new BaseRequestUrl(Variants.getVariant().getSharingRequest());
    }

    /**
     * Writes a coordinate as "latitude,longitude", for example "52.5,13.4".
     */
    private static String coordinate(GeoCoordinate position) {
        // This is Java's default double formatting, so very small values come out in exponent
        // form, for example 0.0001 as "1.0E-4".
        return position.getLatitude() + "," + position.getLongitude();
    }

    /**
     * The place url of all three kinds of place: the id, the position and the label, each
     * left out when unknown, and null when there is neither an id nor a position.
     */
    private static String placeUrl(String id, String label, GeoCoordinate position) {
        // An empty id counts as missing for this check only.
        if ((id == null || id.length() == 0) && position == null) {
            return null;
        }
        BaseRequestUrl url = createUrl();
        url.appendNonNullToQuery("pid", id);
        if (position != null) {
            url.appendQuery("loc", coordinate(position));
        }
        url.appendNonNullToQuery("label", label);
        return url.toString();
    }

    /**
     * The location url of both kinds of location. Width and height are the largest the map
     * target may be. Without maxTarget the target is the smallest available size within
     * them, or the width and height themselves when it does not fit; with maxTarget
     * the target fills them.
     *
     * @throws IllegalArgumentException if width or height is not positive.
     */
    private static String locationUrl(GeoCoordinate position, String label, int width, int height,
                                      boolean maxTarget) {
        // Checked before the position, so a bad size throws even when the url would otherwise be
        // null.
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("map target size invalid:" + width + "x" + height);
        }
        if (position == null) {
            return null;
        }
        int targetWidth = width;
        int targetHeight = height;
        // 400x300 gives 128x128. 100x300 stays 100x300 because 128 does not fit the width. With
        // maxTarget, 400x300 stays 400x300.
        if (!maxTarget && SMALLEST_TARGET <= width && SMALLEST_TARGET <= height) {
            targetWidth = SMALLEST_TARGET;
            targetHeight = SMALLEST_TARGET;
        }
        BaseRequestUrl url = createUrl();
        url.appendQuery("loc", coordinate(position));
        url.appendNonNullToQuery("label", label);
        // For example "128x128".
        url.appendQuery("size", targetWidth + "x" + targetHeight);
        return url.toString();
    }
}
