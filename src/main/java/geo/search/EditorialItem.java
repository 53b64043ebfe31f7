package geo.search;

import com.nokia.places.RichText;

/**
 * An editorial about a place: a description in one language.
 */
public final class EditorialItem extends ContentBase {

    /**
     * Both fields stay null until set.
     */
    private RichText description;
    private String language;

    public EditorialItem() {
        // The content type handed to ContentBase; MediaItem passes "image".
        super("editorial");
    }

    public final RichText getDescription() {
        return description;
    }

    public final void setDescription(RichText description) {
        this.description = description;
    }

    /**
     * The language code of the description, or null if not given.
     */
    public final String getLanguage() {
        return language;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }
}
