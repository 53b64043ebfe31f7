package com.nokia.places.media.request;

import com.nokia.places.media.EditorialPage;

/**
 * Receives the result of a {@link EditorialPageRequest} made with a listener.
 */
public interface EditorialPageRequestListener {

    /**
     * Called when the request has completed.
     *
     * @param request The request that completed.
     * @param page The page of editorials.
     */
    public void onRequestComplete(EditorialPageRequest request, EditorialPage page);

    /**
     * Called when the request has failed.
     *
     * @param request The request that failed.
     * @param error The cause of the failure.
     */
    public void onRequestError(EditorialPageRequest request, Throwable error);
}
