package com.nokia.maps.common;

import geo.search.AddressImpl;

/**
 * A postal address. Every field may be null.
 */
public abstract class Address {

    /**
     * @return a new empty address
     */
    public static Address createAddress() {
        // Callers get an address only through this factory. Every field starts unset.
        return new AddressImpl();
    }

    public abstract String getCountryCode();

    public abstract void setCountryCode(String countryCode);

    public abstract String getState();

    public abstract void setState(String state);

    public abstract String getCounty();

    public abstract void setCounty(String county);

    public abstract String getCity();

    public abstract void setCity(String city);

    public abstract String getDistrict();

    public abstract void setDistrict(String district);

    public abstract String getStreet();

    public abstract void setStreet(String street);

    /**
     * Kept as text, so values such as "12a" fit.
     */
    public abstract String getHouseNumber();

    public abstract void setHouseNumber(String houseNumber);

    /**
     * Kept as text, so leading zeros survive.
     */
    public abstract String getPostalCode();

    public abstract void setPostalCode(String postalCode);

    /**
     * @return the whole address as one line of text, or null
     */
    public abstract String getLabel();
}
