/*
 * Abstract link holding an id, title and URI as plain fields, with its image drawn from the
 * inherited Icon.
 */
package geo.search;

import com.nokia.maps.core.Icon;
import com.nokia.places.ApiLink;

import javax.microedition.lcdui.Image;

public abstract class ApiLinkIcon extends Icon implements ApiLink {
    private String id;
    private String title;
    private String uri;

    /**
     * Passes null where ExternalLinkImpl passes its MIME type to the same Icon method.
     */
    public Image getIcon() {
        return super.getIcon(null);
    }

    public String getUri() {
        return this.uri;
    }

    public final void setUri(String uri) {
        this.uri = uri;
    }

    public String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
