package com.nokia.places.request;

import com.nokia.maps.common.ServiceError;
import com.nokia.places.ApiLink;
import com.nokia.places.Place;

import java.io.IOException;

/**
 * The PlaceRequest class is utilized to assemble and execute request
 * calls to obtain Place details from the Places service. The Place is
 * accessed by using a Place id (or an {@link ApiLink}).
 */
public interface PlaceRequest extends Request {
    
	/**
	 * Retrieves a Place object by Place id passed as a String object.
	 * 
	 * @param placeId The id of the Place.
	 * @param listener A request listener.
	 * 
	 * @see PlaceRequestListener
	 */
    public void getPlace(String placeId, PlaceRequestListener listener);

    /**
	 * Retrieves a Place object by Place id passed as a String object.
	 * 
	 * @param placeId The id of the Place.
	 * @return Place
     * @throws java.io.IOException
     * @throws com.nokia.maps.common.ServiceError
	 */
    public Place getPlace(String placeId) throws IOException, ServiceError;

    /**
	 * Retrieves a Place object using an {@link ApiLink}.
	 * 
	 * @param link The Places API link to a Place.
     * @param listener A request listener.
	 * 
	 * @see ApiLink
     * @see PlaceRequestListener
	 */
    public void getPlace(ApiLink link, PlaceRequestListener listener);

    /**
	 * Retrieves a Place object using an {@link ApiLink}.
	 * 
	 * @param link The Places API link to a Place.
	 * @return Place
     * @throws java.io.IOException
     * @throws com.nokia.maps.common.ServiceError
	 */
    public Place getPlace(ApiLink link) throws IOException, ServiceError;
}
