package com.nokia.places.request;

import com.nokia.places.Category;

/**
 * Receives the result of a {@link CategoryRequest} made with a listener.
 */
public interface CategoryRequestListener {

    /**
     * Called when the request has completed.
     *
     * @param request The request that completed.
     * @param categories The categories; an empty array when there are none.
     */
    public void onRequestComplete(CategoryRequest request, Category[] categories);

    /**
     * Called when the request has failed.
     *
     * @param request The request that failed.
     * @param error The cause of the failure.
     */
    public void onRequestError(CategoryRequest request, Throwable error);
}
