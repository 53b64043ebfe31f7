package com.nokia.maps.common;

/**
 * Holds what every request sends along: the application id and token the caller was given for
 * the service, and the locale. The caller sets the credentials; none are made or stored here.
 */
public final class ApplicationContext {
    /**
     * Made on the first getInstance call. That call is synchronized, so every thread gets this one
     * context.
     */
    private static ApplicationContext instance;

    private String appId;
    private String token;
    /**
     * Read once, when the context is made. Later changes to the property are not seen. setLocale
     * replaces the value.
     */
    private String locale = System.getProperty("microedition.locale");

    private ApplicationContext() {
    }

    /**
     * @return the one context of the application
     */
    public static synchronized ApplicationContext getInstance() {
        if (instance == null) {
            instance = new ApplicationContext();
        }
        return instance;
    }

    public String getAppID() {
        return appId;
    }

    /**
     * Not checked; null clears the id.
     */
    public void setAppID(String appId) {
        this.appId = appId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * @return the locale, for example "en-US"; by default the device's, which may be null
     */
    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
