/*
 * Binds rows of a people cursor into `business_listing_item` views. View lookups are cached in a
 * ViewHolder kept as each view's tag. Each bind attaches two listeners: a tap on the phone area
 * opens the dialer, and a tap on the info area opens PeopleDetail for that row. The projection
 * must include `_id`, firstName, lastName, phone, address, city and state.
 */
package com.ralbelor.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbelor.PeopleDetail;
import com.ralbelor.R;
import com.ralbelor.base.PagingAdapter;
import com.ralbelor.base.util.Projection;
import com.ralbelor.base.util.StringUtils;

public class PeopleListingAdapter extends PagingAdapter {

	public PeopleListingAdapter(Context context, Cursor cursor, Projection proj) {
		super(context, cursor, proj);
	}

	@Override
	public void bindView(View view, final Context context, Cursor cursor) {
		// `mVh` is one shared field, overwritten on every bind, so afterwards it refers to the
		// holder of the most recently bound view.
		mVh = (ViewHolder) view.getTag();

		if (mVh == null) {
			mVh = new ViewHolder();
			mVh.name = (TextView) view.findViewById(R.id.name);
			mVh.address = (TextView) view.findViewById(R.id.address);
			mVh.phone = (TextView) view.findViewById(R.id.phone);
			mVh.phoneLayout = (LinearLayout) view.findViewById(R.id.layout_phone);
			mVh.infoLayout = (RelativeLayout) view.findViewById(R.id.layout_info);
			view.setTag(mVh);
		}

		// These values are captured as finals at bind time because the cursor moves on to other
		// rows before any click happens.
		final String id = cursor.getString(mProjection.index("_id"));

		// format name
		String first = cursor.getString(mProjection.index("firstName"));
		String last = cursor.getString(mProjection.index("lastName"));
		// Null parts become empty and `trim` removes the spare space, e.g. first null and last
		// "Lee" gives "Lee".
		String combinedName = new StringBuilder().append(first == null ? "" : first).append(" ").append(last == null ? "" : last)
				.toString().trim();

		final String phone = cursor.getString(mProjection.index("phone"));

		String address = cursor.getString(mProjection.index("address"))
				+ "; " + cursor.getString(mProjection.index("city"))
				+ ", " + cursor.getString(mProjection.index("state"));

		mVh.name.setText(combinedName);
		mVh.address.setText(address);
		mVh.phone.setText(phone);

		// A fresh listener is set on every bind, replacing the one left by a recycled view's
		// previous row.
		mVh.phoneLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A row without a phone number has nothing to dial.
				if (StringUtils.isNullOrEmpty(phone)) {
					return;
				}
				// send the formatted number to the device dialer
				String phoneStrParsed = StringUtils.formatPhone(phone);
				Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse(phoneStrParsed));
				context.startActivity(intent);
			}
		});

		mVh.infoLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PeopleDetail.launch(context, id);
			}
		});
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Inflated without a parent; each row's content is set later in `bindView`.
		return mInflater.inflate(R.layout.business_listing_item, null);
	}

	public ViewHolder mVh;


	class ViewHolder {
		TextView name;
		TextView address;
		TextView phone;
		LinearLayout phoneLayout;
		RelativeLayout infoLayout;
	}


	/**
	 * Returns the phone layout of the most recently bound row; it must be called only after at
	 * least one `bindView`, since `mVh` starts null.
	 */
	public LinearLayout getRightSideButton() {
		return mVh.phoneLayout;
	}
}
