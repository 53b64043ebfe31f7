package com.nokia.places;

import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.common.GeoCoordinate;

/**
 * Interface for a link to a place, as found on a result page. The place itself is fetched with
 * {@link com.nokia.places.request.PlaceRequest#getPlace(ApiLink)}.
 */
public interface PlaceLink extends ApiLink {
    /**
     * Retrieves the position.
     *
     * @return The position of the place.
     */
    public GeoCoordinate getPosition();

    /**
     * Retrieves the distance from the search position.
     *
     * @return The distance in meters, or null if unknown.
     */
    public Integer getDistance();

    /**
     * Retrieves the average rating.
     *
     * @return The average rating, or null if unknown.
     */
    public Double getAverageRating();

    /**
     * Retrieves the category.
     *
     * @return The category of the place.
     */
    public Category getCategory();

    /**
     * Retrieves the vicinity: a short description of where the place is.
     *
     * @return The vicinity.
     */
    public RichText getVicinity();

    /**
     * Retrieves the bounding box.
     *
     * @return The area of the place, or null.
     */
    public GeoBoundingBox getBoundingBox();

    /**
     * Tells whether the link is sponsored.
     *
     * @return The sponsored flag, or null if unknown.
     */
    public Boolean getSponsored();

    /**
     * Retrieves what the place has that matched the search.
     *
     * @return The matching features, or null.
     */
    public String[] getHaving();
}
