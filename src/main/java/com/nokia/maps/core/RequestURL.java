package com.nokia.maps.core;

import java.io.UnsupportedEncodingException;

/**
 * Builds a request url: a base, path parts, then query parameters.
 */
public class RequestURL {
    private static final String HEX = "0123456789ABCDEF";

    private final StringBuffer url;

    /**
     * Starts an empty url.
     */
    public RequestURL() {
        this("");
    }

    /**
     * @param base the start of the url, for example a service base from {@link Variants}
     */
    public RequestURL(String base) {
        // A null base starts an empty url.
        url = new StringBuffer(base == null ? "" : base);
    }

    /**
     * Adds a path part, with one '/' between it and what is there.
     *
     * @param path the part, not encoded here
     */
    public void appendPath(String path) {
        int len = url.length();
        boolean slashBefore = len > 0 && url.charAt(len - 1) == '/';
        boolean slashAfter = path.length() > 0 && path.charAt(0) == '/';
        if (slashBefore && slashAfter) {
            path = path.substring(1);
        } else if (!slashBefore && !slashAfter && len > 0) {
            url.append('/');
        }
        url.append(path);
    }

    /**
     * Adds a parameter whose value is percent-encoded; '?' before the first parameter, '&amp;'
     * before the others.
     *
     * @param key the name
     * @param value the value, null for an empty one
     */
    public void appendQuery(String key, String value) {
        // Only the value is encoded. The key is added as it is.
        appendUnencodedQuery(key, encode(value));
    }

    /**
     * Adds a parameter whose value is taken as it is.
     *
     * @param key the name
     * @param value the value, null for an empty one
     */
    public void appendUnencodedQuery(String key, String value) {
        // A '?' anywhere already in the url, base or path included, counts as the start of the
        // query, and the parameter then follows an '&'.
        url.append(url.toString().indexOf('?') < 0 ? '?' : '&');
        url.append(key).append('=');
        if (value != null) {
            url.append(value);
        }
    }

    public String toString() {
        return url.toString();
    }

    /**
     * Percent-encodes the UTF-8 bytes of a text; letters, digits and "-_.~" stay as they are, a
     * space becomes %20. For example "caf\u00e9 1" gives "caf%C3%A9%201".
     *
     * @param text the text, null gives ""
     * @return the encoded text
     */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        byte[] bytes;
        try {
            bytes = text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Turns the checked exception into an unchecked one, so encode declares nothing.
            throw new RuntimeException("UTF-8 is not supported");
        }
        StringBuffer sb = new StringBuffer(bytes.length + 16);
        for (int i = 0; i < bytes.length; i++) {
            // Masked because bytes are signed: the first byte of é is -61, which becomes 195
            // (0xC3).
            int b = bytes[i] & 0xFF;
            // The unreserved characters of RFC 3986; every other byte is escaped.
            if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9')
                    || b == '-' || b == '_' || b == '.' || b == '~') {
                sb.append((char) b);
            } else {
                // Uppercase hex, two digits per byte: a space gives "%20", 0xC3 gives "%C3".
                sb.append('%').append(HEX.charAt(b >> 4)).append(HEX.charAt(b & 0xF));
            }
        }
        return sb.toString();
    }
}
