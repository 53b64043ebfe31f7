package com.nokia.places;

/**
 * Interface for a link to content outside the Places API.
 */
public interface ExternalLink extends ApiLink {
    /**
     * Retrieves the MIME type of the linked content.
     *
     * @return The MIME type.
     */
    public String getMimeType();
}
