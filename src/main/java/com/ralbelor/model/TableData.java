/*
 * Value object describing one served URI. ZlContentProvider registers authority and path with its
 * UriMatcher, runs queries against tableName, adds selection to every where clause, and on insert
 * parses selection back into a column value.
 */
package com.ralbelor.model;

import android.net.Uri;

/**
 * One URI that ZlContentProvider serves: the table behind it, the authority and path it is matched
 * by, and the fixed selection, such as type='Menu', that it adds to every query, update and delete.
 */
public class TableData {
    public final String tableName;
    public final String authority;
    public final String path;
    public final Uri contentUri;
    /** A single column='value' condition, or null. */
    public final String selection;

    /**
     * With no fixed condition, the URI sees the whole table.
     */
    public TableData(String tableName, String authority, String path, Uri contentUri) {
        this(tableName, authority, path, contentUri, null);
    }

    public TableData(String tableName, String authority, String path, Uri contentUri, String selection) {
        this.tableName = tableName;
        this.authority = authority;
        this.path = path;
        this.contentUri = contentUri;
        this.selection = selection;
    }
}
