/*
 * Carries the location a search was made around, stored as LocationData and returned as a
 * Location; null until set.
 */
package geo.search;

import com.nokia.places.Location;
import com.nokia.places.SearchContext;

/*
 *	implementation of SearchContext.
 */

public final class SearchContextImpl implements SearchContext {    
    
    private LocationData location;
    
    public SearchContextImpl() {
        location = null;
    }
 
    public final Location getLocation() {
        return location;
    }
    
    public final void setLocation(LocationData location) {
        this.location = location;        
    }

}
