/*
 * Declares the local table of recent searches, where one row layout covers person searches,
 * business searches and reverse phone lookups. Each Projection groups the columns of one search
 * kind, and tableData groups name, inherited authority, path and URI. PeopleSearchSuggestionsQuery
 * and ReverseLookupSuggestionsQuery read this table directly through TABLE_NAME.
 */
package com.ralbelor.model;

import android.net.Uri;
import android.provider.BaseColumns;

import com.ralbelor.base.util.Projection;

public final class RecentSearchesTable extends ZlLocalDataTable {

    public static final String TABLE_NAME = "recentSearches";
    public static final String PATH = TABLE_NAME;
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH);

    public static class RecentSearchesColumns implements BaseColumns {
        public static final String PERSON_FIRST_NAME = "personFirstName";
        public static final String PERSON_LAST_NAME = "personLastName";
        public static final String PERSON_CITY = "personCity";
        public static final String BUSINESS_SEARCH_TERM = "businessSearchTerm";
        public static final String BUSINESS_LOCATION = "businessLocation";
        public static final String REVERSE_PHONE_NUMBER = "reversePhoneNumber";

    }

    /**
     * Because _ID is an INTEGER PRIMARY KEY it is SQLite's ROWID, so the suggestion queries that
     * select ROWID get the same value as _ID.
     */
    public static String sqlCreateTable = "CREATE TABLE "
            + TABLE_NAME + " ("
            + RecentSearchesColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + RecentSearchesColumns.PERSON_FIRST_NAME + " TEXT,"
            + RecentSearchesColumns.PERSON_LAST_NAME + " TEXT,"
            + RecentSearchesColumns.PERSON_CITY + " TEXT,"
            + RecentSearchesColumns.BUSINESS_SEARCH_TERM + " TEXT,"
            + RecentSearchesColumns.BUSINESS_LOCATION + " TEXT,"
            + RecentSearchesColumns.REVERSE_PHONE_NUMBER + " TEXT"
            + ");";

    /**
     * The person columns, the same three the person suggestion query reads.
     */
    public static final Projection PEOPLE_PROJ = new Projection(
            RecentSearchesColumns.PERSON_FIRST_NAME,
            RecentSearchesColumns.PERSON_LAST_NAME,
            RecentSearchesColumns.PERSON_CITY);

    public static final Projection BUSINESS_PROJ = new Projection(
            RecentSearchesColumns.BUSINESS_SEARCH_TERM,
            RecentSearchesColumns.BUSINESS_LOCATION);

    /**
     * A single column, the one ReverseLookupSuggestionsQuery matches with LIKE.
     */
    public static final Projection REVERSE_LOOKUP_PROJ = new Projection(
            RecentSearchesColumns.REVERSE_PHONE_NUMBER);

    public static final TableData tableData = new TableData(TABLE_NAME, AUTHORITY,
            PATH, CONTENT_URI);
}
