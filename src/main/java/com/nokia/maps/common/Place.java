package com.nokia.maps.common;

/**
 * A place found by a place search.
 */
public interface Place {

    String getName();

    void setName(String name);

    /**
     * @return the contact details, or null when the place has none
     */
    Contact getContact();

    void setContact(Contact contact);

    /**
     * An array: one place can have several locations.
     */
    Location[] getLocations();

    void setLocations(Location[] locations);

    /**
     * @return the ids of the categories of the place
     */
    String[] getCategories();

    void setCategories(String[] categories);

    /**
     * @return the place id
     */
    String getPid();

    void setPid(String pid);
}
