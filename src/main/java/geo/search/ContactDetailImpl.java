package geo.search;

import com.nokia.places.ContactDetail;

/**
 * This class represents a contact detail.
 * @see Contacts
 */
public final class ContactDetailImpl implements ContactDetail {
    /**
     * The label.
     */
    private String label = "";

    /**
     * The value.
     */
    private String value = "";

    /*implements com.nokia.places.ContactDetail*/

    /* (non-Javadoc)
     * @see com.nokia.places.ContactDetail#getLabel()
     */
    public final String getLabel() {
        // The label starts empty rather than null. It is null only if setLabel(null) is called.
        return this.label;
    }

    /**
     * Sets the label.
     * @param label The label.
     */
    public final void setLabel(String label) {
        this.label = label;
    }

    /* (non-Javadoc)
     * @see com.nokia.places.ContactDetail#getValue()
     */
    public final String getValue() {
        // The value starts empty rather than null. It is null only if setValue(null) is called.
        return this.value;
    }

    /**
     * Sets the value.
     * @param value The value.
     */
    public final void setValue(String value) {
        this.value = value;
    }
}
