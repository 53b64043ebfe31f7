package com.nokia.places;

/**
 * Interface for the contact details of a place, grouped by contact type (phone, email ...).
 */
public interface Contacts {
    /**
     * Retrieves the contact types.
     *
     * @return The contact types that have details.
     */
    public String[] getContactTypes();

    /**
     * Retrieves the details of one contact type.
     *
     * @param contactType The contact type.
     * @return The details; an empty array for a type without details.
     */
    public ContactDetail[] getDetails(String contactType);
}
