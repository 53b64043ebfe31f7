package com.nokia.places;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Interface for the details of a place.
 */
public interface Place {
    /**
     * Retrieves the id.
     *
     * @return The id of this place.
     */
    public String getId();

    /**
     * Retrieves the id; the same as {@link #getId()}.
     *
     * @return The id of this place.
     */
    public String getPid();

    /**
     * Retrieves the name.
     *
     * @return The name of this place.
     */
    public String getName();

    /**
     * Retrieves the icon.
     *
     * @return The icon of this place, or null if it has none.
     */
    public Image getIcon();

    /**
     * Retrieves the link to a view of this place.
     *
     * @return The view link.
     */
    public ExternalLink getView();

    /**
     * Retrieves the other names.
     *
     * @return The alternative names, or null.
     */
    public AlternativeNames getAlternativeNames();

    /**
     * Retrieves the location.
     *
     * @return The location of this place.
     */
    public Location getLocation();

    /**
     * Retrieves the categories.
     *
     * @return The categories; an empty array when there are none.
     */
    public Category[] getCategories();

    /**
     * Retrieves one category.
     *
     * @param index The index of the category.
     * @return The category.
     * @throws ArrayIndexOutOfBoundsException if there is no category with this index.
     */
    public Category getCategory(int index);

    /**
     * Retrieves the number of categories.
     *
     * @return The number of categories.
     */
    public int getNumberOfCategories();

    /**
     * Tells whether this place is in a category.
     *
     * @param category The category.
     * @return True if the category is one of this place's.
     */
    public boolean isWithin(Category category);

    /**
     * Retrieves the contacts.
     *
     * @return The contact details, or null.
     */
    public Contacts getContacts();

    /**
     * Retrieves the attribution text.
     *
     * @return The attribution text.
     */
    public RichText getAttributionText();

    /**
     * Retrieves the link to the supplier.
     *
     * @return The supplier link, or null.
     */
    public SupplierLink getSupplierLink();

    /**
     * Retrieves the ratings.
     *
     * @return The ratings, or null.
     */
    public Ratings getRatings();

    /**
     * Retrieves the keys of the extended attributes.
     *
     * @return The keys of the extended attributes.
     */
    public String[] getExtendedAttributes();

    /**
     * Retrieves the key of one extended attribute.
     *
     * @param index The index of the key.
     * @return The key.
     * @throws ArrayIndexOutOfBoundsException if there is no attribute with this index.
     */
    public String getExtendedAttribute(int index);

    /**
     * Retrieves the value of an extended attribute.
     *
     * @param key The key of the attribute.
     * @return The attribute, or null if there is none for the key.
     */
    public ExtendedAttribute getExtendedAttributeValue(String key);

    /**
     * Tells whether this place has extended attributes.
     *
     * @return True if there is at least one extended attribute.
     */
    public boolean hasExtendedAttributes();

    /**
     * Tells whether this place has editorials.
     *
     * @return True if editorials are available.
     */
    public boolean hasEditorials();

    /**
     * Tells whether this place has reviews.
     *
     * @return True if reviews are available.
     */
    public boolean hasReviews();

    /**
     * Tells whether this place has images.
     *
     * @return True if images are available.
     */
    public boolean hasImages();

    /**
     * Retrieves the related places.
     *
     * @return The related places, or null.
     */
    public Hashtable getRelated();
}
