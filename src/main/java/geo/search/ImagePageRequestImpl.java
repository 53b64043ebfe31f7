package geo.search;

import com.nokia.maps.common.ServiceError;
import com.nokia.maps.core.DataSourceFactory;
import com.nokia.maps.core.Log;
import com.nokia.maps.core.PullParser;
import com.nokia.places.media.ImagePage;
import com.nokia.places.media.request.ImagePageRequest;
import com.nokia.places.media.request.ImagePageRequestListener;

import java.io.IOException;
import java.util.Hashtable;

public final class ImagePageRequestImpl 
extends AsyncRequest 
    implements ImagePageRequest 
{
     
    private ImagePageImpl imagePage;
    
    // current request in process   
    private ImagePlaceIdQuery request;

    // fulfillment listener
    private ImagePageRequestListener listener;

    /**
     * Without a modifier, a page holds 5 images in PLAIN text.
     */
    public ImagePageRequestImpl() {
        super(new RequestModifier(5));        
        reset();
    }

    /**
     * The cap is written into the modifier given here. For example, a page size of 20 becomes 5,
     * while 3 stays 3.
     */
    public ImagePageRequestImpl(RequestModifier modifier) {
        super(modifier);
        // page size is capped at 5
        if (modifier.getPageSize() > 5)
            modifier.setPageSize(5);

        reset();
    }
    
    protected final void reset() {
        listener = null;
        imagePage = null;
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
            ImagePageRequestListener l = listener;
            ImagePageImpl result = imagePage;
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
            ImagePageRequestListener l = listener;
			listener = null;
            l.onRequestError(this, error);
        }
    }

    /**
     * Blocking form. It is synchronized with the other synchronized entry points on this object.
     */
    public final synchronized ImagePage getImages(String placeId) throws IOException, ServiceError {
        
        checkNotRunning();
        
        // build the nlp request
        buildRequest(placeId);
        doRequest();
        
        return imagePage;
    }
    
    public final synchronized void getImages(String placeId, ImagePageRequestListener listener) {
        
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
	 * getImages never sets params. The page therefore receives whatever value an earlier
	 * fetchImages call left on this object.
	 */
	public final void doRequest() throws IOException, ServiceError {
       
		ApiResponseParser parser = new ApiResponseParser(modifier.getTextFormat());
        
        Log.log(132, "doRequest: " + request);

        // create the datasource
        dataSource = DataSourceFactory.createSource();

        try {
            PullParser response = fetch(request);
            
			imagePage = parser.parseMediaPage(response);
			imagePage.setAttributes(params);
        }
        finally {
            // close and clean up the requestor
            dataSource.close();
            dataSource = null;
        }
    }
    
    /**
     * request is typed ImagePlaceIdQuery, so ImageTextQuery must remain a subtype of it. The
     * params given here are stored on this object and attached to the page.
     */
    public final synchronized ImagePage fetchImages(String url, Hashtable params) throws IOException, ServiceError {
        
        checkNotRunning();
        
        // build the nlp request
        request = new ImageTextQuery(url);
		
		// set params passed
		this.params = params;

        doRequest();
        
        return imagePage;
        
    }
    
    /**
     * The listener and params must be set before the thread starts, because doRequest reads both
     * from this object.
     */
    public final synchronized void fetchImages(String url, Hashtable params, ImagePageRequestListener listener) {
        
        checkNotRunning();
        
        // set the fulfillment listener
        this.listener = listener;
        
        // build the nlp request
        request = new ImageTextQuery(url);
		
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
            request = new ImagePlaceIdQuery(placeId);
        else
            throw new IllegalArgumentException("PlaceId must be specified.");
    }
}
