package geo.search;

import com.nokia.places.RichText;
import com.nokia.places.User;

import java.util.Date;

/**
 * A review of a place by a user: title, rating and description.
 */
public final class Review extends ContentBase {

    private Date date;
    private String title;
    /**
     * A double field starts at 0, which getRating reports as no rating, so a review actually rated
     * 0 cannot be told apart from one without a rating.
     */
    private double rating;
    private RichText description;
    private User user;
    private String language;

    public Review() {
        // Every other field starts null, and each setter stores what it is given, null included.
        super("review");
    }

    /**
     * The time the review was written, or null if it was missing or could not be read.
     */
    public final Date getDate() {
        return date;
    }

    public final void setDate(Date date) {
        this.date = date;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * 0 when the review carries no rating.
     */
    public final double getRating() {
        return rating;
    }

    public final void setRating(double rating) {
        this.rating = rating;
    }

    public final RichText getDescription() {
        return description;
    }

    public final void setDescription(RichText description) {
        this.description = description;
    }

    public final User getUser() {
        return user;
    }

    public final void setUser(User user) {
        this.user = user;
    }

    public final String getLanguage() {
        return language;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }
}
