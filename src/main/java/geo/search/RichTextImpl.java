/*
 * Read-only pair of a text and the name of its format, both set once by the constructor.
 */
package geo.search;

import com.nokia.places.RichText;

/*
 *	implementation of RichText
 */
public final class RichTextImpl implements RichText {    
    
    private String format;
    private String text;
    
    public RichTextImpl(String format, String text) {
        this.format = format;
        this.text = text;
    }
    
    public final String getFormat() {
        return format;
    }
    
    public final String getText() {
        return text;
    }        

}
