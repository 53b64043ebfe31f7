/*
 * Runs one place search as a chain of callbacks: startApp sets the credentials and starts a
 * search, the result page callback prints every link and asks for the first one's details, and the
 * place callback prints those details. Each callback path ends in finish, whether through an empty
 * page, the printed details or either error callback, so nothing is left waiting.
 */
package example;

import com.nokia.maps.common.ApplicationContext;
import com.nokia.maps.common.GeoCoordinate;
import com.nokia.places.Address;
import com.nokia.places.Place;
import com.nokia.places.PlaceFactory;
import com.nokia.places.PlaceLink;
import com.nokia.places.ResultPage;
import com.nokia.places.request.PlaceRequest;
import com.nokia.places.request.PlaceRequestListener;
import com.nokia.places.request.ResultPageRequest;
import com.nokia.places.request.ResultPageRequestListener;

import javax.microedition.midlet.MIDlet;

/**
 * The example: searches for a text near a position, prints the places found, and shows the
 * first one's details. The service, the credentials, the text and the position come from the
 * system properties maps.service.url, maps.app.id, maps.app.token, search.text and
 * search.position ("lat,lon").
 */
public final class SearchMIDlet extends MIDlet implements ResultPageRequestListener, PlaceRequestListener {

    protected void startApp() {
        ApplicationContext.getInstance().setAppID(System.getProperty("maps.app.id"));
        ApplicationContext.getInstance().setToken(System.getProperty("maps.app.token"));
        String text = System.getProperty("search.text", "museum");
        String position = System.getProperty("search.position", "52.52,13.40");
        // The position needs a comma: "52.52,13.40" gives comma 5, so latitude 52.52 and longitude
        // 13.40, with altitude 0.
        int comma = position.indexOf(',');
        GeoCoordinate at = new GeoCoordinate(Double.parseDouble(position.substring(0, comma)),
                Double.parseDouble(position.substring(comma + 1)), 0);

        System.out.println("Searching '" + text + "' near " + position);
        // Passing this as listener sends the answer to the ResultPageRequest overloads of
        // onRequestComplete or onRequestError.
        PlaceFactory.getInstance().createResultPageRequest().search(text, at, this);
    }

    public void onRequestComplete(ResultPageRequest request, ResultPage page) {
        PlaceLink[] links = page.getItems();
        for (int i = 0; i < links.length; i++) {
            System.out.println((i + 1) + ". " + links[i].getTitle() + " (" + links[i].getDistance() + " m)");
        }
        // With no links there is no place to look up, so the run ends here instead of asking for
        // details.
        if (links.length == 0) {
            finish();
        } else {
            // Only the first link is looked up; its answer arrives in the PlaceRequest overload
            // below.
            PlaceFactory.getInstance().createPlaceRequest().getPlace(links[0], this);
        }
    }

    public void onRequestComplete(PlaceRequest request, Place place) {
        Address address = place.getLocation().getAddress();
        System.out.println("Details of " + place.getName() + ":");
        System.out.println("  " + address.getStreet() + " " + address.getHouseNumber() + ", "
                + address.getPostalCode() + " " + address.getCity());
        // Only the first category of the place is printed.
        System.out.println("  category: " + place.getCategory(0).getTitle());
        System.out.println("  rating: " + place.getRatings().getAverage() + " of "
                + place.getRatings().getCount() + " ratings");
        finish();
    }

    public void onRequestError(ResultPageRequest request, Throwable error) {
        fail(error);
    }

    public void onRequestError(PlaceRequest request, Throwable error) {
        fail(error);
    }

    /**
     * Shared by both error callbacks, so a failure at either step prints the error and ends the
     * run.
     */
    private void fail(Throwable error) {
        System.out.println("Request failed: " + error);
        finish();
    }

    /**
     * Ends the MIDlet, and the emulator with it: Headless keeps running after notifyDestroyed.
     */
    private void finish() {
        notifyDestroyed();
        System.exit(0);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
