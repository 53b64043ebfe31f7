package geo.search;

import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.common.ServiceError;
import com.nokia.maps.core.DataSourceFactory;
import com.nokia.maps.core.Log;
import com.nokia.maps.core.PullParser;
import com.nokia.places.request.SuggestionRequest;
import com.nokia.places.request.SuggestionRequestListener;

import java.io.IOException;

/**
 * A non-null listener marks an asynchronous call in flight. While it is set, every new call on
 * this object throws IllegalStateException.
 */
public final class SuggestionRequestImpl extends AsyncRequest implements SuggestionRequest {

    /**
     * Holds the last result. reset clears it after an asynchronous result is handed on, but a
     * blocking call leaves it set.
     */
    private String[] suggestions;

    // current request in process
    private RequestQuery request;

    // fulfillment listener
    private SuggestionRequestListener listener;

    /**
     * At most 20 suggestions are asked for.
     */
    public SuggestionRequestImpl() {
        super(new RequestModifier(20));
        reset();
    }

    /**
     * Clears the listener and the result so the object can take another request.
     */
    protected final void reset() {
        listener = null;
        suggestions = null;
    }

    // AsyncRequest.notifyComplete
    public final void notifyComplete() {
        // clear the running thread
        thread = null;

        // The listener is cleared before the callback, so onRequestComplete may start a new
        // request on this object.
        if (listener != null) {
            SuggestionRequestListener l = listener;
            // Taken before reset, which nulls suggestions.
            String[] result = suggestions;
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
            SuggestionRequestListener l = listener;
            // Only the listener is cleared, which frees the object. suggestions keeps whatever it
            // held.
            listener = null;
            l.onRequestError(this, error);
        }
    }

    /**
     * The data source is closed whether the fetch or the parse fails.
     */
    public final void doRequest() throws IOException, ServiceError {
        Log.log(132, "doRequest: " + request);

        // create the datasource
        dataSource = DataSourceFactory.createSource();

        try {
            PullParser response = fetch(request);
            // Assigned only when parsing succeeds, so a failure keeps the earlier value.
            suggestions = SuggestionParser.parseSuggestions(response);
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
    public final synchronized String[] getSuggestions(String text, GeoCoordinate position) throws IOException, ServiceError {
        // A blocking call is refused while a listener call is pending, even though it sets no
        // listener itself.
        checkNotRunning();

        buildRequest(text, position);
        doRequest();

        // Read under the lock, so another call on this object cannot replace it first.
        return suggestions;
    }

    /**
     * The request is built before the listener is set, so a rejected argument leaves this
     * object free for another call.
     */
    public final synchronized void getSuggestions(String text, GeoCoordinate position, SuggestionRequestListener listener) {
        checkNotRunning();

        // build the nlp request
        buildRequest(text, position);

        // set the fulfillment listener
        this.listener = listener;

        // initialize and start the loadRequest thread
        thread = new RequestThread(this);
        // Started last, after the listener is set, because the thread's notifyComplete or onError
        // reads the listener.
        thread.start();
    }

    private void checkNotRunning() {
        if (listener != null)
            throw new IllegalStateException(runningMessage);
    }

    /**
     * A null or empty text, or a null position, throws IllegalArgumentException.
     */
    private void buildRequest(String text, GeoCoordinate position) {
        // Only exactly empty text is refused. Text made of blanks passes.
        if (text == null || "".equals(text))
            throw new IllegalArgumentException("text must be specified.");
        if (position == null)
            throw new IllegalArgumentException("position must be specified.");

        request = new RequestQuery("suggest");
        request.appendQuery("q", text);
        request.setPosition(position, null, -1);
    }
}
