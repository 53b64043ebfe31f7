package com.nokia.places;

import java.util.Hashtable;

/**
 * Interface for a page of results. A page can lead to the next one.
 */
public interface Page {
    /**
     * Retrieves the total number of available items.
     *
     * @return The number of items on all pages, or null if unknown.
     */
    public Integer getTotalAvailableItemCount();

    /**
     * Retrieves the offset of this page.
     *
     * @return The number of items before this page, or null if unknown.
     */
    public Integer getOffsetCount();

    /**
     * Tells whether there is a next page.
     *
     * @return True if there is a next page.
     */
    public boolean hasNextPage();

    /**
     * Sets the attributes passed on to the request of the next page.
     *
     * @param attributes The page attributes.
     */
    public void setAttributes(Hashtable attributes);
}
