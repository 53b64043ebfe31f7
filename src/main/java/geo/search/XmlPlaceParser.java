package geo.search;

import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.common.ServiceError;
import com.nokia.maps.core.PullParser;

import java.io.IOException;
import java.util.Hashtable;

/**
 * The XmlPlaceParser class reads the position and address of a place
 * element into a LocationData instance.
 */
public final class XmlPlaceParser {

	/**
	 * Reads the position and address of a place element from the parser.
	 * 
	 * @param reader
	 *            The parser streaking the data.
	 * @return LocationData The information gathered by streaking the parser.
	 * @throws ServiceError
	 * @throws IOException
	 */
	public static LocationData parsePlace(PullParser reader)
			throws IOException, ServiceError {
		// The structure to hold the information.
		LocationData pi = new LocationData();

		// jump over the elements but keep watching for the end of place
		while (reader.next() != 60) {
			String current = reader.getName();
			if ("position".equals(current)) {
				// Up to three values are read, and a missing or unparsable one is 0.0. Only the
				// first two reach the coordinate; the third is dropped and 0.0F is passed in its
				// place.
				double[] d = new double[3];
				boolean go = true;
				// next() is evaluated before go, so after the third value one more token is
				// consumed before the loop exits. Swapping the operands would change how far the
				// reader advances.
				for (int i = 0; reader.next() != 60 && go; i++) {
					String tmp = reader.getValue();
					try {
						d[i] = Double.parseDouble(tmp);
					} catch (Exception e) {
						d[i] = 0.0;
					}
					// stop after the third value
					go = i < 2;
				}
				pi.setDisplayPosition(new GeoCoordinate(d[0], d[1], 0.0F));
			} else if ("address".equals(current)) {
				// Absent keys come back as null, so each setter below may receive null.
				Hashtable table = readChildValues(reader);
				AddressImpl ai = new AddressImpl();
				ai.setCity((String) table.get("city"));
				ai.setCountryCode((String) table.get("countryCode"));
				ai.setCountryName((String) table.get("country"));
				ai.setCounty((String) table.get("county"));
				ai.setDistrict((String) table.get("district"));
				ai.setHouseNumber((String) table.get("house"));
				ai.setPostalCode((String) table.get("postalCode"));
				ai.setState((String) table.get("state"));
				ai.setStreet((String) table.get("street"));
				// Text is set only when present, and is always tagged with the format "HTML".
				if (table.containsKey("text")) {
					ai.setText(new RichTextImpl("HTML", ((String) table
							.get("text"))));
				}
				pi.setAddress(ai);
			}
		}
		return pi;
	}

	/**
	 * Reads a list of child values.
	 * <p>
	 * Reads all direct child elements and reports them in a hash table. In case
	 * of multiple occurrences of the same element, the value of the last one is
	 * set into the Hashtable.
	 * 
	 * @param reader
	 *            The parser streaking the data.
	 * @return Hashtable The list of child elements and respective values.
	 * @throws IOException
	 */
	private static Hashtable readChildValues(PullParser reader)
			throws IOException {
		Hashtable h = new Hashtable();
		// loop until the current element is closed
		while (reader.next() != 60) {
			// nested elements are skipped
			if (reader.current() == 62) {
				reader.skipCurrentElem();
			} else {
				// Hashtable rejects null keys and values, so getName and getValue must not return
				// null here.
				h.put(reader.getName(), reader.getValue());
			}
		}
		return h;
	}
}
