/*
 * Defines the cache table that stores recommendations attached to a listing: its column names, the
 * CREATE TABLE statement and a content URI template whose middle segment stands for a listing id.
 * getContentUriForListingId turns that template into a URI for one listing. tableData groups the
 * table name, the cache authority inherited from ZlCacheTable, the path and the template URI.
 */
package com.ralbelor.model;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ListingRecommendationsTable extends ZlCacheTable {

    public static final String TABLE_NAME = "listing_recommendations";
    /**
     * The # segment is the part getContentUriForListingId replaces; the segments before and after
     * it stay fixed.
     */
    public static final String PATH = "listings/#/recommendations";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH);

    public static Uri getContentUriForListingId(String listingId) {
        return Uri.parse(CONTENT_URI.toString().replace("#", listingId));
    }

    public static class ListingRecommendationsColumns implements BaseColumns {
        public static final String LISTING_ID = "listingId";
        public static final String USER_ID = "userId";
        public static final String USER_NAME = "userName";
        public static final String USER_CITY = "userCity";
        public static final String RECOMMENDATION_DATE = "recommendationDate";
        public static final String RECOMMENDATION_TEXT = "recommendationText";
        public static final String USER_IMAGE_URL = "userImageUrl";
        public static final String SEARCH_TERMS = "searchTerms";
        public static final String SEARCH_LOCATION = "searchLocation";
        public static final String SEARCH_TYPE = "searchType";
    }

    public static String sqlCreateTable = "CREATE TABLE "
            + TABLE_NAME + " ("
            + ListingRecommendationsColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + ListingRecommendationsColumns.LISTING_ID + " TEXT,"
            + ListingRecommendationsColumns.USER_ID + " TEXT,"
            + ListingRecommendationsColumns.USER_NAME + " TEXT,"
            + ListingRecommendationsColumns.USER_CITY + " TEXT,"
            + ListingRecommendationsColumns.RECOMMENDATION_DATE + " TEXT,"
            + ListingRecommendationsColumns.RECOMMENDATION_TEXT + " TEXT,"
            + ListingRecommendationsColumns.USER_IMAGE_URL + " TEXT,"
            + ListingRecommendationsColumns.SEARCH_TERMS + " TEXT,"
            + ListingRecommendationsColumns.SEARCH_LOCATION + " TEXT,"
            + ListingRecommendationsColumns.SEARCH_TYPE + " TEXT"
            + ");";

    /**
     * Receives the template URI that still holds #, not a URI for any one listing.
     */
    public static final TableData tableData = new TableData(TABLE_NAME, AUTHORITY,
            PATH, ListingRecommendationsTable.CONTENT_URI);
}
