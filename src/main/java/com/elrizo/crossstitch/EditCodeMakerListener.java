package com.elrizo.crossstitch;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * The maker choice of the Edit Code dialog: makes that maker's column the one to change, and fills
 * the code and alternate fields with the thread's stored code for it ("code/alternates").
 */
final class EditCodeMakerListener implements AdapterView.OnItemSelectedListener {
	final Main main;
	private final EditText codeField;
	private final EditText alternateField;

	EditCodeMakerListener(Main main, EditText codeField, EditText alternateField) {
		this.main = main;
		this.codeField = codeField;
		this.alternateField = alternateField;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// The spinner holds labels. A label's index in allBrands is also its index in BRAND_KEYS
		// and primeViews.
		int index = Main.allBrands.indexOf(parent.getItemAtPosition(pos).toString());
		main.currentTable = DatabaseHelper.BRAND_KEYS[index];
		String stored = Main.primeViews[index].getText().toString();
		// Splits at the first slash: "1202/2224/3" gives code "1202" and alternates "2224/3".
		// Without a slash the alternates are empty.
		int slash = stored.indexOf('/');
		codeField.setText(slash < 0 ? stored : stored.substring(0, slash));
		alternateField.setText(slash < 0 ? "" : stored.substring(slash + 1));
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
