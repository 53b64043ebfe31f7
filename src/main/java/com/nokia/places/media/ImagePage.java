package com.nokia.places.media;

import com.nokia.maps.common.ServiceError;
import com.nokia.places.Page;
import com.nokia.places.media.request.ImagePageRequestListener;

import geo.search.MediaItem;

import java.io.IOException;

/**
 * Interface for a page of images of a place.
 */
public interface ImagePage extends Page {
    /**
     * Retrieves the images of this page.
     *
     * @return The images; an empty array when there are none.
     */
    public MediaItem[] getItems();

    /**
     * Retrieves the next page.
     *
     * @return The next page.
     * @throws IllegalStateException if there is no next page.
     * @throws java.io.IOException
     * @throws com.nokia.maps.common.ServiceError
     */
    public ImagePage nextPage() throws IOException, ServiceError;

    /**
     * Retrieves the next page; the listener receives it.
     *
     * @param listener A request listener.
     * @throws IllegalStateException if there is no next page.
     *
     * @see ImagePageRequestListener
     */
    public void nextPage(ImagePageRequestListener listener);
}
