package geo.search;

import com.nokia.maps.core.Icon;
import com.nokia.maps.core.IconLoader;
import com.nokia.maps.core.WeakReferenceCache;
import com.nokia.places.Category;

import javax.microedition.lcdui.Image;

/**
 * This class represents a category.
 */
public final class CategoryImpl extends Icon implements Category {

    private String id;
    private String title;
    private String href;
    private String[] withinCategory;

    /**
     * Creates a new CategoryImpl.
     */
    public CategoryImpl() {
    }

    /**
     * Creates a new CategoryImpl, using another CategoryImpl for initial data.
     * @param other Another Category instance.
     */
    public CategoryImpl(CategoryImpl other) {
        // The withinCategory array is shared with other, not copied, so element changes show in
        // both.
        super(other);
        this.id = other.id;
        this.title = other.title;
        this.href = other.href;
        this.withinCategory = other.withinCategory;
    }

    /* (non-Javadoc)
     * @see com.nokia.places.Category#getId()
     */
    public final String getId() {
        return this.id;
    }

    /**
     * Sets the category id.
     * @param id The category id.
     */
    public final void setId(String id) {
        this.id = id;
    }


	public final String getTitle() {
        return this.title;
    }


	public final void setTitle(String title) {
        this.title = title;
    }


	public final Image getIcon() {
        // Without an icon URI, no download is tried.
        if (this.getIconUri() == null) {
            return null;
        } else {
            Image image = (Image)WeakReferenceCache.getImageInstance().get(this);
            if (image != null) {
                return image;
            } else {
                // On a cache miss the image is downloaded, scaled to 0.6 of its size, and cached
                // under this category. Later calls can reuse it while the cache still holds it.
                image = IconLoader.getInstance().downloadImage(this.getIconUri(), "image/png", MAX_AGE);
                Image scaled = IconLoader.getInstance().scaleImage(image, 0.6D);
                WeakReferenceCache.getImageInstance().put(this, scaled);
                return scaled;
            }
        }
    }

    /* (non-Javadoc)
     * @see com.nokia.places.Category#getWithinCategory()
     */
	public final String[] getWithinCategory() {
        return this.withinCategory;
    }

    /* (non-Javadoc)
     * @see com.nokia.places.Category#isWithin(com.nokia.places.Category)
     */
    public final boolean isWithin(Category category) {
        if (this.withinCategory != null && category != null) {
            for(int i = 0; i < this.withinCategory.length; ++i) {
                // Ids match case-insensitively. A null category, or no levels set, gives false.
                if (this.withinCategory[i].equalsIgnoreCase(category.getId())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Sets the category levels.
     * @param levels An array of category levels.
     */
    public final void setWithinCategory(String[] levels) {
        this.withinCategory = levels;
    }

    /**
     * Sets the link reference for this category.
     * @param href The link reference for this category.
     */
    public final void setHref(String href) {
        this.href = href;
    }

    /**
     * Overrides Object's hashCode() - returns the hash value.
     * @return The category hash value.
     */
    public final int hashCode() {
        // A null id hashes to 203. The id is hashed in lower case, as equals ignores its case.
        return 203 + (this.id != null ? this.id.toLowerCase().hashCode() : 0);
    }

    /**
     * Overrides Object's equals() - checks the equality of two categories.
     * Two categories are equal if their ids match.
     * @param obj Another category to compare to.
     * @return True if the two categories are equal; false otherwise.
     */
    public final boolean equals(Object obj) {
        if (obj != null && obj instanceof Category) {
            // Returns false when this category's id is null.
            return this.id != null ? this.id.equalsIgnoreCase(((Category)obj).getId()) : false;
        } else {
            return false;
        }
    }
}
