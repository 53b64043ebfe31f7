/*
 * Builds a PlaceImpl2 from one place response read through a PullParser. parsePlace walks the
 * top-level entries until next() returns '-', storing simple values directly and handing grouped
 * entries to helpers. parseContacts, parseRatings, parseExtended and parseMedia each read their
 * group up to its closing '<' and store the result on the same place. parseAttributes turns an
 * entry's leaf children into a name-to-value table, and text meant for display is wrapped in
 * RichTextImpl using the inherited format.
 */
package geo.search;

import com.nokia.maps.common.ServiceError;
import com.nokia.maps.core.PullParser;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public final class PlaceParser extends FormattedParserBase {
    public PlaceParser(String formatOptions) {
        super(formatOptions);
    }

    public final PlaceImpl2 parsePlace(PullParser p) throws IOException, ServiceError {
        PlaceImpl2 impl = new PlaceImpl2();
        // The response must begin with '>' or assertNext fails before anything is read.
        p.assertNext('>');

        while(p.next() != '-') {
            String name = p.getName();
            if ("name".equals(name)) {
                impl.setName(p.getValue());
            } else if ("placeId".equals(name)) {
                impl.setPlaceId(p.getValue());
            } else if ("view".equals(name)) {
                ExternalLinkImpl link = new ExternalLinkImpl();
                link.setUri(p.getValue());
                impl.setView(link);
            } else if ("location".equals(name)) {
                impl.setLocation(XmlPlaceParser.parsePlace(p));
            } else if ("alternativeNames".equals(name)) {
                AlternativeNamesImpl alternativeNames = new AlternativeNamesImpl();

                // Each child with nested values ('>') is read as an attribute table. A child
                // without a name attribute is dropped, and the language attribute must be present,
                // as it becomes a Hashtable key.
                while(p.next() != '<') {
                    if (p.current() == '>') {
                        Hashtable attributes = parseAttributes(p);
                        if (attributes.containsKey("name")) {
                            String lang = (String)attributes.get("language");
                            alternativeNames.addName(lang, (String)attributes.get("name"));
                        }
                    }
                }

                impl.setAlternativeNames(alternativeNames);
            } else if ("icon".equals(name)) {
                impl.setIconUri(p.getValue());
            } else if ("attribution".equals(name)) {
                impl.setAttributionText(new RichTextImpl(this.format, p.getValue()));
            } else if ("supplier".equals(name)) {
                SupplierImpl supplier = new SupplierImpl();
                // Absent supplier attributes leave the matching fields null, since Hashtable.get
                // returns null for them.
                Hashtable attributes = parseAttributes(p);
                supplier.setId((String)attributes.get("id"));
                supplier.setName((String)attributes.get("name"));
                supplier.setTitle((String)attributes.get("title"));
                supplier.setHref((String)attributes.get("href"));
                supplier.setIconUri((String)attributes.get("icon"));
                impl.setSupplierLink(supplier);
            } else if ("categories".equals(name)) {
                Vector categories = new Vector();

                // Each nested category child yields a CategoryImpl with only the attributes it
                // carries set. The list keeps document order and is stored even when empty.
                while(p.next() != '<') {
                    if (p.current() == '>') {
                        Hashtable attributes = CategoryParser.parseAttributes(p);
                        CategoryImpl category = new CategoryImpl();
                        if (attributes.containsKey("id")) {
                            category.setId((String)attributes.get("id"));
                        }
                        if (attributes.containsKey("title")) {
                            category.setTitle((String)attributes.get("title"));
                        }
                        if (attributes.containsKey("href")) {
                            category.setHref((String)attributes.get("href"));
                        }
                        if (attributes.containsKey("icon")) {
                            category.setIconUri((String)attributes.get("icon"));
                        }
                        categories.addElement(category);
                    }
                }

                impl.setCategories(categories);
            } else if ("contacts".equals(name)) {
                parseContacts(p, impl);
            } else if ("ratings".equals(name)) {
                parseRatings(p, impl);
            } else if ("extended".equals(name)) {
                this.parseExtended(p, impl);
            } else if ("media".equals(name)) {
                parseMedia(p, impl);
            } else {
                // Leaf entries with names not handled above, an errors leaf among them, are
                // ignored.
                if ("errors".equals(name) && p.current() != '>') {
                    continue;
                }
                // Elements with children, errors among them, are skipped whole, so their inner
                // names are not read as place fields.
                if (p.current() == '>') {
                    p.skipCurrentElem();
                }
            }
        }

        return impl;
    }

    /**
     * Sets the image, review and editorial counts from the available value inside each group;
     * other groups under media are not read. The outer loop body returns after one pass.
     */
    private static void parseMedia(PullParser p, PlaceImpl2 impl) throws IOException, ServiceError {
        String name = null;

        while(true) {
            while(p.next() != '<') {
                name = p.getName();
                if ("images".equals(name)) {
                    while(p.next() != '<') {
                        // Reading stops at the first available entry; skipCurrentElem is called
                        // after the loop either way.
                        if (p.getName().equals("available")) {
                            impl.setImageCount(p.getIntValue());
                            break;
                        }
                    }

                    p.skipCurrentElem();
                } else if ("reviews".equals(name)) {
                    while(p.next() != '<') {
                        if (p.getName().equals("available")) {
                            impl.setReviewCount(p.getIntValue());
                            break;
                        }
                    }

                    p.skipCurrentElem();
                } else if ("editorials".equals(name)) {
                    while(p.next() != '<') {
                        if (p.getName().equals("available")) {
                            impl.setEditorialCount(p.getIntValue());
                            break;
                        }
                    }

                    p.skipCurrentElem();
                }
            }

            return;
        }
    }

    /**
     * Collects only the nine attribute names listed in the loop condition, keyed by name, so a
     * repeated name keeps its last value. The table is stored on the place when '<' ends the
     * group, even if it is empty.
     */
    private void parseExtended(PullParser p, PlaceImpl2 impl) throws IOException, ServiceError {
        Hashtable attributes = new Hashtable();

        while(true) {
            String name;
            do {
                if (p.next() == '<') {
                    impl.setExtendedAttributes(attributes);
                    return;
                }

                name = p.getName();
            } while(!"payment".equals(name) && !"openingHours".equals(name) && !"annualClosings".equals(name) && !"nearestLandmark".equals(name) && !"languageSpoken".equals(name) && !"availableParking".equals(name) && !"smoking".equals(name) && !"disabledAccess".equals(name) && !"price".equals(name));

            ExtendedAttributeImpl attribute = new ExtendedAttributeImpl();

            // Reads text as RichText and label as plain text; other children leave the attribute
            // unchanged.
            while(p.next() != '<') {
                String childName = p.getName();
                if ("text".equals(childName)) {
                    attribute.setText(new RichTextImpl(this.format, p.getValue()));
                } else if ("label".equals(childName)) {
                    attribute.setLabel(p.getValue());
                }
            }

            attributes.put(name, attribute);
        }
    }

    /**
     * Stores a RatingsImpl whether or not average or count was present; other names are ignored.
     */
    private static void parseRatings(PullParser p, PlaceImpl2 impl) throws IOException, ServiceError {
        RatingsImpl ratings = new RatingsImpl();

        while(true) {
            while(p.next() != '<') {
                String name = p.getName();
                if ("average".equals(name)) {
                    ratings.setAverage(p.getDoubleValue());
                } else if ("count".equals(name)) {
                    ratings.setCount(p.getIntValue());
                }
            }

            impl.setRatings(ratings);
            return;
        }
    }

    /**
     * Every child of contacts names a contact type, and its entries are read two levels deep for
     * label and value. One ContactDetailImpl is made per type. When a type holds several entries,
     * each label or value read replaces the one before, so the detail that is added keeps the last
     * of each.
     */
    private static void parseContacts(PullParser p, PlaceImpl2 impl) throws IOException, ServiceError {
        ContactsImpl contacts = new ContactsImpl();

        while(true) {
            while(p.next() != '<') {
                String contactType = p.getName();
                ContactDetailImpl detail = new ContactDetailImpl();

                while(p.next() != '<') {
                    while(p.next() != '<') {
                        String name = p.getName();
                        if ("label".equals(name)) {
                            detail.setLabel(p.getValue());
                        } else if ("value".equals(name)) {
                            detail.setValue(p.getValue());
                        }
                    }
                }

                // addDetail appends to any details already stored for this type name.
                contacts.addDetail(contactType, detail);
            }

            impl.setContacts(contacts);
            return;
        }
    }

    /**
     * Leaf children become name-to-value pairs, and a repeated name keeps the last value. Children
     * that have nested values are skipped whole, so only one level is read.
     */
    static Hashtable parseAttributes(PullParser p) throws IOException {
        Hashtable hashtable = new Hashtable();

        while(p.next() != '<') {
            if (p.current() == '>') {
                p.skipCurrentElem();
            } else {
                String name = p.getName();
                String value = p.getValue();
                hashtable.put(name, value);
            }
        }

        return hashtable;
    }
}
