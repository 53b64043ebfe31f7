package geo.search;

/**
 * The query of the editorials of a place.
 */
public class EditorialPlaceIdQuery extends RequestQuery {

    /**
     * Creates the query of the first page of editorials of a place.
     *
     * @param placeId The id of the place.
     */
    public EditorialPlaceIdQuery(String placeId) {
        super("media/editorials");
        // The place id is sent as the id parameter under media/editorials.
        appendQuery("id", placeId);
    }

    /**
     * @see RequestQuery#RequestQuery(String, String)
     */
    protected EditorialPlaceIdQuery(String base, String path) {
        // EditorialTextQuery passes a null path, so the base link is kept as given.
        super(base, path);
    }
}
