package com.nokia.places.request;

/**
 * Receives the result of a {@link SuggestionRequest} made with a listener.
 */
public interface SuggestionRequestListener {

    /**
     * Called when the request has completed.
     *
     * @param request The request that completed.
     * @param suggestions The suggestions; an empty array when there are none.
     */
    public void onRequestComplete(SuggestionRequest request, String[] suggestions);

    /**
     * Called when the request has failed.
     *
     * @param request The request that failed.
     * @param error The cause of the failure.
     */
    public void onRequestError(SuggestionRequest request, Throwable error);
}
