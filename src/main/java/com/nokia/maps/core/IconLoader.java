package com.nokia.maps.core;

import com.nokia.maps.common.ServiceError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Fetches images and keeps each one, with the time it was fetched, by its uri.
 */
public final class IconLoader {
    /**
     * Made on the first getInstance call. The synchronized getter gives every thread this one
     * loader.
     */
    private static IconLoader instance;

    /** uri to Object[] { Image, Long time fetched } */
    private final Hashtable images = new Hashtable();

    private IconLoader() {
    }

    /**
     * @return the one loader
     */
    public static synchronized IconLoader getInstance() {
        if (instance == null) {
            instance = new IconLoader();
        }
        return instance;
    }

    /**
     * Gives the image at a uri: the one kept from an earlier fetch when it is younger than
     * maxAge, else a newly fetched one.
     *
     * @param uri where the image is
     * @param mimeType the type of image asked for, or null for any
     * @param maxAge how old, in milliseconds, a kept image may be
     * @return the image, or null when it cannot be fetched or decoded
     */
    public Image downloadImage(String uri, String mimeType, long maxAge) {
        if (uri == null) {
            return null;
        }
        // Taken before the fetch, so the kept time is when the fetch started.
        long now = System.currentTimeMillis();
        Object[] kept = (Object[]) images.get(uri);
        // With maxAge 86,400,000, an image kept 1,000 ms ago is used. A maxAge of 0 or less always
        // fetches. A failed refetch gives null, even when an older image is kept.
        if (kept != null && now - ((Long) kept[1]).longValue() < maxAge) {
            return (Image) kept[0];
        }
        DataSource source = DataSourceFactory.createSource();
        try {
            source.connect(uri, mimeType);
            byte[] data = readAll(source.openStream());
            // Throws IllegalArgumentException for data that is not a decodable image; that case is
            // caught below.
            Image image = Image.createImage(data, 0, data.length);
            images.put(uri, new Object[] { image, new Long(now) });
            return image;
        } catch (IOException e) {
            Log.log(1, "Icon not fetched: " + uri, e.getMessage());
        } catch (ServiceError e) {
            Log.log(1, "Icon not fetched: " + uri, e.getMessage());
        } catch (IllegalArgumentException e) {
            Log.log(1, "Icon not decoded: " + uri, e.getMessage());
        } finally {
            // Runs on every path, success included.
            source.close();
        }
        return null;
    }

    /**
     * Gives a new image of the size of the given one times factor (at least 1 by 1 pixel), by
     * taking the nearest pixel.
     *
     * @param image the image, may be null
     * @param factor the scale, more than 0
     * @return the scaled image, or null for a null image
     */
    public Image scaleImage(Image image, double factor) {
        if (image == null) {
            return null;
        }
        if (factor <= 0) {
            throw new IllegalArgumentException("factor must be more than 0");
        }
        int sw = image.getWidth();
        int sh = image.getHeight();
        // Truncated, then raised to at least 1: a 100 by 50 image at 0.25 gives 25 by 12, and at
        // 0.001 gives 1 by 1.
        int w = Math.max(1, (int) (sw * factor));
        int h = Math.max(1, (int) (sh * factor));
        int[] src = new int[sw * sh];
        image.getRGB(src, 0, sw, 0, 0, sw, sh);
        int[] dst = new int[w * h];
        for (int y = 0; y < h; y++) {
            // Nearest source row by integer division, always below sh. With sh 50 and h 12, y 11
            // maps to row 45.
            int row = (y * sh / h) * sw;
            for (int x = 0; x < w; x++) {
                dst[y * w + x] = src[row + x * sw / w];
            }
        }
        // true keeps the alpha channel of the source pixels.
        return Image.createRGBImage(dst, w, h, true);
    }

    /**
     * Reads to the end in 1024-byte chunks. The whole image is held in memory.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        int n;
        while ((n = in.read(chunk, 0, chunk.length)) > 0) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }
}
