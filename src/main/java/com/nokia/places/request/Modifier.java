package com.nokia.places.request;

import com.nokia.maps.core.RequestURL;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The Modifier class holds the options sent with a request: the page size, the text format
 * and any additional parameters. A Modifier is created by
 * {@link com.nokia.places.PlaceFactory#createRequestModifier()} and passed to the create
 * method of a request.
 */
public abstract class Modifier {

    /**
     * The options every request knows, keyed by parameter name ("size", "tf").
     */
    protected Hashtable standardModifiers;

    /**
     * The parameters added with {@link #addParameter(String, String)}.
     */
    protected Hashtable additionalModifiers;

    /**
     * Creates an empty Modifier.
     */
    public Modifier() {
        // Both tables start empty, so an unset page size reads as 0 and an unset text format as
        // null.
        standardModifiers = new Hashtable();
        additionalModifiers = new Hashtable();
    }

    /**
     * Creates a Modifier holding the options of another one. Later changes to either do not
     * show in the other.
     *
     * @param m The Modifier to copy.
     */
    public Modifier(Modifier m) {
        // The copies are new tables holding the same keys and values. Adding or replacing an entry
        // in one Modifier never touches the other.
        standardModifiers = copy(m.standardModifiers);
        additionalModifiers = copy(m.additionalModifiers);
    }

    private static Hashtable copy(Hashtable source) {
        Hashtable table = new Hashtable();
        Enumeration keys = source.keys();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            table.put(key, source.get(key));
        }
        return table;
    }

    /**
     * Sets the number of items on a page of results.
     *
     * @param pageSize The page size.
     * @throws IllegalArgumentException if the page size is not greater than zero.
     */
    public void setPageSize(int pageSize) {
        if (pageSize <= 0) {
            throw new IllegalArgumentException("page size invalid:" + pageSize);
        }
        // Kept as an Integer because a Hashtable holds only objects; getPageSize casts it back.
        standardModifiers.put("size", new Integer(pageSize));
    }

    /**
     * Retrieves the number of items on a page of results.
     *
     * @return The page size, or 0 if none is set.
     */
    public int getPageSize() {
        // setPageSize never stores 0 or less, so a return of 0 can only mean no size was set.
        Integer size = (Integer)standardModifiers.get("size");
        return size != null ? size.intValue() : 0;
    }

    /**
     * Sets the format of the texts in the results, for example "PLAIN" or "HTML".
     *
     * @param textFormat The text format.
     * @throws IllegalArgumentException if the text format is null or empty.
     */
    public void setTextFormat(String textFormat) {
        if (textFormat == null || textFormat.length() == 0) {
            throw new IllegalArgumentException("text format cannot be empty");
        }
        standardModifiers.put("tf", textFormat);
    }

    /**
     * Retrieves the format of the texts in the results.
     *
     * @return The text format, or null if none is set.
     */
    public String getTextFormat() {
        return (String)standardModifiers.get("tf");
    }

    /**
     * Adds a parameter that is sent with every request using this Modifier. A parameter added
     * again under the same key replaces the earlier value.
     *
     * @param key The parameter name.
     * @param value The parameter value; it is sent URL-encoded.
     * @throws IllegalArgumentException if the key or the value is null.
     */
    public void addParameter(String key, String value) {
        // Empty keys and values pass this check, unlike an empty text format.
        if (key == null || value == null) {
            throw new IllegalArgumentException("parameter key and value cannot be null");
        }
        // The table keeps the encoded value, so anything that reads additionalModifiers must not
        // encode it again.
        additionalModifiers.put(key, RequestURL.encode(value));
    }
}
