package geo.search;

import com.nokia.maps.common.ServiceError;
import com.nokia.places.media.ReviewPage;
import com.nokia.places.media.request.ReviewPageRequestListener;

import java.io.IOException;

/*
 *	implementation of ReviewPage, a page of reviews
 */
public final class ResultPage2 extends PageBase implements ReviewPage {

    private Review[] items;

    public ResultPage2() {
    }

    /**
     * Never returns null: when no items were set, it returns an empty array.
     */
    public final Review[] getItems() {
        if (items != null)
            return items;
        else
            return new Review[0];
    }

    public final void setItems(Review[] items) {
        this.items = items;
    }

    /**
     * A null or empty next link means this is the last page.
     */
    public final boolean hasNextPage() {
        return nextLink != null && nextLink.length() > 0;
    }

    /**
     * Like ResultPageImpl: a new request fetches the next link with this page's attributes, so
     * this page never changes. On the last page it throws IllegalStateException.
     */
    public final synchronized ReviewPage nextPage() throws IOException, ServiceError {
        if (!hasNextPage())
            throw new IllegalStateException("No page info found.");
        return new ReviewPageRequestImpl().fetchReviews(nextLink, attributes);
    }

    /**
     * Only the last-page check runs on the caller's thread. The result reaches the listener from
     * the request's own thread.
     */
    public final synchronized void nextPage(ReviewPageRequestListener listener) {
        if (!hasNextPage())
            throw new IllegalStateException("No page info found.");
        new ReviewPageRequestImpl().fetchReviews(nextLink, attributes, listener);
    }
}
