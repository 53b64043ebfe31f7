/*
 * Describes a content supplier by id, name, title and link, and serves both as a Supplier and as
 * the SupplierLink of a place. All four fields start null.
 */
package geo.search;

import com.nokia.maps.core.Icon;
import com.nokia.places.Supplier;
import com.nokia.places.SupplierLink;

import javax.microedition.lcdui.Image;

/*
 *	implementation of Supplier, and of the SupplierLink of a place
 */
public final class SupplierImpl extends Icon implements Supplier, SupplierLink {
 
    /**
     * All four fields stay null until they are set.
     */
    private String id;
    private String name;
    private String title;
    private String href;
    
    public SupplierImpl() {
    }
    
    public final Image getIcon() {
        // Requests the icon from Icon as a PNG image by passing the image/png type.
        return super.getIcon("image/png");
    }

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }
    
    public final String getName() {
        return name;
    }
    
    public final void setName(String name) {
        this.name = name;
    }
    
    public final String getTitle() {
        return title;
    }
    
    public final void setTitle(String title) {
        this.title = title;
    }
    
    public final String getUri() {
        // The link's URI is the href field, which only setHref changes.
        return href;
    }

    public final void setHref(String href) {
        this.href = href;
    }

}
