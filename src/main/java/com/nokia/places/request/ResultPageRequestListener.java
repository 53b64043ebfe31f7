package com.nokia.places.request;

import com.nokia.places.ResultPage;

/**
 * Receives the result of a {@link ResultPageRequest} made with a listener, or the next page
 * fetched by {@link ResultPage#nextPage(ResultPageRequestListener)}.
 */
public interface ResultPageRequestListener {

    /**
     * Called when the request has completed.
     *
     * @param request The request that completed.
     * @param page The page of results.
     */
    public void onRequestComplete(ResultPageRequest request, ResultPage page);

    /**
     * Called when the request has failed.
     *
     * @param request The request that failed.
     * @param error The cause of the failure.
     */
    public void onRequestError(ResultPageRequest request, Throwable error);
}
