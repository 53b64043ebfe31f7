/*
 * Checks the JSON pull parser token by token, including how it skips elements and fails on broken
 * input, and checks how a RequestURL joins its path and encodes query values.
 */
package tests;

import static org.junit.Assert.*;

import com.nokia.maps.core.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;

/** The rules the requests rest on: the JSON pull parser and url encoding. */
public class CoreTest {
    /**
     * Single quotes become double quotes, so JSON can be written in Java strings; the \' in the
     * test text thus becomes an escaped double quote.
     */
    static PullParser parser(String json) throws IOException {
        return new JSONPullParser(new ByteArrayInputStream(json.replace('\'', '"').getBytes("UTF-8")));
    }

    @Test
    public void pullParserGivesTokensNamesValuesAndSkipsElements() throws IOException {
        // Tokens: '>' opens an object or array, ':' gives a name with its value (the name is null
        // inside an array), '<' closes one and '-' ends the input.
        PullParser p = parser("{'a':'x\\'\\u00e9\\n\\/', 'n':-1.5e2,\n 'o':{'k':1,'p':[1,{'q':true}],'r':null},"
                + "'s':[2,{'t':[3]}],'z':null,'u':false}");
        assertEquals('>', p.next());
        assertNull(p.getName());
        assertEquals(':', p.next());
        assertEquals("a", p.getName());
        assertEquals("x\"\u00e9\n/", p.getValue());
        assertEquals(':', p.next());
        assertEquals(-150.0, p.getDoubleValue(), 0);
        assertEquals('>', p.next());
        assertEquals("o", p.getName());
        assertEquals(':', p.next());
        assertEquals(1, p.getIntValue());
        // Called after a ':', skipCurrentElem skips to the end of the enclosing element; called
        // after a '>', it skips to the end of the element just opened. Either way current() is
        // then that element's '<'.
        p.skipCurrentElem(); // after ':' the rest of o
        assertEquals('<', p.current());
        assertEquals('>', p.next());
        assertEquals("s", p.getName());
        assertEquals(':', p.next());
        assertNull(p.getName());
        assertEquals("2", p.getValue());
        assertEquals('>', p.next());
        p.skipCurrentElem(); // after '>' the element just begun
        assertEquals('<', p.current());
        assertEquals('<', p.next());
        assertEquals(':', p.next());
        assertEquals("z", p.getName());
        assertNull(p.getValue());
        assertEquals(':', p.next());
        assertEquals("false", p.getValue());
        assertEquals('<', p.next());
        assertEquals('-', p.next());
        assertThrows(IOException.class, p::next);

        final PullParser q = parser("[1]");
        q.assertNext('>');
        // The token after '>' is ':' for the value 1, not '<', so assertNext throws.
        assertThrows(IOException.class, () -> q.assertNext('<'));
        final PullParser bad = parser("{'a' 1}");
        bad.next();
        assertThrows(IOException.class, bad::next);
    }

    @Test
    public void requestUrlEncodesQueryValues() {
        RequestURL url = new RequestURL("http://host/x/");
        url.appendPath("/p");
        url.appendQuery("q", "Caf\u00e9 & Bar/1+1=2 ~._-");
        url.appendQuery("e", null);
        // The path is joined with a single slash. Values are UTF-8 percent-encoded, with a space
        // as %20 and ~._- left as they are, and a null value is written as empty.
        assertEquals("http://host/x/p?q=Caf%C3%A9%20%26%20Bar%2F1%2B1%3D2%20~._-&e=", url.toString());
    }
}
