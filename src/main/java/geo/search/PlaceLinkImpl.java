/*
 * Link to a place as it appears in a result page. It carries position, distance, average rating,
 * category, vicinity text and the having list, along with the id, title and icon inherited from
 * ApiLinkIcon. Fields start null and are filled by the setters, while getBoundingBox and
 * getSponsored always return null. isValid accepts the link only when both a position and a title
 * are present.
 */
package geo.search;

import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.places.Category;
import com.nokia.places.PlaceLink;
import com.nokia.places.RichText;

import javax.microedition.lcdui.Image;

/*
 *	implementation of PlaceLink
 */
public final class PlaceLinkImpl extends ApiLinkIcon implements PlaceLink {
	
    private GeoCoordinate position;    
    /**
     * Distance and rating are boxed, so a missing value stays null rather than reading as zero.
     */
    private Integer distance;    
    private Double averageRating;    
    private Category category;    
    private RichText vicinity;
    /**
     * Stored and returned as the same array, with no copy made.
     */
    private String[] having;

    public PlaceLinkImpl() {
        super();

        position = null;
        distance = null;
        averageRating = null;
        category = null;
        vicinity = null;
        having = null;
    }
    
    public final GeoCoordinate getPosition() {
        return position;
    }    
        
    public final void setPosition(GeoCoordinate position) {
        this.position = position;
    }

    public final Integer getDistance() {
        return distance;
    }
    
    public final void setDistance(Integer distance) {
        this.distance = distance;
    }
    
    public final Double getAverageRating() {
        return averageRating;
    }
    
    public final void setAverageRating(Double averageRating) {
        this.averageRating = averageRating;
    }
    
    public final Category getCategory() {
        return category;
    }
    
    public final void setCategory(Category category) {
        this.category = category;
    }
    
    public final RichText getVicinity()
    {        
        return vicinity;
    }
    
    public final void setVicinity(RichText vicinity)
    {
        this.vicinity = vicinity;
    }
    
    public final GeoBoundingBox getBoundingBox()
    {
        // No bounding box is kept, so this always returns null.
        return null;
    }
    
    public final Boolean getSponsored()
    {
        return null;
    }
    
    public final String[] getHaving() {
        return having;
    }
    
    public final void setHaving(String[] having)
    {
        this.having = having;
    }

	// inherited from ApiLinkIcon
	
	public final String getId() {
		// getId, getTitle and getIcon are redeclared final and pass straight through to
		// ApiLinkIcon.
		return super.getId();
	}
	
	public final String getTitle() {
		return super.getTitle();
	}
	
	public final Image getIcon() {
		return super.getIcon();
	}

    public final boolean isValid() {
        
        // A link with no position or no title is invalid; for example, a title with a null
        // position gives false.
        if (getPosition() != null && getTitle() != null) {
            return true;
        } 
        
        return false;
    }

}
