/*
 * Fills the provider's tables with the imported insert helper, queries the three suggestion URIs
 * through the application content resolver, and checks which rows come back, in what order and
 * with what type. The business and people queries take their search terms as selection arguments,
 * not as a selection string. The suggestions helper flattens a cursor into one string, so a single
 * assertEquals checks both the rows and their order.
 */
package com.ralbelor.model;

import static com.ralbelor.model.ProviderTest.insert;
import static org.junit.Assert.assertEquals;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search suggestions from rows stored through the provider's own URIs. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionsTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /** Each suggestion as type:column, in their order. */
    private String suggestions(Uri uri, String column, String... args) {
        StringBuilder rows = new StringBuilder();
        try (Cursor cursor = resolver.query(uri, null, null, args, null)) {
            while (cursor.moveToNext()) {
                // Rows are joined as "type:value" with "|" between them and no leading separator,
                // so two rows give "0:A|2:B" and an empty cursor gives an empty string.
                rows.append(rows.length() == 0 ? "" : "|").append(cursor.getInt(cursor.getColumnIndexOrThrow("type")))
                        .append(':').append(cursor.getString(cursor.getColumnIndexOrThrow(column)));
            }
        }
        return rows.toString();
    }

    @Test
    public void businessSuggestionsComeByTypeFromHistoryFavoritesAndCategories() {
        // The same term is stored with two locations, so the query with location "Bandar" can show
        // one history row ranked near and the other ranked far.
        insert(RecentSearchesTable.CONTENT_URI, "businessSearchTerm", "Pizza", "businessLocation", "Tutong");
        insert(RecentSearchesTable.CONTENT_URI, "businessSearchTerm", "Pizza", "businessLocation", "Bandar");
        insert(ListingsTable.CONTENT_URI, "listingId", "L1", "name", "Pizza Hut", "city", "Bandar", "state", "BM");
        insert(ListingsTable.CONTENT_URI, "listingId", "L2", "name", "Pizza Corner", "city", "Seria", "state", "BL");
        insert(FavoritesTable.LISTINGS_CONTENT_URI, "uniqueId", "L1");
        insert(FavoritesTable.LISTINGS_CONTENT_URI, "uniqueId", "L2");
        insert(CategoriesTable.CONTENT_URI, "what", "Pizza", "name", "Pizza");
        // Only the lowercase "bandar seri begawan" shows up in the result, as type 2, while "Kuala
        // Belait" never does, so a stored city is offered only when it matches the location
        // argument.
        insert(AutocompleteLocationsTable.CONTENT_URI, "city", "bandar seri begawan");
        insert(AutocompleteLocationsTable.CONTENT_URI, "city", "Kuala Belait");

        // With the third argument "true", the order is near history (0), near favorite (1),
        // location completion (2), far favorite (3), then far history (4). Pizza Hut is type 1
        // because its city equals "Bandar".
        assertEquals("0:Pizza in Bandar|1:Pizza Hut in Bandar, BM|2:Pizza in bandar seri begawan"
                + "|3:Pizza Corner in Seria, BL|4:Pizza in Tutong",
                suggestions(BusinessSearchSuggestionsQuery.CONTENT_URI, SearchManager.SUGGEST_COLUMN_TEXT_1,
                        "Pizza", "Bandar", "true"));
        // With "false", the third row, index 2 after splitting on "|", is the Bandar history row,
        // now tagged type 2.
        assertEquals("2:Pizza in Bandar",
                suggestions(BusinessSearchSuggestionsQuery.CONTENT_URI, SearchManager.SUGGEST_COLUMN_TEXT_1,
                        "Pizza", "Bandar", "false").split("\\|")[2]);
        try (Cursor cursor = resolver.query(BusinessSearchSuggestionsQuery.CONTENT_URI, null, null,
                new String[] { "Pizza", "Bandar", "true" }, null)) {
            cursor.moveToFirst();
            // The icon is an android.resource URI built from the package name and the drawable id.
            assertEquals("android.resource://com.belnetro/" + com.belnetro.R.drawable.ic_suggestion_hist_curloc,
                    cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_ICON_1)));
        }
    }

    @Test
    public void peopleSuggestionsSplitHistoryAndFavoritesByLocation() {
        insert(RecentSearchesTable.CONTENT_URI, "personFirstName", "Ali", "personLastName", "Hassan",
                "personCity", "Bandar");
        insert(RecentSearchesTable.CONTENT_URI, "personFirstName", "Aminah", "personLastName", "Yusof",
                "personCity", "Tutong");
        insert(PeopleTable.CONTENT_URI, "personId", "P1", "firstName", "Alimah", "lastName", "Bakar", "city", "Seria");
        insert(PeopleTable.CONTENT_URI, "personId", "P2", "firstName", "Ali", "lastName", "Omar", "city", "Bandar");
        insert(FavoritesTable.PEOPLE_CONTENT_URI, "uniqueId", "P1");

        // Arguments are first name, last name and city. P2 is not a favorite, so Ali Omar never
        // appears. Hassan's city matches the third argument and gets type 0, while Yusof, in
        // Tutong, gets type 3.
        assertEquals("0:Hassan|2:Bakar|3:Yusof",
                suggestions(PeopleSearchSuggestionsQuery.CONTENT_URI, "lastname", "A", "", "Bandar"));
        assertEquals("2:Alimah",
                suggestions(PeopleSearchSuggestionsQuery.CONTENT_URI, "firstname", "", "Bak", "Bandar"));
        // "Band" still selects the Bandar history row, so the city is matched as a prefix.
        assertEquals("0:Ali",
                suggestions(PeopleSearchSuggestionsQuery.CONTENT_URI, "firstname", "Al", "Has", "Band"));
    }

    @Test
    public void reverseLookupSuggestionsAreNumbersThatStartWithTheDigits() {
        insert(RecentSearchesTable.CONTENT_URI, "reversePhoneNumber", "2221234");
        insert(RecentSearchesTable.CONTENT_URI, "reversePhoneNumber", "3222123");
        try (Cursor cursor = resolver.query(ReverseLookupSuggestionsQuery.CONTENT_URI, null, null,
                new String[] { "222" }, null)) {
            // "3222123" contains "222" but does not start with it, so it is left out.
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("2221234", cursor.getString(cursor.getColumnIndexOrThrow("number")));
        }
    }
}
