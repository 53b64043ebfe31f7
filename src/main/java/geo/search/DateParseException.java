package geo.search;

/**
 * DateParseException to be used when parsing string values into date objects.
 */

public final class DateParseException extends Exception {

	/**
	 * Constructs an instance of {@code DateParseException} with the
	 * specified detail message.
	 * 
	 * @param msg
	 *            the detail message.
	 */
	public DateParseException(java.lang.String msg) {
		// This is a checked exception. parseReviews turns it into a null review date.
		super(msg);
	}

}
