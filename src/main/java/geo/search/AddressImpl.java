/*
 * Holds one address as plain mutable fields: each setter stores its argument as given and the
 * matching getter returns it, with no checks or copies, so unset fields read as null. Besides the
 * fixed fields, arbitrary string pairs can be kept in a key-value table and read back singly by
 * key or listed by key. No method depends on another having been called first.
 */
package geo.search;

import com.nokia.maps.common.Address;
import com.nokia.places.RichText;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class AddressImpl extends Address implements com.nokia.places.Address {
    /**
     * Extra name-value pairs with no fixed field. Being a Hashtable, it rejects a null key or
     * value with NullPointerException and keeps one value per key.
     */
    private final Hashtable additionalData = new Hashtable();
    private String city;
    private String countryCode;
    private String countryName;
    private String county;
    private String district;
    private String floorNumber;
    private String houseNumber;
    private String label;
    private String postalCode;
    private String state;
    private String street;
    private String suiteNumberOrName;
    private RichText text;

    /**
     * Adding a key that is already present replaces its earlier value rather than storing both, as
     * Hashtable.put does.
     */
    public final void addAdditionalData(String key, String value) {
        this.additionalData.put(key, value);
    }

    /**
     * Returns null for a key that was never added; the cast holds because addAdditionalData only
     * stores strings.
     */
    public final String getAdditionalDataValue(String key) {
        return (String)this.additionalData.get(key);
    }

    /**
     * Lists only the keys, not the values, so a caller pairs each key with getAdditionalDataValue.
     * The array is built fresh on every call and is empty when nothing was added. Its order
     * follows the Hashtable's enumeration, which need not match the order of adding.
     */
    public final String[] getAdditionalData() {
        Vector vect = new Vector();
        Enumeration e = this.additionalData.keys();

        while(e.hasMoreElements()) {
            vect.addElement(e.nextElement());
        }

        String[] arr = new String[vect.size()];
        vect.copyInto(arr);
        return arr;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public final String getCountryName() {
        return this.countryName;
    }

    public final void setCounty(String county) {
        this.county = county;
    }

    public final String getCounty() {
        return this.county;
    }

    public final void setDistrict(String district) {
        this.district = district;
    }

    public final String getDistrict() {
        return this.district;
    }

    public final void setFloorNumber(String floorNumber) {
        this.floorNumber = floorNumber;
    }

    public final String getFloorNumber() {
        return this.floorNumber;
    }

    public final void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public final String getHouseNumber() {
        return this.houseNumber;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public final String getPostalCode() {
        return this.postalCode;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final String getState() {
        return this.state;
    }

    public final void setStreet(String street) {
        this.street = street;
    }

    public final String getStreet() {
        return this.street;
    }

    public final void setSuiteNumberOrName(String suiteNumberOrName) {
        this.suiteNumberOrName = suiteNumberOrName;
    }

    public final String getSuiteNumberOrName() {
        return this.suiteNumberOrName;
    }

    public final RichText getText() {
        return this.text;
    }

    public final void setText(RichText text) {
        this.text = text;
    }
}
