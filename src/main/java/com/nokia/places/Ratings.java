package com.nokia.places;

/**
 * Interface for the ratings of a place.
 */
public interface Ratings {
    /**
     * Retrieves the average rating.
     *
     * @return The average rating.
     */
    public double getAverage();

    /**
     * Retrieves the number of ratings.
     *
     * @return The number of ratings.
     */
    public int getCount();
}
