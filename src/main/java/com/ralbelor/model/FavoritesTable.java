/*
 * Declares the `favorites` table, which stores favourited items by id and type, plus four URIs
 * with their TableData. The generic path carries no filter. The listings, people and cams paths
 * each add a condition such as `type='Listing'`, so a single table serves all three kinds of
 * favourite.
 */
package com.ralbelor.model;

import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Contains the local database table to uniquely store the Favourites of the POIs (which can be listings, people
 * or cams).
 */
public final class FavoritesTable extends ZlLocalDataTable {

	
	/**
	 * The constant names are what get stored in the type column. Renaming one would stop existing
	 * rows from matching its filter, and would break the Listing join in
	 * BusinessSearchSuggestionsQuery.
	 */
	public enum FavoriteType {
		Listing, Person, Cam
	}

	public static class FavoritesColumns implements BaseColumns {

		/** The id of the item that is being favourited. */
		public static final String UNIQUE_ID = "uniqueId";

		/**
		 * Holds a FavoriteType name, e.g. "Person".
		 */
		public static final String TYPE = "type";

		/**
		 * An integer flag; the table definition defaults it to 0.
		 */
		public static final String TO_DELETE = "toDelete";
	}

	public static final String TABLE_NAME = "favorites";
	public static final String PATH = "favorites";
	/**
	 * All favorites paths share the com.belnetro.localdata authority, and the generic path applies
	 * no type filter.
	 */
	public static final Uri GENERIC_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH);
	public static final TableData genericTableData = new TableData(TABLE_NAME, AUTHORITY, PATH, GENERIC_CONTENT_URI);

	public static final String LISTINGS_PATH = PATH + "/listings";
	public static final Uri LISTINGS_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + LISTINGS_PATH);
	/**
	 * The fifth argument is a SQL condition. `sqlEscapeString` wraps the enum name in single
	 * quotes, giving `type='Listing'`.
	 */
	public static final TableData favoriteListingsTableData = new TableData(TABLE_NAME, AUTHORITY, LISTINGS_PATH,
			LISTINGS_CONTENT_URI, FavoritesColumns.TYPE + "=" + DatabaseUtils.sqlEscapeString(FavoriteType.Listing.name()));

	public static final String PEOPLE_PATH = PATH + "/people";
	public static final Uri PEOPLE_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PEOPLE_PATH);
	public static final TableData favoritePeopleTableData = new TableData(TABLE_NAME, AUTHORITY, PEOPLE_PATH,
			PEOPLE_CONTENT_URI, FavoritesColumns.TYPE + "=" + DatabaseUtils.sqlEscapeString(FavoriteType.Person.name()));

	public static final String CAMS_PATH = PATH + "/cams";
	public static final Uri CAMS_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + CAMS_PATH);
	public static final TableData favoriteCamsTableData = new TableData(TABLE_NAME, AUTHORITY, CAMS_PATH, CAMS_CONTENT_URI,
			FavoritesColumns.TYPE + "=" + DatabaseUtils.sqlEscapeString(FavoriteType.Cam.name()));

	
	/**
	 * Only `_id` is a key. Rows that omit `toDelete` start at 0.
	 */
	public static String sqlCreateTable = "CREATE TABLE " + TABLE_NAME + " ("
	        + FavoritesColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
	        + FavoritesColumns.UNIQUE_ID + " TEXT,"
	        + FavoritesColumns.TYPE + " TEXT,"
	        + FavoritesColumns.TO_DELETE + " INTEGER DEFAULT 0"
	        + ");";
}
