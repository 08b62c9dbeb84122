/*
 * Declares the local table of traffic camera states, one row per name and code with an integer
 * lastUpdate; tableData groups name, inherited authority, path and URI.
 */
package com.ralbelor.model;

import android.net.Uri;
import android.provider.BaseColumns;

public final class TrafficCamStatesTable extends ZlLocalDataTable {

    public static final String TABLE_NAME = "trafficCamStates";
    public static final String PATH = TABLE_NAME;
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH);

    public static class TrafficCamStatesColumns implements BaseColumns {
        public static final String NAME = "name";
        public static final String CODE = "code";
        public static final String LAST_UPDATE = "lastUpdate";
    }

    /**
     * lastUpdate is INTEGER while name and code are TEXT; AUTOINCREMENT keeps SQLite from handing
     * out the _ID of a deleted row again.
     */
    public static String sqlCreateTable = "CREATE TABLE "
            + TABLE_NAME + " ("
            + TrafficCamStatesColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + TrafficCamStatesColumns.NAME + " TEXT,"
            + TrafficCamStatesColumns.CODE + " TEXT,"
            + TrafficCamStatesColumns.LAST_UPDATE + " INTEGER"
            + ");";

    public static final TableData tableData = new TableData(TABLE_NAME, AUTHORITY,
            PATH, CONTENT_URI);
}
