package com.nokia.maps.core;

/**
 * Makes the data sources the requests read the service through.
 */
public final class DataSourceFactory {

    private DataSourceFactory() {
    }

    /**
     * @return a new, unconnected data source
     */
    public static DataSource createSource() {
        // Never shared: each caller closes its own source.
        return new DataSource();
    }
}
