/*
 * Groups alternative names by language code, keeping for each language a list of its names in the
 * order they were added, and hands them back as fresh arrays.
 */
package geo.search;

import com.nokia.places.AlternativeNames;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class AlternativeNamesImpl implements AlternativeNames {
    private final Hashtable namesByLanguage = new Hashtable();

    /**
     * A repeated name for the same language is appended again, not merged. The language is a
     * Hashtable key, so it must not be null.
     */
    public final void addName(String lang, String name) {
        Vector names = (Vector)this.namesByLanguage.get(lang);
        if (names == null) {
            names = new Vector();
        }

        names.addElement(name);
        this.namesByLanguage.put(lang, names);
    }

    public final String[] getLanguages() {
        Vector vect = new Vector();
        Enumeration e = this.namesByLanguage.keys();

        while(e.hasMoreElements()) {
            vect.addElement(e.nextElement());
        }

        String[] arr = new String[vect.size()];
        vect.copyInto(arr);
        return arr;
    }

    /**
     * Scans the keys for one equal to lang. When lang is absent, or its list is empty, it returns
     * an empty array, never null.
     */
    public final String[] getNames(String lang) {
        Enumeration e = this.namesByLanguage.keys();

        while(e.hasMoreElements()) {
            String language = (String)e.nextElement();
            if (language.equals(lang)) {
                Vector names = (Vector)this.namesByLanguage.get(language);
                if (names != null && names.size() > 0) {
                    String[] arr = new String[names.size()];
                    names.copyInto(arr);
                    return arr;
                }
            }
        }

        return new String[0];
    }
}
