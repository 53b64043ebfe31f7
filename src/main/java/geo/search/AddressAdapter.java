/*
 * Lets one address object serve as both the maps Address type and the places Address interface by
 * keeping every field in a private AddressImpl. Each overridden getter and setter forwards to that
 * delegate, so all reads and writes through this object reach it. Either constructor fills the
 * delegate by copying core fields from the source through those same setters.
 */
package geo.search;

import com.nokia.maps.common.Address;
import com.nokia.places.RichText;

public final class AddressAdapter extends Address implements com.nokia.places.Address {

    public AddressAdapter(Address src) {
        this.copyFrom(src);
    }

    /**
     * At runtime src must also be a com.nokia.maps.common.Address, or the cast throws
     * ClassCastException before any field is copied.
     */
    public AddressAdapter(com.nokia.places.Address src) {
        this.copyFrom((Address)src);
    }
    
    /**
     * Copies only country code, state, county, city, district, street, house number and postal
     * code. Country name, label, text, floor, suite and additional data keep the delegate's
     * initial values. Each setter called here is this class's override, so the values land in the
     * delegate.
     */
    private void copyFrom(Address src)
    {
        setCountryCode(src.getCountryCode());
        setState(src.getState());
        setCounty(src.getCounty());
        setCity(src.getCity());
        setDistrict(src.getDistrict());
        setStreet(src.getStreet());
        setHouseNumber(src.getHouseNumber());
        setPostalCode(src.getPostalCode());
    }

	public void addAdditionalData(String key, String value) {
		delegate.addAdditionalData(key,  value);
	}

	public String getAdditionalDataValue(String key) {
		return delegate.getAdditionalDataValue(key);
	}

	public String[] getAdditionalData() {
		return delegate.getAdditionalData();
	}

	public void setCountryName(String countryName) {
		delegate.setCountryName( countryName);
	}

	public String getCountryName() {
		return delegate.getCountryName();
	}

	public void setFloorNumber(String floorNumber) {
		delegate.setFloorNumber( floorNumber);		
	}

	public String getFloorNumber() {
		return delegate.getFloorNumber();
	}

	public void setSuiteNumberOrName(String suiteNumberOrName) {
		delegate.setSuiteNumberOrName( suiteNumberOrName);		
	}

	public String getSuiteNumberOrName() {
		return delegate.getSuiteNumberOrName();
	}

	public RichText getText() {
		return delegate.getText();
	}
	public void setText(RichText value) {
		delegate.setText(value);
	}
	public String getLabel() {
		return delegate.getLabel();
	}
	public void setLabel(String value) {
		delegate.setLabel(value);
	}
	public String getCountryCode() {
		return delegate.getCountryCode();
	}
	public void setCountryCode(String value) {
		delegate.setCountryCode(value);
	}
	public String getState() {
		return delegate.getState();
	}
	public void setState(String value) {
		delegate.setState(value);
	}
	public String getCounty() {
		return delegate.getCounty();
	}
	public void setCounty(String value) {
		delegate.setCounty(value);
	}
	public String getCity() {
		return delegate.getCity();
	}
	public void setCity(String value) {
		delegate.setCity(value);
	}
	public String getDistrict() {
		return delegate.getDistrict();
	}
	public void setDistrict(String value) {
		delegate.setDistrict(value);
	}
	public String getStreet() {
		return delegate.getStreet();
	}
	public void setStreet(String value) {
		delegate.setStreet(value);
	}
	public String getHouseNumber() {
		return delegate.getHouseNumber();
	}
	public void setHouseNumber(String value) {
		delegate.setHouseNumber(value);
	}
	public String getPostalCode() {
		return delegate.getPostalCode();
	}
	public void setPostalCode(String value) {
		delegate.setPostalCode(value);
	}
	
	/**
	 * Initialised before either constructor body runs, so the setters called by copyFrom already
	 * have a delegate to write to.
	 */
	private AddressImpl delegate = new AddressImpl();
}
