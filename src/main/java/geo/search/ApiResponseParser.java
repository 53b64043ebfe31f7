/*
 * Turns a response read through a PullParser into review, editorial and image pages. Each public
 * page method loops over the reader's events until next() returns 45 and dispatches on the element
 * name. The items element goes to a private list parser, which loops until 60, starts one object
 * each time current() is 62, and fills it from its children, calling parseSupplier, parseUser,
 * readPairs and parseDate for nested parts. The reader is shared state: every helper consumes
 * events until it sees 60, so the caller's loop resumes from there.
 */
package geo.search;

import com.nokia.maps.common.ServiceError;
import com.nokia.maps.core.PullParser;
import com.nokia.places.Supplier;
import com.nokia.places.User;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public final class ApiResponseParser extends FormattedParserBase {

	public ApiResponseParser(String format) {
		super(format);
	}

	/**
	 * Fills the page from the available, next and offset fields and the items list, and ignores
	 * any other name.
	 */
	public final ReviewPageImpl parseReviewPage(PullParser reader)
			throws IOException, ServiceError {

		// Starts empty, so a response with no items element still yields a zero-length item array.
		Vector items = new Vector();
		ReviewPageImpl reviewPage = new ReviewPageImpl();

		// jump over the elements
		while (reader.next() != 45) {
			String current = reader.getName();
			if ("available".equals(current)) {
				reviewPage.setTotalAvailableItemCount(new Integer(reader.getIntValue()));
			} else if ("items".equals(current)) {
				// Replaces the vector instead of appending to it, so if items occurs twice only
				// the last list is kept.
				items = parseReviews(reader);
			} else if ("next".equals(current)) {
				reviewPage.setNextLink(reader.getValue());
			} else if ("offset".equals(current)) {
				reviewPage.setOffsetCount(new Integer(reader.getIntValue()));
			}
		}

		// Vector.copyInto needs an array at least as long as the vector, which sizing by
		// items.size() guarantees.
		Review[] itemArray = new Review[items.size()];
		items.copyInto(itemArray);
		reviewPage.setItems(itemArray);
		return reviewPage;
	}

	/**
	 * Same loop as parseReviewPage, but the items are EditorialItem objects.
	 */
	public final EditorialPageImpl parseEditorialPage(PullParser reader)
			throws IOException, ServiceError {

		Vector items = new Vector();
		EditorialPageImpl editorialPage = new EditorialPageImpl();

		// jump over the elements
		while (reader.next() != 45) {
			String current = reader.getName();
			if ("available".equals(current)) {
				editorialPage.setTotalAvailableItemCount(new Integer(reader.getIntValue()));
			} else if ("items".equals(current)) {
				items = parseEditorialItems(reader);
			} else if ("next".equals(current)) {
				editorialPage.setNextLink(reader.getValue());
			} else if ("offset".equals(current)) {
				editorialPage.setOffsetCount(new Integer(reader.getIntValue()));
			}
		}

		EditorialItem[] itemArray = new EditorialItem[items.size()];
		items.copyInto(itemArray);
		editorialPage.setItems(itemArray);
		return editorialPage;
	}

	/**
	 * Unlike the review and editorial pages, no offset field is read here, so this method never
	 * sets the page's offset count.
	 */
	public final ImagePageImpl parseMediaPage(PullParser reader)
			throws IOException, ServiceError {

		Vector items = new Vector();
		ImagePageImpl mediaPage = new ImagePageImpl();

		// jump over the elements
		while (reader.next() != 45) {
			String current = reader.getName();
			if ("items".equals(current)) {
				items = parseMediaItems(reader);
			} else if ("available".equals(current)) {
				mediaPage.setTotalAvailableItemCount(new Integer(reader.getIntValue()));
			} else if ("next".equals(current)) {
				mediaPage.setNextLink(reader.getValue());
			}
		}

		MediaItem[] itemArray = new MediaItem[items.size()];
		items.copyInto(itemArray);
		mediaPage.setItems(itemArray);

		return mediaPage;
	}

	/**
	 * Parse media items from reader.
	 * 
	 * @param reader
	 *            reader
	 * @return image items
	 * @throws IOException
	 *             when parse error occurs
	 * @throws ServiceError
	 * @see ImagePageImpl
	 */
	private Vector parseMediaItems(PullParser reader) throws IOException,
			ServiceError {

		// Reassigned for each entry, so every element added is a distinct MediaItem.
		Vector items = new Vector();
		MediaItem item;

		// jump over the elements
		while (reader.next() != 60) {

			// Only events where current() is 62 open a new item; other events at this level are
			// passed over without building anything.
			if (reader.current() == 62) {

				item = new MediaItem();
				while (reader.next() != 60) {
					String name = reader.getName();
					if ("src".equals(name)) {
						item.setSource(reader.getValue());
					} else if ("supplier".equals(name)) {
						item.setSupplier(parseSupplier(reader));
					} else if ("attribution".equals(name)) {
						// Attribution becomes a RichTextImpl in the format this parser was
						// constructed with.
						item.setAttributionText(new RichTextImpl(format, reader.getValue()));
					} else if ("dimensions".equals(name)) {
						// dimensions come as key-value pairs
						item.setDimensions(readPairs(reader));
					} else if ("id".equals(name)) {
						item.setId(reader.getValue());
					} else if ("via".equals(name)) {
						// The via block has its own loop: href and type fill the link, and the
						// loop stops at 60, leaving the reader where the item loop expects it.
						ExternalLinkImpl viaLink = new ExternalLinkImpl();
						while (reader.next() != 60) {
							String tag = reader.getName();
							if ("href".equals(tag)) {
								viaLink.setUri(reader.getValue());
							} else if ("type".equals(tag)) {
								viaLink.setMimeType(reader.getValue());
							}
						}
						item.setViaLink(viaLink);
					} else {
						// all of the remaining cases
						if (reader.current() != 58) {
							// Unknown children are skipped whole with skipCurrentElem unless the
							// current event is 58, in which case the next call to next() simply
							// moves on.
							reader.skipCurrentElem();
						}
					}
				}

				// Added even if none of its fields were present, so an empty entry still counts as
				// an item.
				items.addElement(item);
			}
		}

		return items;
	}

	/**
	 * Parse editorial information from XML stream. {@link EditorialItem}
	 * objects are created from the information retrieved.
	 * 
	 * @param reader
	 *            to pass through the XML stream.
	 * @throws IOException
	 * @throws ServiceError
	 * @see EditorialPageImpl
	 * @return Vector with EditorialItem objects.
	 */
	private Vector parseEditorialItems(PullParser reader) throws IOException,
			ServiceError {

		Vector items = new Vector();
		// Retrieves the description of an item to iterate on
		while (reader.next() != 60) {

			if (reader.current() == 62) {
				EditorialItem item = new EditorialItem();
				while (reader.next() != 60) {
					String tag = reader.getName();
					if ("description".equals(tag)) {
						// Description and attribution both become RichTextImpl in this parser's
						// format, while language stays a plain string.
						item.setDescription(new RichTextImpl(format, reader.getValue()));
					} else if ("language".equals(tag)) {
						item.setLanguage(reader.getValue());
					} else if ("supplier".equals(tag)) {
						item.setSupplier(parseSupplier(reader));
					} else if ("attribution".equals(tag)) {
						item.setAttributionText(new RichTextImpl(format, reader.getValue()));
					} else if ("via".equals(tag)) {
						ExternalLinkImpl viaLink = new ExternalLinkImpl();
						while (reader.next() != 60) {
							String name = reader.getName();
							if ("href".equals(name)) {
								viaLink.setUri(reader.getValue());
							} else if ("type".equals(name)) {
								viaLink.setMimeType(reader.getValue());
							} else {
								// all of the remaining cases
								if (reader.current() != 58) {
									// Unknown children inside via are skipped the same way as at
									// item level.
									reader.skipCurrentElem();
								}
							}
						}
						item.setViaLink(viaLink);
					} else {
						// all of the remaining cases
						if (reader.current() != 58) {
							reader.skipCurrentElem();
						}
					}
				}

				items.addElement(item);
			}
		}
		return items;
	}

	/**
	 * Parse Review information from XML stream. {@link Review} objects are
	 * created from the information retrieved.
	 * 
	 * @param reader
	 *            to pass through the XML stream.
	 * @throws IOException
	 * @throws ServiceError
	 * @see ReviewPageImpl
	 * @see Review
	 * @return Vector with Review objects.
	 */
	private Vector parseReviews(PullParser reader) throws IOException,
			ServiceError {

		Vector items = new Vector();

		// Retrieves the description of an item to iterate
		while (reader.next() != 60) {

			if (reader.current() == 62) {
				Review review = new Review();
				while (reader.next() != 60) {
					String name = reader.getName();
					if ("date".equals(name)) {
						try {
							// parseDate throws IllegalArgumentException for null, empty or short
							// strings and DateParseException for non-numeric fields. Either way
							// the review gets a null date and parsing continues with the next
							// child.
							review.setDate(parseDate(reader.getValue()));
						} catch (DateParseException badDate) {
							review.setDate(null);
						} catch (java.lang.IllegalArgumentException badDate) {
							// thrown by parseDate()
							review.setDate(null);
						}
					} else if ("title".equals(name)) {
						review.setTitle(reader.getValue());
					}

					else if ("rating".equals(name)) {
						// The rating is read as a number through getDoubleValue rather than as
						// text.
						review.setRating(reader.getDoubleValue());
					} else if ("description".equals(name)) {
						review.setDescription(new RichTextImpl(format, reader.getValue()));
					}

					else if ("user".equals(name)) {
						review.setUser(parseUser(reader));
					}

					else if ("language".equals(name)) {
						review.setLanguage(reader.getValue());
					}

					else if ("supplier".equals(name)) {
						review.setSupplier(parseSupplier(reader));
					}

					else if ("attribution".equals(name)) {
						review.setAttributionText(new RichTextImpl(format, reader.getValue()));
					} else if ("via".equals(name)) {
						ExternalLinkImpl viaLink = new ExternalLinkImpl();
						while (reader.next() != 60) {
							String tag = reader.getName();
							if ("href".equals(tag)) {
								viaLink.setUri(reader.getValue());
							} else if ("type".equals(tag)) {
								viaLink.setMimeType(reader.getValue());
							}
						}
						review.setViaLink(viaLink);
					} else {
						// all of the remaining cases
						if (reader.current() != 58) {
							reader.skipCurrentElem();
						}
					}
				}

				items.addElement(review);
			}
		}
		return items;
	}

	/**
	 * readPairs collects the supplier's children by name; any of id, name, title or icon that is
	 * absent yields null for that field.
	 */
	private static Supplier parseSupplier(PullParser reader) throws IOException {
		SupplierImpl supplier = new SupplierImpl();
		Hashtable pairs = readPairs(reader);
		supplier.setId((String) pairs.get("id"));
		supplier.setName((String) pairs.get("name"));
		supplier.setTitle((String) pairs.get("title"));
		supplier.setIconUri((String) pairs.get("icon"));
		return supplier;
	}

	/**
	 * The name child sets the user's name, while href and type build a profile link; other
	 * children are skipped as in the item loops.
	 */
	private static User parseUser(PullParser reader) throws IOException,
			ServiceError {
		UserImpl user = new UserImpl();
		ExternalLinkImpl link = new ExternalLinkImpl();
		String tag;
		// loop until the current element is closed
		while (reader.next() != 60) {
			tag = reader.getName();

			if ("name".equals(tag)) {
				user.setName(reader.getValue());
			} else if ("href".equals(tag)) {
				link.setUri(reader.getValue());
			} else if ("type".equals(tag)) {
				link.setMimeType(reader.getValue());
			} else {
				// all of the remaining cases
				if (reader.current() != 58) {
					reader.skipCurrentElem();
				}
			}
		}

		// The link is attached only when its URI is non-empty and non-null. If getUri returns
		// null, the first test passes and the second rejects it, so the user then has no profile
		// link.
		if (!("".equals(link.getUri())) && (null != link.getUri())) {
			user.setProfileLink(link);
		}

		return user;
	}

	/**
	 * Reads the direct child elements into a Hashtable, with the tag as key
	 * and the text content as value. Nested elements are skipped.
	 * 
	 * @return Hashtable The list of child elements and respective values.
	 * @throws IOException
	 */
	private static Hashtable readPairs(PullParser reader) throws IOException {
		// If a tag occurs twice, Hashtable.put keeps the later value.
		Hashtable h = new Hashtable();
		// loop until the current element is closed
		while (reader.next() != 60) {
			// Events where current() is 62 are skipped whole, so only direct text children become
			// entries.
			if (reader.current() == 62) {
				reader.skipCurrentElem();
			} else {
				h.put(reader.getName(), reader.getValue());
			}
		}
		return h;
	}

	private static Date parseDate(String dateString) throws IllegalArgumentException, 
			DateParseException {

		// Starting from the epoch rather than the current time fixes every field not set below,
		// leaving the milliseconds at 0.
		final Date epoch = new Date(0);
		// Calendar.getInstance uses the default time zone, so the parsed fields are taken as local
		// time; characters after index 18, such as a zone suffix, are never read.
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(epoch);

		if (dateString == null || dateString.equals("")) {
			throw new IllegalArgumentException(
					"Invalid String to Parse as Date - dateString was null or empty");
		}

		int strLen = dateString.length();
		// At least 20 characters are required, even though only indices 0 to 18 are read.
		if (strLen < 20) {
			throw new IllegalArgumentException(
					"Invalid String to Parse as Date - dateString invalid string length ("
							+ strLen + ")");
		}

		int year;
		int day;
		int month;
		int hours;
		int minutes;
		int seconds;

		// Fixed positions: year at 0-3, month 5-6, day 8-9, hours 11-12, minutes 14-15, seconds
		// 17-18; the separators at 4, 7, 10, 13 and 16 are not checked.
		String strYear = dateString.substring(0, 4);
		String strMonth = dateString.substring(5, 7);
		String strDay = dateString.substring(8, 10);

		String strHours = dateString.substring(11, 13);
		String strMinutes = dateString.substring(14, 16);
		String strSeconds = dateString.substring(17, 19);

		// Each field is parsed in its own try so the DateParseException message names the field
		// that failed; catching Exception also covers NumberFormatException.
		try {
			year = Integer.parseInt(strYear);
		} catch (Exception e) {
			throw new DateParseException("Could not parse '" + strYear
					+ "' as a valid year");
		}

		try {
			day = Integer.parseInt(strDay);
		} catch (Exception e) {
			throw new DateParseException("Could not parse '" + strDay
					+ "' as a valid day");
		}

		// A month field of "07" is stored as 6 here.
		try {
			// month indexed in calendar object from 0
			month = Integer.parseInt(strMonth) - 1;
		} catch (Exception e) {
			throw new DateParseException("Could not parse '" + strMonth
					+ "' as a valid month");
		}

		try {
			hours = Integer.parseInt(strHours);

		} catch (Exception e) {
			throw new DateParseException("Could not parse '" + strHours
					+ "' as a valid hour");
		}

		try {
			minutes = Integer.parseInt(strMinutes);

		} catch (Exception e) {
			throw new DateParseException("Could not parse '" + strMinutes
					+ "' as a valid minute");
		}

		try {
			seconds = Integer.parseInt(strSeconds);

		} catch (Exception e) {
			throw new DateParseException("Could not parse '" + strSeconds
					+ "' as a valid seconds");
		}

		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, day);
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.HOUR_OF_DAY, hours);
		calendar.set(Calendar.MINUTE, minutes);
		calendar.set(Calendar.SECOND, seconds);

		// getTime returns the instant for the local-time fields set above.
		return calendar.getTime();
	}
}
