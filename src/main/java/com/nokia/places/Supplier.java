package com.nokia.places;

import javax.microedition.lcdui.Image;

/**
 * Interface for the supplier of a place or of a content item.
 */
public interface Supplier {
    /**
     * Retrieves the id.
     *
     * @return The id of this supplier.
     */
    public String getId();

    /**
     * Retrieves the name.
     *
     * @return The name of this supplier.
     */
    public String getName();

    /**
     * Retrieves the title.
     *
     * @return The title of this supplier.
     */
    public String getTitle();

    /**
     * Retrieves the icon.
     *
     * @return The icon of this supplier, or null if it has none.
     */
    public Image getIcon();
}
