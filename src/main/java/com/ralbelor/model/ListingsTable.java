/*
 * Declares the cached listings table: its column names, the CREATE TABLE SQL, a collection URI
 * under the cache authority from ZlCacheTable, and tableData grouping name, authority, path and
 * URI. The nested ListingsTableById keeps the same table name and URI but registers a path with a
 * trailing # segment, giving a second entry that addresses single rows of the same table.
 */
package com.ralbelor.model;

import android.net.Uri;
import android.provider.BaseColumns;

public class ListingsTable extends ZlCacheTable {

    public static final String TABLE_NAME = "listings";

    /**
     * The collection path is just the table name, so CONTENT_URI ends in /listings.
     */
    public static final String PATH = TABLE_NAME;

    public static class ListingsColumns implements BaseColumns {
        public static final String LISTING_ID = "listingId";
        public static final String PAGE_URL = "pageUrl";
        public static final String NAME = "name";
        public static final String PHONE = "phone";
        public static final String TOLL_FREE = "tollFree";
        public static final String ADDRESS = "address";
        public static final String ZIP_CODE = "zipCode";
        public static final String CITY = "city";
        public static final String STATE = "state";
        public static final String URL = "url";
        public static final String EMAIL = "email";
        public static final String LOGO_URL = "logoUrl";
        public static final String ENTICER_LINE = "enticerLine";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String DISTANCE = "distance";
        public static final String VIDEO_URL = "videoUrl";
        public static final String PROFILE = "profile";
        public static final String PRODUCT_OR_SERVICE = "productOrService";
        /**
         * The Java name differs from the stored column, which is openPeriod; raw SQL and cursor
         * lookups must use that string.
         */
        public static final String HOURS = "openPeriod";
        public static final String PAYMENT_METHOD = "paymentMethod";
        public static final String BRAND_LIST = "brandList";
        public static final String SEARCH_TERMS = "searchTerms";
        public static final String SEARCH_LOCATION = "searchLocation";
        public static final String SEARCH_TYPE = "searchType";
    }

    /**
     * Latitude and longitude are the only REAL columns and everything else, distance included, is
     * TEXT, so sorting on distance compares strings and puts "10" before "9". AUTOINCREMENT stops
     * SQLite from reusing the _ID of a deleted row.
     */
    public static final String sqlCreateTable = "CREATE TABLE "
            + TABLE_NAME + " ("
            + ListingsColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + ListingsColumns.LISTING_ID + " TEXT,"
            + ListingsColumns.PAGE_URL + " TEXT,"
            + ListingsColumns.NAME + " TEXT,"
            + ListingsColumns.PHONE + " TEXT,"
            + ListingsColumns.TOLL_FREE + " TEXT,"
            + ListingsColumns.ADDRESS + " TEXT,"
            + ListingsColumns.ZIP_CODE + " TEXT,"
            + ListingsColumns.CITY + " TEXT,"
            + ListingsColumns.STATE + " TEXT,"
            + ListingsColumns.URL + " TEXT,"
            + ListingsColumns.EMAIL + " TEXT,"
            + ListingsColumns.LOGO_URL + " TEXT,"
            + ListingsColumns.ENTICER_LINE + " TEXT,"
            + ListingsColumns.LATITUDE + " REAL,"
            + ListingsColumns.LONGITUDE + " REAL,"
            + ListingsColumns.DISTANCE + " TEXT,"
            + ListingsColumns.VIDEO_URL + " TEXT,"
            + ListingsColumns.PROFILE + " TEXT,"
            + ListingsColumns.PRODUCT_OR_SERVICE + " TEXT,"
            + ListingsColumns.HOURS + " TEXT,"
            + ListingsColumns.PAYMENT_METHOD + " TEXT,"
            + ListingsColumns.BRAND_LIST + " TEXT,"
            + ListingsColumns.SEARCH_TERMS + " TEXT,"
            + ListingsColumns.SEARCH_LOCATION + " TEXT,"
            + ListingsColumns.SEARCH_TYPE + " TEXT"
            + ");";

    /**
     * Must stay declared above tableData: static fields initialise in text order, and tableData
     * would otherwise receive null.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH);

    public static final TableData tableData = new TableData(TABLE_NAME, AUTHORITY,
            PATH, CONTENT_URI);

    /**
     * PATH hides the outer one but CONTENT_URI is not redeclared, so ListingsTableById.CONTENT_URI
     * is the inherited collection URI without the # segment.
     */
    public static final class ListingsTableById extends ListingsTable {
        public static final String PATH = TABLE_NAME + "/#";
        public static final TableData tableData = new TableData(TABLE_NAME, AUTHORITY,
                PATH, ListingsTableById.CONTENT_URI);
    }
}
