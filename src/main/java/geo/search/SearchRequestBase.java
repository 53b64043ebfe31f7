package geo.search;

import com.nokia.maps.common.ServiceError;

import java.io.IOException;

/**
 * Holds the result limit shared by all search requests. It starts at 20 and must stay positive.
 * It also leads RequestThread's doRequest and onError to the executeRequest and notifyError of
 * each search.
 */
public abstract class SearchRequestBase extends AsyncRequest {
    protected int maxResults;

    public SearchRequestBase() {
        super();
        maxResults = 20;
    }

    public void setMaxResults(int count)  throws IllegalArgumentException {
        // Zero and negative counts are rejected, so getMaxResults is always greater than zero.
        if(count <= 0) {
            throw new IllegalArgumentException("max results invalid:" + count);
        }
        maxResults = count;
    }

    public int getMaxResults() {
        return maxResults;
    }

    /**
     * Runs the search; RequestThread reaches it through doRequest.
     */
    public abstract void executeRequest() throws IOException, ServiceError;

    /**
     * Passes a failed search to the listener; RequestThread reaches it through onError.
     */
    public abstract void notifyError(Throwable error);

    public void doRequest() throws IOException, ServiceError {
        executeRequest();
    }

    public void onError(Throwable t) {
        notifyError(t);
    }

}
