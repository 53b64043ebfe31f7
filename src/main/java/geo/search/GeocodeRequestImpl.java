/*
 * Geocodes either free text or a structured address, synchronously or through a listener. Each
 * geocode call checks that the object is idle, validates the optional area and builds a fresh
 * GeocodeUrl carrying the result limit, the query and the area. It then runs executeRequest on the
 * caller's thread or starts a RequestThread that does. executeRequest parses the response, wraps
 * each location in a PlaceLocation and stores the array in results. A stored listener marks the
 * object busy until notifyComplete or notifyError passes on the outcome and reset clears the
 * state.
 */
package geo.search;

import com.nokia.maps.common.Address;
import com.nokia.maps.common.GeoArea;
import com.nokia.maps.common.Location;
import com.nokia.maps.common.ServiceError;
import com.nokia.maps.core.DataSourceFactory;
import com.nokia.maps.search.GeocodeRequest;
import com.nokia.maps.search.GeocodeRequestListener;

import java.io.IOException;
import java.util.Vector;

public final class GeocodeRequestImpl extends SearchRequestBase implements GeocodeRequest {
    private GeocodeRequestListener listener;
    private GeocodeUrl urlBuilder;
    private Location[] results;

    public GeocodeRequestImpl() {
        super();
        reset();
    }

    /**
     * Busy means a listener is stored, so only a pending asynchronous call blocks new ones.
     * Synchronous calls never store a listener; they are serialised by synchronized instead.
     */
    private void checkNotBusy() {
        if (listener != null) {
            throw new IllegalStateException(BUSY_MESSAGE);
        }
    }

    /**
     * A null area is accepted and means no spatial filter; only a non-null area that reports
     * itself invalid is rejected.
     */
    static void validateArea(final GeoArea area) throws IllegalArgumentException {
        if(area != null && !area.isValid()) {
            throw new IllegalArgumentException("spatial filter is invalid");
        }
    }

    private void setupTextQuery(final String searchText, final GeoArea area) {
        if (searchText == null) {
            throw new IllegalArgumentException("location cannot be null");
        }

        // A new builder per call, so query parameters from an earlier request never carry over.
        createUrlBuilder();

        urlBuilder.appendSearchText(searchText);
        urlBuilder.appendArea(area);
        setArea(area);
    }

    private void setupAddressQuery(final Address address, final GeoArea area) {
        if (address == null) {
            throw new IllegalArgumentException("address cannot be null");
        }
        createUrlBuilder();
        urlBuilder.appendAddress(new AddressAdapter(address));
        urlBuilder.appendArea(area);
        setArea(area);
    }
    /**
     * {@inheritDoc}
     */
    public synchronized Location[] geocode(Address address, GeoArea area) throws IOException, ServiceError {
        // Both checks run before any state changes, so a rejected call leaves the object exactly
        // as it was.
        checkNotBusy();
        validateArea(area);

        setupAddressQuery(address, area);

        //start request
        executeRequest();

        // executeRequest filled results; if it throws, the exception propagates and this return is
        // skipped.
        return results;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized void geocode(Address address, GeoArea area, GeocodeRequestListener listener) {
        checkNotBusy();
        validateArea(area);
        setupAddressQuery(address, area);
        // The listener is set after setup, so a rejected argument leaves this object free.
        this.listener = listener;

        //start request
        thread = new RequestThread(this);
        // Until notifyComplete or notifyError clears the stored listener, any further geocode call
        // fails with IllegalStateException.
        thread.start();
    }

    /**
     * {@inheritDoc}
     */
    public synchronized Location[] geocode(String searchText, GeoArea area) throws IOException, ServiceError {
        checkNotBusy();
        validateArea(area);

        setupTextQuery(searchText, area);

        //start request
        executeRequest();

        return results;
    }

    /**
     * {@inheritDoc}
     */
    public synchronized void geocode(String searchText, GeoArea area, GeocodeRequestListener listener) {
        checkNotBusy();
        validateArea(area);

        setupTextQuery(searchText, area);
        this.listener = listener;

        //start request
        thread = new RequestThread(this);
        thread.start();
    }

    /**
     * Restores the idle state: no listener, no results, the default limit of 20 and no area. A
     * limit set through setMaxResults is therefore lost after each asynchronous completion.
     */
    protected void reset() {
        listener = null;
        results = null;
        maxResults = 20;
        searchArea = null;
    }

    public synchronized void notifyComplete() {
        // The thread reference is cleared even when no listener is waiting.
        thread = null;
        // With no listener, as after a synchronous call, results stay in place and nothing is
        // signalled.
        if(listener != null) {
            GeocodeRequestListener listenerCopy = listener;
            Location[] resultsCopy = results;
            // Reset runs before the callback, so the listener can start a new request from inside
            // onRequestComplete.
            reset();
            listenerCopy.onRequestComplete(this, resultsCopy);
        }
    }

    public synchronized void notifyError(Throwable throwable) {
        thread = null;
        if(listener != null) {
            GeocodeRequestListener listenerCopy = listener;
            // State is cleared before the callback, for the same reason as in notifyComplete.
            reset();
            listenerCopy.onRequestError(this, throwable);
        }
    }

    /**
     * Runs on the calling thread for synchronous calls and on the RequestThread otherwise. It uses
     * the urlBuilder prepared by a geocode call, so it must run after one.
     */
    public void executeRequest() throws IOException, ServiceError{

        com.nokia.places.Location[] newResult = null;

        Vector newPlaceLocations = new Vector();

        //setup dataSource
        dataSource = DataSourceFactory.createSource();

        // The finally block closes and drops the data source and clears searchArea on success and
        // on failure alike.
        try {
            //fill url and parse
            newResult = GeocodeResponseParser.parseLocations(openParser(urlBuilder));

            //convert to internal result
            if(newResult != null){
                for (int i = 0; i < newResult.length; i++) {
                    newPlaceLocations.addElement(new PlaceLocation(newResult[i]));
                }
            }

            //create the result array
            int size = newPlaceLocations.size();
            // For example, three parsed locations give a three-element array in parse order.
            Location [] locations = new Location[size];
            newPlaceLocations.copyInto(locations);

            //save it for later retrival
            results = locations;
        }
        finally{
            //close connection and release request
            dataSource.close();
            dataSource = null;
            searchArea = null;
        }
    }

    private void createUrlBuilder() {
        urlBuilder = new GeocodeUrl();
        // Adds maxresults only for a positive limit; for example, the default adds maxresults=20.
        if(getMaxResults() > 0) {
            urlBuilder.appendMaxResults(getMaxResults());
        }
    }
}
