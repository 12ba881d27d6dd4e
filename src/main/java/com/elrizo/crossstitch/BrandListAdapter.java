/*
 * Binds an array of Brand objects to list rows, each a label plus a toggle, reusing recycled row
 * views and their cached BrandRowHolder. Each toggle's state comes from Main.selectedFlags by
 * position, and each bind attaches a new BrandCheckedListener that writes changes back.
 */
package com.elrizo.crossstitch;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

public final class BrandListAdapter extends ArrayAdapter {
	Context context;
	int rowLayout = R.layout.selectlistviewrow;
	Brand[] brands = null;

	public BrandListAdapter(Context context, Brand[] layoutResourceId) {
		super(context, R.layout.selectlistviewrow, layoutResourceId);
		this.context = context;
		this.brands = layoutResourceId;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		BrandRowHolder holder = null;

		if (row == null) {
			// Casting to Activity means the adapter must be built with an Activity context, or
			// this throws ClassCastException.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(rowLayout, parent, false);

			holder = new BrandRowHolder();
			holder.label = (TextView) row.findViewById(R.id.select_maker);
			holder.toggle = (ToggleButton) row.findViewById(R.id.select_toggle);

			row.setTag(holder);
		} else {
			holder = (BrandRowHolder) row.getTag();
		}

		Brand brand = brands[position];
		holder.label.setText(brand.name);
		holder.toggle.setTag(brand.name);
		// Detaching the old listener first keeps setChecked on a recycled row from firing it and
		// overwriting the flag of the row's previous position.
		holder.toggle.setOnCheckedChangeListener(null);

		// Main.selectedFlags needs an entry for every position; a null entry fails when unboxed.
		if ((Boolean) Main.selectedFlags.get(position))
			holder.toggle.setChecked(true);
		else
			holder.toggle.setChecked(false);

		holder.toggle
				.setOnCheckedChangeListener(new BrandCheckedListener(this,
						holder, position));

		return row;
	}

}
