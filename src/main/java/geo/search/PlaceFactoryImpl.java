/*
 * Creates the concrete request, modifier and address objects behind the PlaceFactory API,
 * returning a new object on each call and keeping no state of its own. The overloads that take a
 * Modifier wrap it in a RequestModifier through its Modifier constructor. The no-argument
 * overloads leave the default to each request class, such as a page size of 5 for editorial and
 * image pages or 20 for place requests.
 */
package geo.search;

import com.nokia.places.Address;
import com.nokia.places.PlaceFactory;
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

/*
 *	implementation of PlaceFactory
 */
public final class PlaceFactoryImpl extends PlaceFactory {

    /**
     * A new suggestion request is created on every call; no instance is reused.
     */
    public final SuggestionRequest createSuggestionRequest() {
        return new SuggestionRequestImpl();
    }

    public final ResultPageRequest createResultPageRequest() {
        return new ResultPageRequestImpl();
    }

    public final ResultPageRequest createResultPageRequest(Modifier modifier) {
        // The caller's Modifier is passed to RequestModifier(Modifier), which hands it to the
        // Modifier constructor.
        return new ResultPageRequestImpl(new RequestModifier(modifier));
    }

    public final PlaceRequest createPlaceRequest() {
        return new PlaceRequestImpl();
    }

    public final PlaceRequest createPlaceRequest(Modifier modifier) {
        return new PlaceRequestImpl(new RequestModifier(modifier));
    }

    public final CategoryRequest createCategoryRequest() {
        // Category requests have no Modifier overload; CategoryRequestImpl calls the no-argument
        // AsyncRequest constructor.
        return new CategoryRequestImpl();
    }

    public final EditorialPageRequest createEditorialPageRequest() {
        // The default editorial request uses a RequestModifier with page size 5 and PLAIN text.
        return new EditorialPageRequestImpl();
    }

    public final EditorialPageRequest createEditorialPageRequest(Modifier modifier) {
        return new EditorialPageRequestImpl(new RequestModifier(modifier));
    }

    public final ReviewPageRequest createReviewPageRequest() {
        return new ReviewPageRequestImpl();
    }

    public final ReviewPageRequest createReviewPageRequest(Modifier modifier) {
        return new ReviewPageRequestImpl(new RequestModifier(modifier));
    }

    public final ImagePageRequest createImagePageRequest() {
        return new ImagePageRequestImpl();
    }

    public final ImagePageRequest createImagePageRequest(Modifier modifier) {
        // ImagePageRequestImpl caps the page size of the wrapper it receives at 5. For example, a
        // modifier asking for 20 results in a wrapper set to 5.
        return new ImagePageRequestImpl(new RequestModifier(modifier));
    }

    public final Modifier createRequestModifier() {
        // A new modifier starts with page size 20 and PLAIN text format, as set by
        // RequestModifier(int).
        return new RequestModifier(20);
    }
    
    public final GeocodeRequest createGeocodeRequest() {
        return new GeocodeRequestImpl2();
    }
    
    public final GeocodeRequest createGeocodeRequest(Modifier modifier) {
        return new GeocodeRequestImpl2(new RequestModifier(modifier));
    }
    
    public final ReverseGeocodeRequest createReverseGeocodeRequest() {
        return new ReverseGeocodeRequestImpl2();
    }
    
    public final ReverseGeocodeRequest createReverseGeocodeRequest(Modifier modifier) {
        return new ReverseGeocodeRequestImpl2(new RequestModifier(modifier));
    }
    
    public final Address createAddress() {
      // Returns a new, empty AddressImpl on each call.
      return new AddressImpl();
    }
}
