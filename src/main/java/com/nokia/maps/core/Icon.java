package com.nokia.maps.core;

import javax.microedition.lcdui.Image;

/**
 * Something that has an icon at a uri; the image is fetched when asked for.
 */
public class Icon {
    /** How long a fetched icon is used before it is fetched again: a day. */
    protected static final long MAX_AGE = 24L * 60 * 60 * 1000;

    private String iconUri;

    public Icon() {
    }

    /**
     * @param other the icon whose uri is copied
     */
    public Icon(Icon other) {
        // Only the uri is copied. Images are kept by uri in IconLoader, so copies share one
        // fetched image.
        this.iconUri = other.iconUri;
    }

    public void setIconUri(String iconUri) {
        this.iconUri = iconUri;
    }

    public String getIconUri() {
        return iconUri;
    }

    /**
     * Gives the image at the icon uri, fetched through {@link IconLoader}.
     *
     * @param mimeType the type of image asked for, or null for any
     * @return the image, or null without a uri or when it cannot be had
     */
    public Image getIcon(String mimeType) {
        if (iconUri == null) {
            return null;
        }
        // mimeType becomes the Accept header of the fetch.
        return IconLoader.getInstance().downloadImage(iconUri, mimeType, MAX_AGE);
    }
}
