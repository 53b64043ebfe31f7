package geo.search;

import com.nokia.maps.common.ApplicationContext;
import com.nokia.maps.common.GeoArea;
import com.nokia.maps.common.ServiceError;
import com.nokia.maps.core.DataSource;
import com.nokia.maps.core.JSONPullParser;
import com.nokia.maps.core.PullParser;

import java.io.IOException;
import java.util.Hashtable;

/**
 * The base of every request. A subclass builds its url, then either calls
 * {@link #doRequest()} on the caller's thread (the blocking form) or starts a
 * {@link RequestThread}, which calls doRequest and then {@link #notifyComplete()} or
 * {@link #onError(Throwable)} (the listener form).
 */
public abstract class AsyncRequest {

    /**
     * The message of the IllegalStateException thrown when a call arrives while a request is
     * in progress.
     */
    protected static final String BUSY_MESSAGE = "a request is already in progress";

    /**
     * BUSY_MESSAGE naming the kind of request.
     */
    protected final String runningMessage;

    /**
     * The thread of a listener call in progress, or null.
     */
    protected Thread thread;

    /**
     * The data source of the request in progress, or null. doRequest creates and closes it.
     */
    protected DataSource dataSource;

    /**
     * The options sent with each request, or null for none.
     */
    protected RequestModifier modifier;

    /**
     * The attributes handed to the page a request returns.
     */
    protected Hashtable params;

    /**
     * The area of the search in progress, or null.
     */
    protected GeoArea searchArea;

    /**
     * Creates a request that sends no modifier.
     */
    public AsyncRequest() {
        this(null);
    }

    /**
     * Creates a request that sends the given modifier.
     *
     * @param modifier The modifier, or null for none.
     */
    public AsyncRequest(RequestModifier modifier) {
        this.modifier = modifier;
        // getClass() gives the runtime subclass, so the message names the concrete request, e.g.
        // "a request is already in progress: geo.search.X".
        runningMessage = BUSY_MESSAGE + ": " + getClass().getName();
    }

    /**
     * Sets the area of the search.
     *
     * @param area The area, or null for none.
     */
    public void setArea(GeoArea area) {
        // No check is made; null removes the area.
        searchArea = area;
    }

    /**
     * Sends a Places API request with the caller's credentials and all the options of the
     * modifier, and returns a parser over the answer. dataSource must be set.
     *
     * @param request The url of the request.
     * @return A parser over the answer.
     * @throws IOException if the answer cannot be read.
     * @throws ServiceError if the service answers with an error.
     */
    protected PullParser fetch(BaseRequestUrl request) throws IOException, ServiceError {
        // Places requests send every option through toFullQueryString, while openParser sends
        // toQueryString. With no modifier nothing is added.
        return send(request, modifier != null ? modifier.toFullQueryString() : "");
    }

    /**
     * Sends a geocoder request with the caller's credentials and the result limit of the
     * modifier, and returns a parser over the answer. dataSource must be set.
     *
     * @param url The url of the request.
     * @return A parser over the answer.
     * @throws IOException if the answer cannot be read.
     * @throws ServiceError if the service answers with an error.
     */
    protected PullParser openParser(BaseRequestUrl url) throws IOException, ServiceError {
        return send(url, modifier != null ? modifier.toQueryString() : "");
    }

    private PullParser send(BaseRequestUrl url, String modifiers) throws IOException, ServiceError {
        // The credentials go into the url before it becomes text. The modifier string is then
        // joined with no separator, so it must bring its own.
        url.appendTokens(ApplicationContext.getInstance());
        // dataSource must be set before fetch or openParser is called; a null one fails here with
        // a NullPointerException.
        dataSource.connect(url.toString() + modifiers);
        // The parser reads from the open stream, so dataSource must stay open until parsing is
        // finished.
        return new JSONPullParser(dataSource.openStream());
    }

    /**
     * Sends the request that has been built and keeps its result.
     *
     * @throws IOException if the answer cannot be read.
     * @throws ServiceError if the service answers with an error.
     */
    public abstract void doRequest() throws IOException, ServiceError;

    /**
     * Hands the result of a listener call to the listener.
     */
    public abstract void notifyComplete();

    /**
     * Hands the error of a listener call to the listener.
     *
     * @param t The error.
     */
    public abstract void onError(Throwable t);
}
