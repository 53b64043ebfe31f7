package geo.search;

import com.nokia.maps.common.GeoArea;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.core.Variants;

/**
 * <code>RequestQuery</code> is a <code>RequestURL</code> of the Places API: a path under the
 * places base url, or a link the service gave, which is sent back as given.
 */
public class RequestQuery extends BaseRequestUrl {

    /**
     * Creates the query of the categories.
     */
    public RequestQuery() {
        // With no path, the query targets the categories path.
        this("categories");
    }

    /**
     * Creates a query on a path under the places base url.
     *
     * @param path The path, for example "media/reviews".
     */
    public RequestQuery(String path) {
        this(Variants.getVariant().getPlacesRequest(), path);
    }

    /**
     * Creates a query on a path under a base url. With a null path the query is the base
     * itself: this is how a link the service gave is sent back, keeping its own parameters.
     *
     * @param base The base url, or a link the service gave.
     * @param path The path, or null.
     */
    protected RequestQuery(String base, String path) {
        super(base);
        // A null path leaves the base exactly as given.
        if (path != null) {
            appendPath(path);
        }
    }

    /**
     * Sets the position the request is made at, as <code>at=latitude,longitude</code>.
     *
     * @param position The position.
     * @param area An area bounding the results, or null for none.
     * @param accuracy The uncertainty of the position in meters, or a negative value if it is
     *            not known.
     */
    public void setPosition(GeoCoordinate position, GeoArea area, int accuracy) {
        StringBuffer at = new StringBuffer();
        // A null position throws NullPointerException here, before anything is appended.
        at.append(position.getLatitude()).append(",").append(position.getLongitude());
        // Latitude 52.5, longitude 13.4 and accuracy 50 give at=52.5,13.4;u=50. With accuracy -1
        // it is at=52.5,13.4, while 0 is still sent as u=0.
        if (accuracy >= 0) {
            at.append(";u=").append(accuracy);
        }
        appendQuery("at", at.toString());
        // A null area adds nothing.
        appendArea(area);
    }
}
