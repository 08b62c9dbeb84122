/*
 * Describes the `autocompleteLocations` table: its name, content path and URI under the shared
 * AUTHORITY, its column names, and its creation SQL.
 */
package com.ralbelor.model;

import android.net.Uri;
import android.provider.BaseColumns;

public final class AutocompleteLocationsTable extends ZlLocalDataTable {
	public static final String TABLE_NAME = "autocompleteLocations";
	public static final String PATH = "autocompleteLocations";

	public static class AutocompleteLocationsColumns implements BaseColumns {

		public static final String CITY = "city";
		public static final String NUM_COMPANIES = "numCompanies";

	}
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH);
	public static final TableData tableData = new TableData(TABLE_NAME, AUTHORITY, PATH, CONTENT_URI);

	/**
	 * The city column and its index both use NOCASE collation, so case-insensitive lookups on city
	 * can use the index. The string holds two statements separated by a semicolon.
	 */
	public static String sqlCreateTable = "CREATE TABLE autocompleteLocations (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "city TEXT COLLATE NOCASE,"
			+ "numCompanies INTEGER); "

			+ "CREATE INDEX autocompleteCities ON autocompleteLocations (city  COLLATE NOCASE);";
}
