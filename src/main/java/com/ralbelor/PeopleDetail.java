/*
 * Shows one person's record. `launch` passes the row id as an intent extra. `loadContentCursor`
 * queries PeopleTable for that `_id` using the PROJ columns, and `populateContentPage` copies the
 * first row into fields and then fills the phone, address and directions buttons. `getFieldIntent`
 * builds dialer or map intents from those fields. The favourites and POI overrides hand the person
 * id and coordinates to DetailActivity, so every one of them reads fields that are only set once
 * `populateContentPage` has seen a row.
 */
package com.ralbelor;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.TextView;

import com.ralbelor.base.DetailActivity;
import com.ralbelor.base.Poi;
import com.ralbelor.base.util.DisplayUtils;
import com.ralbelor.base.util.Projection;
import com.ralbelor.base.util.StringUtils;
import com.ralbelor.model.FavoritesTable;
import com.ralbelor.model.Listing;
import com.ralbelor.model.PeopleTable;
import com.ralbelor.model.PeopleTable.PeopleColumns;

/**
 * Displays the detail page for <code>People</code> and their respective information.
 */
public class PeopleDetail extends DetailActivity {

	/**
	 * `PROJ.index(name)` lookups in `populateContentPage` resolve against this list, so any column
	 * read there must also be named here.
	 */
	private static final Projection PROJ = new Projection("_id",
			"firstName", "lastName", "address",
			"latitude", "longitude", "phone",
			"city", "state", "zipCode",
			"personId");


	private String mFirstName;
	private String mLastName;
	private String mFullName;
	private String mAddress;
	private double mLatitude;
	private double mLongitude;
	private String mPhone;
	private String mCity;
	private String mState;
	private String mZipCode;
	/**
	 * Holds the `personId` column, not the `_id` used for the query; `getUniqueId` returns it as
	 * the favourites key.
	 */
	private String mId;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.people_detail;
	}

	@Override
	protected Cursor loadContentCursor() {
		String selection = PeopleColumns._ID + "= ?";
		// The id is bound as a `?` argument rather than pasted into the selection; it must be
		// under the same "EXTRA_ID" key that `launch` writes.
		String selectionArgs[] = new String[] { getIntent().getStringExtra("EXTRA_ID") };

		CursorLoader cursorLoader = new CursorLoader(this, PeopleTable.CONTENT_URI, PROJ.columns(), selection,
				selectionArgs, null);

		// `loadInBackground` runs the query synchronously on the calling thread and returns the
		// cursor itself.
		return cursorLoader.loadInBackground();
	}

	public static void launch(Context context, String id) {

		Intent i = new Intent(context, PeopleDetail.class);
		i.putExtra("EXTRA_ID", id);

		context.startActivity(i);
	}

	@Override
	protected void populateContentPage(Cursor cursor, boolean fromCache) {
		// With an empty cursor, nothing is assigned or filled, and every field keeps its previous
		// value.
		if (cursor.moveToFirst()) {
			mFirstName = cursor.getString(PROJ.index("firstName"));
			mLastName = cursor.getString(PROJ.index("lastName"));
			// Null name parts become empty and `trim` drops the joining space: first "Ana", last
			// null gives "Ana" rather than "Ana ".
			mFullName = new StringBuilder().append(mFirstName == null ? "" : mFirstName).append(" ")
					.append(mLastName == null ? "" : mLastName).toString().trim();

			mAddress = cursor.getString(PROJ.index("address"));
			// The stored phone is reformatted in NANP style; this formatted value is what is both
			// displayed and later dialed.
			mPhone = DisplayUtils.formatPhoneNumber(cursor.getString(PROJ.index("phone")),
					PhoneNumberUtils.FORMAT_NANP);
			mLatitude = cursor.getDouble(PROJ.index("latitude"));
			mLongitude = cursor.getDouble(PROJ.index("longitude"));
			mCity = cursor.getString(PROJ.index("city"));
			mState = cursor.getString(PROJ.index("state"));
			mZipCode = cursor.getString(PROJ.index("zipCode"));
			mId = cursor.getString(PROJ.index("personId"));

			fillAllFields();
		}

	}

	protected void fillAllFields() {
		populateTextView(R.id.people_detail_header, mFullName);

		((TextView) findViewById(R.id.divider_info)).setText(getString(R.string.basic_information));
		populateIntentButton(R.id.people_detail_phone, R.drawable.ic_list_phone, mPhone, getFieldIntent(R.id.people_detail_phone));
		// Builds one line from three fields, e.g. "12 Main St; Springfield, IL".
		populateIntentButton(R.id.people_detail_address, R.drawable.ic_list_address, mAddress + "; " + mCity + ", "
				+ mState, getFieldIntent(R.id.people_detail_address));
		populateIntentButton(R.id.people_detail_directions, R.drawable.ic_list_directions, getString(R.string.get_directions),
				getFieldIntent(R.id.people_detail_directions));
	}

	@Override
	public Intent getFieldIntent(int fieldId) {
		Intent intent = null;
		if (fieldId == R.id.people_detail_phone) {
			if (!StringUtils.isNullOrEmpty(mPhone)) {
				// send the formatted number to the device dialer
				String phoneStrParsed = StringUtils.formatPhone(mPhone);

				intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse(phoneStrParsed));
			}
		} else if (fieldId == R.id.people_detail_address) {
			intent = new Intent(Intent.ACTION_VIEW);

			// The coordinates are written with `%s`, so latitude 1.5 and longitude 103.8 give
			// `daddr=1.5,103.8`.
			intent.setData(Uri.parse(String.format("http://maps.google.com/maps?f=d&daddr=%s,%s", mLatitude, mLongitude)));
		} else if (fieldId == R.id.people_detail_directions) {
			// A value of -1 in either coordinate is treated as having no location, and no intent
			// is built.
			if (mLatitude != -1 && mLongitude != -1) {
				intent = new Intent(Intent.ACTION_VIEW);

				intent.setData(Uri.parse(String.format("http://maps.google.com/maps?f=d&daddr=%s,%s", mLatitude, mLongitude)));
			}
		}
		return intent;
	}

	@Override
	public void onClick(View v) {
		// Only the action-bar logo is handled; it opens Dashboard.
		if (v.getId() == R.id.actionbar_title_logo) {
			Intent intent = new Intent(this, Dashboard.class);
			startActivity(intent);
		}
	}

	@Override
	protected Poi createPoiFromCursorAtCurrentPosition(Cursor cursor) {
		// The cursor argument is not read; the listing is built from fields set in
		// `populateContentPage`, which must have run first.
		return new Listing(mFullName, mLatitude, mLongitude);
	}

	@Override
	public String getUniqueId() {
		return mId;
	}

	@Override
	public Uri getFavouritesType() {
		return FavoritesTable.PEOPLE_CONTENT_URI;
	}

	@Override
	public String getTypeId() {
		// Returns the column name that identifies people, matching the field stored in `mId`.
		return "personId";
	}
}
