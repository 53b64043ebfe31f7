/*
 * Builds the geocoding request URL. The constructor starts from the variant's geocoder base and
 * adds the geocode.json path and the language. The append methods then add search text, address
 * fields, the result limit, and the token and app_id as query parameters.
 */
package geo.search;

import com.nokia.maps.common.ApplicationContext;
import com.nokia.maps.core.Variants;
import com.nokia.places.Address;

/**
 * <code>GeocodeUrl</code> is a <code>RequestURL</code>, which configures itself
 * for geocoding.
 */
public final class GeocodeUrl extends BaseRequestUrl {
    /**
     * Creates GeocodeUrl with the <i>..../geocode.json</i> path and the
     * language parameter set.
     */
    public GeocodeUrl() {
        super(Variants.getVariant().getGeocoderRequest());
        appendPath("geocode.json");
        appendLanguage();
    }

    /**
     * The app id and token are checked first and then sent without encoding.
     */
    protected void appendTokens(ApplicationContext ac){
        checkValidAppIdAndToken(ac);
        appendUnencodedQuery("token", ac.getToken());
        appendUnencodedQuery("app_id", ac.getAppID());
    }

    /**
     * Only non-null address fields become parameters, so an address holding just a city and a
     * street sends only city and street.
     */
    public void appendAddress(Address address) {
        appendNonNullToQuery("country", address.getCountryCode());
        appendNonNullToQuery("state", address.getState());
        appendNonNullToQuery("city", address.getCity());
        appendNonNullToQuery("postalCode", address.getPostalCode());
        appendNonNullToQuery("street", address.getStreet());
        appendNonNullToQuery("houseNumber", address.getHouseNumber());
        appendNonNullToQuery("county", address.getCounty());
        appendNonNullToQuery("district", address.getDistrict());
        appendNonNullToQuery("suite", address.getSuiteNumberOrName());
        appendNonNullToQuery("floor", address.getFloorNumber());
    }

    public void appendSearchText(String s) {
        appendQuery("searchText", s);
    }

    public void appendMaxResults(int maxResults){
        appendQuery("maxresults", Integer.toString(maxResults));
    }

}
