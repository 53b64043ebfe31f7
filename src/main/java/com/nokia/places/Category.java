package com.nokia.places;

import javax.microedition.lcdui.Image;

/**
 * Interface for a place category.
 */
public interface Category {
    /**
     * Retrieves the id.
     *
     * @return The id of this category.
     */
    public String getId();

    /**
     * Retrieves the title.
     *
     * @return The title of this category.
     */
    public String getTitle();

    /**
     * Retrieves the icon.
     *
     * @return The icon of this category, or null if it has none.
     */
    public Image getIcon();

    /**
     * Retrieves the ids of the categories this category is within.
     *
     * @return The ids of the enclosing categories, or null.
     */
    public String[] getWithinCategory();

    /**
     * Tells whether this category is within another one.
     *
     * @param category The other category.
     * @return True if this category is within the given one.
     */
    public boolean isWithin(Category category);
}
