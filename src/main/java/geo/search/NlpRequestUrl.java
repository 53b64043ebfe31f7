package geo.search;

import com.nokia.maps.core.RequestURL;

/**
 * NlpRequestUrl is a descendant of BaseRequestUrl whose String form is a
 * fixed base url followed by the NLP parameter.
 */
public final class NlpRequestUrl extends BaseRequestUrl {

    private final String baseUrl;

    /**
     * Constructs a NlpRequestUrl on top of <code>baseUrl</code>.
     *
     * @param baseUrl
     *            the base url to which the NLP parameter is appended.
     */
    public NlpRequestUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Returns a representation of this NlpRequestUrl in String format.
     * <p>
     * Returns the <code>baseUrl</code> suffixed with the NLP parameter.
     *
     * @return the String representation of this NlpRequestUrl.
     * @see Object#toString()
     */
    public String toString() {
        // Starts from the fixed base url, so each call builds a fresh string and never accumulates
        // NLP parameters from earlier calls.
        StringBuffer strBuff = new StringBuffer(baseUrl);
        appendNLPParameter(strBuff);
        return strBuff.toString();
    }
}
