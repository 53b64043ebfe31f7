/*
 * Looks up addresses for a coordinate, synchronously or through a listener. Each call checks that
 * the object is idle, rejects a null coordinate, builds a fresh ReverseGeocodeUrl with the limit
 * and the coordinate, and runs executeRequest directly or on a RequestThread. executeRequest
 * parses the response with GeocodeResponseParser and wraps each location in a PlaceLocation. A
 * stored listener keeps the object busy until notifyComplete or notifyError.
 */
package geo.search;

import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.common.Location;
import com.nokia.maps.common.ServiceError;
import com.nokia.maps.core.DataSourceFactory;
import com.nokia.maps.search.ReverseGeocodeRequest;
import com.nokia.maps.search.ReverseGeocodeRequestListener;

import java.io.IOException;
import java.util.Vector;

public final class ReverseGeocodeRequestImpl extends SearchRequestBase implements ReverseGeocodeRequest {

    private ReverseGeocodeRequestListener listener;
    private ReverseGeocodeUrl urlBuilder;
    private Location[] results;

    public ReverseGeocodeRequestImpl() {
        super();
        reset();
    }

    private static void validateCoordinate(GeoCoordinate coordinate) throws IllegalArgumentException {
        if (coordinate == null) {
            throw new IllegalArgumentException("Coordinate cannot be null");
        }
    }

    /**
     * Only a pending asynchronous call, which stores a listener, counts as busy.
     */
    private void checkNotBusy() {
        if (listener != null) {
            throw new IllegalStateException(BUSY_MESSAGE);
        }
    }

    /**
     * A new builder per call, with the positive limit added before the coordinate; for example,
     * the default adds maxresults=20.
     */
    private void setupCoordinateRequest(GeoCoordinate location) throws IllegalArgumentException {
        //create urlBuilder
        urlBuilder = new ReverseGeocodeUrl();
        if(getMaxResults() > 0) {
            urlBuilder.appendMaxResults(getMaxResults());
        }

        //do the setup on the builder
        urlBuilder.appendCoordinate(location);
    }

    public synchronized void notifyComplete() {
        thread = null;
        if(listener != null) {
            ReverseGeocodeRequestListener listenerCopy = listener;
            Location[] resultsCopy = results;
            // Reset runs before the callback, so the listener can start a new request from inside
            // onRequestComplete.
            reset();
            listenerCopy.onRequestComplete(this, resultsCopy);
        }
    }

    public synchronized void notifyError(Throwable exception) {
        thread = null;
        if(listener != null) {
            ReverseGeocodeRequestListener listenerCopy = listener;
            // Only the listener is cleared on error; results and the limit are left as they are.
            listener = null;
            listenerCopy.onRequestError(this, exception);
        }
    }

    /**
     * Restores no listener, no results, the default limit of 20 and no area, so a custom limit
     * does not survive an asynchronous completion.
     */
    protected void reset() {
        listener = null;
        results = null;
        maxResults = 20;

        searchArea = null;
    }

    public synchronized Location[] reverseGeocode(GeoCoordinate coordinate) throws IOException, ServiceError {
        checkNotBusy();
        validateCoordinate(coordinate);

        //do the setup on the url builder
        setupCoordinateRequest(coordinate);

        //start request
        executeRequest();

        return results;
    }

    public synchronized void reverseGeocode(GeoCoordinate coordinate, ReverseGeocodeRequestListener listener) {
        checkNotBusy();
        validateCoordinate(coordinate);

        // Stored before the builder is set up, so the object is busy from here on.
        this.listener = listener;

        //do the setup on the url builder
        setupCoordinateRequest(coordinate);

        //start request
        thread = new RequestThread(this);
        thread.start();
    }

    /**
     * Relies on the urlBuilder prepared by a reverseGeocode call.
     */
    public void executeRequest() throws IOException, ServiceError {
        com.nokia.places.Location[] newResult = null;

        Vector newPlaceLocations = new Vector();

        //setup dataSource
        dataSource = DataSourceFactory.createSource();

        // The data source is closed and cleared in finally whether parsing succeeds or throws.
        try {
            //fill url and parse
            newResult = GeocodeResponseParser.parseLocations(openParser(urlBuilder));

            //convert to internal result
            for (int i = 0; i < newResult.length; i++) {
                // Each parsed location is wrapped in a PlaceLocation, keeping parse order.
                newPlaceLocations.addElement(new PlaceLocation(newResult[i]));
            }

            //create the result array
            int size = newPlaceLocations.size();
            Location [] locations = new Location[size];
            newPlaceLocations.copyInto(locations);

            //save it for later retrival
            results = locations;
        }
        finally {
            //close connection and release request
            dataSource.close();
            dataSource = null;
            searchArea = null;
        }
    }

}
