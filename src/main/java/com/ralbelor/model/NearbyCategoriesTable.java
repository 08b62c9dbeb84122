/*
 * Declares the local-data table of nearby categories, each row holding an internal category name,
 * a readable name, a selected flag and a position. DEFAULT_ORDER sorts rows by that position, and
 * tableData groups name, inherited authority, path and URI.
 */
package com.ralbelor.model;

import android.net.Uri;
import android.provider.BaseColumns;

public final class NearbyCategoriesTable extends ZlLocalDataTable {

    public static final String TABLE_NAME = "nearbyCategories";
    public static final String PATH = TABLE_NAME;
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH);
    /**
     * Same text as NearbyCategoriesColumns.POSITION, so renaming one column name needs the other
     * changed too.
     */
    public static final String DEFAULT_ORDER = "position";

    public static class NearbyCategoriesColumns implements BaseColumns {
        public static final String CATEGORY_NAME = "categoryName";
        public static final String READABLE_NAME = "readableName";
        public static final String SELECTED = "selected";
        public static final String POSITION = "position";
    }

    /**
     * _ID is an INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite may hand a deleted row's id
     * to a new row.
     */
    public static String sqlCreateTable = "CREATE TABLE "
            + TABLE_NAME + " ("
            + NearbyCategoriesColumns._ID + " INTEGER PRIMARY KEY,"
            + NearbyCategoriesColumns.CATEGORY_NAME + " TEXT,"
            + NearbyCategoriesColumns.READABLE_NAME + " TEXT,"
            + NearbyCategoriesColumns.SELECTED + " BOOLEAN,"
            + NearbyCategoriesColumns.POSITION + " INTEGER"
            + ");";

    public static final TableData tableData = new TableData(TABLE_NAME, AUTHORITY,
            PATH, CONTENT_URI);
}
