package geo.search;

import com.nokia.maps.common.ApplicationContext;
import com.nokia.maps.core.Variants;

/**
 * <code>PlaceSearchUrl</code> is a <code>RequestURL</code>, which configures itself
 * for the place search: <i>..../places.json</i> with the search text (q), the area
 * (bbox or prox), maxresults and the app_id and app_code tokens.
 */
public final class PlaceSearchUrl extends BaseRequestUrl {
    /**
     * Creates PlaceSearchUrl with the <i>..../places.json</i> path.
     */
    public PlaceSearchUrl() {
        super(Variants.getVariant().getSearchRequest());
        // The path is appended to the variant's search base before any query parameter.
        appendPath("places.json");
    }

    /**
     * Sets up a search without text, which finds every place in the area. The only parameter
     * it adds is the language of the answer, as GeocodeUrl does.
     */
    public void appendDefaults() {
        // Nothing else is added here; the area, if any, must be appended separately.
        appendLanguage();
    }

    public void appendSearchText(String s) {
        appendQuery("q", s);
    }

    /**
     * Adds the result limit and the tokens, and gives the finished url.
     *
     * @throws IllegalStateException if the app id or token is not set.
     */
    public String buildUrl(int maxResults) {
        // Call this once: each call appends maxresults and the tokens again.
        appendQuery("maxresults", Integer.toString(maxResults));
        // The credentials are checked only now, so a missing app id throws after q and the area
        // were already appended.
        appendTokens(ApplicationContext.getInstance());
        return toString();
    }
}
