/*
 * One page of search results, holding the place links found, the search context and the attributes
 * carried on to the next page. A null items array reads as empty. nextPage asks a new
 * ResultPageRequestImpl to fetch the link from nextPageLink with this page's attributes, either
 * blocking or with a listener.
 */
package geo.search;

import com.nokia.maps.common.ServiceError;
import com.nokia.places.PlaceLink;
import com.nokia.places.ResultPage;
import com.nokia.places.SearchContext;
import com.nokia.places.request.ResultPageRequestListener;

import java.io.IOException;
import java.util.Hashtable;

/*
 *	implementation of ResultPage
 */
public final class ResultPageImpl extends PageBase implements ResultPage {
    
    // the search context
    private SearchContextImpl searchContext;
    
    // collection of PlaceLink's returned from executing the search
    private PlaceLink[] items;

    public ResultPageImpl() {
    }
    
    public final PlaceLink[] getItems() {
        // Returns the stored array itself, not a copy.
        if (items != null)
            return items;
        else
            return new PlaceLink[0];
    }
    
    public final void setItems(PlaceLink[] items) {
        this.items = items;
    };
    
    public final PlaceLink getItem(int index) {
        // Valid indexes run from 0 to length-1. For example, with 10 items, index 10 throws.
        if (items != null && (index >= 0) && (index <= items.length - 1))
            return items[index];
        else
            throw new ArrayIndexOutOfBoundsException("No item with this index.");
    }
    
    public final int getNumberOfItems() {
        if (items != null)
            return items.length;
        else
            return 0;
    }
    
    public final synchronized ResultPage nextPage() throws IOException, ServiceError {
        // A new request object is used on each call, so its running check never sees an earlier
        // nextPage call.
        return new ResultPageRequestImpl().fetchPage(nextPageLink(), attributes);
    }
    
    public final synchronized void nextPage(ResultPageRequestListener listener) {
        new ResultPageRequestImpl().fetchPage(nextPageLink(), attributes, listener);
    }
    
    public final void setAttributes(Hashtable attributes) {
        this.attributes = attributes;
    }

    public final void setSearchContext(SearchContextImpl searchContext) {
        // A null context is ignored, so the previous one is kept.
        if (searchContext == null)
            return;
        else
            this.searchContext = searchContext;
    }    
    
    public final SearchContext getSearchContext() {
        return searchContext;
    }

}
