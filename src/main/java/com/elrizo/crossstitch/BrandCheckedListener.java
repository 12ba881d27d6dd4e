/*
 * Reacts to a row's toggle being flipped by recording the new state in Main.selectedFlags at the
 * row's position and saving it to the default shared preferences, so the choice persists between
 * launches.
 */
package com.elrizo.crossstitch;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

final class BrandCheckedListener implements
		CompoundButton.OnCheckedChangeListener {

	final BrandListAdapter adapter;
	private final BrandRowHolder holder;
	private final int position;

	BrandCheckedListener(BrandListAdapter brandListAdapter,
			BrandRowHolder brandRowHolder, int position) {
		this.adapter = brandListAdapter;
		this.holder = brandRowHolder;
		this.position = position;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton,
			boolean checked) {
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(adapter.context);
		SharedPreferences.Editor editor = sharedPref.edit();

		// Reads the holder's toggle rather than the checked argument; the key is the toggle's tag
		// (the brand name set by the adapter) plus "_selected", so a tag of X gives key
		// X_selected.
		if (holder.toggle.isChecked()) {
			Main.selectedFlags.set(position, true);
			editor.putBoolean(
					compoundButton.getTag().toString() + "_selected", true);
		} else {
			Main.selectedFlags.set(position, false);
			editor.putBoolean(
					compoundButton.getTag().toString() + "_selected", false);
		}

		// commit writes synchronously on the UI thread before returning.
		editor.commit();
	}
}
