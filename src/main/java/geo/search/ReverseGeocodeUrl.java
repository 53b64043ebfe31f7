/*
 * Builds the reverse geocoding URL from the variant's geocoder base, the reversegeocode.json path
 * and the language. It then adds the token and app_id, the prox coordinate, the retrieveAddresses
 * mode and an optional result limit as query parameters.
 */
package geo.search;

import com.nokia.maps.common.ApplicationContext;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.core.Variants;

public final class ReverseGeocodeUrl extends BaseRequestUrl {
    public ReverseGeocodeUrl() {
        super(Variants.getVariant().getGeocoderRequest());
        appendPath("reversegeocode.json");
        appendLanguage();
    }

    protected void appendTokens(ApplicationContext ac){
        checkValidAppIdAndToken(ac);
        appendUnencodedQuery("token", ac.getToken());
        appendUnencodedQuery("app_id", ac.getAppID());
    }

    public void appendCoordinate(GeoCoordinate coord) {
        StringBuffer coordStr = new StringBuffer();
        // prox joins latitude and longitude with a comma; for example, 52.5 and 13.4 give
        // "52.5,13.4". The mode is always retrieveAddresses.
        coordStr.append(coord.getLatitude());
        coordStr.append(",");
        coordStr.append(coord.getLongitude());
        appendQuery("prox", coordStr.toString());
        appendQuery("mode",
                                    "retrieveAddresses");
    }

    public void appendMaxResults(int maxResults){
        appendQuery("maxresults", Integer.toString(maxResults));
    }
}
