/*
 * Runs place searches by area alone or by text within an area, synchronously or through a
 * listener. Each search checks that the object is idle, validates the area and any text, stores
 * the area and builds a fresh PlaceSearchUrl. executeRequest then adds the area and the limit,
 * connects, and parses the response into results with PlaceResponseParser. A stored listener keeps
 * the object busy until notifyComplete or notifyError.
 */
package geo.search;

import com.nokia.maps.common.GeoArea;
import com.nokia.maps.common.Place;
import com.nokia.maps.common.ServiceError;
import com.nokia.maps.core.DataSourceFactory;
import com.nokia.maps.core.JSONPullParser;
import com.nokia.maps.search.PlaceSearchRequest;
import com.nokia.maps.search.PlaceSearchRequestListener;

import java.io.IOException;

public final class PlaceSearchRequestImpl extends SearchRequestBase implements PlaceSearchRequest {

    private PlaceSearchRequestListener listener;

    private PlaceSearchUrl urlBuilder;

    private Place[] results;

    public PlaceSearchRequestImpl() {
        super();
        reset();
    }

    /**
     * Only a stored listener, from a pending asynchronous search, counts as busy.
     */
    private void checkNotBusy() {
        if(listener != null) {
            throw new IllegalStateException(BUSY_MESSAGE);
        }
    }

    public synchronized void notifyComplete() {
        thread = null;
        if(listener != null) {
            PlaceSearchRequestListener listenerCopy = listener;
            Place[] resultsCopy = results;
            // Reset runs before the callback, so the listener can start a new request from inside
            // onRequestComplete.
            reset();
            listenerCopy.onRequestComplete(this, resultsCopy);
        }
    }

    public synchronized void notifyError(Throwable error) {
        thread = null;
        if(listener != null) {
            PlaceSearchRequestListener listenerCopy = listener;
            // Unlike notifyComplete, only the listener is cleared here, so results and the limit
            // keep their values after a failure.
            listener = null;
            listenerCopy.onRequestError(this, error);
        }
    }

    /**
     * Restores no listener, no results, a limit of 20 and no area. A limit set with setMaxResults
     * does not survive an asynchronous completion.
     */
    protected void reset() {
        listener = null;
        results = null;
        maxResults = 20;

        searchArea = null;
    }

    /**
     * An area-only search gives the builder its default parameters instead of search text.
     */
    private void prepareSearch(GeoArea area) {
        setArea(area);
        createUrlBuilder();
        urlBuilder.appendDefaults();
    }

    private void setupSearchText(String pattern, GeoArea area) {
        setArea(area);
        createUrlBuilder();
        urlBuilder.appendSearchText(pattern);
    }

    /**
     * Same steps as setupSearchText, with the arguments in the other order.
     */
    private void setupAreaSearch(GeoArea area, String searchtext) {
        setArea(area);
        createUrlBuilder();
        urlBuilder.appendSearchText(searchtext);
    }

    public synchronized Place[] search(String[] filterCategories, GeoArea area) throws IOException, ServiceError {
        checkNotBusy();
        validateArea(area);
        prepareSearch(area);

        //start request
        executeRequest();

        return results;
    }

    public synchronized void search(String[] filterCategories, GeoArea area, PlaceSearchRequestListener listener) {
        checkNotBusy();
        validateArea(area);

        // The listener is stored before setup, so the object counts as busy from this point.
        this.listener = listener;
        prepareSearch(area);

        //start request
        thread = new RequestThread(this);
        thread.start();
    }

    public synchronized Place[] search(String searchText, String[] categories, GeoArea area) throws IOException, ServiceError {
        checkNotBusy();
        validateArea(area);
        validateText(searchText);

        setupSearchText(searchText, area);

        //start request
        executeRequest();

        return results;
    }

    public synchronized void search(String searchText, String[] categories, GeoArea area,
                                    PlaceSearchRequestListener listener) {
        checkNotBusy();
        validateArea(area);
        validateText(searchText);

        this.listener = listener;
        setupSearchText(searchText, area);

        //start request
        thread = new RequestThread(this);
        thread.start();
    }

    //
    // Search with GeoArea/text
    //
    public synchronized Place[] search(String searchText, GeoArea area) throws IOException, ServiceError {
        checkNotBusy();
        validateArea(area);
        validateText(searchText);

        setupAreaSearch(area, searchText);

        //start request
        executeRequest();

        return results;
    }

    public synchronized void search(String searchText, GeoArea area, PlaceSearchRequestListener listener) {
        checkNotBusy();
        validateArea(area);
        validateText(searchText);

        this.listener = listener;
        setupAreaSearch(area, searchText);

        //start request
        thread = new RequestThread(this);
        thread.start();
    }

    /**
     * Unlike the geocoder's check, a null area is rejected here too.
     */
    private static void validateArea(final GeoArea spatialFilter) {
        if (spatialFilter == null || !spatialFilter.isValid()) {
            throw new IllegalArgumentException("spatialFilter may NOT be null, nor invalid.");
        }
    }

    /**
     * Empty text is rejected as well as null; for example, "" fails while " " passes.
     */
    private static void validateText(String pattern) {
        if(pattern == null || pattern.length() == 0){
            throw new IllegalArgumentException("searchText may NOT be null nor zero length.");
        }
    }

    /**
     * Uses the urlBuilder and searchArea set by a search call, so it must run after one. The area
     * is added to the URL here, not during setup.
     */
    public void executeRequest() throws IOException, ServiceError{
        //setup dataSource
        dataSource = DataSourceFactory.createSource();

        // The finally block closes and drops the data source and clears searchArea on success or
        // failure, so each search must set its area again.
        try {
            //fill url
            urlBuilder.appendArea(searchArea);
            String finalUrl;
            // Both branches pass the current limit to buildUrl; for example, a limit of 5 builds
            // with 5 and the default builds with 20.
            if(maxResults != 20){
                finalUrl = urlBuilder.buildUrl(maxResults);
            } else {
                finalUrl = urlBuilder.buildUrl(20);
            }
            // A connection or parse failure propagates to the caller after the finally block has
            // run.
            dataSource.connect(finalUrl);
            //parse the response and save it for later retrival
            results = PlaceResponseParser.parsePlaces(new JSONPullParser(dataSource.openStream()));
        }
        finally{
            //close connection and release request
            dataSource.close();
            dataSource = null;
            searchArea = null;
        }
    }

    private void createUrlBuilder() {
        // No limit is added here; executeRequest passes it to buildUrl instead.
        urlBuilder = new PlaceSearchUrl();
    }
}
