package geo.search;

import com.nokia.maps.core.Icon;
import com.nokia.places.ExternalLink;

import javax.microedition.lcdui.Image;

/**
 * This class represents an external link.
 */
public final class ExternalLinkImpl extends Icon implements ExternalLink {
    /* implements com.nokia.places.ExternalLink*/
    /**
     * The link value, usually an URL.
     */
    private String uri;

    /**
     * The MIME type of the view content.
     */
    private String mimeType;

    /**
     * Creates a new ExternalLinkImpl.
     */
    public ExternalLinkImpl() {
    }

    /**
     * Returns null.
     * @return null.
     */
    public final String getTitle() {
        // External links carry no title, so this is always null.
        return null;
    }

    /**
     * Returns null.
     * @return null.
     */
    public final String getId() {
        // External links carry no id, so this is always null.
        return null;
    }

    /* (non-Javadoc)
     * @see com.nokia.places.ExternalLink#getIcon()
     */
    public final Image getIcon() {
        // The MIME type is passed to the icon lookup and may be null.
        return super.getIcon(this.mimeType);
    }

    /* (non-Javadoc)
     * @see com.nokia.places.ExternalLink#getUri()
     */
    public final String getUri() {
        return this.uri;
    }

    /**
     * Sets the URI.
     * @param uri The URI.
     */
    public final void setUri(String uri) {
        this.uri = uri;
    }

    /* (non-Javadoc)
     * @see com.nokia.places.ExternalLink#getMimeType()
     */
    public final String getMimeType() {
        return this.mimeType;
    }

    /**
     * Sets the MIME type.
     * @param type The MIME type.
     */
    public final void setMimeType(String type) {
        this.mimeType = type;
    }
}
