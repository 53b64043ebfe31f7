/*
 * Pairs a plain label with a RichText body for one extended place attribute;
 * PlaceParser.parseExtended fills both from the entry's label and text children.
 */
package geo.search;

import com.nokia.places.ExtendedAttribute;
import com.nokia.places.RichText;

public final class ExtendedAttributeImpl implements ExtendedAttribute {
    private String label;
    private RichText text;

    public final String getLabel() {
        return this.label;
    }


	public final void setLabel(String label) {
        this.label = label;
    }

    public final RichText getText() {
        return this.text;
    }


	public final void setText(RichText text) {
        this.text = text;
    }
}
