package com.nokia.maps.common;

/**
 * Thrown when the service answers a request with an error.
 */
public class ServiceError extends Exception {

    /**
     * @param message what the service said, or the status it answered with
     */
    public ServiceError(String message) {
        // Extends Exception, so it is checked and must be caught or declared alongside
        // IOException.
        super(message);
    }
}
