/*
 * Concrete Poi with no extra state; it only forwards the name and coordinates.
 */
package com.ralbelor.model;

import com.ralbelor.base.Poi;

/**
 * A listing, business or person, as a point of interest.
 */
public class Listing extends Poi {

    public Listing(String name, double latitude, double longitude) {
        super(name, latitude, longitude);
    }
}
