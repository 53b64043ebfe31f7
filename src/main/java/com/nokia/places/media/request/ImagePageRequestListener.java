package com.nokia.places.media.request;

import com.nokia.places.media.ImagePage;

/**
 * Receives the result of a {@link ImagePageRequest} made with a listener.
 */
public interface ImagePageRequestListener {

    /**
     * Called when the request has completed.
     *
     * @param request The request that completed.
     * @param page The page of images.
     */
    public void onRequestComplete(ImagePageRequest request, ImagePage page);

    /**
     * Called when the request has failed.
     *
     * @param request The request that failed.
     * @param error The cause of the failure.
     */
    public void onRequestError(ImagePageRequest request, Throwable error);
}
