package com.nokia.places;

/**
 * Interface for a text in a given format.
 */
public interface RichText {
    /**
     * Retrieves the format.
     *
     * @return The format of the text, such as PLAIN.
     */
    public String getFormat();

    /**
     * Retrieves the text.
     *
     * @return The text.
     */
    public String getText();
}
