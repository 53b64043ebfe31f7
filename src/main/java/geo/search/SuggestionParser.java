/*
 * Gathers the values under the suggestions entry of a response into a string array in document
 * order. An absent or empty entry gives an empty array.
 */
package geo.search;

import com.nokia.maps.common.ServiceError;
import com.nokia.maps.core.PullParser;

import java.io.IOException;
import java.util.Vector;

public final class SuggestionParser {
    public static String[] parseSuggestions(PullParser p) throws IOException, ServiceError {
        Vector suggestions = new Vector();

        // The response must open with '>' or assertNext fails.
        p.assertNext('>');

        while(p.next() != '-') {
            String name = p.getName();
            if ("suggestions".equals(name)) {
                while(p.next() != '<') {
                    suggestions.addElement(p.getValue());
                }
            }
        }

        String[] result = new String[suggestions.size()];
        suggestions.copyInto(result);
        return result;
    }
}
