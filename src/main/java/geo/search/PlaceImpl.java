/*
 * Holds the name, contact, locations, categories and pid of one place, each kept through a setter
 * and getter pair that does no checking or copying, so a value never set reads back as null.
 */
package geo.search;

import com.nokia.maps.common.Contact;
import com.nokia.maps.common.Location;
import com.nokia.maps.common.Place;

/**
 * A place of the place search. Every field is a plain holder and starts null.
 */
public final class PlaceImpl implements Place {
    private String name;
    private Contact contact;
    private Location[] locations;
    private String[] categories;
    private String pid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    /**
     * Returns the same array that was set, so a caller's changes to it show in this place.
     */
    public Location[] getLocations() {
        return locations;
    }

    public void setLocations(Location[] locations) {
        this.locations = locations;
    }

    /**
     * Gives null, not an empty array, when nothing was set.
     */
    public String[] getCategories() {
        return categories;
    }

    public void setCategories(String[] categories) {
        this.categories = categories;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
