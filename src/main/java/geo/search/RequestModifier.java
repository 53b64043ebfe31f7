/*
 * Turns a Modifier's standard and additional parameters into query-string fragments for service
 * calls. Each pair is appended as &key=value, so a non-empty result always starts with & and
 * follows existing query text.
 */
package geo.search;

import com.nokia.places.request.Modifier;

import java.util.Enumeration;
import java.util.Hashtable;

/*
 *	applies modifications to a web service call.
 */

public final class RequestModifier extends Modifier {
	public RequestModifier(Modifier m) {
		super(m);
	}
	
	public RequestModifier(int pageSize) {
		setPageSize(pageSize);
		setTextFormat("PLAIN");
	}
	
    // query string with only the size modifier (as maxresults) plus the additional modifiers
    public final String toQueryString() {
        StringBuffer sb = new StringBuffer();
        
        // Only the size entry is taken from the standard modifiers, renamed to maxresults; for
        // example, size 5 gives &maxresults=5.
        if (standardModifiers.containsKey("size")) {
            sb.append("&").append("maxresults").append("=").append(standardModifiers.get("size"));
        }
        
        appendParams(sb, additionalModifiers);
              
        return sb.toString();
    }

    // query string with all standard and additional modifiers
    public final String toFullQueryString() {
        StringBuffer sb = new StringBuffer();
        
        appendParams(sb, standardModifiers);

        appendParams(sb, additionalModifiers);
              
        return sb.toString();
    }

    private static void appendParams(StringBuffer sb, Hashtable params) {
        if (params != null) {
            
            // Pairs follow Hashtable enumeration order, and each value is appended by its string
            // form with no encoding. A null table appends nothing.
            Enumeration keys = params.keys();
            
            String key = null;
            
            while (keys.hasMoreElements()) {
                key = (String)keys.nextElement();
                
                sb.append("&").append(key).append("=").append(params.get(key));
            }
        }
    }
}
