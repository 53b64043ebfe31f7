package com.nokia.places;

import com.nokia.places.geo.request.GeocodeRequest;
import com.nokia.places.geo.request.ReverseGeocodeRequest;
import com.nokia.places.media.request.EditorialPageRequest;
import com.nokia.places.media.request.ImagePageRequest;
import com.nokia.places.media.request.ReviewPageRequest;
import com.nokia.places.request.CategoryRequest;
import com.nokia.places.request.Modifier;
import com.nokia.places.request.PlaceRequest;
import com.nokia.places.request.ResultPageRequest;
import com.nokia.places.request.SuggestionRequest;

import geo.search.PlaceFactoryImpl;

/**
 * The PlaceFactory class is an abstract class with a concrete Places
 * API implementation: {@link geo.search.PlaceFactoryImpl}. A singleton instance of this
 * implementation can be retrieved by using {@link #getInstance()}.
 */
public abstract class PlaceFactory {

    /**
     * Returns a singleton instance of the concrete PlaceFactory implementation.
     *
     * @return The instance of the PlaceFactory concrete implementation class.
     */
    public static PlaceFactory getInstance() {
        // The factory is built on first use, so PlaceFactoryImpl is not constructed until some
        // caller actually needs a request object. Every later call skips this branch.
        if (instance == null) {
            // This is the only place the concrete factory type is named. All the abstract create
            // methods declared below resolve to PlaceFactoryImpl through this object, so changing
            // the implementation for the whole Places API means changing just this line.
            instance = new PlaceFactoryImpl();
        }
        // Never null: after the branch above, instance always refers to a PlaceFactoryImpl. Each
        // call returns the same object. If the constructor throws, the exception propagates and
        // the next call tries again.
        return instance;
    }

    /**
     * Creates a new SuggestionRequest.
     *
     * @return an SuggestionRequest.
     *
     * @see SuggestionRequest
     */
    public abstract SuggestionRequest createSuggestionRequest();

    /**
     * Creates a new CategoryRequest.
     *
     * @return an CategoryRequest.
     *
     * @see CategoryRequest
     */
    public abstract CategoryRequest createCategoryRequest();

    /**
     * Creates a new PlaceRequest.
     *
     * @return an PlaceRequest.
     *
     * @see PlaceRequest
     */
    public abstract PlaceRequest createPlaceRequest();

    /**
     * Creates a new PlaceRequest with the given {@link Modifier}.
     *
     * @return an PlaceRequest.
     *
     * @see Modifier
     * @see PlaceRequest
     */
    public abstract PlaceRequest createPlaceRequest(Modifier modifier);

    /**
     * Creates a new ResultPageRequest.
     *
     * @return an ResultPageRequest.
     *
     * @see ResultPageRequest
     */
    public abstract ResultPageRequest createResultPageRequest();

    /**
     * Creates a new ResultPageRequest.
     *
     * @param modifier A request modifier.
     * @return an ResultPageRequest.
     *
     * @see Modifier
     * @see ResultPageRequest
     */
    public abstract ResultPageRequest createResultPageRequest(Modifier modifier);

    /**
     * Creates a new EditorialPageRequest.
     *
     * @return an EditorialPageRequest.
     *
     * @see EditorialPageRequest
     */
    public abstract EditorialPageRequest createEditorialPageRequest();

    /**
     * Creates a new EditorialPageRequest.
     *
     * @param modifier A request modifier.
     * @return an EditorialPageRequest.
     *
     * @see Modifier
     * @see EditorialPageRequest
     */
    public abstract EditorialPageRequest createEditorialPageRequest(Modifier modifier);

    /**
     * Creates a new ReviewPageRequest.
     *
     * @return an ReviewPageRequest.
     *
     * @see ReviewPageRequest
     */
    public abstract ReviewPageRequest createReviewPageRequest();

    /**
     * Creates a new ReviewPageRequest.
     *
     * @param modifier A request modifier.
     * @return an ReviewPageRequest.
     *
     * @see Modifier
     * @see ReviewPageRequest
     */
    public abstract ReviewPageRequest createReviewPageRequest(Modifier modifier);

    /**
     * Creates a new ImagePageRequest.
     *
     * @return an ImagePageRequest.
     *
     * @see ImagePageRequest
     */
    public abstract ImagePageRequest createImagePageRequest();

    /**
     * Creates a new ImagePageRequest.
     *
     * @param modifier A request modifier.
     * @return an ImagePageRequest.
     *
     * @see Modifier
     * @see ImagePageRequest
     */
    public abstract ImagePageRequest createImagePageRequest(Modifier modifier);

    /**
    * Creates a new {@link Modifier}.
    *
    * @return A {@link Modifier}.
    *
    * @see Modifier
    */
    public abstract Modifier createRequestModifier();


    /**
    * Creates a new {@link GeocodeRequest}.
    *
    * @return A {@link GeocodeRequest}.
    *
    * @see GeocodeRequest
    * @see #createGeocodeRequest(Modifier)
    */
    public abstract GeocodeRequest createGeocodeRequest();

    /**
    * Creates a new {@link GeocodeRequest}.
    *
    * @param modifier A request modifier.
    *
    * @return A {@link GeocodeRequest}.
    *
    * @see Modifier
    * @see GeocodeRequest
    */
    public abstract GeocodeRequest createGeocodeRequest(Modifier modifier);

    /**
    * Creates a new {@link ReverseGeocodeRequest}.
    *
    * @return A {@link ReverseGeocodeRequest}.
    *
    * @see ReverseGeocodeRequest
    * @see #createReverseGeocodeRequest(Modifier)
    */
    public abstract ReverseGeocodeRequest createReverseGeocodeRequest();

    /**
    * Creates a new {@link ReverseGeocodeRequest}.
    *
    * @param modifier A request modifier.
    * @return A {@link ReverseGeocodeRequest}.
    *
    * @see Modifier
    * @see ReverseGeocodeRequest
    */
    public abstract ReverseGeocodeRequest createReverseGeocodeRequest(Modifier modifier);

    /**
    * Creates an {@link Address}.
    *
    * @return An {@link Address}.
    */
    public abstract Address createAddress();
    

    /**
     * With no initializer, this holds null until the first getInstance call. Its placement at the
     * end of the class has no effect on that, since getInstance only runs after the class is
     * initialized.
     */
    private static PlaceFactory instance;
}
