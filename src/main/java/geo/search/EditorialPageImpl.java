package geo.search;

import com.nokia.maps.common.ServiceError;
import com.nokia.places.media.EditorialPage;
import com.nokia.places.media.request.EditorialPageRequestListener;

import java.io.IOException;

/*
 *	implementation of EditorialPage, a page of editorials
 */
public final class EditorialPageImpl extends PageBase implements EditorialPage {

    private EditorialItem[] items;

    /**
     * Never returns null: when no items were set, it returns an empty array.
     */
    public final EditorialItem[] getItems() {
        // The stored array itself is returned, so changes the caller makes show on this page.
        if (items != null)
            return items;
        else
            return new EditorialItem[0];
    }

    public final void setItems(EditorialItem[] items) {
        this.items = items;
    }

    /**
     * Like ResultPageImpl: a new request fetches the next link with this page's attributes, so
     * this page never changes. On the last page it throws IllegalStateException.
     */
    public final synchronized EditorialPage nextPage() throws IOException, ServiceError {
        // nextPageLink() is evaluated before fetchEditorials runs, so on the last page the
        // exception comes before any request is sent.
        return new EditorialPageRequestImpl().fetchEditorials(nextPageLink(), attributes);
    }

    /**
     * Only the last-page check runs on the caller's thread. The result reaches the listener from
     * the request's own thread.
     */
    public final synchronized void nextPage(EditorialPageRequestListener listener) {
        // The attributes of this page go with the request, so the next page gets the same ones.
        new EditorialPageRequestImpl().fetchEditorials(nextPageLink(), attributes, listener);
    }
}
