/*
 * Exercises ZlContentProvider through the application's ContentResolver. assertStore runs a fixed
 * insert, query, update and delete sequence on one URI, reaching one row either through its X/#
 * form or through an _id selection. The other tests check the fixed selections and # segments of
 * the per-listing and per-type URIs, the default ordering, the city grouping, the category icons
 * and the refusal of unknown URIs. rows joins a single column's values, sorted by that column, so
 * each check compares one string.
 */
package com.ralbelor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stores behind BruneiProvider, as the manifest registers it. */
@RunWith(RobolectricTestRunner.class)
public class ProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /** Inserts a row of column, value pairs through the app's ContentResolver. */
    static Uri insert(Uri uri, String... columnsAndValues) {
        ContentValues values = new ContentValues();
        // Arguments alternate column then value, so their count must be even; every value is put
        // as a string.
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            values.put(columnsAndValues[i], columnsAndValues[i + 1]);
        }
        return RuntimeEnvironment.getApplication().getContentResolver().insert(uri, values);
    }

    /** The column's values of the rows that the query finds, in their order. */
    private String rows(Uri uri, String column, String selection, String... args) {
        StringBuilder rows = new StringBuilder();
        // The column doubles as the sort order, so results are stable: inserting b and then a
        // reads back a,b.
        try (Cursor cursor = resolver.query(uri, new String[] { column }, selection, args, column)) {
            while (cursor.moveToNext()) {
                // A comma goes only between values; a query that finds no rows gives the empty
                // string.
                rows.append(rows.length() == 0 ? "" : ",").append(cursor.getString(0));
            }
        }
        return rows.toString();
    }

    /** Insert, query, update and delete; an X/# URI, where the table has one, reaches one row by _id. */
    private void assertStore(Uri uri, String column, boolean byId) {
        // first is the _id of the b row, taken from the URI that insert returns.
        long first = ContentUris.parseId(insert(uri, column, "b"));
        insert(uri, column, "a");
        assertEquals("a,b", rows(uri, column, null));
        assertEquals("b", rows(uri, column, column + "=?", "b"));
        // With an id URI the # condition selects the row; otherwise the same row is reached
        // through an explicit _id selection, and either way one row changes and one is deleted.
        Uri firstRow = byId ? ContentUris.withAppendedId(uri, first) : uri;
        String selection = byId ? null : "_id=" + first;
        ContentValues values = new ContentValues();
        values.put(column, "c");
        assertEquals(1, resolver.update(firstRow, values, selection, null));
        assertEquals("c", rows(firstRow, column, selection));
        // The unchanged a row shows that the update touched only the targeted row.
        assertEquals("a,c", rows(uri, column, null));
        assertEquals(1, resolver.delete(firstRow, selection, null));
        // Removes the remaining row by its value, leaving the table empty for the final check.
        assertEquals(1, resolver.delete(uri, column + "=?", new String[] { "a" }));
        assertEquals("", rows(uri, column, null));
    }

    @Test
    public void cacheStoreReachesEveryTableAndOneRowById() {
        assertStore(ListingsTable.CONTENT_URI, "name", true);
        assertStore(PeopleTable.CONTENT_URI, "lastName", true);
        assertStore(ReverseLookupsTable.CONTENT_URI, "searchPhone", true);
        assertStore(TrafficCamsTable.CONTENT_URI, "name", true);
        // For categories, only a single insert and read-back are checked.
        ContentValues category = new ContentValues();
        category.put("what", "bank");
        resolver.insert(CategoriesTable.CONTENT_URI, category);
        assertEquals("bank", rows(CategoriesTable.CONTENT_URI, "what", null));
    }

    @Test
    public void perListingUrisSeeAndStoreOnlyTheirListingAndType() {
        // Three images across two listings and two types, plus recommendations for both listings,
        // give the scoping checks below rows they must not see.
        insert(ListingImagesTable.getMenuContentUri("7"), "imageUri", "menu7");
        insert(ListingImagesTable.getPhotoContentUri("7"), "imageUri", "photo7");
        insert(ListingImagesTable.getMenuContentUri("8"), "imageUri", "menu8");
        insert(ListingRecommendationsTable.getContentUriForListingId("7"), "userName", "Siti");
        insert(ListingRecommendationsTable.getContentUriForListingId("8"), "userName", "Ali");

        assertEquals("menu7", rows(ListingImagesTable.getMenuContentUri("7"), "imageUri", null));
        assertEquals("photo7", rows(ListingImagesTable.getPhotoContentUri("7"), "imageUri", null));
        assertEquals("", rows(ListingImagesTable.getDisplayAdContentUri("7"), "imageUri", null));
        // The generic URI has no fixed selection, so it sees all three rows; their type values
        // came from the menu and photo URIs' fixed selections.
        assertEquals("Menu,Menu,Photo", rows(ListingImagesTable.GENERIC_CONTENT_URI, "type", null));
        // The listingId stored with menu8 is the 8 from the URI's # segment, filled in by insert.
        assertEquals("8", rows(ListingImagesTable.GENERIC_CONTENT_URI, "listingId", "imageUri=?", "menu8"));
        assertEquals("Siti", rows(ListingRecommendationsTable.getContentUriForListingId("7"), "userName", null));

        // Delete is scoped by both listing and type: listing 8 has no photo, so nothing is
        // removed, while listing 7's menu is the one row deleted.
        assertEquals(0, resolver.delete(ListingImagesTable.getPhotoContentUri("8"), null, null));
        assertEquals(1, resolver.delete(ListingImagesTable.getMenuContentUri("7"), null, null));
        assertEquals("menu8,photo7", rows(ListingImagesTable.GENERIC_CONTENT_URI, "imageUri", null));
    }

    @Test
    public void localDataStoreKeepsFavoritesByTypeAndTheOtherTables() {
        // Each typed favorites URI stamps its own type on insert; the generic URI then sees all
        // three, sorted by uniqueId.
        insert(FavoritesTable.PEOPLE_CONTENT_URI, "uniqueId", "P1");
        insert(FavoritesTable.LISTINGS_CONTENT_URI, "uniqueId", "L1");
        insert(FavoritesTable.CAMS_CONTENT_URI, "uniqueId", "C1");
        assertEquals("C1,L1,P1", rows(FavoritesTable.GENERIC_CONTENT_URI, "uniqueId", null));
        assertEquals("Person", rows(FavoritesTable.GENERIC_CONTENT_URI, "type", "uniqueId=?", "P1"));
        assertEquals("P1", rows(FavoritesTable.PEOPLE_CONTENT_URI, "uniqueId", null));
        assertEquals("C1", rows(FavoritesTable.CAMS_CONTENT_URI, "uniqueId", null));
        // The listings favorites URI cannot reach the person favorite, even when the selection
        // names its id.
        assertEquals(0, resolver.delete(FavoritesTable.LISTINGS_CONTENT_URI, "uniqueId=?", new String[] { "P1" }));

        // These stores are checked with byId false, so rows are reached through an explicit _id
        // selection.
        assertStore(RecentSearchesTable.CONTENT_URI, "personLastName", false);
        assertStore(NearbyCategoriesTable.CONTENT_URI, "categoryName", false);
        assertStore(TrafficCamStatesTable.CONTENT_URI, "code", false);
        assertStore(AutocompleteLocationsTable.CONTENT_URI, "city", false);
    }

    @Test
    public void nearbyCategoriesComeInTheirStoredPosition() {
        // Inserted in reverse order of position, so reading clinic first shows that the default
        // order applies when no sortOrder is given.
        insert(NearbyCategoriesTable.CONTENT_URI, "categoryName", "bank", "position", "2");
        insert(NearbyCategoriesTable.CONTENT_URI, "categoryName", "clinic", "position", "1");
        try (Cursor cursor = resolver.query(NearbyCategoriesTable.CONTENT_URI, null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("clinic", cursor.getString(cursor.getColumnIndexOrThrow("categoryName")));
        }
    }

    @Test
    public void trafficCamCitiesListEachCityOnce() {
        // Two cams share one city, so the grouped cities URI must return that city once; rows
        // sorts the result by city.
        insert(TrafficCamsTable.CONTENT_URI, "name", "Gadong", "city", "Bandar Seri Begawan");
        insert(TrafficCamsTable.CONTENT_URI, "name", "Kiulap", "city", "Bandar Seri Begawan");
        insert(TrafficCamsTable.CONTENT_URI, "name", "Seria", "city", "Kuala Belait");
        assertEquals("Bandar Seri Begawan,Kuala Belait",
                rows(TrafficCamsTable.TrafficCamsTableCities.CONTENT_URI, "city", null));
    }

    @Test
    public void creatingTheProviderFillsBruneiCategoryIcons() {
        // The query is there so that the resolver creates the provider before the icon map is
        // checked.
        rows(CategoriesTable.CONTENT_URI, "what", null);
        assertEquals(13, CategoryIcon.sMap.size());
        assertEquals(com.belnetro.R.drawable.ic_nearby_bank, (int) CategoryIcon.sMap.get("bank"));
        assertEquals(com.belnetro.R.drawable.ic_nearby_brunei_tourism, (int) CategoryIcon.sMap.get("placesofinterest"));
    }

    @Test
    public void anUnknownUriIsRefused() {
        try {
            // No TableData has this path, so match throws before any table is touched, and the
            // exception reaches the caller.
            resolver.query(Uri.parse("content://com.belnetro.cache/nothing"), null, null, null, null);
            assertTrue("no exception", false);
        } catch (IllegalArgumentException expected) {
            assertFalse(expected.getMessage().isEmpty());
        }
    }
}
