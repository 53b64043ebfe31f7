package com.nokia.places;

/**
 * Interface for the context in which a search was made.
 */
public interface SearchContext {
    /**
     * Retrieves the location of the search.
     *
     * @return The location, or null.
     */
    public Location getLocation();
}
