/*
 * Common base for the cursor-backed list adapters: it keeps the Projection the cursor was queried
 * with and one inflater built from the context.
 */
package com.ralbelor.base;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.widget.CursorAdapter;

import com.ralbelor.base.util.Projection;

/**
 * Base adapter of the listing screens: subclasses read the cursor's columns through mProjection
 * and inflate their rows with mInflater.
 */
public abstract class PagingAdapter extends CursorAdapter {

    protected final Projection mProjection;
    protected final LayoutInflater mInflater;

    public PagingAdapter(Context context, Cursor cursor, Projection proj) {
        // Flags 0 registers neither auto-requery nor a content observer, so the list changes only
        // when a new cursor is swapped in.
        super(context, cursor, 0);
        mProjection = proj;
        mInflater = LayoutInflater.from(context);
    }
}
