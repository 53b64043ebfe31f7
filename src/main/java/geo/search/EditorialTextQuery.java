package geo.search;

/**
 * The query of a page of editorials by a link the service gave, for example the link to the
 * next page.
 */
public final class EditorialTextQuery extends EditorialPlaceIdQuery {

    /**
     * @param url The link the service gave.
     */
    public EditorialTextQuery(String url) {
        // A null path adds nothing, so the link keeps its own path and parameters.
        super(url, null);
    }
}
