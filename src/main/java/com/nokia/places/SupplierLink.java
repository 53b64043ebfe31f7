package com.nokia.places;

/**
 * Interface for a link to the supplier of a place.
 */
public interface SupplierLink extends ApiLink {
}
