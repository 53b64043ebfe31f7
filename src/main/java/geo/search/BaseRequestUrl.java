package geo.search;

import com.nokia.maps.common.ApplicationContext;
import com.nokia.maps.common.GeoArea;
import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.common.GeoBoundingCircle;
import com.nokia.maps.core.RequestURL;

/**
 * <code>BaseRequestUrl</code> is the <code>RequestURL</code> of every request of the service.
 * It adds the caller's credentials and the parameters that several requests share.
 */
public class BaseRequestUrl extends RequestURL {

    /**
     * Creates an empty BaseRequestUrl.
     */
    public BaseRequestUrl() {
        super();
    }

    /**
     * Creates a BaseRequestUrl starting with <code>base</code>.
     *
     * @param base The url to build on.
     */
    public BaseRequestUrl(String base) {
        super(base);
    }

    /**
     * Appends a query parameter unless its value is null or empty.
     *
     * @param key The parameter name.
     * @param value The parameter value; it is URL-encoded.
     */
    public void appendNonNullToQuery(String key, String value) {
        // Null and empty both count as absent, so an optional parameter never shows up as a bare
        // "key=".
        if (value != null && value.length() > 0) {
            appendQuery(key, value);
        }
    }

    /**
     * Checks that the caller has given an app id and a token.
     *
     * @param ac The context holding them.
     * @throws IllegalStateException if either is null or empty.
     */
    protected void checkValidAppIdAndToken(ApplicationContext ac) {
        String appId = ac.getAppID();
        String token = ac.getToken();
        // All four cases throw before anything is appended.
        if (appId == null || appId.length() == 0 || token == null || token.length() == 0) {
            throw new IllegalStateException("app id and token must be set");
        }
    }

    /**
     * Appends the caller's credentials as <code>app_id</code> and <code>app_code</code>. The
     * geocode urls override this with the names the geocoder expects.
     *
     * @param ac The context holding the credentials.
     * @throws IllegalStateException if the app id or the token is missing.
     */
    protected void appendTokens(ApplicationContext ac) {
        // The check runs first, so a missing credential throws before either parameter is in the
        // url.
        checkValidAppIdAndToken(ac);
        appendUnencodedQuery("app_id", ac.getAppID());
        appendUnencodedQuery("app_code", ac.getToken());
    }

    /**
     * Appends the caller's credentials to a link the service gave, so that it can be sent
     * back to the service. The link keeps its own parameters.
     *
     * @param sb The link.
     * @throws IllegalStateException if the app id or the token is missing.
     */
    protected void appendNLPParameter(StringBuffer sb) {
        // The credentials come from the shared context, not a parameter. They are checked before
        // sb is touched, so a failed check leaves the link unchanged.
        ApplicationContext ac = ApplicationContext.getInstance();
        checkValidAppIdAndToken(ac);
        // CLDC's StringBuffer has no indexOf
        sb.append(sb.toString().indexOf('?') < 0 ? '?' : '&');
        // A link that already has a query gets '&' and one without gets '?', so the credentials
        // always follow the link's own parameters.
        sb.append("app_id=").append(ac.getAppID());
        sb.append("&app_code=").append(ac.getToken());
    }

    /**
     * Appends the language of the answer, the first two characters of the ApplicationContext
     * locale: "en_US" gives languages=en. A locale shorter than two characters adds nothing.
     */
    protected void appendLanguage() {
        String lang = ApplicationContext.getInstance().getLocale();
        // The length check guards substring(0, 2); a one-character locale would otherwise throw
        // StringIndexOutOfBoundsException.
        if(lang != null && lang.length() > 1){
            appendQuery("languages", lang.substring(0, 2));
        }
    }

    /**
     * Appends an area: a {@link GeoBoundingBox} as <code>bbox</code>, a
     * {@link GeoBoundingCircle} as <code>prox</code>. A null area adds nothing.
     *
     * @param area The area.
     */
    public void appendArea(GeoArea area) {
        if (area != null) {
            // An area of any other type adds nothing, the same as null.
            if(area instanceof GeoBoundingBox) {
                GeoBoundingBox bbox = (GeoBoundingBox) area;
                // The format is top-left latitude,longitude;bottom-right latitude,longitude, for
                // example "52.6,13.2;52.4,13.6".
                StringBuffer bboxStr = new StringBuffer();
                bboxStr.append(bbox.getTopLeft().getLatitude());
                bboxStr.append(",");
                bboxStr.append(bbox.getTopLeft().getLongitude());
                bboxStr.append(";");
                bboxStr.append(bbox.getBottomRight().getLatitude());
                bboxStr.append(",");
                bboxStr.append(bbox.getBottomRight().getLongitude());

                appendQuery("bbox", bboxStr.toString());
            } else if(area instanceof GeoBoundingCircle) {
                // The center coordinates come first and the radius last, each separated by a
                // comma.
                StringBuffer circleString = new StringBuffer();
                circleString.append(((GeoBoundingCircle)area).getCenter().getLatitude());
                circleString.append(",");
                circleString.append(((GeoBoundingCircle)area).getCenter().getLongitude());
                circleString.append(",");
                // The format is latitude,longitude,radius, for example "52.5,13.4,500.0".
                circleString.append(((GeoBoundingCircle)area).getRadius());

                appendQuery("prox", circleString.toString());
            }
        }
    }
}
