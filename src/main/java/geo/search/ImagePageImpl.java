package geo.search;

import com.nokia.maps.common.ServiceError;
import com.nokia.places.media.ImagePage;
import com.nokia.places.media.request.ImagePageRequestListener;

import java.io.IOException;

/*
 *	implementation of ImagePage, a page of images
 */
public final class ImagePageImpl extends PageBase implements ImagePage {

    private MediaItem[] items;

    /**
     * Never returns null: when no items were set, it returns an empty array.
     */
    public final MediaItem[] getItems() {
        // The stored array itself is returned, so changes the caller makes show on this page.
        if (items != null)
            return items;
        else
            return new MediaItem[0];
    }

    public final void setItems(MediaItem[] items) {
        this.items = items;
    }

    /**
     * Like ResultPageImpl: a new request fetches the next link with this page's attributes, so
     * this page never changes. On the last page it throws IllegalStateException.
     */
    public final synchronized ImagePage nextPage() throws IOException, ServiceError {
        // nextPageLink() is evaluated before fetchImages runs, so on the last page the exception
        // comes before any request is sent.
        return new ImagePageRequestImpl().fetchImages(nextPageLink(), attributes);
    }

    /**
     * Only the last-page check runs on the caller's thread. The result reaches the listener from
     * the request's own thread.
     */
    public final synchronized void nextPage(ImagePageRequestListener listener) {
        // The attributes of this page go with the request, so the next page gets the same ones.
        new ImagePageRequestImpl().fetchImages(nextPageLink(), attributes, listener);
    }
}
