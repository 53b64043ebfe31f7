package com.nokia.places;

/**
 * Interface for the user who wrote a review.
 */
public interface User {
    /**
     * Retrieves the name.
     *
     * @return The name of this user.
     */
    public String getName();

    /**
     * Retrieves the link to the user's profile.
     *
     * @return The profile link, or null.
     */
    public ExternalLink getProfileLink();
}
