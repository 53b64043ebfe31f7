/*
 * Drives each request that PlaceFactory creates against a local Service that is started before
 * every test. Each request is run both as a blocking call and as a listener call whose result
 * await collects. The tests check parsed results, paging, how a Modifier reaches the url, which
 * arguments are refused, that a request object refuses a second call while one is running, error
 * reporting, and that calls without credentials send nothing. Results are compared as space-joined
 * strings built by join and each.
 */
package tests;

import static org.junit.Assert.*;

import com.nokia.maps.common.ApplicationContext;
import com.nokia.maps.common.GeoBoundingBox;
import com.nokia.maps.common.GeoBoundingCircle;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.common.ServiceError;
import com.nokia.places.*;
import com.nokia.places.geo.request.*;
import com.nokia.places.media.*;
import com.nokia.places.media.request.*;
import com.nokia.places.request.*;

import geo.search.CategoryImpl;
import geo.search.PlaceImpl2;
import geo.search.Review;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

/** The places API as a MIDlet calls it, against the stand-in (positions near 52.52,13.40). */
public class PlacesApiTest {
    /**
     * The position that every search, category and suggestion call uses. The altitude is 0.
     */
    static final GeoCoordinate AT = new GeoCoordinate(52.52, 13.40, 0f);
    final PlaceFactory factory = PlaceFactory.getInstance();

    @Before
    public void start() throws Exception {
        // Service.start() is also called in assertBusy and in a finally block, to bring back the
        // service that the earlier parts of those tests pointed away from.
        Service.start();
    }

    @Test
    public void suggestionsNearAPosition() throws Throwable {
        SuggestionRequest request = factory.createSuggestionRequest();
        // The cast spreads the String[] into join's varargs. Without it, the array would be passed
        // as a single item.
        assertEquals("Pergamonmuseum Museum", join((Object[]) request.getSuggestions("mu", AT)));
        Object stra = await(SuggestionRequestListener.class, l -> request.getSuggestions("stra", AT, l));
        assertEquals("Bodestraße Panoramastraße Waisenstraße Tauentzienstraße", join((Object[]) stra));
    }

    @Test
    public void textSearchGivesPlaceLinksAndItsContext() throws Throwable {
        ResultPage page = factory.createResultPageRequest().search("linden", AT);
        PlaceLink cafe = page.getItem(0);
        assertEquals("cafe-einstein hotel-adlon", ids(page.getItems()));
        // The distance is joined as a number, so 838 prints without a unit.
        assertEquals("Café Einstein Unter den Linden 838 coffee-tea", join(cafe.getTitle(), cafe.getDistance(), cafe.getCategory().getId()));
        // No Modifier was given, so rich text comes back in PLAIN format.
        assertEquals("Unter den Linden 42, Berlin PLAIN", join(cafe.getVicinity().getText(), cafe.getVicinity().getFormat()));
        assertEquals("10178", page.getSearchContext().getLocation().getAddress().getPostalCode());
        // Both hits fit on one page, so there is no next page.
        assertFalse(page.hasNextPage());
        page = (ResultPage) await(ResultPageRequestListener.class, l -> factory.createResultPageRequest().search("linden", AT, l));
        assertEquals("cafe-einstein hotel-adlon", ids(page.getItems()));
    }

    @Test
    public void nextPagesUpToTheLast() throws Throwable {
        // With pages of two, the five hits split into pages of 2, 2 and 1.
        ResultPage first = factory.createResultPageRequest(pageSize(2)).search("m", AT);
        ResultPage second = first.nextPage();
        ResultPage last = (ResultPage) await(ResultPageRequestListener.class, l -> second.nextPage(l));
        assertEquals("pergamonmuseum fernsehturm | hotel-adlon kadewe | schloss-charlottenburg",
                ids(first.getItems()) + " | " + ids(second.getItems()) + " | " + ids(last.getItems()));
        // The offset of the last page counts the items before it: 2 + 2 = 4.
        assertEquals(4, last.getOffsetCount().intValue());
        assertTrue(first.hasNextPage() && second.hasNextPage() && !last.hasNextPage());
        // Asking for the next page of the last page throws IllegalStateException, both as a
        // blocking call and as a listener call, before any request is made.
        assertThrows(IllegalStateException.class, () -> last.nextPage());
        assertThrows(IllegalStateException.class, () -> last.nextPage(listener(ResultPageRequestListener.class)));
    }

    @Test
    public void placeDetailsOfAResultLink() throws Throwable {
        // link searches for the text and takes the first link. The place is then fetched through
        // that link.
        Place place = factory.createPlaceRequest().getPlace(link("pergamon"));
        Address a = place.getLocation().getAddress();
        assertEquals("pergamonmuseum Pergamonmuseum", join(place.getId(), place.getName()));
        assertEquals(52.52121, place.getLocation().getDisplayPosition().getLatitude(), 1e-9);
        assertEquals("Bodestraße 1 10178 Berlin DEU Germany",
                join(a.getStreet(), a.getHouseNumber(), a.getPostalCode(), a.getCity(), a.getCountryCode(), a.getCountryName()));
        assertEquals("museum", each(place.getCategories(), Category::getId));
        assertEquals("+49 30 266424242", place.getContacts().getDetails("phone")[0].getValue());
        // join prints the average and the count as Java numbers, giving "4.6 1320".
        assertEquals("4.6 1320", join(place.getRatings().getAverage(), place.getRatings().getCount()));
        ExtendedAttribute hours = place.getExtendedAttributeValue("openingHours");
        assertEquals("Opening hours Mon-Sun 10:00-18:00, Thu until 20:00", join(hours.getLabel(), hours.getText().getText()));
        assertTrue(place.hasReviews() && place.hasImages() && place.hasEditorials());
        assertEquals("Musée de Pergame", join((Object[]) place.getAlternativeNames().getNames("fr")));
        SupplierLink supplier = place.getSupplierLink();
        assertEquals("standin Stand-in data set 32", join(supplier.getId(), supplier.getTitle(), supplier.getIcon().getWidth()));
        assertTrue(supplier.getUri().endsWith("/places/"));
        // This place is built by hand with its id in other letter case. It still equals the
        // fetched place and has the same hash, so the id is compared without case.
        PlaceImpl2 sameId = new PlaceImpl2();
        sameId.setPlaceId("PergamonMuseum");
        assertEquals(place, sameId);
        assertEquals(place.hashCode(), sameId.hashCode());
        // A place without extended attributes gives an empty array, not null.
        assertEquals(0, sameId.getExtendedAttributes().length);

        PlaceLink kadewe = link("kadewe");
        Place none = (Place) await(PlaceRequestListener.class, l -> factory.createPlaceRequest().getPlace(kadewe, l));
        assertEquals("KaDeWe", none.getName());
        assertFalse(none.hasReviews() || none.hasImages() || none.hasEditorials());
        // Asking for the same place by its id alone is refused with a RuntimeException, although
        // the link request above works.
        RuntimeException byId = assertThrows(RuntimeException.class, () -> factory.createPlaceRequest().getPlace("kadewe"));
        assertTrue(byId.getMessage().startsWith("No longer"));
    }

    @Test
    public void categoriesNearAPosition() throws Throwable {
        Category[] categories = factory.createCategoryRequest().getCategories(AT);
        assertEquals("museum landmark-attraction coffee-tea restaurant hotel department-store", each(categories, Category::getId));
        assertEquals("sights-museums", join((Object[]) categories[0].getWithinCategory()));
        // Category ids also compare without case: "MUSEUM" equals the fetched "museum".
        CategoryImpl sameId = new CategoryImpl();
        sameId.setId("MUSEUM");
        assertEquals(categories[0], sameId);
        assertEquals(categories[0].hashCode(), sameId.hashCode());
        categories = (Category[]) await(CategoryRequestListener.class, l -> factory.createCategoryRequest().getCategories(AT, l));
        assertEquals(6, categories.length);
    }

    @Test
    public void editorialsPageByPage() throws Throwable {
        // Without a page size, all three editorials come on one page.
        EditorialPage all = factory.createEditorialPageRequest().getEditorials("pergamonmuseum");
        assertEquals(3, all.getItems().length);
        assertTrue(all.getItems()[1].getDescription().getText().startsWith("Das Museum"));
        assertFalse(all.hasNextPage());
        EditorialPage first = (EditorialPage) await(EditorialPageRequestListener.class,
                l -> factory.createEditorialPageRequest(pageSize(2)).getEditorials("pergamonmuseum", l));
        EditorialPage last = first.nextPage();
        assertEquals(2, first.getItems().length);
        // Both the listener call here and the blocking call above fetch the next page from the
        // same first page, and both give the single last item, so fetching a next page leaves the
        // first page unchanged.
        assertEquals(1, ((EditorialPage) await(EditorialPageRequestListener.class, l -> first.nextPage(l))).getItems().length);
        assertTrue(last.getItems()[0].getDescription().getText().startsWith("One of the most visited"));
        assertFalse(last.hasNextPage());
    }

    @Test
    public void reviewsPageByPage() throws Throwable {
        ReviewPage first = factory.createReviewPageRequest().getReviews("pergamonmuseum");
        Review review = first.getItems()[0];
        // A default review request asks for 5 per page, so 5 of the 7 reviews come first.
        assertEquals("5 of 7", first.getItems().length + " of " + first.getTotalAvailableItemCount());
        assertEquals("Breathtaking 5.0 Anna", join(review.getTitle(), review.getRating(), review.getUser().getName()));
        assertEquals(new GregorianCalendar(2012, Calendar.MARCH, 4, 10, 20, 30).getTime(), review.getDate());
        ReviewPage last = (ReviewPage) await(ReviewPageRequestListener.class, l -> first.nextPage(l));
        // The last page starts at offset 5 and holds the remaining 2 reviews.
        assertEquals("5 Good audio guide 2", join(last.getOffsetCount(), last.getItems()[0].getTitle(), last.getItems().length));
        assertFalse(last.hasNextPage());
        // The first page can be asked again for its next page after the listener call has used it.
        assertEquals(2, first.nextPage().getItems().length);
        last = (ReviewPage) await(ReviewPageRequestListener.class, l -> factory.createReviewPageRequest().getReviews("fernsehturm", l));
        assertEquals("Great view", last.getItems()[0].getTitle());
    }

    @Test
    public void imagesFiveAtTheMostPerPage() throws Throwable {
        // A page size of 20 is asked for, yet the first page holds 5 images and the sixth image
        // comes alone on the next page.
        ImagePage first = factory.createImagePageRequest(pageSize(20)).getImages("pergamonmuseum");
        assertEquals(5, first.getItems().length);
        ImagePage last = first.nextPage();
        assertEquals("pergamonmuseum-6", last.getItems()[0].getId());
        assertFalse(last.getItems().length > 1 || last.hasNextPage());
        assertEquals(1, ((ImagePage) await(ImagePageRequestListener.class, l -> first.nextPage(l))).getItems().length);
        last = (ImagePage) await(ImagePageRequestListener.class, l -> factory.createImagePageRequest().getImages("hotel-adlon", l));
        assertEquals(2, last.getItems().length);
    }

    @Test
    public void geocodeTextOrAddressWithinAnArea() throws Throwable {
        GeocodeRequest request = factory.createGeocodeRequest();
        // Without an area, both house numbers on the street are found.
        assertEquals("42 77", houses(request.geocode("Unter den Linden", null)));
        GeoBoundingBox box = new GeoBoundingBox(new GeoCoordinate(52.53, 13.385, 0f), new GeoCoordinate(52.51, 13.42, 0f));
        // The box runs from its top-left corner at 52.53,13.385 to its bottom-right corner at
        // 52.51,13.42, and only number 42 lies inside it.
        assertEquals("42", houses(request.geocode("Unter den Linden", box)));
        assertEquals("1 1A 42", houses(request.geocode("berlin", new GeoBoundingCircle(AT, 1000f))));
        Address address = factory.createAddress();
        address.setStreet("Unter den Linden");
        address.setHouseNumber("77");
        // The address object is changed again only after await has returned, so the running
        // request never sees the change.
        Location[] adlon = (Location[]) await(GeocodeRequestListener.class, l -> request.geocode(address, null, l));
        assertEquals("77", houses(adlon));
        assertEquals("Unter den Linden 77, 10117 Berlin, Germany", adlon[0].getLabel());
        assertEquals(52.51618, adlon[0].getDisplayPosition().getLatitude(), 1e-9);
        address.setCity("Hamburg");
        // An address with no match gives an empty array, not null.
        assertEquals(0, request.geocode(address, null).length);
    }

    @Test
    public void reverseGeocodeOfACoordinate() throws Throwable {
        Address a = factory.createReverseGeocodeRequest().reverseGeocode(new GeoCoordinate(52.5215, 13.397, 0f))[0].getAddress();
        assertEquals("Bodestraße 1", join(a.getStreet(), a.getHouseNumber()));
        GeoCoordinate kadewe = new GeoCoordinate(52.5017, 13.3412, 0f);
        Location[] found = (Location[]) await(ReverseGeocodeRequestListener.class,
                l -> factory.createReverseGeocodeRequest().reverseGeocode(kadewe, l));
        assertEquals("Tauentzienstraße", found[0].getAddress().getStreet());
    }

    @Test
    public void modifierReachesEveryRequestAndEveryText() throws Throwable {
        // One modifier sets the page size, the text format and an extra parameter whose space must
        // reach the url encoded as %20.
        Modifier m = pageSize(3);
        m.setTextFormat("HTML");
        m.addParameter("extra", "a b");
        ResultPage page = factory.createResultPageRequest(m).search("m", AT);
        assertModified("/places/discover/search", page.getNumberOfItems(), page.getItem(0).getVicinity());
        Place place = factory.createPlaceRequest(m).getPlace(page.getItem(0));
        // A place has no item count, so 3 is passed only to satisfy assertModified.
        assertModified("/places/place", 3, place.getExtendedAttributeValue("openingHours").getText());
        Review[] reviews = factory.createReviewPageRequest(m).getReviews("pergamonmuseum").getItems();
        assertModified("/places/media/reviews", reviews.length, reviews[0].getDescription());
        assertEquals(3, factory.createGeocodeRequest(m).geocode("berlin", null).length);
        assertEquals(3, factory.createReverseGeocodeRequest(m).reverseGeocode(AT).length);
        // The geocoders carry the page size as maxresults rather than as size.
        assertTrue(Service.lastRequest("/geocoder/geocode.json").contains("&maxresults=3&extra=a%20b"));
        assertTrue(Service.lastRequest("/geocoder/reversegeocode.json").contains("&maxresults=3&extra=a%20b"));
    }

    @Test
    public void iconsOfCategoriesLinksPlacesAndSuppliers() throws Throwable {
        Category museum = factory.createCategoryRequest().getCategories(AT)[0];
        Image scaled = museum.getIcon();
        // The category icon is scaled to 19x19, and the second getIcon returns the same Image
        // object.
        assertEquals("19x19", scaled.getWidth() + "x" + scaled.getHeight());
        assertSame(scaled, museum.getIcon());
        PlaceLink link = link("pergamon");
        Place place = factory.createPlaceRequest().getPlace(link);
        Supplier supplier = factory.createEditorialPageRequest().getEditorials("pergamonmuseum").getItems()[0].getSupplier();
        // Link, place and supplier icons come at 32 pixels.
        assertEquals("32 32 32", join(link.getIcon().getWidth(), place.getIcon().getHeight(), supplier.getIcon().getWidth()));
        // the service gives external links no icon url: no image, and nothing fails
        assertNull(place.getView().getIcon());
    }

    @Test
    public void refusedArguments() throws Throwable {
        // Each empty or null argument, and a box with a null corner, throws
        // IllegalArgumentException.
        refused(() -> factory.createEditorialPageRequest().getEditorials(""));
        refused(() -> factory.createReviewPageRequest().getReviews(null));
        refused(() -> factory.createImagePageRequest().getImages(""));
        refused(() -> factory.createPlaceRequest().getPlace((ApiLink) null));
        refused(() -> factory.createReverseGeocodeRequest().reverseGeocode(null));
        refused(() -> factory.createResultPageRequest().search("m", null));
        refused(() -> factory.createGeocodeRequest().geocode("berlin", new GeoBoundingBox(AT, null)));
        // a refused listener call leaves the request free for the next one
        CategoryRequest categories = factory.createCategoryRequest();
        // The argument is checked before the listener is stored, so checkNotRunning does not later
        // take the request as running.
        refused(() -> categories.getCategories(null, listener(CategoryRequestListener.class)));
        assertEquals(6, categories.getCategories(AT).length);
        EditorialPageRequest editorials = factory.createEditorialPageRequest();
        refused(() -> editorials.getEditorials(null, listener(EditorialPageRequestListener.class)));
        assertEquals(3, editorials.getEditorials("pergamonmuseum").getItems().length);
    }

    @Test
    public void secondCallWhileAListenerCallRunsIsRefused() throws Throwable {
        // a link of the service that is asked at the time of the call
        ApiLink kadewe = (ApiLink) Proxy.newProxyInstance(ApiLink.class.getClassLoader(), new Class[] {ApiLink.class},
                (proxy, method, args) -> System.getProperty("maps.service.url") + "/places/place?id=kadewe");
        // Each request type is checked in turn by assertBusy. A page request for a place without
        // media is expected to give a page, not an error.
        assertBusy(factory.createSuggestionRequest(), SuggestionRequestListener.class, (r, l) -> r.getSuggestions("mu", AT, l));
        assertBusy(factory.createResultPageRequest(), ResultPageRequestListener.class, (r, l) -> r.search("linden", AT, l));
        assertBusy(factory.createPlaceRequest(), PlaceRequestListener.class, (r, l) -> r.getPlace(kadewe, l));
        assertBusy(factory.createCategoryRequest(), CategoryRequestListener.class, (r, l) -> r.getCategories(AT, l));
        assertBusy(factory.createEditorialPageRequest(), EditorialPageRequestListener.class, (r, l) -> r.getEditorials("kadewe", l));
        assertBusy(factory.createReviewPageRequest(), ReviewPageRequestListener.class, (r, l) -> r.getReviews("kadewe", l));
        assertBusy(factory.createImagePageRequest(), ImagePageRequestListener.class, (r, l) -> r.getImages("kadewe", l));
        assertBusy(factory.createGeocodeRequest(), GeocodeRequestListener.class, (r, l) -> r.geocode("berlin", null, l));
        assertBusy(factory.createReverseGeocodeRequest(), ReverseGeocodeRequestListener.class, (r, l) -> r.reverseGeocode(AT, l));
    }

    @Test
    public void unknownIdGivesServiceError() throws Throwable {
        // The reported error carries the HTTP status of the failed fetch.
        ServiceError error = assertThrows(ServiceError.class, () -> factory.createReviewPageRequest().getReviews("no-such-place"));
        assertTrue(error.getMessage().contains("404"));
        ImagePageRequest images = factory.createImagePageRequest();
        // await throws the error that reached onRequestError.
        assertThrows(ServiceError.class, () -> await(ImagePageRequestListener.class, l -> images.getImages("no-such-place", l)));
        // onRequestError came with the request free again
        assertEquals(5, images.getImages("pergamonmuseum").getItems().length);
    }

    @Test
    public void missingCredentialsAreRefusedBeforeSending() throws Throwable {
        ResultPage page = factory.createResultPageRequest(pageSize(2)).search("m", AT);
        ApplicationContext context = ApplicationContext.getInstance();
        // This records how many requests Service has received so far, to show below that none were
        // added.
        int sent = Service.start().requests().size();
        try {
            context.setToken(null);
            assertThrows(IllegalStateException.class, () -> factory.createResultPageRequest().search("linden", AT));
            // A next page fetched with the token cleared is refused as well, not only new
            // requests.
            assertThrows(IllegalStateException.class, () -> page.nextPage());
            assertThrows(IllegalStateException.class, () -> factory.createGeocodeRequest().geocode("berlin", null));
            context.setToken("test-token");
            // The token is put back, so this call is refused only because of the empty app id.
            context.setAppID("");
            assertThrows(IllegalStateException.class, () -> factory.createCategoryRequest().getCategories(AT));
            assertEquals(sent, Service.start().requests().size());
        } finally {
            Service.start();
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Makes a listener call and waits for it: the result, or the reported error thrown. */
    static <T> Object await(Class<T> type, Consumer<T> call) throws Throwable {
        // as gives an object that implements the listener interface. await blocks until that
        // listener is called, then returns the result or throws the reported error.
        Service.Listener l = Service.Listener.create();
        call.accept(type.cast(l.as(type)));
        return l.await();
    }

    static <T> T listener(Class<T> type) {
        // A listener that is never waited for, used only where the call is expected to be refused.
        return type.cast(Service.Listener.create().as(type));
    }

    /**
     * Makes the call against a service that takes it and does not answer: while it waits, a second
     * call is refused (and so is each of the other calls given), and the dropped connection reaches
     * the listener. Then, against the stand-in, a call made again from inside onRequestComplete is
     * taken and answered.
     */
    static <R, T> void assertBusy(R request, Class<T> type, BiConsumer<R, T> call, ThrowingRunnable... otherCalls) throws Throwable {
        Service.Listener dropped = Service.Listener.create();
        // Port 0 takes any free port. The socket accepts a connection and never writes an answer.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // With this timeout, accept throws after 20 s instead of hanging when the request
            // never connects.
            silent.setSoTimeout(20000);
            System.setProperty("maps.service.url", "http://127.0.0.1:" + silent.getLocalPort());
            // The listener call returns at once, and the request runs on its RequestThread.
            call.accept(request, type.cast(dropped.as(type)));
            // accept returns once the request has connected, so the request is surely running when
            // the next call is made.
            Socket waiting = silent.accept();
            // From here on, new calls go to Service, as the call made from inside
            // onRequestComplete needs. The running request keeps its connection to the silent
            // socket.
            Service.start();
            // The first listener is still stored, so checkNotRunning throws.
            assertThrows(IllegalStateException.class, () -> call.accept(request, listener(type)));
            for (ThrowingRunnable other : otherCalls) {
                assertThrows(IllegalStateException.class, other);
            }
            // Closing the connection makes the running request fail, and that failure reaches the
            // dropped listener through onError.
            waiting.close();
        }
        assertThrows(IOException.class, dropped::await);

        Service.Listener again = Service.Listener.create();
        Throwable[] thrown = new Throwable[1];
        CountDownLatch done = new CountDownLatch(1);
        // This listener starts the same call again from inside onRequestComplete. That only works
        // because notifyComplete clears the listener before the callback; otherwise the
        // IllegalStateException is kept in thrown. An error passed to onRequestError is kept there
        // too.
        call.accept(request, type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (proxy, method, args) -> {
            if (method.getName().startsWith("onRequest")) {
                try {
                    if (method.getName().endsWith("Error")) {
                        throw (Throwable) args[1];
                    }
                    call.accept(request, type.cast(again.as(type)));
                } catch (Throwable t) {
                    thrown[0] = t;
                }
                done.countDown();
            }
            return null;
        })));
        // The latch is released only after the callback has run, whatever the outcome.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertNull(type.getName() + ": " + thrown[0], thrown[0]);
        // The call made from inside the callback was taken and answered.
        assertNotNull(again.await());
    }

    static void refused(ThrowingRunnable call) {
        assertThrows(IllegalArgumentException.class, call);
    }

    Modifier pageSize(int size) {
        Modifier m = factory.createRequestModifier();
        m.setPageSize(size);
        return m;
    }

    PlaceLink link(String text) throws Exception {
        return factory.createResultPageRequest().search(text, AT).getItem(0);
    }

    static void assertModified(String path, int items, RichText text) {
        String url = Service.lastRequest(path);
        // The url is the failure message, so a failing check shows the whole request.
        assertTrue(url, url.contains("&size=3") && url.contains("&tf=HTML") && url.contains("&extra=a%20b"));
        assertEquals(url, 3, items);
        assertEquals(url, "HTML", text.getFormat());
    }

    static <T> String each(T[] items, Function<T, Object> part) {
        // String.valueOf turns a null part into "null" rather than failing, and the parts are
        // joined with single spaces.
        return Arrays.stream(items).map(part).map(String::valueOf).collect(Collectors.joining(" "));
    }

    static String join(Object... items) {
        // A double such as 5.0 prints as "5.0", which the review assertion expects.
        return each(items, x -> x);
    }

    static String ids(ApiLink[] links) {
        return each(links, ApiLink::getId);
    }

    static String houses(Location[] locations) {
        return each(locations, x -> x.getAddress().getHouseNumber());
    }
}
