package com.nokia.places.request;

import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.common.ServiceError;

import java.io.IOException;

/**
 * The SuggestionRequest class is utilized to retrieve search term suggestions from the
 * Places service: completions of a partly typed text near a position.
 */
public interface SuggestionRequest extends Request {

    /**
     * Retrieves the suggestions for a text near a position.
     *
     * @param text The text typed so far.
     * @param position The position the suggestions are made for.
     * @return The suggestions; an empty array when there are none.
     * @throws IllegalArgumentException if the text is null or empty, or the position is null.
     * @throws java.io.IOException
     * @throws com.nokia.maps.common.ServiceError
     */
    public String[] getSuggestions(String text, GeoCoordinate position) throws IOException, ServiceError;

    /**
     * Retrieves the suggestions for a text near a position; the listener receives them.
     *
     * @param text The text typed so far.
     * @param position The position the suggestions are made for.
     * @param listener A request listener.
     * @throws IllegalArgumentException if the text is null or empty, or the position is null.
     *
     * @see SuggestionRequestListener
     */
    public void getSuggestions(String text, GeoCoordinate position, SuggestionRequestListener listener);
}
