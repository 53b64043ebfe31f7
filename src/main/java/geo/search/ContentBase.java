package geo.search;

import com.nokia.places.Content;
import com.nokia.places.ExternalLink;
import com.nokia.places.RichText;
import com.nokia.places.Supplier;

/**
 * ContentBase.java
 * 
 * This is the base class for all the Content classes.
 * It specifies the attributes any Content object must have.
 */
public abstract class ContentBase implements Content {
	
    private final String type;
    private RichText attributionText;
    private Supplier supplier;
    private ExternalLink viaLink;

    /**
     * Constructs a ContentBase object with the specified type.
     * 
     * @param type  Content type.
     */
    public ContentBase(String type) {
        // The type is fixed at construction and has no setter.
        this.type = type;
    }

    /* (non-Javadoc)
     * @see com.nokia.places.Content#getAttributionText()
     */
    public RichText getAttributionText() {
        return this.attributionText;
    }

    /**
     * Sets the attributionText member
     * 
     * @param attribText    The attribute text.
     */
    public final void setAttributionText(RichText attribText) {
        this.attributionText = attribText;
    }

    /* (non-Javadoc)
     * @see com.nokia.places.Content#getSupplier()
     */
    public Supplier getSupplier() {
        return this.supplier;
    }

    /**
     * Sets the supplier member
     * 
     * @param supplier  The supplier.
     */
    public final void setSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    /* (non-Javadoc)
     * @see com.nokia.places.Content#getViaLink()
     */
    public ExternalLink getViaLink() {
        return this.viaLink;
    }

    /**
     * Sets the viaLink member
     * 
     * @param viaLnk    The viaLink
     */
    public final void setViaLink(ExternalLink viaLnk) {
        this.viaLink = viaLnk;
    }


    /**
     * Returns the type of the content item
     * 
     * @return  the type of the object detail
     */
    public String getType() {
        return this.type;
    }
    
    /**
     * Convenient method for getting the supplier's name or title.
     * 
     * @return the supplier's name or title
     */
    public String getSupplierName() {
        // Prefers a non-empty supplier name, then a non-empty title. Without a supplier, or with
        // neither set, the result is an empty string, never null.
        if(supplier != null) {
            if(supplier.getName() != null && supplier.getName().length() > 0) {
                return supplier.getName();
            } else if(supplier.getTitle() != null && supplier.
                    getTitle().length() > 0) {
                return supplier.getTitle();
            }
        }
        return "";
    }
}
