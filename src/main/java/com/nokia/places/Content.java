package com.nokia.places;

/**
 * Interface for a media content item (an editorial, a review or an image).
 */
public interface Content {
    /**
     * Retrieves the type.
     *
     * @return The type of this content item.
     */
    public String getType();

    /**
     * Retrieves the attribution text.
     *
     * @return The attribution text.
     */
    public RichText getAttributionText();

    /**
     * Retrieves the supplier.
     *
     * @return The supplier of this content item.
     */
    public Supplier getSupplier();

    /**
     * Retrieves the name, or else the title, of the supplier.
     *
     * @return The supplier's name or title; an empty string when there is neither.
     */
    public String getSupplierName();

    /**
     * Retrieves the link to the origin of this content item.
     *
     * @return The via link.
     */
    public ExternalLink getViaLink();
}
