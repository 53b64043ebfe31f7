package geo.search;

/**
 * Holds the result limit shared by all search requests. It starts at 20 and must stay positive.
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

}
