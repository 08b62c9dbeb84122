/*
 * Declares the cached people table: its column names, the CREATE TABLE SQL, a collection URI under
 * the cache authority, and tableData. PeopleTableById keeps the table name and registers a path
 * ending in a # segment for single-row access. PeopleSearchSuggestionsQuery joins this table with
 * favorites on personId and reads firstName, lastName and city by their literal names.
 */
package com.ralbelor.model;

import android.net.Uri;
import android.provider.BaseColumns;

public class PeopleTable extends ZlCacheTable {

    public static final String TABLE_NAME = "people";
    public static final String PATH = TABLE_NAME;
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH);

    public static class PeopleColumns implements BaseColumns {
        /**
         * The suggestion query matches this column against favorites.uniqueId, so both must hold
         * ids in the same form for favorites to show.
         */
        public static final String PERSON_ID = "personId";
        public static final String LISTING_ID = "listingId";
        /**
         * The suggestion SQL spells firstName, lastName and city as literals, so renaming these
         * columns needs matching edits there.
         */
        public static final String FIRST_NAME = "firstName";
        public static final String LAST_NAME = "lastName";
        public static final String PHONE = "phone";
        public static final String ADDRESS = "address";
        public static final String CITY = "city";
        public static final String STATE = "state";
        public static final String ZIP_CODE = "zipCode";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        /**
         * These three columns are stored in each row next to firstName, lastName and city and are
         * separate columns from them.
         */
        public static final String SEARCH_FIRSTNAME = "searchFirstName";
        public static final String SEARCH_LASTNAME = "searchLastName";
        public static final String SEARCH_CITY = "searchCity";
    }

    public static String sqlCreateTable = "CREATE TABLE "
            + TABLE_NAME + " ("
            + PeopleColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + PeopleColumns.PERSON_ID + " TEXT,"
            + PeopleColumns.LISTING_ID + " TEXT,"
            + PeopleColumns.FIRST_NAME + " TEXT,"
            + PeopleColumns.LAST_NAME + " TEXT,"
            + PeopleColumns.PHONE + " TEXT,"
            + PeopleColumns.ADDRESS + " TEXT,"
            + PeopleColumns.CITY + " TEXT,"
            + PeopleColumns.STATE + " TEXT,"
            + PeopleColumns.ZIP_CODE + " TEXT,"
            + PeopleColumns.LATITUDE + " REAL,"
            + PeopleColumns.LONGITUDE + " REAL,"
            + PeopleColumns.SEARCH_FIRSTNAME + " TEXT,"
            + PeopleColumns.SEARCH_LASTNAME + " TEXT,"
            + PeopleColumns.SEARCH_CITY + " TEXT"
            + ");";

    public static final TableData tableData = new TableData(TABLE_NAME,
            AUTHORITY, PATH, CONTENT_URI);

    /**
     * PATH hides the outer one but CONTENT_URI is inherited, so PeopleTableById.CONTENT_URI has no
     * # segment.
     */
    public static final class PeopleTableById extends PeopleTable {
        public static final String PATH = TABLE_NAME + "/#";
        public static final TableData tableData = new TableData(TABLE_NAME,
                AUTHORITY, PATH, PeopleTableById.CONTENT_URI);
    }
}
