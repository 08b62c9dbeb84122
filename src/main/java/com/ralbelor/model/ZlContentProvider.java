/*
 * Single SQLite-backed provider for every table. A request's URI is matched to a TableData by its
 * index in TABLES, and that entry decides the table, the fixed column condition, and whether a #
 * path segment becomes an id condition. query gives three suggestion URIs special handling: they
 * build raw SQL from selectionArgs. Every other query, update and delete goes through where and
 * whereArgs, which put the # condition and the fixed selection ahead of the caller's. insert
 * writes the same fixed column and # value into the row, so the new row is visible through the URI
 * it was inserted by. The database opens lazily on first access.
 */
package com.ralbelor.model;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;

import com.ralbelor.model.ListingsTable.ListingsColumns;
import com.ralbelor.model.ListingsTable.ListingsTableById;
import com.ralbelor.model.PeopleTable.PeopleTableById;
import com.ralbelor.model.ReverseLookupsTable.ReverseLookupsTableById;
import com.ralbelor.model.TrafficCamsTable.TrafficCamsColumns;
import com.ralbelor.model.TrafficCamsTable.TrafficCamsTableById;
import com.ralbelor.model.TrafficCamsTable.TrafficCamsTableCities;

import java.util.Arrays;

/**
 * Serves the cache and the local data tables from one database, for both authorities, so that the
 * search suggestion queries can join tables of both.
 */
public class ZlContentProvider extends ContentProvider {

    private static final String DATABASE_NAME = "zl.db";
    private static final int DATABASE_VERSION = 1;

    /** Every URI served; the UriMatcher code of each is its index here. */
    private static final TableData[] TABLES = {
            ListingsTable.tableData, ListingsTableById.tableData,
            PeopleTable.tableData, PeopleTableById.tableData,
            ReverseLookupsTable.tableData, ReverseLookupsTableById.tableData,
            TrafficCamsTable.tableData, TrafficCamsTableById.tableData, TrafficCamsTableCities.tableData,
            CategoriesTable.tableData,
            ListingImagesTable.genericTableData, ListingImagesTable.menuTableData,
            ListingImagesTable.photoTableData, ListingImagesTable.displayAdTableData,
            ListingRecommendationsTable.tableData,
            FavoritesTable.genericTableData, FavoritesTable.favoriteListingsTableData,
            FavoritesTable.favoritePeopleTableData, FavoritesTable.favoriteCamsTableData,
            RecentSearchesTable.tableData, NearbyCategoriesTable.tableData,
            TrafficCamStatesTable.tableData, AutocompleteLocationsTable.tableData,
            BusinessSearchSuggestionsQuery.tableData, PeopleSearchSuggestionsQuery.tableData,
            ReverseLookupSuggestionsQuery.tableData };

    /**
     * An entry may hold several statements separated by semicolons; on a fresh database the tables
     * are created in this order.
     */
    private static final String[] CREATE_SCRIPTS = {
            ListingsTable.sqlCreateTable, PeopleTable.sqlCreateTable, ReverseLookupsTable.sqlCreateTable,
            TrafficCamsTable.sqlCreateTable, CategoriesTable.sqlCreateTable, ListingImagesTable.sqlCreateTable,
            ListingRecommendationsTable.sqlCreateTable, FavoritesTable.sqlCreateTable,
            RecentSearchesTable.sqlCreateTable, NearbyCategoriesTable.sqlCreateTable,
            TrafficCamStatesTable.sqlCreateTable, AutocompleteLocationsTable.sqlCreateTable };

    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // The index doubles as the match code, and only match() reads codes back. In a path, #
        // matches one numeric segment, as UriMatcher defines.
        for (int i = 0; i < TABLES.length; i++) {
            sUriMatcher.addURI(TABLES[i].authority, TABLES[i].path, i);
        }
    }

    private DatabaseHelper mDatabaseHelper;

    /**
     * The first getReadableDatabase or getWritableDatabase call creates the file and runs
     * onCreate, which builds every table.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (String script : CREATE_SCRIPTS) {
                // execSQL runs only the first statement of a string, so each statement runs alone.
                for (String statement : script.split(";")) {
                    // Skips the empty piece after a trailing semicolon and any blank pieces
                    // between statements.
                    if (statement.trim().length() > 0) {
                        db.execSQL(statement);
                    }
                }
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Version 1 is the only schema so far.
        }
    }

    @Override
    public boolean onCreate() {
        // Only constructs the helper; the database opens on the first query, insert, update or
        // delete.
        mDatabaseHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // An unmatched URI throws IllegalArgumentException before the database is opened.
        TableData data = match(uri);
        SQLiteDatabase db = mDatabaseHelper.getReadableDatabase();

        // The suggestion URIs take the typed values from selectionArgs, in buildQuery's order.
        if (data == BusinessSearchSuggestionsQuery.tableData) {
            // selectionArgs must hold three entries here. The third is parsed as a boolean:
            // anything other than "true", ignoring case, reads as false.
            return db.rawQuery(BusinessSearchSuggestionsQuery.buildQuery(getContext(), selectionArgs[0],
                    selectionArgs[1], Boolean.parseBoolean(selectionArgs[2])), null);
        } else if (data == PeopleSearchSuggestionsQuery.tableData) {
            return db.rawQuery(PeopleSearchSuggestionsQuery.buildQuery(getContext(), selectionArgs[0],
                    selectionArgs[1], selectionArgs[2]), null);
        } else if (data == ReverseLookupSuggestionsQuery.tableData) {
            // The typed text is bound with % appended, so "222" is bound as "222%".
            return db.rawQuery(ReverseLookupSuggestionsQuery.buildQuery(selectionArgs[0]),
                    new String[] { selectionArgs[0] + "%" });
        }

        // A caller's own order wins; only a null sortOrder on the nearby categories URI gets the
        // default, which the tests expect to put position 1 before position 2.
        if (sortOrder == null && data == NearbyCategoriesTable.tableData) {
            sortOrder = NearbyCategoriesTable.DEFAULT_ORDER;
        }
        // trafficCams/cities gives each city once.
        String groupBy = data == TrafficCamsTableCities.tableData ? TrafficCamsColumns.CITY : null;

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(data.tableName);
        // where puts the # id condition first, then the fixed selection, then the caller's;
        // whereArgs binds the segment value first, so the placeholders line up.
        return qb.query(db, projection, where(data, selection), whereArgs(uri, data, selectionArgs), groupBy,
                null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        TableData data = match(uri);
        // Copies the values so the puts below leave the caller's ContentValues unchanged.
        ContentValues row = new ContentValues(values);
        // A row inserted through a URI is one that the URI finds again: it takes the URI's fixed
        // column='value' and its # segment.
        if (data.selection != null) {
            // Parses the single column='value' form. For type='Menu' the column is type and the
            // text after = is 'Menu'; the outer quotes are stripped and doubled quotes undone,
            // giving Menu.
            int equals = data.selection.indexOf('=');
            String quoted = data.selection.substring(equals + 1);
            row.put(data.selection.substring(0, equals), quoted.substring(1, quoted.length() - 1).replace("''", "'"));
        }
        // For path listings/#/menus and URI listings/7/menus, hash is 1 and idColumn is listingId,
        // so the row gets listingId 7. For an X/# path the segment becomes the row's _id.
        int hash = hashSegment(data);
        if (hash >= 0) {
            row.put(idColumn(data, hash), uri.getPathSegments().get(hash));
        }
        // insertOrThrow raises SQLException on a constraint failure instead of returning -1. The
        // new rowid is appended to the URI that was used.
        long id = mDatabaseHelper.getWritableDatabase().insertOrThrow(data.tableName, null, row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        TableData data = match(uri);
        // Uses the same where and whereArgs as query, so an update reaches only rows that the URI
        // can see, and returns how many changed.
        return mDatabaseHelper.getWritableDatabase().update(data.tableName, values, where(data, selection),
                whereArgs(uri, data, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Scoped like update: deleting through the photo URI of a listing that has only a menu
        // image removes nothing, as the tests check.
        TableData data = match(uri);
        return mDatabaseHelper.getWritableDatabase().delete(data.tableName, where(data, selection),
                whereArgs(uri, data, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private static TableData match(Uri uri) {
        // A URI that no entry describes is refused here rather than reaching any table.
        int code = sUriMatcher.match(uri);
        if (code == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return TABLES[code];
    }

    /** The position of the # segment in the TableData's path, or -1. */
    private static int hashSegment(TableData data) {
        // Compares whole segments, so only a segment that is exactly # counts; a path without one
        // gives -1.
        return Arrays.asList(data.path.split("/")).indexOf("#");
    }

    /** A # that ends the path is the row's _id (X/#); one inside it is the listing id (listings/#/menus). */
    private static String idColumn(TableData data, int hash) {
        // For listings/#/menus the split length is 3 and hash is 1, so LISTING_ID; for people/#
        // hash 1 equals length minus 1, so _ID.
        return hash == data.path.split("/").length - 1 ? BaseColumns._ID : ListingsColumns.LISTING_ID;
    }

    /** The TableData's selection and the # segment's condition, before the caller's selection. */
    private static String where(TableData data, String selection) {
        // concatenateWhere wraps each non-empty part in parentheses and joins them with AND, so a
        // caller's OR cannot widen the fixed condition; either part may be null.
        String where = DatabaseUtils.concatenateWhere(data.selection, selection);
        int hash = hashSegment(data);
        // The id condition goes first so that its ? matches the segment value that whereArgs puts
        // first.
        return hash < 0 ? where : DatabaseUtils.concatenateWhere(idColumn(data, hash) + "=?", where);
    }

    /** The # segment's value, bound before the caller's selectionArgs. */
    private static String[] whereArgs(Uri uri, TableData data, String[] selectionArgs) {
        int hash = hashSegment(data);
        if (hash < 0) {
            return selectionArgs;
        }
        String[] segment = { uri.getPathSegments().get(hash) };
        // The result is a new array holding the segment followed by the caller's args, for example
        // ["7", "a"].
        return selectionArgs == null ? segment : DatabaseUtils.appendSelectionArgs(segment, selectionArgs);
    }
}
