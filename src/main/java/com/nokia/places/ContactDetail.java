package com.nokia.places;

/**
 * Interface for one contact detail, such as a phone number.
 *
 * @see Contacts
 */
public interface ContactDetail {
    /**
     * Retrieves the label.
     *
     * @return The label of this detail.
     */
    public String getLabel();

    /**
     * Retrieves the value.
     *
     * @return The value of this detail.
     */
    public String getValue();
}
