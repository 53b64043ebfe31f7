package geo.search;

import com.nokia.maps.common.ServiceError;
import com.nokia.maps.core.DataSourceFactory;
import com.nokia.maps.core.Log;
import com.nokia.maps.core.PullParser;
import com.nokia.places.media.EditorialPage;
import com.nokia.places.media.request.EditorialPageRequest;
import com.nokia.places.media.request.EditorialPageRequestListener;

import java.io.IOException;
import java.util.Hashtable;

public final class EditorialPageRequestImpl extends AsyncRequest implements EditorialPageRequest {
     
    private EditorialPageImpl editorialPage;
    
    // current request in process   
    private EditorialPlaceIdQuery request;

    // fulfillment listener
    private EditorialPageRequestListener listener;

    /**
     * Without a modifier, a page holds 5 editorials in PLAIN text.
     */
    public EditorialPageRequestImpl() {
    	super(new RequestModifier(5));
        
        reset();
    }
    
    /**
     * The given modifier is used as is. Unlike the image request, no page-size cap is applied.
     */
    public EditorialPageRequestImpl(RequestModifier modifier) {
        super(modifier);
        reset();
    }

    protected final void reset() {
        listener = null;
        editorialPage = null;
    }
    
    private void checkNotRunning() {
        if (listener != null)
            throw new IllegalStateException(runningMessage);
    }

	// AsyncRequest.notifyComplete
	public final void notifyComplete() {
		// clear the running thread
		thread = null;

        // The listener is cleared before the callback, so onRequestComplete may start a new
        // request on this object.
        if (listener != null) {
            EditorialPageRequestListener l = listener;
            EditorialPageImpl result = editorialPage;
            reset();
            l.onRequestComplete(this, result);
        }
    }
        
	// AsyncRequest.onError
	public final void onError(Throwable error) {
		// clear the running thread
		thread = null;

        // The listener is cleared before the callback, so onRequestError may start a new request
        // on this object.
        if (listener != null) {
            EditorialPageRequestListener l = listener;
			listener = null;
            l.onRequestError(this, error);
        }
    }

    /**
     * Blocking form. It is synchronized with the other synchronized entry points on this object.
     */
    public final synchronized EditorialPage getEditorials(String placeId) throws IOException, ServiceError {
        
        checkNotRunning();
        
        // build the nlp request
        buildRequest(placeId);
        doRequest();
        
        return editorialPage;
    }
    
    public final synchronized void getEditorials(String placeId, EditorialPageRequestListener listener) {
        
        checkNotRunning();
        
        // build the nlp request
        buildRequest(placeId);
        
        // set the fulfillment listener
        this.listener = listener;
        
        // initialize and start the loadRequest thread
        thread = new RequestThread(this);
        thread.start();
    }

	/**
	 * getEditorials never sets params. The page therefore receives whatever value an earlier
	 * fetchEditorials call left on this object.
	 */
	public final void doRequest() throws IOException, ServiceError {
       
		ApiResponseParser parser = new ApiResponseParser(modifier.getTextFormat());
        
        Log.log(132, "doRequest: " + request);

        // create the datasource
        dataSource = DataSourceFactory.createSource();

        try {
            PullParser response = fetch(request);
            
			editorialPage = parser.parseEditorialPage(response);
			editorialPage.setAttributes(params);
        }
        finally {
            // close and clean up the requestor
            dataSource.close();
            dataSource = null;
        }
    }
    
    /**
     * request is typed EditorialPlaceIdQuery, so EditorialTextQuery must remain a subtype of it.
     * The params given here are stored on this object and attached to the page.
     */
    public final synchronized EditorialPage fetchEditorials(String url, Hashtable params) throws IOException, ServiceError {
        
        checkNotRunning();
        
        // build the nlp request
        request = new EditorialTextQuery(url);
		
		// set params passed
		this.params = params;

        doRequest();
        
        return editorialPage;
        
    }
    
    /**
     * The listener and params must be set before the thread starts, because doRequest reads both
     * from this object.
     */
    public final synchronized void fetchEditorials(String url, Hashtable params, EditorialPageRequestListener listener) {
        
        checkNotRunning();
        
        // set the fulfillment listener
        this.listener = listener;
        
        // build the nlp request
        request = new EditorialTextQuery(url);
		
		// set params passed
		this.params = params;

        // initialize and start the loadRequest thread
        thread = new RequestThread(this);
        thread.start();
        
    }
    
    /**
     * A null or empty place id throws IllegalArgumentException before any thread starts.
     */
    private void buildRequest(String placeId) {
        
        if (placeId != null && !"".equals(placeId))
            request = new EditorialPlaceIdQuery(placeId);
        else
            throw new IllegalArgumentException("PlaceId must be specified.");
    }
}
