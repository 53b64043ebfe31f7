package jobs;

import static org.junit.Assert.*;

import com.nokia.maps.common.ApplicationContext;
import com.nokia.maps.common.ServiceError;
import com.nokia.maps.core.*;
import com.nokia.places.PlaceFactory;
import com.nokia.places.media.request.ReviewPageRequestListener;

import geo.search.GeocodeRequestImpl;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the jobs rest on: the JSON pull parser, service errors, url encoding. */
public class CoreTest {
    @BeforeClass
    public static void start() throws Exception {
        Service.start();
    }

    static PullParser parser(String json) throws IOException {
        return new JSONPullParser(new ByteArrayInputStream(json.replace('\'', '"').getBytes("UTF-8")));
    }

    @Test
    public void pullParserGivesTokensNamesValuesAndSkipsElements() throws IOException {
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
        assertThrows(IOException.class, () -> q.assertNext('<'));
        final PullParser bad = parser("{'a' 1}");
        bad.next();
        assertThrows(IOException.class, bad::next);
    }

    @Test
    public void errorStatusBecomesServiceErrorAndMissingCredentialsSendNothing() throws Throwable {
        try {
            PlaceFactory.getInstance().createReviewPageRequest().getReviews("no-such-place");
            throw new AssertionError("no error");
        } catch (ServiceError e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf("404") >= 0);
        }
        Service.Listener l = Service.Listener.create();
        PlaceFactory.getInstance().createReviewPageRequest().getReviews("no-such-place",
                (ReviewPageRequestListener) l.as(ReviewPageRequestListener.class));
        assertThrows(ServiceError.class, l::await);

        ApplicationContext.getInstance().setToken(null);
        try {
            assertThrows(IllegalStateException.class, () -> new GeocodeRequestImpl().geocode("no-credentials", null));
            assertThrows(IllegalStateException.class,
                    () -> PlaceFactory.getInstance().createReviewPageRequest().getReviews("no-credentials"));
        } finally {
            Service.start();
        }
        assertNull(Service.lastRequest("no-credentials"));
    }

    @Test
    public void requestUrlEncodesQueryValues() {
        RequestURL url = new RequestURL("http://host/x/");
        url.appendPath("/p");
        url.appendQuery("q", "Caf\u00e9 & Bar/1+1=2 ~._-");
        url.appendQuery("e", null);
        assertEquals("http://host/x/p?q=Caf%C3%A9%20%26%20Bar%2F1%2B1%3D2%20~._-&e=", url.toString());
    }
}
