/*
 * Collects contact details grouped by type, each type keeping its details in the order added.
 * Readers get copies as arrays, empty when a type has none.
 */
package geo.search;

import com.nokia.places.ContactDetail;
import com.nokia.places.Contacts;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class ContactsImpl implements Contacts {
    private final Hashtable detailsByType = new Hashtable();

    /**
     * The key scan finds a stored key equal to contactType, or else contactType itself becomes the
     * key, so details for one type share a single list. contactType must not be null, as Hashtable
     * rejects null keys.
     */
    public final void addDetail(String contactType, ContactDetail detail) {
        String existingType = null;

        String type;
        for(Enumeration e = this.detailsByType.keys(); e.hasMoreElements(); type = null) {
            type = (String)e.nextElement();
            if (type.equals(contactType)) {
                existingType = type;
                break;
            }
        }

        if (existingType == null) {
            existingType = contactType;
        }

        Vector details = (Vector)this.detailsByType.get(existingType);
        if (details == null) {
            details = new Vector();
        }

        details.addElement(detail);
        this.detailsByType.put(existingType, details);
    }

    /**
     * An unknown type gives an empty array rather than null.
     */
    public final ContactDetail[] getDetails(String contactType) {
        Vector details = (Vector)this.detailsByType.get(contactType);
        if (details != null && details.size() > 0) {
            ContactDetail[] returnedDetails = new ContactDetail[details.size()];
            details.copyInto(returnedDetails);
            return returnedDetails;
        } else {
            return new ContactDetail[0];
        }
    }

    /**
     * Type order follows the Hashtable's enumeration, not insertion.
     */
    public final String[] getContactTypes() {
        Vector vect = new Vector();
        Enumeration e = this.detailsByType.keys();

        while(e.hasMoreElements()) {
            vect.addElement(e.nextElement());
        }

        String[] arr = new String[vect.size()];
        vect.copyInto(arr);
        return arr;
    }
}
