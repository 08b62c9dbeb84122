package com.ralbelor.model;

/***
 * Base table class to be extended by every Cache database table.
 */
public abstract class ZlCacheTable extends ZlTable {
    /**
     * Every cache table builds its content URI from this authority, so changing it moves all of
     * them.
     */
    public static final String AUTHORITY = "com.belnetro.cache";
}
