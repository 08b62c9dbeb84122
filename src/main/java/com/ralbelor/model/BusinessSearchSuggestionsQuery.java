/*
 * Builds one SQL string for business search suggestions as a union of five SELECTs: history and
 * favourites at the current location, category autocomplete, then favourites and history
 * elsewhere. Each template is filled by MessageFormat with its type number, the escaped name and
 * location, the SearchManager suggestion column names, and an icon URI. The type also prefixes
 * each `_id`, so ordering by type groups the suggestions by source.
 */
package com.ralbelor.model;

import android.app.SearchManager;
import android.content.Context;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;

import com.ralbelor.R;

import java.text.MessageFormat;

public class BusinessSearchSuggestionsQuery extends ZlLocalDataTable {

    /**
     * These values serve as the type column value, the index into the `queries` array, and the
     * case in `getIconId`. Because results sort by type ascending, this numbering is also the
     * display order.
     */
    public static final int TYPE_HISTORY_CURRENT_LOC = 0;
    public static final int TYPE_FAVORITES_CURRENT_LOC = 1;
    public static final int TYPE_AUTOCOMPLETE_CURRENT_LOC = 2;
    public static final int TYPE_FAVORITES_OTHER_LOC = 3;
    public static final int TYPE_HISTORY_OTHER_LOC = 4;

    public static final String PATH = "searchSuggestions/business/search_suggest_query";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH);
    public static final TableData tableData = new TableData(TABLE_NAME, AUTHORITY, PATH, CONTENT_URI);


    public static final class BusinessSearchSuggestionsColumns implements BaseColumns {

        /** The name of the suggestion */
        public static final String NAME = "name";
        /** The location of the suggestion */
        public static final String LOCATION = "location";
        /** The type of the suggestion */
        public static final String TYPE = "type";
        /** The icon of the suggestion */
        public static final String ICON = "suggest_icon_1";
    }


    /**
     * `{1}` is the name prefix and `{2}` the location prefix; a trailing `%` makes `LIKE` a prefix
     * match. Templates must not contain single quotes, because MessageFormat treats them as
     * quoting.
     */
    final static String WHERE_CURRENT_LOC = " WHERE name LIKE \"{1}%\" AND location LIKE \"{2}%\"";
    final static String WHERE_OTHER_LOC = " WHERE name LIKE \"{1}%\" AND NOT location LIKE \"{2}%\"";
    final static String WHERE_NAME_MATCH = " WHERE name LIKE \"{1}%\"";
    /**
     * This has no leading space, so the text before it must end in one, as both autocomplete
     * templates do.
     */
    final static String WHERE_CATEGORY_SEARCH_TERM_IS = "WHERE what =\"{1}\"";

    /**
     * `_id` is type times 10000 plus the row id, e.g. type 2 with ROWID 37 gives 20037. The ids
     * stay distinct across the parts while ROWID is below 10000. This variant uses the location
     * text itself as the location.
     */
    final static String AUTO_COMPLETE_HARDCODED_LOC = "SELECT {0}*10000+ROWID AS _id, {0} AS type, name, \"{2}\" AS location, name||\" in \"||\"{2}\" AS {3}, " +
            "name||\" in \"||\"{2}\" AS {4}, {5} AS suggest_icon_1 FROM categories " + WHERE_CATEGORY_SEARCH_TERM_IS;
    final static String HISTORY = "SELECT {0}*10000+ROWID AS _id, {0} AS type, businessSearchTerm AS name, businessLocation As location, businessSearchTerm||\" in \"||businessLocation AS {3}, " +
            "businessSearchTerm||\" in \"||businessLocation AS {4}, {5} AS suggest_icon_1" +
            " FROM recentSearches";

    /**
     * The join admits cities between the location and the location followed by "z", compared with
     * the NOCASE collation of city. For example, "ab" admits "Abbey" and "abz" but not "ac".
     */
    final static String AUTO_COMPLETE = "SELECT {0}*10000+categories.ROWID AS _id, {0} AS type, name, city AS location, name||\" in \"||city AS {3}, "
            + "name||\" in \"||city AS {4}, {5} AS suggest_icon_1 FROM categories INNER JOIN autocompleteLocations " + "ON (city >= \"{2}\" AND city<=\"{2}z\") " +
            WHERE_CATEGORY_SEARCH_TERM_IS;

    /**
     * Favourites are joined to listings on `uniqueId=listingId` and limited to the Listing type.
     * `DISTINCT` collapses duplicate favourite rows for the same listing.
     */
    final static String FAVORITES = "SELECT DISTINCT {0}*10000+listings.ROWID AS _id, {0} AS type, name, city||\", \"||state AS location, name||\" in \"||city||\", \"||state AS {3}, " +
            "name||\" in \"||city||\", \"||state AS {4}, {5} AS suggest_icon_1"
            + " FROM listings INNER JOIN favorites ON uniqueId=listingId AND favorites.type=\""
            + FavoritesTable.FavoriteType.Listing.name() + "\"";

    public static String buildQuery(Context context, String name, String location, boolean searchCurrentLoc) {
        String[] queries = new String[5];

        queries[TYPE_HISTORY_CURRENT_LOC] = HISTORY + WHERE_CURRENT_LOC;
        queries[TYPE_FAVORITES_CURRENT_LOC] = FAVORITES + WHERE_CURRENT_LOC;
        // When `searchCurrentLoc` is true, categories are paired with matching known cities;
        // otherwise the typed location is used as given.
        queries[TYPE_AUTOCOMPLETE_CURRENT_LOC] = searchCurrentLoc ? AUTO_COMPLETE : AUTO_COMPLETE_HARDCODED_LOC;
        queries[TYPE_FAVORITES_OTHER_LOC] = FAVORITES + WHERE_OTHER_LOC;
        queries[TYPE_HISTORY_OTHER_LOC] = HISTORY + WHERE_OTHER_LOC;


        for (int i = 0; i < queries.length; i++) {
            // Placeholder 0 is the loop index, so each part gets its own type and `_id` range.
            // Placeholders 3 and 4 are the SearchManager column names, and 5 is the already-quoted
            // icon literal.
            queries[i] = MessageFormat.format(queries[i], i, escapeQuoted(name), escapeQuoted(location),
                    SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_INTENT_DATA, getIconId(context, i));
        }

        // The five parts are combined into one query, sorted by type and then by `_id` descending,
        // and capped at 50 rows in total.
        return new SQLiteQueryBuilder().buildUnionQuery(queries, "type,_id DESC", "50");
    }

    /** Doubles the double quotes so the value stays inside its double-quoted SQL literal. */
    private static String escapeQuoted(String value) {
        // For example, `a"b` becomes `a""b`. A null value passes through, and MessageFormat then
        // writes it as "null".
        return value == null ? null : value.replace("\"", "\"\"");
    }

    private static String getIconId(Context context, int type) {
        String id = "android.resource://" + context.getPackageName() + "/";

        switch (type) {
        case TYPE_HISTORY_CURRENT_LOC:
            id += R.drawable.ic_suggestion_hist_curloc;
            break;
        case TYPE_FAVORITES_CURRENT_LOC:
            id += R.drawable.ic_suggestion_fav_curloc;
            break;
        case TYPE_HISTORY_OTHER_LOC:
            id += R.drawable.ic_suggestion_hist_otherloc;
            break;
        case TYPE_FAVORITES_OTHER_LOC:
            id += R.drawable.ic_suggestion_fav_otherloc;
            break;
        case TYPE_AUTOCOMPLETE_CURRENT_LOC:
            id += R.drawable.ic_suggestion_business_catg_curloc;
            break;
        default:
            id = "";
            break;
        }

        return "\"" + id + "\"";
    }
}
