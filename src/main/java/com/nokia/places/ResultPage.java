package com.nokia.places;

import com.nokia.maps.common.ServiceError;
import com.nokia.places.request.ResultPageRequestListener;

import java.io.IOException;

/**
 * Interface for a page of search results: links to places.
 */
public interface ResultPage extends Page {
    /**
     * Retrieves the place links of this page.
     *
     * @return The place links; an empty array when there are none.
     */
    public PlaceLink[] getItems();

    /**
     * Retrieves one place link.
     *
     * @param index The index of the link.
     * @return The place link.
     * @throws ArrayIndexOutOfBoundsException if there is no link with this index.
     */
    public PlaceLink getItem(int index);

    /**
     * Retrieves the number of place links on this page.
     *
     * @return The number of place links.
     */
    public int getNumberOfItems();

    /**
     * Retrieves the context of the search.
     *
     * @return The search context, or null.
     */
    public SearchContext getSearchContext();

    /**
     * Retrieves the next page.
     *
     * @return The next page.
     * @throws IllegalStateException if there is no next page.
     * @throws java.io.IOException
     * @throws com.nokia.maps.common.ServiceError
     */
    public ResultPage nextPage() throws IOException, ServiceError;

    /**
     * Retrieves the next page; the listener receives it.
     *
     * @param listener A request listener.
     * @throws IllegalStateException if there is no next page.
     *
     * @see ResultPageRequestListener
     */
    public void nextPage(ResultPageRequestListener listener);
}
