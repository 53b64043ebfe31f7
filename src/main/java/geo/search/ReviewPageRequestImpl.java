package geo.search;

import com.nokia.maps.common.ServiceError;
import com.nokia.maps.core.DataSourceFactory;
import com.nokia.maps.core.Log;
import com.nokia.maps.core.PullParser;
import com.nokia.places.media.ReviewPage;
import com.nokia.places.media.request.ReviewPageRequest;
import com.nokia.places.media.request.ReviewPageRequestListener;

import java.io.IOException;
import java.util.Hashtable;

/*
 *	implementation of ReviewPageRequest, in the pattern of EditorialPageRequestImpl
 */
public final class ReviewPageRequestImpl extends AsyncRequest implements ReviewPageRequest {

    /**
     * Set only by doRequest. notifyComplete clears it after taking the result, so one result never
     * reaches two listeners.
     */
    private ReviewPageImpl reviewPage;

    // current request in process: media/reviews?id=.. or a next-page link of the service
    private BaseRequestUrl request;

    // fulfillment listener
    private ReviewPageRequestListener listener;

    /**
     * Without a modifier, a page holds 5 reviews in PLAIN text.
     */
    public ReviewPageRequestImpl() {
        super(new RequestModifier(5));
        reset();
    }

    public ReviewPageRequestImpl(RequestModifier modifier) {
        super(modifier);
        reset();
    }

    protected final void reset() {
        listener = null;
        reviewPage = null;
    }

    private void checkNotRunning() {
        // Only a listener marks the object busy. Blocking calls never set one, so two blocking
        // calls are kept apart only by synchronized.
        if (listener != null)
            throw new IllegalStateException(runningMessage);
    }

    // AsyncRequest.notifyComplete
    public final void notifyComplete() {
        thread = null;

        // The listener is cleared before the callback, so onRequestComplete may start a new
        // request on this object.
        if (listener != null) {
            ReviewPageRequestListener l = listener;
            // Read before reset, which nulls reviewPage.
            ReviewPageImpl result = reviewPage;
            reset();
            l.onRequestComplete(this, result);
        }
    }

    // AsyncRequest.onError
    public final void onError(Throwable error) {
        thread = null;

        // The listener is cleared before the callback, so onRequestError may start a new request.
        if (listener != null) {
            ReviewPageRequestListener l = listener;
            // Unlike notifyComplete, this leaves reviewPage as it was and clears only the
            // listener, which frees the object.
            listener = null;
            l.onRequestError(this, error);
        }
    }

    /**
     * Blocking form. It is synchronized with the other synchronized entry points on this object.
     */
    public final synchronized ReviewPage getReviews(String placeId) throws IOException, ServiceError {
        checkNotRunning();
        buildRequest(placeId);
        doRequest();
        // Read while still holding the lock, so no other call on this object can replace it in
        // between.
        return reviewPage;
    }

    public final synchronized void getReviews(String placeId, ReviewPageRequestListener listener) {
        checkNotRunning();
        // Built before the listener is set, so an IllegalArgumentException leaves the object free
        // for the next call.
        buildRequest(placeId);
        this.listener = listener;
        start();
    }

    public final void doRequest() throws IOException, ServiceError {
        // Descriptions are parsed in the modifier's text format, so they come back in the format
        // that was asked for.
        ApiResponseParser parser = new ApiResponseParser(modifier.getTextFormat());

        Log.log(132, "doRequest: " + request);

        dataSource = DataSourceFactory.createSource();

        try {
            PullParser response = fetch(request);

            reviewPage = parser.parseReviewPage(response);
            // The page keeps the request's params, so its nextPage sends them again.
            reviewPage.setAttributes(params);
        }
        finally {
            // Runs whether fetch or parse fails. On a failure, reviewPage keeps its earlier value
            // because it is assigned only after a successful parse.
            dataSource.close();
            dataSource = null;
        }
    }

    /**
     * Fetches a page at a link the service gave (a next link). The params are attached to the
     * page.
     */
    public final synchronized ReviewPage fetchReviews(String url, Hashtable params) throws IOException, ServiceError {
        checkNotRunning();
        request = new NlpRequestUrl(url);
        this.params = params;
        doRequest();
        return reviewPage;
    }

    /**
     * The listener and params must be set before the thread starts, because doRequest reads both
     * from this object.
     */
    public final synchronized void fetchReviews(String url, Hashtable params, ReviewPageRequestListener listener) {
        checkNotRunning();
        this.listener = listener;
        request = new NlpRequestUrl(url);
        this.params = params;
        start();
    }

    private void start() {
        thread = new RequestThread(this);
        thread.start();
    }

    /**
     * A null or empty place id throws IllegalArgumentException before any thread starts.
     */
    private void buildRequest(String placeId) {
        // Checked before request is replaced, so a refused id leaves the previous request in
        // place.
        if (placeId == null || "".equals(placeId))
            throw new IllegalArgumentException("PlaceId must be specified.");

        RequestQuery query = new RequestQuery("media/reviews");
        query.appendQuery("id", placeId);
        request = query;
    }
}
