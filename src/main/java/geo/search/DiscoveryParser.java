/*
 * Reads a discovery response from a PullParser into a ResultPageImpl. parseDiscovery walks the
 * top-level entries: under results it takes the next link, the offset and the item list, which
 * parseItems turns into place links, reading positions with parsePosition and categories with a
 * fresh CategoryParser. Under search it takes the location context via parseSearchContext, which
 * hands the location entry to XmlPlaceParser. Text values become RichTextImpl objects using the
 * format inherited from FormattedParserBase.
 */
package geo.search;

import com.nokia.maps.common.GeoCoordinate;
import com.nokia.maps.common.ServiceError;
import com.nokia.maps.core.PullParser;

import java.io.IOException;
import java.util.Vector;

public final class DiscoveryParser extends FormattedParserBase {
    public DiscoveryParser(String formatOptions) {
        super(formatOptions);
    }

    public final ResultPageImpl parseDiscovery(PullParser p) throws IOException, ServiceError {
        ResultPageImpl page = new ResultPageImpl();
        // The stream must open with '>' or assertNext fails; the page is then filled until next()
        // returns '-'.
        p.assertNext('>');

        while(p.next() != '-') {
            String name = p.getName();
            String childName;
            if ("results".equals(name)) {
                while(p.next() != '<') {
                    childName = p.getName();
                    if ("next".equals(childName)) {
                        page.setNextLink(p.getValue());
                    } else if ("items".equals(childName)) {
                        Vector links = new Vector();
                        parseItems(p, links);
                        PlaceLinkImpl[] array = new PlaceLinkImpl[links.size()];
                        links.copyInto(array);
                        page.setItems(array);
                    } else if ("offset".equals(childName)) {
                        page.setOffsetCount(new Integer(p.getIntValue()));
                    } else if (p.current() != ':') {
                        p.skipCurrentElem();
                    }
                }
            } else if ("search".equals(name)) {
                page.setSearchContext(parseSearchContext(p));
            }
        }

        return page;
    }

    /**
     * Reads up to three numeric values in order, stopping at '<' or once three are stored. The
     * coordinate is built from the first two, with 0.0f as the third argument, and a missing value
     * stays 0.0.
     */
    private static GeoCoordinate parsePosition(PullParser p) throws IOException {
        double[] coords = new double[3];
        int index = 0;
        boolean loop = true;

        while(p.next() != '<' && loop) {
            coords[index] = Double.parseDouble(p.getValue());
            ++index;
            if (index > 2) {
                loop = false;
            }
        }

        return new GeoCoordinate(coords[0], coords[1], 0.0f);
    }

    /**
     * Returns a context as soon as the first location inside context is parsed, leaving later
     * entries unread here. If no location appears before '<', it returns null, and parseDiscovery
     * stores that null as the search context.
     */
    private static SearchContextImpl parseSearchContext(PullParser p) throws IOException, ServiceError {
        while(p.next() != '<') {
            String name = p.getName();
            if ("context".equalsIgnoreCase(name)) {
                while(p.next() != '<') {
                    name = p.getName();
                    if ("location".equalsIgnoreCase(name)) {
                        LocationData loc = XmlPlaceParser.parsePlace(p);
                        SearchContextImpl context = new SearchContextImpl();
                        context.setLocation(loc);
                        return context;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Each item builds its own PlaceLinkImpl from the known field names, and other entries are
     * skipped as in parseDiscovery. Only links whose isValid() returns true are added, so an item
     * lacking what isValid checks is dropped without error.
     */
    private void parseItems(PullParser p, Vector links) throws IOException, ServiceError {
        while(p.next() != '<') {
            PlaceLinkImpl link = new PlaceLinkImpl();

            while(p.next() != '<') {
                String name = p.getName();
                if ("position".equals(name)) {
                    link.setPosition(parsePosition(p));
                } else if ("distance".equals(name)) {
                    link.setDistance(new Integer(p.getIntValue()));
                } else if ("title".equals(name)) {
                    link.setTitle(p.getValue());
                } else if ("averageRating".equals(name)) {
                    link.setAverageRating(new Double(p.getDoubleValue()));
                } else if ("category".equals(name)) {
                    link.setCategory((new CategoryParser()).parseCategory(p));
                } else if ("icon".equals(name)) {
                    link.setIconUri(p.getValue());
                } else if ("vicinity".equals(name)) {
                    link.setVicinity(new RichTextImpl(this.format, p.getValue()));
                } else if ("having".equals(name)) {
                    // An empty having list leaves the link's having value unset instead of storing
                    // a zero-length array.
                    Vector having = new Vector();

                    while(p.next() != '<') {
                        having.addElement(p.getValue());
                    }

                    if (having.size() > 0) {
                        String[] havingArray = new String[having.size()];
                        having.copyInto(havingArray);
                        link.setHaving(havingArray);
                    }
                } else if ("href".equals(name)) {
                    link.setUri(p.getValue());
                } else if ("id".equals(name)) {
                    link.setId(p.getValue());
                } else if (p.current() != ':') {
                    p.skipCurrentElem();
                }
            }

            if (link.isValid()) {
                links.addElement(link);
            }
        }

    }
}
