/*
 * Defines the `listing_images` table: one row per image, holding a listing id, an image URI and a
 * ListingImageType name. A generic URI covers the whole table. Three templated paths
 * (`listings/#/menus`, `listings/#/photos` and `listings/#/displayAd`) each carry a type filter.
 * The matching `get...ContentUri` helpers swap a real listing id in for "#" to produce the
 * concrete URI for one listing.
 */
package com.ralbelor.model;

import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Contains the local database table to uniquely store the images and/or menus of the listings.
 */
public final class ListingImagesTable extends ZlCacheTable {

	
	/**
	 * The constant names are stored in the type column and used in the path filters, so renaming
	 * one changes which existing rows match.
	 */
	public enum ListingImageType {
		Menu, Photo, DisplayAd
	}

	public static class ListingImagesColumns implements BaseColumns {

        /** The id of the listing for which this image(s) is being stored */
		public static final String LISTING_ID = "listingId";

        /** The uri of this image */
        public static final String IMAGE_URL = "imageUri";

        /** The type of the image */
        public static final String TYPE = "type";
	}

	public static final String TABLE_NAME = "listing_images";
	public static final Uri GENERIC_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);
	/**
	 * Unlike the typed paths, the generic path is the table name itself and carries no filter.
	 */
	public static final TableData genericTableData = new TableData(TABLE_NAME, AUTHORITY, TABLE_NAME, GENERIC_CONTENT_URI);

	

	/**
	 * "#" is a placeholder for the listing id; the templated URI below is not itself a listing's
	 * URI.
	 */
	public static final String MENU_PATH = "listings/#/menus";
	public static final Uri MENU_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + MENU_PATH);
	public static final TableData menuTableData = new TableData(TABLE_NAME, AUTHORITY, MENU_PATH, MENU_CONTENT_URI,
			ListingImagesColumns.TYPE + "=" + DatabaseUtils.sqlEscapeString(ListingImageType.Menu.name()));

    public static Uri getMenuContentUri(String listingId) {
        // Every "#" in the full URI string is replaced, e.g. id "42" turns `.../listings/#/menus`
        // into `.../listings/42/menus`. A null id makes `String.replace` throw a
        // NullPointerException.
        return Uri.parse(MENU_CONTENT_URI.toString().replace("#", listingId));

    }

    public static final String PHOTO_PATH = "listings/#/photos";
    public static final Uri PHOTO_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PHOTO_PATH);
    public static final TableData photoTableData = new TableData(TABLE_NAME, AUTHORITY, PHOTO_PATH, PHOTO_CONTENT_URI,
			ListingImagesColumns.TYPE + "=" + DatabaseUtils.sqlEscapeString(ListingImageType.Photo.name()));

    public static Uri getPhotoContentUri(String listingId) {
        // Works the same way as `getMenuContentUri`, using the photos template.
        return Uri.parse(PHOTO_CONTENT_URI.toString().replace("#", listingId));
    }

    public static final String DISPLAY_AD_PATH = "listings/#/displayAd";
    public static final Uri DISPLAY_AD_CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + DISPLAY_AD_PATH);
    public static final TableData displayAdTableData = new TableData(TABLE_NAME, AUTHORITY, DISPLAY_AD_PATH,
			DISPLAY_AD_CONTENT_URI, ListingImagesColumns.TYPE + "=" + DatabaseUtils.sqlEscapeString(ListingImageType.DisplayAd.name()));

    public static Uri getDisplayAdContentUri(String listingId) {
        // Works the same way as `getMenuContentUri`, using the displayAd template.
        return Uri.parse(DISPLAY_AD_CONTENT_URI.toString().replace("#", listingId));
    }

    /**
     * Every image type shares this one table and is told apart only by the type text.
     */
    public static String sqlCreateTable = "CREATE TABLE " + TABLE_NAME + " ("
            + ListingImagesColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + ListingImagesColumns.LISTING_ID + " TEXT,"
            + ListingImagesColumns.IMAGE_URL + " TEXT,"
            + ListingImagesColumns.TYPE + " TEXT"
            + ");";
}
