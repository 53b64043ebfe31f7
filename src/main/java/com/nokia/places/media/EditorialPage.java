package com.nokia.places.media;

import com.nokia.maps.common.ServiceError;
import com.nokia.places.Page;
import com.nokia.places.media.request.EditorialPageRequestListener;

import geo.search.EditorialItem;

import java.io.IOException;

/**
 * Interface for a page of editorials of a place.
 */
public interface EditorialPage extends Page {
    /**
     * Retrieves the editorials of this page.
     *
     * @return The editorials; an empty array when there are none.
     */
    public EditorialItem[] getItems();

    /**
     * Retrieves the next page.
     *
     * @return The next page.
     * @throws IllegalStateException if there is no next page.
     * @throws java.io.IOException
     * @throws com.nokia.maps.common.ServiceError
     */
    public EditorialPage nextPage() throws IOException, ServiceError;

    /**
     * Retrieves the next page; the listener receives it.
     *
     * @param listener A request listener.
     * @throws IllegalStateException if there is no next page.
     *
     * @see EditorialPageRequestListener
     */
    public void nextPage(EditorialPageRequestListener listener);
}
