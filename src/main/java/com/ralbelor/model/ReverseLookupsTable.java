/*
 * Declares the cached reverse-lookup results table: its column names, the CREATE TABLE SQL, a
 * collection URI under the cache authority from ZlCacheTable, and tableData.
 * ReverseLookupsTableById adds a path with a trailing # segment on the same table and URI.
 */
package com.ralbelor.model;

import android.net.Uri;
import android.provider.BaseColumns;

public class ReverseLookupsTable extends ZlCacheTable {

    public static final String TABLE_NAME = "reverseLookups";
    public static final String PATH = TABLE_NAME;
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH);

    public static class ReverseLookupsColumns implements BaseColumns {
        public static final String LISTING_TYPE = "listingType";
        public static final String LISTING_ID = "listingId";
        public static final String NAME = "name";
        public static final String ADDRESS = "address";
        public static final String CITY = "city";
        public static final String STATE = "state";
        public static final String ZIP_CODE = "zipCode";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        /**
         * Stored in each row alongside the result fields; it is a separate column from
         * recentSearches.reversePhoneNumber, which the suggestion query reads.
         */
        public static final String SEARCH_PHONE = "searchPhone";
    }

    /**
     * Latitude and longitude are the only REAL columns; AUTOINCREMENT keeps SQLite from reusing
     * the _ID of a deleted row.
     */
    public static String sqlCreateTable = "CREATE TABLE "
            + TABLE_NAME + " ("
            + ReverseLookupsColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + ReverseLookupsColumns.LISTING_TYPE + " TEXT,"
            + ReverseLookupsColumns.LISTING_ID + " TEXT,"
            + ReverseLookupsColumns.NAME + " TEXT,"
            + ReverseLookupsColumns.ADDRESS + " TEXT,"
            + ReverseLookupsColumns.CITY + " TEXT,"
            + ReverseLookupsColumns.STATE + " TEXT,"
            + ReverseLookupsColumns.ZIP_CODE + " TEXT,"
            + ReverseLookupsColumns.LATITUDE + " REAL,"
            + ReverseLookupsColumns.LONGITUDE + " REAL,"
            + ReverseLookupsColumns.SEARCH_PHONE + " TEXT"
            + ");";

    public static final TableData tableData = new TableData(TABLE_NAME, AUTHORITY,
            PATH, CONTENT_URI);

    /**
     * CONTENT_URI is not redeclared, so ReverseLookupsTableById.CONTENT_URI is the collection URI
     * while its PATH ends in /#.
     */
    public static final class ReverseLookupsTableById extends ReverseLookupsTable {
        public static final String PATH = TABLE_NAME + "/#";
        public static final TableData tableData = new TableData(TABLE_NAME, AUTHORITY,
                PATH, ReverseLookupsTableById.CONTENT_URI);
    }
}
