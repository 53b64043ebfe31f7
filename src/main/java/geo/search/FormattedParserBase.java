/*
 * Keeps one format string for subclasses, which pass it to RichTextImpl.
 */
package geo.search;

public abstract class FormattedParserBase {

	protected final String format;

	public FormattedParserBase(String format) {
		this.format = format;
	}

}
