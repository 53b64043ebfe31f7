package com.nokia.maps.core;

/**
 * The urls of the services. They all come from one setting, the system property
 * <code>maps.service.url</code>, the base url of the service (for example
 * <code>http://localhost:8090</code>); each service is a path under it.
 */
public final class Variants {
    /** The name of the setting. */
    public static final String SERVICE_URL = "maps.service.url";

    private static Variants instance;

    private Variants() {
    }

    /**
     * @return the one instance
     */
    public static synchronized Variants getVariant() {
        // Created lazily under the class lock, so concurrent first calls share one instance.
        if (instance == null) {
            instance = new Variants();
        }
        return instance;
    }

    /**
     * @return the base of the geocoder urls, ending in '/'
     */
    public String getGeocoderRequest() {
        return base() + "/geocoder/";
    }

    /**
     * @return the base of the places urls, ending in '/'
     */
    public String getPlacesRequest() {
        return base() + "/places/";
    }

    /**
     * @return the base of the place search urls, ending in '/'
     */
    public String getSearchRequest() {
        return base() + "/search/";
    }

    /**
     * @return the base of the sharing urls, ending in '/'
     */
    public String getSharingRequest() {
        return base() + "/share/";
    }

    /**
     * Reads the setting at each call, so it may be set after the first request.
     */
    private static String base() {
        String url = System.getProperty(SERVICE_URL);
        // An empty value counts as unset, and each call fails on its own, since the property is
        // read anew every time.
        if (url == null || url.length() == 0) {
            throw new IllegalStateException("The system property " + SERVICE_URL + " is not set");
        }
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }
}
