/*
 * Loads the full details of a place from the URI of an ApiLink, either blocking or on a
 * RequestThread that reports to a PlaceRequestListener. getPlace builds an NlpRequestUrl from the
 * link's URI. The blocking form runs doRequest and returns the place field. The listener form
 * stores the listener and starts the thread, which calls doRequest and then notifyComplete, or
 * onError on any Throwable. A stored listener is what marks a request as running, and lookup by a
 * bare place id always throws.
 */
package geo.search;

import com.nokia.maps.common.ServiceError;
import com.nokia.maps.core.DataSourceFactory;
import com.nokia.maps.core.Log;
import com.nokia.maps.core.PullParser;
import com.nokia.places.ApiLink;
import com.nokia.places.Place;
import com.nokia.places.request.PlaceRequest;
import com.nokia.places.request.PlaceRequestListener;

import java.io.IOException;

public final class PlaceRequestImpl extends AsyncRequest implements PlaceRequest {

	private Place place;

	// current request in process   
	private NlpRequestUrl request;

	// fulfillment listener
	private PlaceRequestListener listener;

	public PlaceRequestImpl() {
		// The default modifier has page size 20 and PLAIN text format; doRequest passes that
		// format to PlaceParser.
		super(new RequestModifier(20));
		reset();
	}

	public PlaceRequestImpl(RequestModifier modifier) {
		super(modifier);
		reset();
	}

	private void checkNotRunning() {
		// A non-null listener means an asynchronous call is still waiting for notifyComplete or
		// onError.
		if (listener != null) {
			throw new IllegalStateException(runningMessage);
		}
	}

    // AsyncRequest.notifyComplete
    public final void notifyComplete() {
		// clear the running thread
		thread = null;
        // The listener is cleared before the callback, so onRequestComplete may start a new
        // request on this object.
        if (listener != null) {
            PlaceRequestListener l = listener;
            Place result = place;
            // The result is held in locals first because reset nulls both the listener and place
            // fields.
            reset();
            l.onRequestComplete(this, result);
        }
    }
    
	// AsyncRequest.onError
	public final void onError(Throwable error) {
		// clear the running thread
		thread = null;
        if (listener != null) {
            PlaceRequestListener l = listener;
            // Only the listener is cleared; place keeps whatever doRequest last stored.
            listener = null;
            l.onRequestError(this, error);
        }
    }
    
    protected final void reset() {
        listener = null;
        place = null;
    }

	public final synchronized Place getPlace(ApiLink link) throws IOException, ServiceError {
		// This guard sees only pending asynchronous calls; a blocking call never sets listener.
		checkNotRunning();
        // build the nlp request
		buildRequest(link);

        doRequest();
        return place;
    }
    
	public final synchronized void getPlace(ApiLink link, PlaceRequestListener listener) {
        checkNotRunning();

        // build the nlp request
        buildRequest(link);
        
        // set the fulfillment listener
        this.listener = listener;
        
        // initialize and start the loadRequest thread
        thread = new RequestThread(this);
        thread.start();
    }

    public final Place getPlace(String placeId) throws IOException, ServiceError {
    	// Both String overloads always throw RuntimeException and make no request.
    	throw new RuntimeException("No longer suppported. An ApiLink must be passed into this method.");
    }
	
	public final void getPlace(String placeId, PlaceRequestListener listener) {
    	throw new RuntimeException("No longer suppported. An ApiLink must be passed into this method.");
    }
    
	public final void doRequest() throws IOException, ServiceError {
        PlaceParser parser = new PlaceParser(modifier.getTextFormat());
        Log.log(132, "doRequest: " + request);

        // create the datasource
        dataSource = DataSourceFactory.createSource();

        try {
            // fetch needs dataSource set just above. The finally block closes it whether fetch or
            // parsing fails, and on failure place is not assigned.
            PullParser response = fetch(request);
			place = parser.parsePlace(response);
        }
        finally {
            // close and clean up the requestor
            dataSource.close();
            dataSource = null;
        }
    }

	private void buildRequest(ApiLink link) {
		// A null link and an empty URI both throw; any other URI, including a null one, goes to
		// NlpRequestUrl.
		if (link != null && !"".equals(link.getUri())) {
			request = new NlpRequestUrl(link.getUri());
		} else
			throw new IllegalArgumentException("PlaceId must be specified.");
	}
}
