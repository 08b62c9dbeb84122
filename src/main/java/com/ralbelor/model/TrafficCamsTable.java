/*
 * Declares the cached traffic camera table: its column names, the CREATE TABLE SQL, a collection
 * URI under the cache authority, and tableData. Two nested subclasses register more paths on the
 * same table. TrafficCamsTableById adds a trailing # segment, and TrafficCamsTableCities adds a
 * cities segment along with its own URI to match.
 */
package com.ralbelor.model;

import android.net.Uri;
import android.provider.BaseColumns;

public class TrafficCamsTable extends ZlCacheTable {

    public static final String TABLE_NAME = "trafficCams";
    public static final String PATH = TABLE_NAME;
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH);

    public static class TrafficCamsColumns implements BaseColumns {
        /**
         * The Java name and the column text differ: the stored column is webcamId.
         */
        public static final String TRAFFIC_CAM_ID = "webcamId";
        public static final String NAME = "name";
        public static final String SOURCE = "source";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String URL = "url";
        /**
         * Width and height are stored as TEXT, unlike the REAL coordinates, so comparisons or
         * sorting on them compare strings.
         */
        public static final String WIDTH = "width";
        public static final String HEIGHT = "height";
        public static final String CITY = "city";
        public static final String STATE = "state";
        /**
         * searchState and searchCity are separate columns from state and city.
         */
        public static final String SEARCH_STATE = "searchState";
        public static final String SEARCH_CITY = "searchCity";
    }

    public static String sqlCreateTable = "CREATE TABLE "
            + TABLE_NAME + " ("
            + TrafficCamsColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + TrafficCamsColumns.TRAFFIC_CAM_ID + " TEXT,"
            + TrafficCamsColumns.NAME + " TEXT,"
            + TrafficCamsColumns.SOURCE + " TEXT,"
            + TrafficCamsColumns.LATITUDE + " REAL,"
            + TrafficCamsColumns.LONGITUDE + " REAL,"
            + TrafficCamsColumns.URL + " TEXT,"
            + TrafficCamsColumns.WIDTH + " TEXT,"
            + TrafficCamsColumns.HEIGHT + " TEXT,"
            + TrafficCamsColumns.CITY + " TEXT,"
            + TrafficCamsColumns.STATE + " TEXT,"
            + TrafficCamsColumns.SEARCH_STATE + " TEXT,"
            + TrafficCamsColumns.SEARCH_CITY + " TEXT"
            + ");";

    public static final TableData tableData = new TableData(TABLE_NAME, AUTHORITY,
            PATH, CONTENT_URI);

    /**
     * CONTENT_URI is inherited, so it lacks the # segment that this PATH has.
     */
    public static final class TrafficCamsTableById extends TrafficCamsTable {
        public static final String PATH = TABLE_NAME + "/#";
        public static final TableData tableData = new TableData(TABLE_NAME, AUTHORITY,
                PATH, TrafficCamsTableById.CONTENT_URI);
    }

    public static final class TrafficCamsTableCities extends TrafficCamsTable {
        public static final String PATH = TABLE_NAME + "/cities";
        public static final Uri CONTENT_URI = TrafficCamsTable.CONTENT_URI.buildUpon().appendPath("cities").build();
        public static final TableData tableData = new TableData(TABLE_NAME, AUTHORITY,
                PATH, TrafficCamsTableCities.CONTENT_URI);
    }
}
