/*
 * Fetches the place categories for a coordinate, either blocking the caller or on a RequestThread
 * that later reports to a listener. Both getCategories overloads first refuse to start while a
 * listener is pending, then build a RequestQuery from the coordinate. The blocking form calls
 * doRequest itself and returns the categories field. The listener form stores the listener and
 * starts a thread that calls doRequest and then notifyComplete, or onError if anything throws. The
 * request, listener and categories fields are shared between the caller's thread and that worker
 * thread.
 */
package geo.search;

import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.common.ServiceError;
import com.nokia.maps.core.DataSourceFactory;
import com.nokia.maps.core.Log;
import com.nokia.maps.core.PullParser;
import com.nokia.places.Category;
import com.nokia.places.request.CategoryRequest;
import com.nokia.places.request.CategoryRequestListener;

import java.io.IOException;

public final class CategoryRequestImpl extends AsyncRequest implements CategoryRequest {
    
    /**
     * Set only by doRequest; reset clears it before and after each asynchronous result.
     */
    private Category[] categories;
    
    // current request in process   
    private RequestQuery request;

    // fulfillment listener
    private CategoryRequestListener listener;

    public CategoryRequestImpl() {
        super();
        // Starts with no listener, which checkNotRunning reads as idle.
        reset();        
    }    
    
    protected final void reset() {
        listener = null;
        categories = null;
    }
    
    // AsyncRequest.notifyComplete
    public final void notifyComplete() {
        // clear the running thread
        thread = null;
        
        // The listener is cleared before the callback, so onRequestComplete may start a new
        // request on this object.
        if (listener != null) {
            CategoryRequestListener l = listener;
            Category[] result = categories;
            // The result is held in locals first because reset nulls both the listener and
            // categories fields.
            reset();
            l.onRequestComplete(this, result);
        }
    }
    
    // AsyncRequest.onError
    public final void onError(Throwable error) {
        // clear the running thread
        thread = null;
        
        if (listener != null) {
            CategoryRequestListener l = listener;
            // Only the listener is cleared here; categories keeps whatever doRequest last stored.
            listener = null;
            l.onRequestError(this, error);
        }
    }
    
    public final void doRequest() throws IOException, ServiceError {
        CategoryParser parser = new CategoryParser();
        
        Log.log(132, "doRequest: " + request);
        
        // create the datasource
        dataSource = DataSourceFactory.createSource();
        
        try {
            // fetch needs dataSource set just above. The finally block closes it whether fetch or
            // parsing throws, and on failure categories is not assigned.
            PullParser response = fetch(request);
            categories = parser.parseCategories(response);
        }
        finally {
            // close and clean up the requestor
            dataSource.close();
            dataSource = null;
        }
    }

    public final synchronized Category[] getCategories(GeoCoordinate geoCoordinate) throws IOException, ServiceError {
        
        // Only a pending asynchronous call sets listener, so this guard never sees a blocking call
        // in progress.
        checkNotRunning();
        
        buildRequest(geoCoordinate);
        doRequest();
        
        return categories;
    }
    
    public final synchronized void getCategories(GeoCoordinate geoCoordinate, CategoryRequestListener listener) {
        
        checkNotRunning();
        
        // build the nlp request
        buildRequest(geoCoordinate);
        
        // set the fulfillment listener
        this.listener = listener;
        
        // initialize and start the loadRequest thread
        thread = new RequestThread(this);
        thread.start();
    }
    
    private void checkNotRunning() {
        // A non-null listener means an asynchronous call has started and neither notifyComplete
        // nor onError has run yet.
        if (listener != null)
            throw new IllegalStateException(runningMessage);
    }
    
    private void buildRequest(GeoCoordinate geoCoordinate) {
        
        // The previous query is replaced before the null check, so a rejected call still discards
        // it.
        request = new RequestQuery();
        
        if (geoCoordinate != null) {
            request.setPosition(geoCoordinate, null, -1);
            setArea(null);
        } else
            throw new IllegalArgumentException("either coordinate or area must be specified.");
    }
}
