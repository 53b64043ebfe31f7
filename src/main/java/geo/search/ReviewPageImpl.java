package geo.search;

import com.nokia.maps.common.ServiceError;
import com.nokia.places.media.ReviewPage;
import com.nokia.places.media.request.ReviewPageRequestListener;

import java.io.IOException;

/*
 *	implementation of ReviewPage, a page of reviews
 */
public final class ReviewPageImpl extends PageBase implements ReviewPage {

    private Review[] items;

    /**
     * Never returns null: when no items were set, it returns an empty array.
     */
    public final Review[] getItems() {
        // An unset page gives a new empty array on each call. A set array is returned itself, so
        // changes made to it show in this page.
        if (items != null)
            return items;
        else
            return new Review[0];
    }

    public final void setItems(Review[] items) {
        this.items = items;
    }

    /**
     * Like ResultPageImpl: a new request fetches the next link with this page's attributes, so
     * this page never changes. On the last page it throws IllegalStateException.
     */
    public final synchronized ReviewPage nextPage() throws IOException, ServiceError {
        // A fresh request object on every call, so two nextPage calls on one page never meet each
        // other's busy check.
        return new ReviewPageRequestImpl().fetchReviews(nextPageLink(), attributes);
    }

    /**
     * Only the last-page check runs on the caller's thread. The result reaches the listener from
     * the request's own thread.
     */
    public final synchronized void nextPage(ReviewPageRequestListener listener) {
        new ReviewPageRequestImpl().fetchReviews(nextPageLink(), attributes, listener);
    }
}
