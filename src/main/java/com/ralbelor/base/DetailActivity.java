/*
 * Template for the detail pages. onCreate sets the subclass's layout, asks the subclass for a
 * cursor, has it fill the views and then closes that cursor, so populateContentPage must copy out
 * everything it needs, including whatever getUniqueId later returns. Only after populating does it
 * consult getUniqueId: null hides the favorite button; otherwise the button toggles a row, keyed
 * by that id, in the favorites URI from getFavouritesType. isFavorite queries that URI every time,
 * so the label always follows the stored state rather than a field.
 */
package com.ralbelor.base;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralbelor.R;
import com.ralbelor.model.FavoritesTable.FavoritesColumns;

/**
 * Base of the detail pages: sets the subclass's layout, loads its cursor, has the page populated
 * from it, and offers the favorite action of the action bar. Taps on the action bar logo go to the
 * subclass's onClick.
 */
public abstract class DetailActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Every subclass layout must contain the actionbar_title_logo and actionbar_favorite
        // views, or these lookups return null and onCreate fails.
        setContentView(getContentLayoutId());
        findViewById(R.id.actionbar_title_logo).setOnClickListener(this);

        // The cursor is closed in finally even if populating throws, so a subclass must not keep a
        // reference to it.
        Cursor cursor = loadContentCursor();
        try {
            populateContentPage(cursor, true);
        } finally {
            cursor.close();
        }

        // A page with nothing loaded has no favorite to offer.
        View favorite = findViewById(R.id.actionbar_favorite);
        // This must come after populateContentPage, because getUniqueId reports null when nothing
        // was loaded.
        if (getUniqueId() == null) {
            favorite.setVisibility(View.GONE);
        } else {
            favorite.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    toggleFavorite();
                }
            });
            // A page reopened for an item that is already a favorite therefore starts with the
            // remove label.
            showFavorite(isFavorite());
        }
    }

    protected abstract int getContentLayoutId();

    protected abstract Cursor loadContentCursor();

    protected abstract void populateContentPage(Cursor cursor, boolean fromCache);

    /** The intent that a tap on the field opens, or null. */
    public abstract Intent getFieldIntent(int fieldId);

    protected abstract Poi createPoiFromCursorAtCurrentPosition(Cursor cursor);

    /** The id that the page's item is stored under in favorites, or null when nothing was loaded. */
    public abstract String getUniqueId();

    /** The favorites URI of the page's type, such as FavoritesTable.PEOPLE_CONTENT_URI. */
    public abstract Uri getFavouritesType();

    /** The column of the cached table that holds the unique id. */
    public abstract String getTypeId();

    protected void populateTextView(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    /** Shows the text beside the icon; a tap opens the intent, and does nothing when it is null. */
    protected void populateIntentButton(int viewId, int iconId, String text, final Intent intent) {
        TextView button = (TextView) findViewById(viewId);
        button.setText(text);
        button.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        // Replaces any earlier listener, so repopulating a button with a null intent also drops
        // the old action.
        button.setOnClickListener(intent == null ? null : new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
    }

    private boolean isFavorite() {
        // Any row in the type's favorites URI whose uniqueId equals the page's id counts;
        // moveToFirst is true when at least one row matched, so duplicates still read as a
        // favorite.
        Cursor cursor = getContentResolver().query(getFavouritesType(), null, FavoritesColumns.UNIQUE_ID + "=?",
                new String[] { getUniqueId() }, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private void toggleFavorite() {
        // Reads the stored state rather than the button text. The delete removes every row with
        // this id, and the label is set to the opposite of what was read.
        boolean favorite = isFavorite();
        if (favorite) {
            getContentResolver().delete(getFavouritesType(), FavoritesColumns.UNIQUE_ID + "=?",
                    new String[] { getUniqueId() });
        } else {
            ContentValues values = new ContentValues();
            // Only the id is put; ZlContentProvider.insert adds the URI's fixed column, so the
            // row's type comes from getFavouritesType.
            values.put(FavoritesColumns.UNIQUE_ID, getUniqueId());
            getContentResolver().insert(getFavouritesType(), values);
        }
        showFavorite(!favorite);
    }

    /** The button removes the favorite when there is one, and adds it when there is none. */
    private void showFavorite(boolean favorite) {
        ((TextView) findViewById(R.id.actionbar_favorite)).setText(favorite ? R.string.remove_favorite
                : R.string.add_favorite);
    }
}
