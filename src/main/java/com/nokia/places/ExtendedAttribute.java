package com.nokia.places;

/**
 * Interface for an extended attribute of a place, such as its opening hours.
 */
public interface ExtendedAttribute {
    /**
     * Retrieves the label.
     *
     * @return The label of this attribute.
     */
    public String getLabel();

    /**
     * Retrieves the text.
     *
     * @return The text of this attribute.
     */
    public RichText getText();
}
