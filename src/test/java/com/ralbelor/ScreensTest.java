/*
 * Robolectric tests that drive the screens against the real provider. cachePerson inserts a person
 * into the people table, a Dashboard is built and its rows laid out, and taps on row or detail
 * views are checked through the next started Intent. openDetail shows the order that is needed:
 * the Dashboard must be created after the insert, because its query runs once in onCreate, and the
 * detail activity is started with the Intent that the row tap produced. The favorite test also
 * checks that the stored favorite feeds the people suggestion query.
 */
package com.ralbelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbelor.adapter.PeopleListingAdapter;
import com.ralbelor.model.FavoritesTable;
import com.ralbelor.model.PeopleSearchSuggestionsQuery;
import com.ralbelor.model.PeopleTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The people list, the person detail page and its favorite action. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The same application resolver the activities use, so rows inserted here are what the screens
     * query.
     */
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Returns the new row's _id parsed from the insert URI; openDetail expects the detail Intent
     * to carry this id as its EXTRA_ID string. The personId P1 is what the favorite test later
     * finds stored as uniqueId.
     */
    private long cachePerson(String phone) {
        ContentValues values = new ContentValues();
        values.put("personId", "P1");
        values.put("firstName", "Ali");
        values.put("lastName", "Bakar");
        values.put("phone", phone);
        values.put("address", "12 Jalan Gadong");
        values.put("city", "Bandar Seri Begawan");
        values.put("state", "Brunei-Muara");
        values.put("latitude", 4.9);
        values.put("longitude", 114.9);
        return ContentUris.parseId(resolver.insert(PeopleTable.CONTENT_URI, values));
    }

    /**
     * A null row means the id is looked up in the activity's whole content view rather than inside
     * one list row.
     */
    private static String text(Activity activity, View row, int id) {
        return ((TextView) (row == null ? activity.findViewById(id) : row.findViewById(id))).getText().toString();
    }

    /**
     * Returns null when the click started nothing, which is how the no-phone test checks that
     * nothing dials.
     */
    private static Intent tap(Activity activity, View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static View firstRow(Dashboard dashboard) {
        ListView list = dashboard.getListView();
        // Lays out the adapter's rows so that getChildAt(0) is the first row view.
        shadowOf(list).populateItems();
        return list.getChildAt(0);
    }

    private PeopleDetail openDetail(long id) {
        // A new Dashboard on every call, so its query runs after the person was cached.
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        Intent detail = tap(dashboard, firstRow(dashboard).findViewById(R.id.layout_info));
        assertEquals(String.valueOf(id), detail.getStringExtra("EXTRA_ID"));
        return Robolectric.buildActivity(PeopleDetail.class, detail).setup().get();
    }

    @Test
    public void peopleListShowsCachedPeopleAndDials() {
        // Built before any insert, so the list must be empty; each test starts with a fresh
        // application and database.
        Dashboard empty = Robolectric.buildActivity(Dashboard.class).setup().get();
        assertEquals(0, empty.getListAdapter().getCount());

        cachePerson("222 1234");
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        View row = firstRow(dashboard);
        assertEquals("Ali Bakar", text(dashboard, row, R.id.name));
        assertEquals("12 Jalan Gadong; Bandar Seri Begawan, Brunei-Muara", text(dashboard, row, R.id.address));
        // The row shows the number as stored, space included, while the dial Intent below strips
        // it to digits.
        assertEquals("222 1234", text(dashboard, row, R.id.phone));
        Intent dial = tap(dashboard, row.findViewById(R.id.layout_phone));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:2221234"), dial.getData());
        assertEquals(row.findViewById(R.id.layout_phone),
                ((PeopleListingAdapter) dashboard.getListAdapter()).getRightSideButton());
    }

    @Test
    public void personDetailShowsThePersonAndOpensEachField() {
        // Stored without separators; the detail page formats it as 222-1234, while the dial Intent
        // keeps only the digits.
        PeopleDetail detail = openDetail(cachePerson("2221234"));
        assertEquals("Ali Bakar", text(detail, null, R.id.people_detail_header));
        assertEquals("Basic Information", text(detail, null, R.id.divider_info));
        assertEquals("222-1234", text(detail, null, R.id.people_detail_phone));
        assertEquals("12 Jalan Gadong; Bandar Seri Begawan, Brunei-Muara",
                text(detail, null, R.id.people_detail_address));
        assertEquals("Get Directions", text(detail, null, R.id.people_detail_directions));

        Intent dial = tap(detail, detail.findViewById(R.id.people_detail_phone));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:2221234"), dial.getData());
        // The address field and the directions field both open the same map URI, built from the
        // stored latitude and longitude rather than the address text.
        Uri map = Uri.parse("http://maps.google.com/maps?f=d&daddr=4.9,114.9");
        assertEquals(map, tap(detail, detail.findViewById(R.id.people_detail_address)).getData());
        assertEquals(map, tap(detail, detail.findViewById(R.id.people_detail_directions)).getData());
        // The action bar logo, wired in DetailActivity.onCreate, leads back to the Dashboard.
        Intent home = tap(detail, detail.findViewById(R.id.actionbar_title_logo));
        assertEquals(Dashboard.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void aPersonWithoutPhoneDialsNothing() {
        // A null phone must leave both the detail phone field and the list row's phone area inert,
        // so tap returns null because no activity was started.
        PeopleDetail detail = openDetail(cachePerson(null));
        assertNull(tap(detail, detail.findViewById(R.id.people_detail_phone)));
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        assertNull(tap(dashboard, firstRow(dashboard).findViewById(R.id.layout_phone)));
    }

    @Test
    public void favoriteActionStoresThePersonAndTakesItBack() {
        PeopleDetail detail = openDetail(cachePerson("2221234"));
        TextView favorite = (TextView) detail.findViewById(R.id.actionbar_favorite);
        // The label starts as add because no favorite row exists for this person yet.
        assertEquals("Add to Favorites", favorite.getText().toString());

        favorite.performClick();
        assertEquals("Remove from Favorites", favorite.getText().toString());
        // The generic favorites URI sees every type; the row holds the personId as uniqueId and
        // the type that the people favorites URI added on insert.
        try (Cursor cursor = resolver.query(FavoritesTable.GENERIC_CONTENT_URI, new String[] { "uniqueId", "type" },
                null, null, null)) {
            cursor.moveToFirst();
            assertEquals("P1 Person", cursor.getString(0) + " " + cursor.getString(1));
        }
        // The three selectionArgs go to buildQuery in this order; with the person now a favorite,
        // the first suggestion row must carry the favorites type.
        try (Cursor cursor = resolver.query(PeopleSearchSuggestionsQuery.CONTENT_URI, null, null,
                new String[] { "Ali", "", "Bandar" }, null)) {
            cursor.moveToFirst();
            assertEquals(PeopleSearchSuggestionsQuery.TYPE_FAVORITES_CURRENT_LOC,
                    cursor.getInt(cursor.getColumnIndexOrThrow("type")));
        }

        // A second tap deletes the row, so no favorites of any type remain.
        favorite.performClick();
        assertEquals("Add to Favorites", favorite.getText().toString());
        try (Cursor cursor = resolver.query(FavoritesTable.GENERIC_CONTENT_URI, null, null, null, null)) {
            assertEquals(0, cursor.getCount());
        }
    }
}
