package geo.search;

import com.nokia.maps.common.ServiceError;
import com.nokia.maps.core.PullParser;
import com.nokia.places.Category;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Reads categories: the list of a category request, and a single category inside a
 * discovery or place response.
 */
public final class CategoryParser {

    /**
     * Reads a category list, {"items":[{"id","title","href","icon","within":[..]},..]}. The
     * stream must open with '>', and reading ends at '-'.
     *
     * @param p The parser over the response.
     * @return The categories; an empty array when there are none.
     */
    public final Category[] parseCategories(PullParser p) throws IOException, ServiceError {
        Vector categories = new Vector();
        p.assertNext('>');

        // Top-level members other than items are skipped whole when they open an element.
        while(p.next() != '-') {
            if ("items".equals(p.getName())) {
                // Each '>' inside items opens one category. parseCategory reads up to that
                // category's own '<', so this loop next sees the following item or the '<' that
                // closes the list.
                while(p.next() != '<') {
                    if (p.current() == '>') {
                        categories.addElement(parseCategory(p));
                    }
                }
            } else if (p.current() == '>') {
                p.skipCurrentElem();
            }
        }

        // copyInto fills an array of exactly the Vector's size, so no categories gives a
        // zero-length array, never null.
        Category[] result = new Category[categories.size()];
        categories.copyInto(result);
        return result;
    }

    /**
     * Reads the category whose '>' was just read, up to its end. Unknown members are skipped.
     *
     * @param p The parser, at the start of the category.
     * @return The category.
     */
    public final CategoryImpl parseCategory(PullParser p) throws IOException {
        CategoryImpl category = new CategoryImpl();

        while(p.next() != '<') {
            String name = p.getName();
            if (p.current() == '>') {
                if ("within".equals(name)) {
                    // the ids of the categories this one belongs to
                    Vector within = new Vector();
                    while(p.next() != '<') {
                        // Only plain values become ids. A nested element is skipped whole, so its
                        // '<' cannot end this loop early.
                        if (p.current() == ':') {
                            within.addElement(p.getValue());
                        } else {
                            p.skipCurrentElem();
                        }
                    }
                    String[] levels = new String[within.size()];
                    within.copyInto(levels);
                    category.setWithinCategory(levels);
                } else {
                    p.skipCurrentElem();
                }
            } else if ("id".equals(name)) {
                category.setId(p.getValue());
            } else if ("title".equals(name)) {
                category.setTitle(p.getValue());
            } else if ("href".equals(name)) {
                category.setHref(p.getValue());
            } else if ("icon".equals(name)) {
                category.setIconUri(p.getValue());
            }
        }

        return category;
    }

    /**
     * Returns the direct name/value pairs of the current element, as PlaceParser reads them.
     */
    public static Hashtable parseAttributes(PullParser p) throws IOException {
        return PlaceParser.parseAttributes(p);
    }
}
