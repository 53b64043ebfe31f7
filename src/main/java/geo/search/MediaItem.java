package geo.search;

import java.util.Hashtable;

/**
 * An image of a place. Besides its source it may carry urls of the same image in other sizes.
 */
public final class MediaItem extends ContentBase {

    private String id;
    private String source;
    private Hashtable dimensions;

    public MediaItem() {
        // The content type handed to ContentBase; EditorialItem passes "editorial".
        super("image");
    }

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    /**
     * The url of the image.
     */
    public final String getSource() {
        return source;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    /**
     * Maps a size name, such as w64h64, to the url of the image in that size. Never null: an
     * empty table when no sizes were given.
     */
    public final Hashtable getDimensions() {
        // A new empty table is returned on each call, so entries put into it are not kept.
        if (dimensions == null)
            return new Hashtable();
        return dimensions;
    }

    public final void setDimensions(Hashtable dimensions) {
        // Null is accepted and reads back as an empty table.
        this.dimensions = dimensions;
    }
}
