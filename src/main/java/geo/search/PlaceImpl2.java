/*
 * Holds the details of one place as parsed from a service response, readable through Place and
 * filled through its setters. Categories and extended attributes are stored as a Vector and a
 * Hashtable and turned into arrays or lookups on each call. Both may be null, which the getters
 * treat as empty. The review, editorial and image counts feed only the has checks. Equality and
 * hashing use the place id alone, compared without regard to case.
 */
package geo.search;

import com.nokia.maps.core.Icon;
import com.nokia.places.AlternativeNames;
import com.nokia.places.Category;
import com.nokia.places.Contacts;
import com.nokia.places.ExtendedAttribute;
import com.nokia.places.ExternalLink;
import com.nokia.places.Location;
import com.nokia.places.Place;
import com.nokia.places.Ratings;
import com.nokia.places.RichText;
import com.nokia.places.SupplierLink;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/*
 *	implementation of Place
 */
public final class PlaceImpl2 extends Icon implements Place {
    /**
     * Identity of the place: equals and hashCode read only this field.
     */
    private String placeId;
    private ExternalLink view;
    private  String name;    
    private AlternativeNamesImpl alternativeNames;
    private Location location;
    private Contacts contacts;
    private RichText attributionText;
    private Ratings ratings;    
    private SupplierLink supplierLink;
    /**
     * Maps attribute names to ExtendedAttribute values, as getExtendedAttributeValue casts them;
     * may be null.
     */
    private  Hashtable extendedAttributes;
	/**
	 * The counts start at zero; only whether each one is above zero matters, to hasEditorials,
	 * hasReviews and hasImages.
	 */
	private  int editorialCount = 0;
	private  int reviewCount = 0;
	private  int imageCount = 0;
    /**
     * Vector of CategoryImpl elements, as getCategory casts them; null means the place has no
     * categories.
     */
    private  Vector categories;

    public final String getId() {
        return placeId;
    }    

    public final String getPid() {
        return getId();
    }    

    public final Image getIcon() {
        return super.getIcon(null);
    }

    public final void setPlaceId(String placeId) {
        this.placeId = placeId;
    }
    
 	public final ExternalLink getView() {
        return view;
    }
    
    public final void setView(ExternalLink view) {
        this.view = view;
    }
    
    public final String getName() {
        return name;
    }
    
    public final void setName(String name) {
        this.name = name;
    }
    
    public final AlternativeNames getAlternativeNames() {
        return alternativeNames;
    }
    
    public final void setAlternativeNames(AlternativeNamesImpl alternativeNames) {
        this.alternativeNames = alternativeNames;
    }
    
    public final Location getLocation() {
        return location;
    }
    
    public final void setLocation(Location location) {
        this.location = location;
    }
    
    public final Category[] getCategories() {
        if (categories != null) {
            // A fresh array is filled on each call, so callers may change it without touching the
            // Vector. The Category objects inside are the same ones held here.
            Category[] result = new Category[categories.size()];
            categories.copyInto(result);
            return result;
        } else
            return new Category[0]; 
    }
    
    public final com.nokia.places.Category getCategory(int index) {
        // Valid indexes run from 0 to size-1. For example, with 3 categories, index 3 fails the
        // check and throws. A match returns a new CategoryImpl built from the stored one.
        if (categories != null && (index >= 0) && (index <= categories.size() - 1)) {
            return new CategoryImpl((CategoryImpl)categories.elementAt(index));
        }
        else
            throw new ArrayIndexOutOfBoundsException("No item with this index.");
    }

    public final boolean isWithin(com.nokia.places.Category category) {
        if (categories != null) {
            // Vector.contains compares using the element's equals.
            return categories.contains(category);
        }
        else
            return false;
    }    
    
    public final int getNumberOfCategories() {
        if (categories != null) {
            return categories.size();
        } else
            return 0; 
    }
    
    public final Contacts getContacts() {
        return contacts;
    }
    
    public final void setContacts(Contacts contacts) {
        this.contacts = contacts;
    }
    
    public final RichText getAttributionText() {
        return attributionText;
    }
    
    public final void setAttributionText(RichText attributionText) {
        this.attributionText = attributionText;
    }
    
    public final SupplierLink getSupplierLink() {
        return supplierLink;
    }

    public final void setSupplierLink(SupplierLink supplierLink) {
        this.supplierLink = supplierLink;
    }
    
    public final Ratings getRatings() {
        return ratings;
    }
    
    public final void setRatings(Ratings ratings) {
        this.ratings = ratings;
    }
    
    /**
     * Key order follows Hashtable enumeration, which is unspecified and can change as entries are
     * added. getExtendedAttribute(index) depends on this order. Without a table the array is empty.
     */
    public final String[] getExtendedAttributes() {
        Vector v = new Vector();
        
        // With no table, this enumerates the still-empty vector v, so the loop adds nothing.
        Enumeration en = extendedAttributes != null ? extendedAttributes.keys() : v.elements();
        while (en.hasMoreElements()) {
            v.addElement(en.nextElement());
        }
        
        String[] result = new String[v.size()];
        v.copyInto(result);
        
        return result;
    }
    
    public final String getExtendedAttribute(int index) {
        // The full key array is rebuilt on every call. A negative index, a null table or an empty
        // table throws.
        if (hasExtendedAttributes() && (index >= 0)) {
            String keys[] = getExtendedAttributes();
            if (index > keys.length - 1)
                throw new ArrayIndexOutOfBoundsException("No item with this index.");
            else
                return keys[index];
        }
        else
            throw new ArrayIndexOutOfBoundsException("No item with this index.");
    }
    
    public final boolean hasExtendedAttributes() {
        // A null table and an empty table both count as having no attributes.
        if (extendedAttributes != null) {
            if (extendedAttributes.isEmpty())
                return false;
            else
                return true;
        }
        else
            return false;
    }
    
    public final void setExtendedAttributes(Hashtable extendedAttributes) {
        this.extendedAttributes = extendedAttributes;
    }        
    
    public final com.nokia.places.ExtendedAttribute getExtendedAttributeValue(String key) {
        ExtendedAttribute value = null;
        
        if (extendedAttributes != null) {
            // A key that is not present gives null, just as a missing table does.
            value = (ExtendedAttribute) extendedAttributes.get(key);
        }
    
        return value;
    }    
    
    public final boolean hasReviews() {
        // Zero and negative counts both count as having no reviews.
        if (reviewCount > 0)
            return true;
        else
            return false;
    }
    
    public final void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }
    
    public final boolean hasEditorials() {
        if (editorialCount > 0)
            return true;
        else
            return false;
    }
    
    public final void setEditorialCount(int editorialCount) {
        this.editorialCount = editorialCount;
    }
    
    public final void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }
    
    public final boolean hasImages() {
        if (imageCount > 0)
            return true;
        else
            return false;
    }
    
    public final Hashtable getRelated() {
        // Always null; this class keeps no related data.
        return null;
    }        
    
    public final void setCategories(Vector categories) {
        this.categories = categories;
    }        
    
    // --- equals/hashcode ---
    
    public final int hashCode() {
    	// Only placeId feeds the hash, in lower case as equals ignores its case. For example, a null
    	// id gives 29 * 7 + 0 = 203.
    	int h = 7;
    	h = (29 * h) + (placeId != null ? placeId.toLowerCase().hashCode() : 0);
    	return h;
    }    
    
    public final boolean equals(Object obj) {
    	if ( (obj != null) && (obj instanceof Place) ) {
    		// A null id makes this place equal to no object. Otherwise any Place matches by getId
    		// without regard to case, for example "ABC" and "abc".
    		if (placeId != null)
    			return placeId.equalsIgnoreCase(((Place)obj).getId());
    		else
    			return false;
    	} else
    		return false;
    }    
    
}
