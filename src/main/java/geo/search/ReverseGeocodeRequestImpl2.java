package geo.search;

import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.common.ServiceError;
import com.nokia.maps.core.DataSourceFactory;
import com.nokia.maps.core.Log;
import com.nokia.places.Location;
import com.nokia.places.geo.request.ReverseGeocodeRequest;
import com.nokia.places.geo.request.ReverseGeocodeRequestListener;

import java.io.IOException;

/**
 * A reverse geocoding request of the Places API. The busy rule is the same as for
 * GeocodeRequestImpl2.
 */
public final class ReverseGeocodeRequestImpl2 extends AsyncRequest implements ReverseGeocodeRequest {

    /**
     * Null until a request completes; reset() clears it again.
     */
    private Location[] results;

    // current request in process
    private ReverseGeocodeUrl request;

    // fulfillment listener
    private ReverseGeocodeRequestListener listener;

    /**
     * Without a modifier, at most 20 locations are asked for.
     */
    public ReverseGeocodeRequestImpl2() {
        // The page size of 20 becomes the result limit.
        super(new RequestModifier(20));
        reset();
    }

    public ReverseGeocodeRequestImpl2(RequestModifier modifier) {
        super(modifier);
        reset();
    }

    /**
     * Clears the listener and the result so the object can take another request.
     */
    protected final void reset() {
        listener = null;
        results = null;
    }

    // AsyncRequest.notifyComplete
    public final void notifyComplete() {
        // clear the running thread
        thread = null;

        // The listener is cleared before the callback, so onRequestComplete may start a new
        // request on this object.
        if (listener != null) {
            ReverseGeocodeRequestListener l = listener;
            // The result is copied out before reset() clears the field.
            Location[] result = results;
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
            ReverseGeocodeRequestListener l = listener;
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
            // The field is assigned only when parsing returns; if it throws, the earlier value
            // stays.
            results = GeocodeResponseParser.parseLocations(openParser(request));
        }
        finally {
            // close and clean up the requestor
            dataSource.close();
            dataSource = null;
        }
    }

    /**
     * {@inheritDoc}
     */
    public final synchronized Location[] reverseGeocode(GeoCoordinate coordinate) throws IOException, ServiceError {
        // The blocking form also refuses to run during an asynchronous call, because both share
        // request and results.
        checkNotRunning();

        buildRequest(coordinate);
        // This runs on the caller's thread. Errors propagate to the caller and no listener is
        // called.
        doRequest();

        return results;
    }

    /**
     * {@inheritDoc}
     */
    public final synchronized void reverseGeocode(GeoCoordinate coordinate, ReverseGeocodeRequestListener listener) {
        // A null listener starts the thread but marks nothing busy, and notifyComplete then drops
        // the result.
        checkNotRunning();

        // The request is built before the listener is set, so a rejected argument leaves this
        // object free for another call.
        buildRequest(coordinate);

        // set the fulfillment listener
        this.listener = listener;

        // initialize and start the loadRequest thread
        thread = new RequestThread(this);
        // The listener is set before the thread starts, so checkNotRunning rejects every call made
        // while the thread runs.
        thread.start();
    }

    private void checkNotRunning() {
        // Blocking calls never set the listener. Only synchronized keeps them apart from each
        // other.
        if (listener != null)
            throw new IllegalStateException(runningMessage);
    }

    /**
     * A null coordinate throws IllegalArgumentException.
     */
    private void buildRequest(GeoCoordinate coordinate) {
        if (coordinate == null)
            throw new IllegalArgumentException("Coordinate cannot be null");

        request = new ReverseGeocodeUrl();
        // The coordinate is the only parameter this method adds to the url.
        request.appendCoordinate(coordinate);
    }
}
