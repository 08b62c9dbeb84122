/*
 * Builds the SQL for reverse-lookup suggestions: one select over recentSearches that returns past
 * phone numbers matching a LIKE pattern, passed through buildUnionQuery with no sort order and a
 * limit of 50.
 */
package com.ralbelor.model;

import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;

import com.ralbelor.model.RecentSearchesTable.RecentSearchesColumns;

public class ReverseLookupSuggestionsQuery extends ZlLocalDataTable {

    public static final String PATH = "searchSuggestions/reverselookup/search_suggest_query";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH);

    public static final TableData tableData = new TableData(TABLE_NAME, AUTHORITY,
            PATH, CONTENT_URI);

    public static final class ReverseLookupSuggestionsColumns implements BaseColumns {
        public static final String NUMBER = "number";
    }

    /**
     * The SQL holds one ? for the LIKE pattern, so the caller binds the value, including any %
     * wildcard, when running it. Rows with a null phone number never match.
     */
    public static String buildQuery(String number) {
        String revLookupHistSel = "SELECT ROWID AS " + ReverseLookupSuggestionsColumns._ID + ", "
                + RecentSearchesColumns.REVERSE_PHONE_NUMBER
                    + " AS " + ReverseLookupSuggestionsColumns.NUMBER
                + " FROM " + RecentSearchesTable.TABLE_NAME
                + " WHERE "
                + ReverseLookupSuggestionsColumns.NUMBER + " LIKE ?";

        String[] queries = {
                revLookupHistSel, // reverse lookup histories
        };

        return new SQLiteQueryBuilder().buildUnionQuery(queries, null, "50");
    }

}
