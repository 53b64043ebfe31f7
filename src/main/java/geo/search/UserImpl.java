/*
 * Holds the name of a user and a link to their profile; both are null until set.
 */
package geo.search;

import com.nokia.places.ExternalLink;
import com.nokia.places.User;

/*
 *	implementation of User
 */
public final class UserImpl implements User {
    
    private String name;
    private ExternalLink profileLink;
    
    public UserImpl() {
        // A new user has no name and no profile link until the setters run.
        name = null;
        profileLink = null;
    }
    
    public final String getName() {
        return name;
    }
    
    public final void setName(String name) {
        this.name = name;
    }
    
    public final ExternalLink getProfileLink() {
        return profileLink;
    }
    
    public final void setProfileLink(ExternalLink profileLink) {
        this.profileLink = profileLink;
    }

}
