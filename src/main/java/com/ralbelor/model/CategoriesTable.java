package com.ralbelor.model;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * This table belongs to the cache authority, separate from the local data tables.
 */
public class CategoriesTable extends ZlCacheTable {
	public static final String TABLE_NAME = "categories";
	public static final String PATH = "categories";

	/**
	 * SEARCH_TERM maps to the column what, which the suggestion queries compare for an exact match
	 * against the typed name.
	 */
	public static class CategoriesColumns implements BaseColumns {

		/** The search term used to perform the search */
		public static final String SEARCH_TERM = "what";

		/** The highest level category */
		public static final String CODE = "code";

		/** The sub level category */
		public static final String NAME = "name";

		/** The number of listings in the category */
		public static final String COUNT = "count";
	}

	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH);
	public static final TableData tableData = new TableData(TABLE_NAME, AUTHORITY, PATH, CONTENT_URI);

	/**
	 * There is no unique constraint, so the same category can be stored more than once.
	 */
	public static String sqlCreateTable = "CREATE TABLE categories (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "what TEXT,"
			+ "code TEXT,"
			+ "name TEXT,"
			+ "count INTEGER);";
}
