package com.nokia.places.request;

import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.common.ServiceError;
import com.nokia.places.ResultPage;

import java.io.IOException;

/**
 * The ResultPageRequest class is utilized to search the Places service for places matching a
 * text near a position. The result is a {@link ResultPage}, which leads to the next page.
 */
public interface ResultPageRequest extends Request {

    /**
     * Searches for places matching a text near a position.
     *
     * @param text The search text.
     * @param position The position to search near.
     * @return The first page of results.
     * @throws IllegalArgumentException if the text is null or empty, or the position is null.
     * @throws java.io.IOException
     * @throws com.nokia.maps.common.ServiceError
     */
    public ResultPage search(String text, GeoCoordinate position) throws IOException, ServiceError;

    /**
     * Searches for places matching a text near a position; the listener receives the first page.
     *
     * @param text The search text.
     * @param position The position to search near.
     * @param listener A request listener.
     * @throws IllegalArgumentException if the text is null or empty, or the position is null.
     *
     * @see ResultPageRequestListener
     */
    public void search(String text, GeoCoordinate position, ResultPageRequestListener listener);
}
