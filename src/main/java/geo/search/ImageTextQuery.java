package geo.search;

/**
 * The query of a page of images by a link the service gave, for example the link to the next
 * page.
 */
public final class ImageTextQuery extends ImagePlaceIdQuery {

    /**
     * @param url The link the service gave.
     */
    public ImageTextQuery(String url) {
        // A null path adds nothing, so the link keeps its own path and parameters.
        super(url, null);
    }
}
