/*
 * Builds the SQL for people search suggestions by combining four selects: recent person searches
 * and favorited people, each split into rows whose city matches the typed location and rows whose
 * city does not. buildQuery picks which name filters to apply and fills the shared MessageFormat
 * placeholders of each select, with escapeQuotes handling user text and getIconId supplying a
 * quoted icon URI. It then unions the four selects into one sorted, capped query. The index of
 * each select doubles as its type value, so the array order must match the TYPE_ constants.
 */
package com.ralbelor.model;

import android.content.Context;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;

import com.ralbelor.R;
import com.ralbelor.base.util.StringUtils;
import com.ralbelor.model.PeopleTable.PeopleColumns;
import com.ralbelor.model.RecentSearchesTable.RecentSearchesColumns;

import java.text.MessageFormat;

public class PeopleSearchSuggestionsQuery extends ZlLocalDataTable {

    public static final String PATH = "searchSuggestions/people/search_suggest_query";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH);

    public static final TableData tableData = new TableData(TABLE_NAME, AUTHORITY,
            PATH, CONTENT_URI);

    /**
     * Placeholders are {0} type, {1} first name, {2} last name, {3} location and {4} icon. _id is
     * type*10000 plus the people ROWID, so type 2 with row 37 gives 20037, and ids from different
     * selects stay apart while ROWIDs stay below 10000. Only favorites whose uniqueId equals
     * personId and whose type is Person are joined, and DISTINCT collapses repeats a person gets
     * from several matching favorites.
     */
    static final String PPL_FAV_SEL = "SELECT DISTINCT {0}*10000+people.ROWID AS _id, {0} AS "
            + PeopleSearchSuggestionsColumns.TYPE + ","
            + " firstName AS " + PeopleSearchSuggestionsColumns.FIRST_NAME + ","
            + " lastName AS " + PeopleSearchSuggestionsColumns.LAST_NAME + ","
            + " city As " + PeopleSearchSuggestionsColumns.LOCATION + ","
            + " {4} AS " + PeopleSearchSuggestionsColumns.ICON
            + " FROM " + PeopleTable.TABLE_NAME
            + " INNER JOIN favorites ON uniqueId=" + PeopleColumns.PERSON_ID
                + " AND favorites.type=\"" + FavoritesTable.FavoriteType.Person.name()
            + "\"";

    /**
     * Results sort on these values, so type 0 rows come first and type 3 rows last.
     */
    public static final int TYPE_HISTORY_CURRENT_LOC = 0;
    public static final int TYPE_FAVORITES_CURRENT_LOC = 1;
    public static final int TYPE_FAVORITES_OTHER_LOC = 2;
    public static final int TYPE_HISTORY_OTHER_LOC = 3;

    public static final class PeopleSearchSuggestionsColumns implements BaseColumns {
        public static final String TYPE = "type";
        public static final String FIRST_NAME = "firstname";
        public static final String LAST_NAME = "lastname";
        public static final String LOCATION = "location";
        public static final String ICON = "suggest_icon_1";
    }

    /**
     * Same column layout and placeholders as PPL_FAV_SEL so the four selects can be unioned, but
     * reads recentSearches with no join; rows with null person fields drop out of every LIKE and
     * NOT LIKE filter, since both yield null.
     */
    private static final String PPL_HIST_SEL = "SELECT {0}*10000+ROWID AS _id, {0} AS "
            + PeopleSearchSuggestionsColumns.TYPE + ","
            + " " + RecentSearchesColumns.PERSON_FIRST_NAME
                + " AS " + PeopleSearchSuggestionsColumns.FIRST_NAME + ","
            + " " + RecentSearchesColumns.PERSON_LAST_NAME
                + " AS " + PeopleSearchSuggestionsColumns.LAST_NAME + ","
            + " " + RecentSearchesColumns.PERSON_CITY
                + " As " + PeopleSearchSuggestionsColumns.LOCATION + ","
            + " {4} AS " + PeopleSearchSuggestionsColumns.ICON
            + " FROM " + RecentSearchesTable.TABLE_NAME;

    /**
     * A prefix match. MessageFormat treats single quotes and braces in a pattern as syntax, so
     * none of these pattern strings may contain them literally.
     */
    private static final String WHERE_FIRST = PeopleSearchSuggestionsColumns.FIRST_NAME
            + " LIKE \"{1}%\"";

    private static final String WHERE_LAST = PeopleSearchSuggestionsColumns.LAST_NAME
            + " LIKE \"{2}%\"";

    private static final String WHERE_LOCATION_LIKE = PeopleSearchSuggestionsColumns.LOCATION
            + " LIKE \"{3}%\"";

    private static final String WHERE_LOCATION_NOT_LIKE = "NOT "
            + PeopleSearchSuggestionsColumns.LOCATION + " LIKE \"{3}%\"";

    public static String buildQuery(Context context, String firstName, String lastName,
            String location) {
        String pplHistSel1 = PPL_HIST_SEL;

        String pplFavSel1 = PPL_FAV_SEL;
        String pplFavSel2 = PPL_FAV_SEL;

        String pplHistSel2 = PPL_HIST_SEL;

        // A blank first name filters by last name only, a blank last name by first name only, and
        // otherwise both are used. The location test applies in every case. When both names are
        // blank the last-name pattern is used, and an empty last name becomes "%".
        if (StringUtils.isNullOrEmptyOrSpace(firstName)) {
            pplHistSel1 += " WHERE " + WHERE_LAST + " AND " + WHERE_LOCATION_LIKE;

            pplFavSel1 += " WHERE " + WHERE_LAST + " AND " + WHERE_LOCATION_LIKE;
            pplFavSel2 += " WHERE " + WHERE_LAST + " AND " + WHERE_LOCATION_NOT_LIKE;

            pplHistSel2 += " WHERE " + WHERE_LAST + " AND " + WHERE_LOCATION_NOT_LIKE;
        } else if (StringUtils.isNullOrEmptyOrSpace(lastName)) {
            pplHistSel1 += " WHERE " + WHERE_FIRST + " AND " + WHERE_LOCATION_LIKE;

            pplFavSel1 += " WHERE " + WHERE_FIRST + " AND " + WHERE_LOCATION_LIKE;
            pplFavSel2 += " WHERE " + WHERE_FIRST + " AND " + WHERE_LOCATION_NOT_LIKE;

            pplHistSel2 += " WHERE " + WHERE_FIRST + " AND " + WHERE_LOCATION_NOT_LIKE;
        } else {
            pplHistSel1 += " WHERE " + WHERE_FIRST + " AND " + WHERE_LAST + " AND " + WHERE_LOCATION_LIKE;

            pplFavSel1 += " WHERE " + WHERE_FIRST + " AND " + WHERE_LAST + " AND " + WHERE_LOCATION_LIKE;
            pplFavSel2 += " WHERE " + WHERE_FIRST + " AND " + WHERE_LAST + " AND " + WHERE_LOCATION_NOT_LIKE;

            pplHistSel2 += " WHERE " + WHERE_FIRST + " AND " + WHERE_LAST + " AND " + WHERE_LOCATION_NOT_LIKE;
        }

        String[] queries = {
                pplHistSel1, // person histories same location
                pplFavSel1, // person favorites same location
                pplFavSel2, // person favorites other location
                pplHistSel2 // person histories other location
        };

        // Index i sets both the type column and the icon. MessageFormat renders a null name or
        // location as the text null, giving a pattern such as "null%".
        for (int i = 0; i < queries.length; i++) {
            queries[i] = MessageFormat.format(queries[i],
                    i, // TYPE
                    escapeQuotes(firstName), // first name
                    escapeQuotes(lastName), // last name
                    escapeQuotes(location), // Location
                    getIconId(context, i)
                    );
        }
        // Sorts by type ascending and then _id descending, and keeps at most 50 rows, so history
        // rows that match the location come first.
        return new SQLiteQueryBuilder().buildUnionQuery(queries, PeopleSearchSuggestionsColumns.TYPE + ","
                + PeopleSearchSuggestionsColumns._ID + " DESC", "50");
    }

    // Doubles double quotes so values stay inside the quoted LIKE patterns.
    private static String escapeQuotes(String value) {
        return value == null ? null : value.replace("\"", "\"\"");
    }

    /**
     * Maps a select's type to an android.resource URI built from the package name and the numeric
     * drawable id.
     */
    private static String getIconId(Context context, int type) {
        String prefix = "android.resource://" + context.getPackageName() + "/";
        String iconId;
        switch (type) {
        case TYPE_HISTORY_CURRENT_LOC:
            iconId = prefix + R.drawable.ic_suggestion_hist_curloc;
            break;
        case TYPE_FAVORITES_CURRENT_LOC:
            iconId = prefix + R.drawable.ic_suggestion_fav_curloc;
            break;
        case TYPE_FAVORITES_OTHER_LOC:
            iconId = prefix + R.drawable.ic_suggestion_fav_otherloc;
            break;
        case TYPE_HISTORY_OTHER_LOC:
            iconId = prefix + R.drawable.ic_suggestion_hist_otherloc;
            break;
        default:
            iconId = "";
        }
        // The double quotes make the URI a text value in the SQL; an unknown type yields an empty
        // quoted string.
        return "\"" + iconId + "\"";
    }
}
