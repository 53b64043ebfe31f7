package com.nokia.maps.core;

import java.io.IOException;

/**
 * Reads a structured response one token at a time. The token codes:
 * <ul>
 * <li>'&gt;' (62): an element that has children begins;</li>
 * <li>':' (58): an element with a plain value; {@link #getValue()} gives the value;</li>
 * <li>'&lt;' (60): the innermost element still open ends;</li>
 * <li>'-' (45): the document ends.</li>
 * </ul>
 */
public interface PullParser {

    /**
     * Reads the next token.
     *
     * @return its code
     * @throws IOException when the input cannot be read or is not well formed, or the document
     *             has already ended
     */
    int next() throws IOException;

    /**
     * @return the code the last call of {@link #next()} returned, 0 before the first call
     */
    int current() throws IOException;

    /**
     * @return the name of the element of the current token, or null when it has none
     */
    String getName() throws IOException;

    /**
     * @return the plain value of the current ':' token, or null
     */
    String getValue() throws IOException;

    /**
     * @return the value of the current token as a whole number
     * @throws IOException when the value is not a number
     */
    int getIntValue() throws IOException;

    /**
     * @return the value of the current token as a number
     * @throws IOException when the value is not a number
     */
    double getDoubleValue() throws IOException;

    /**
     * Reads the next token and fails when it has another code.
     *
     * @param code the expected code
     * @throws IOException when the token has another code
     */
    void assertNext(int code) throws IOException;

    /**
     * Reads on to the end of the innermost element still open: after '&gt;' that is the element
     * just begun, after ':' the one holding the value. The current token is then its '&lt;'.
     */
    void skipCurrentElem() throws IOException;
}
