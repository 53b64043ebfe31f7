package com.nokia.places;

/**
 * Interface for an address. An address from {@link PlaceFactory#createAddress()} can be filled
 * with the setters below and given to a geocode request.
 */
public interface Address {
    /**
     * Retrieves the keys of the additional data.
     *
     * @return The keys of the additional data; an empty array when there is none.
     */
    public String[] getAdditionalData();

    /**
     * Retrieves one value of the additional data.
     *
     * @param key The key of the value.
     * @return The value, or null if there is none for the key.
     */
    public String getAdditionalDataValue(String key);

    /**
     * Retrieves the city.
     *
     * @return The city.
     */
    public String getCity();

    /**
     * Sets the city.
     *
     * @param city The city.
     */
    public void setCity(String city);

    /**
     * Retrieves the country code.
     *
     * @return The country code.
     */
    public String getCountryCode();

    /**
     * Sets the country code.
     *
     * @param countryCode The country code.
     */
    public void setCountryCode(String countryCode);

    /**
     * Retrieves the country name.
     *
     * @return The country name.
     */
    public String getCountryName();

    /**
     * Retrieves the county.
     *
     * @return The county.
     */
    public String getCounty();

    /**
     * Sets the county.
     *
     * @param county The county.
     */
    public void setCounty(String county);

    /**
     * Retrieves the district.
     *
     * @return The district.
     */
    public String getDistrict();

    /**
     * Sets the district.
     *
     * @param district The district.
     */
    public void setDistrict(String district);

    /**
     * Retrieves the floor number.
     *
     * @return The floor number.
     */
    public String getFloorNumber();

    /**
     * Sets the floor number.
     *
     * @param floorNumber The floor number.
     */
    public void setFloorNumber(String floorNumber);

    /**
     * Retrieves the house number.
     *
     * @return The house number.
     */
    public String getHouseNumber();

    /**
     * Sets the house number.
     *
     * @param houseNumber The house number.
     */
    public void setHouseNumber(String houseNumber);

    /**
     * Retrieves the label: the address as one line of text.
     *
     * @return The label.
     */
    public String getLabel();

    /**
     * Retrieves the postal code.
     *
     * @return The postal code.
     */
    public String getPostalCode();

    /**
     * Sets the postal code.
     *
     * @param postalCode The postal code.
     */
    public void setPostalCode(String postalCode);

    /**
     * Retrieves the state.
     *
     * @return The state.
     */
    public String getState();

    /**
     * Sets the state.
     *
     * @param state The state.
     */
    public void setState(String state);

    /**
     * Retrieves the street.
     *
     * @return The street.
     */
    public String getStreet();

    /**
     * Sets the street.
     *
     * @param street The street.
     */
    public void setStreet(String street);

    /**
     * Retrieves the suite number or name.
     *
     * @return The suite number or name.
     */
    public String getSuiteNumberOrName();

    /**
     * Sets the suite number or name.
     *
     * @param suiteNumberOrName The suite number or name.
     */
    public void setSuiteNumberOrName(String suiteNumberOrName);

    /**
     * Retrieves the address as formatted text.
     *
     * @return The address text.
     */
    public RichText getText();
}
