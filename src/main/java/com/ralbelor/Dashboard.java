/*
 * Builds the launcher list: onCreate queries the people table once, with the columns of PROJ, and
 * hands that cursor to PeopleListingAdapter together with the same Projection. The adapter then
 * reads each column by name through it. onDestroy detaches the cursor so that the adapter closes
 * it. The list does not refresh by itself, so rows cached later appear only in a newly created
 * Dashboard.
 */
package com.ralbelor;

import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.CursorAdapter;

import com.ralbelor.adapter.PeopleListingAdapter;
import com.ralbelor.base.util.Projection;
import com.ralbelor.model.PeopleTable;
import com.ralbelor.model.PeopleTable.PeopleColumns;

/**
 * The launcher: lists the people in the cache. A row's phone part dials, its info part opens the
 * person's detail page.
 */
public class Dashboard extends ListActivity {

    /**
     * The query and the adapter share this one instance, so a column's cursor index is its
     * position here; with these columns, PHONE is index 3.
     */
    private static final Projection PROJ = new Projection(PeopleColumns._ID,
            PeopleColumns.FIRST_NAME, PeopleColumns.LAST_NAME, PeopleColumns.PHONE,
            PeopleColumns.ADDRESS, PeopleColumns.CITY, PeopleColumns.STATE);

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        Cursor cursor = getContentResolver().query(PeopleTable.CONTENT_URI, PROJ.columns(), null, null, null);
        setListAdapter(new PeopleListingAdapter(this, cursor, PROJ));
    }

    @Override
    protected void onDestroy() {
        // closes the cursor
        ((CursorAdapter) getListAdapter()).changeCursor(null);
        super.onDestroy();
    }
}
