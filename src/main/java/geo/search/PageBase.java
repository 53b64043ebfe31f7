package geo.search;

import com.nokia.places.Page;

import java.util.Hashtable;

/**
 * This is an abstract class used for representing common information of result pages.
 * This class implements the com.nokia.places.Page interface.
 */
public abstract class PageBase implements Page {
    /**
     * Contains the next link.
     */
    public String nextLink;

    /**
     * Contains the total available items count.
     */
    private Integer totalAvailableItemCount;

    /**
     * Contains the offset count.
     */
    private Integer offsetCount;

    /**
     * Contains page attributes.
     */
    public Hashtable attributes;

    /**
     * Sets the next link.
     * @param link The next link.
     */
    public final void setNextLink(String link) {
        // nextLink is also a public field, so it can be changed without this setter.
        this.nextLink = link;
    }

    /* (non-Javadoc)
     * @see com.nokia.places.Page#getTotalAvailableItemCount()
     */
    public Integer getTotalAvailableItemCount() {
        // Null when the total was never set.
        return this.totalAvailableItemCount;
    }

    /**
     * Sets the total number of available items.
     * @param count The total number of available items.
     */
    public final void setTotalAvailableItemCount(Integer count) {
        this.totalAvailableItemCount = count;
    }

    /* (non-Javadoc)
     * @see com.nokia.places.Page#getOffsetCount()
     */
    public Integer getOffsetCount() {
        // Null when the offset was never set.
        return this.offsetCount;
    }

    /**
     * Sets the offset count.
     * @param offsetCount The offset count to be set.
     */
    public final void setOffsetCount(Integer offsetCount) {
        this.offsetCount = offsetCount;
    }

    /**
     * A null or empty next link means this is the last page.
     */
    public boolean hasNextPage() {
        return nextLink != null && nextLink.length() > 0;
    }

    /**
     * Gives the next link, for fetching the next page. On the last page it throws
     * IllegalStateException.
     */
    protected final String nextPageLink() {
        if (!hasNextPage())
            throw new IllegalStateException("No page info found.");
        return nextLink;
    }

    /* (non-Javadoc)
     * @see com.nokia.places.Page#setAttributes(java.util.Hashtable)
     */
    public void setAttributes(Hashtable attributes) {
        // Stores the given table itself. The public attributes field also allows direct writes.
        this.attributes = attributes;
    }
}
