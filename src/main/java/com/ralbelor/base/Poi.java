/*
 * Immutable name and coordinates shared by map-placeable items; subclasses pass them up through
 * the protected constructor.
 */
package com.ralbelor.base;

/**
 * A point of interest: something with a name that stands at a place on the map.
 */
public abstract class Poi {

    protected final String mName;
    protected final double mLatitude;
    protected final double mLongitude;

    protected Poi(String name, double latitude, double longitude) {
        mName = name;
        mLatitude = latitude;
        mLongitude = longitude;
    }
}
