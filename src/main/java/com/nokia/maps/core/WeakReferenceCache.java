package com.nokia.maps.core;

import java.lang.ref.WeakReference;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A cache that holds its values weakly: a value may be gone when nothing else holds it.
 */
public final class WeakReferenceCache {
    private static WeakReferenceCache imageInstance;

    /** key to WeakReference of the value */
    private final Hashtable table = new Hashtable();

    private WeakReferenceCache() {
    }

    /**
     * @return the cache of images
     */
    public static synchronized WeakReferenceCache getImageInstance() {
        if (imageInstance == null) {
            imageInstance = new WeakReferenceCache();
        }
        return imageInstance;
    }

    /**
     * @param key the key
     * @return the value, or null when none was put or it has been let go
     */
    public synchronized Object get(Object key) {
        WeakReference ref = (WeakReference) table.get(key);
        if (ref == null) {
            return null;
        }
        // The local holds the value strongly, so it cannot be collected between this check and the
        // return.
        Object value = ref.get();
        if (value == null) {
            table.remove(key);
        }
        return value;
    }

    /**
     * Keeps a value; a null value removes the key. Keys whose values are gone are dropped.
     *
     * @param key the key
     * @param value the value, or null
     */
    public synchronized void put(Object key, Object value) {
        Vector gone = new Vector();
        for (Enumeration keys = table.keys(); keys.hasMoreElements();) {
            Object k = keys.nextElement();
            // Every put sweeps the whole table, so its cost grows with the number of keys.
            if (((WeakReference) table.get(k)).get() == null) {
                gone.addElement(k);
            }
        }
        // Keys are removed only after the walk, so the table does not change under the open
        // enumeration.
        for (int i = 0; i < gone.size(); i++) {
            table.remove(gone.elementAt(i));
        }
        if (value == null) {
            table.remove(key);
        } else {
            // Only a weak reference is kept, so the caller must hold the value to keep it cached.
            table.put(key, new WeakReference(value));
        }
    }
}
