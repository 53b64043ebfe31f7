package com.nokia.places;

/**
 * Interface for the other names of a place, grouped by language.
 */
public interface AlternativeNames {
    /**
     * Retrieves the languages that have names.
     *
     * @return The languages.
     */
    public String[] getLanguages();

    /**
     * Retrieves the names in one language.
     *
     * @param lang The language.
     * @return The names; an empty array for a language without names.
     */
    public String[] getNames(String lang);
}
