package geo.search;

/**
 * The query of the images of a place.
 */
public class ImagePlaceIdQuery extends RequestQuery {

    /**
     * Creates the query of the first page of images of a place.
     *
     * @param placeId The id of the place.
     */
    public ImagePlaceIdQuery(String placeId) {
        super("media/images");
        // The place id is sent as the id parameter under media/images.
        appendQuery("id", placeId);
    }

    /**
     * @see RequestQuery#RequestQuery(String, String)
     */
    protected ImagePlaceIdQuery(String base, String path) {
        // ImageTextQuery passes a null path, so the base link is kept as given.
        super(base, path);
    }
}
