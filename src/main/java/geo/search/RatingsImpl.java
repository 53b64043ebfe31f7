/*
 * Holds the average rating of a place and the number of ratings behind it.
 */
package geo.search;

import com.nokia.places.Ratings;

/*
 *	implementation of Ratings
 */
public final class RatingsImpl implements Ratings {
	
    private double average;
    private int count;
    
    public RatingsImpl() {
        // A new object reads as no ratings: an average of 0 over a count of 0.
        average = 0;
        count = 0;
    }
    
    public final double getAverage() {
        return average;
    }
    
    public final void setAverage(double average) {
        this.average = average;
    }
    
    public final int getCount() {
        return count;
    }
    
    public final void setCount(int count) {
        this.count = count;
    }

}
