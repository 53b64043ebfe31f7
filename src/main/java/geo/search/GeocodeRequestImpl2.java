package geo.search;

import com.nokia.maps.common.GeoArea;
import com.nokia.maps.common.ServiceError;
import com.nokia.maps.core.DataSourceFactory;
import com.nokia.maps.core.Log;
import com.nokia.places.Address;
import com.nokia.places.Location;
import com.nokia.places.geo.request.GeocodeRequest;
import com.nokia.places.geo.request.GeocodeRequestListener;

import java.io.IOException;

/**
 * A geocoding request of the Places API. The modifier's page size is sent as the result limit.
 * A non-null listener marks an asynchronous call in flight. While it is set, every new call on
 * this object throws IllegalStateException.
 */
public final class GeocodeRequestImpl2 extends AsyncRequest implements GeocodeRequest {

    /**
     * Null until a request completes; reset() clears it again.
     */
    private Location[] results;

    // current request in process
    private GeocodeUrl request;

    // fulfillment listener
    private GeocodeRequestListener listener;

    /**
     * Without a modifier, at most 20 locations are asked for.
     */
    public GeocodeRequestImpl2() {
        // The page size of 20 becomes the result limit.
        super(new RequestModifier(20));
        reset();
    }

    public GeocodeRequestImpl2(RequestModifier modifier) {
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
            GeocodeRequestListener l = listener;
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
            GeocodeRequestListener l = listener;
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
    public final synchronized Location[] geocode(String searchText, GeoArea area) throws IOException, ServiceError {
        // The blocking form also refuses to run during an asynchronous call, because both share
        // request and results.
        checkNotRunning();

        buildTextRequest(searchText, area);
        // This runs on the caller's thread. Errors propagate to the caller and no listener is
        // called.
        doRequest();

        return results;
    }

    /**
     * {@inheritDoc}
     */
    public final synchronized void geocode(String searchText, GeoArea area, GeocodeRequestListener listener) {
        checkNotRunning();

        // The request is built before the listener is set, so a rejected argument leaves this
        // object free for another call.
        buildTextRequest(searchText, area);
        start(listener);
    }

    /**
     * {@inheritDoc}
     */
    public final synchronized Location[] geocode(Address address, GeoArea area) throws IOException, ServiceError {
        checkNotRunning();

        buildAddressRequest(address, area);
        doRequest();

        return results;
    }

    /**
     * {@inheritDoc}
     */
    public final synchronized void geocode(Address address, GeoArea area, GeocodeRequestListener listener) {
        checkNotRunning();

        buildAddressRequest(address, area);
        start(listener);
    }

    /**
     * A null listener starts the thread but marks nothing busy, and notifyComplete then drops the
     * result.
     */
    private void start(GeocodeRequestListener listener) {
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

    private void buildTextRequest(String searchText, GeoArea area) {
        // The area check runs before the null text check.
        GeocodeRequestImpl.validateArea(area);
        if (searchText == null)
            throw new IllegalArgumentException("location cannot be null");

        request = new GeocodeUrl();
        // Only a null text is rejected; an empty one is sent.
        request.appendSearchText(searchText);
        request.appendArea(area);
    }

    private void buildAddressRequest(Address address, GeoArea area) {
        GeocodeRequestImpl.validateArea(area);
        if (address == null)
            throw new IllegalArgumentException("address cannot be null");

        request = new GeocodeUrl();
        request.appendAddress(address);
        request.appendArea(area);
    }
}
