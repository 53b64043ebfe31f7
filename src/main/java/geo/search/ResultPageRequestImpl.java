package geo.search;

import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.common.ServiceError;
import com.nokia.maps.core.DataSourceFactory;
import com.nokia.maps.core.Log;
import com.nokia.maps.core.PullParser;
import com.nokia.places.ResultPage;
import com.nokia.places.request.ResultPageRequest;
import com.nokia.places.request.ResultPageRequestListener;

import java.io.IOException;
import java.util.Hashtable;

/**
 * A text search near a position, and the next pages of its results. A non-null listener marks
 * an asynchronous call in flight. While it is set, every new call on this object throws
 * IllegalStateException.
 */
public final class ResultPageRequestImpl extends AsyncRequest implements ResultPageRequest {

    /**
     * Null until a request completes; reset() clears it again.
     */
    private ResultPageImpl page;

    // current request in process: a RequestQuery for a search, an NlpRequestUrl for a next page
    private BaseRequestUrl request;

    // fulfillment listener
    private ResultPageRequestListener listener;

    /**
     * Without a modifier, the page size is 20 with PLAIN text.
     */
    public ResultPageRequestImpl() {
        // The page size of 20 applies when no modifier is given.
        super(new RequestModifier(20));
        reset();
    }

    public ResultPageRequestImpl(RequestModifier modifier) {
        super(modifier);
        reset();
    }

    /**
     * Clears the listener and the result so the object can take another request.
     */
    protected final void reset() {
        listener = null;
        page = null;
    }

    // AsyncRequest.notifyComplete
    public final void notifyComplete() {
        // clear the running thread
        thread = null;

        // The listener is cleared before the callback, so onRequestComplete may start a new
        // request on this object.
        if (listener != null) {
            ResultPageRequestListener l = listener;
            // The page is copied out before reset() clears the field.
            ResultPageImpl result = page;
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
            ResultPageRequestListener l = listener;
            listener = null;
            l.onRequestError(this, error);
        }
    }

    /**
     * The parser uses the modifier's text format, and the page receives params. The data
     * source is closed whether the fetch or the parse fails.
     */
    public final void doRequest() throws IOException, ServiceError {
        // The text format is read from the modifier on every request, so a change to the modifier
        // applies to the next request.
        DiscoveryParser parser = new DiscoveryParser(modifier.getTextFormat());
        Log.log(132, "doRequest: " + request);

        // create the datasource
        dataSource = DataSourceFactory.createSource();

        try {
            PullParser response = fetch(request);
            page = parser.parseDiscovery(response);
            // params is null for a search, because buildRequest clears it. For fetchPage it holds
            // the attributes of the page before.
            page.setAttributes(params);
        }
        finally {
            // close and clean up the requestor
            dataSource.close();
            dataSource = null;
        }
    }

    /**
     * Blocking form: errors go to the caller, and no listener is involved.
     */
    public final synchronized ResultPage search(String text, GeoCoordinate position) throws IOException, ServiceError {
        // The blocking form also refuses to run during an asynchronous call, because both share
        // request, params and page.
        checkNotRunning();

        buildRequest(text, position);
        doRequest();

        // This runs on the caller's thread. Errors propagate to the caller and no listener is
        // called.
        return page;
    }

    /**
     * The request is built before the listener is set, so a rejected argument leaves this
     * object free for another call.
     */
    public final synchronized void search(String text, GeoCoordinate position, ResultPageRequestListener listener) {
        // A null listener starts the thread but marks nothing busy, and notifyComplete then drops
        // the page.
        checkNotRunning();

        // build the nlp request
        buildRequest(text, position);

        // set the fulfillment listener
        this.listener = listener;

        // initialize and start the loadRequest thread
        thread = new RequestThread(this);
        // The listener is set before the thread starts, so checkNotRunning rejects every call made
        // while the thread runs.
        thread.start();
    }

    /**
     * Fetches the page a link of the service points to, for example the next page of a search.
     * The attributes are stored on this object and attached to the page.
     *
     * @param url The link.
     * @param attributes The attributes of the page before.
     */
    public final synchronized ResultPage fetchPage(String url, Hashtable attributes) throws IOException, ServiceError {
        // The link is sent back as given; only the credentials of the url class are added to it.
        checkNotRunning();

        // build the nlp request
        request = new NlpRequestUrl(url);

        // set params passed
        this.params = attributes;

        // params is set just before this so doRequest can attach it to the page.
        doRequest();

        return page;
    }

    /**
     * The listener and params must be set before the thread starts, because doRequest reads both
     * from this object.
     */
    public final synchronized void fetchPage(String url, Hashtable attributes, ResultPageRequestListener listener) {
        checkNotRunning();

        // set the fulfillment listener
        this.listener = listener;

        // build the nlp request
        request = new NlpRequestUrl(url);

        // set params passed
        this.params = attributes;

        // initialize and start the loadRequest thread
        thread = new RequestThread(this);
        // After this point checkNotRunning rejects new calls until notifyComplete or onError
        // clears the listener.
        thread.start();
    }

    private void checkNotRunning() {
        // Blocking calls never set the listener. Only synchronized keeps them apart from each
        // other.
        if (listener != null)
            throw new IllegalStateException(runningMessage);
    }

    /**
     * A null or empty text, or a null position, throws IllegalArgumentException. A search starts
     * with no page attributes.
     */
    private void buildRequest(String text, GeoCoordinate position) {
        // An empty text is rejected here, while the geocode text search rejects only null.
        if (text == null || "".equals(text))
            throw new IllegalArgumentException("text must be specified.");
        if (position == null)
            throw new IllegalArgumentException("position must be specified.");

        RequestQuery query = new RequestQuery("discover/search");
        query.appendQuery("q", text);
        // With no area and accuracy -1, only at=latitude,longitude is sent.
        query.setPosition(position, null, -1);
        request = query;
        // Clearing params keeps the attributes of an earlier fetchPage off the page of a new
        // search.
        params = null;
    }
}
