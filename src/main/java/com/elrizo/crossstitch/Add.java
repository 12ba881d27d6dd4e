/*
 * Backs the screen for adding a thread record: a DMC code, a colour name, and for each of thirty
 * brands a main code and a second, alternative code. onCreate opens a writable database, queries
 * the threads table, binds every input to its view in the add layout, and hands this activity to
 * three click listeners for colour picking, cancelling and saving. The fields have package access,
 * so those listeners can reach the inputs and flags through the activity they are given. onDestroy
 * releases the cursor and database opened in onCreate.
 */
package com.elrizo.crossstitch;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

public class Add extends Activity {
	/**
	 * Each button is bound in onCreate and gets a listener built around this activity.
	 */
	Button addButton;
	Button cancelButton;
	Button colorPickButton;

	/**
	 * Owned by this activity: both are opened in onCreate and stay open until onDestroy closes
	 * them.
	 */
	SQLiteDatabase db;
	Cursor cursor;

	/**
	 * One main-code field per brand, each bound to an "_code" view; the DMC field is bound to a
	 * separate view.
	 */
	EditText dmcInput;
	EditText colourNameInput;
	EditText anchorInput;
	EditText arcInput;
	EditText ariadnaInput;
	EditText newariadnaInput;
	EditText bucillaInput;
	EditText candamarInput;
	EditText crescentInput;
	EditText danishflowerInput;
	EditText dimensionsInput;
	EditText florianiInput;
	EditText jpcoatsInput;
	EditText madeiraInput;
	EditText needlepointincInput;
	EditText olympasInput;
	EditText puppetsInput;
	EditText robisonantonInput;
	EditText semcoInput;
	EditText splendorInput;
	EditText sullivansInput;
	EditText venusInput;
	EditText weeksInput;
	EditText dinkyInput;
	EditText dmcpearlInput;
	EditText kreinikInput;
	EditText goodwearInput;
	EditText ispeInput;
	EditText gaInput;
	EditText dfnInput;
	EditText gammaInput;
	EditText profiloInput;

	/**
	 * Second codes, bound to the "_alt" view of the same brand as the main-code field of the same
	 * prefix.
	 */
	EditText anchorSecondInput;
	EditText arcSecondInput;
	EditText ariadnaSecondInput;
	EditText newariadnaSecondInput;
	EditText bucillaSecondInput;
	EditText candamarSecondInput;
	EditText crescentSecondInput;
	EditText danishflowerSecondInput;
	EditText dimensionsSecondInput;
	EditText florianiSecondInput;
	EditText jpcoatsSecondInput;
	EditText madeiraSecondInput;
	EditText needlepointincSecondInput;
	EditText olympasSecondInput;
	EditText puppetsSecondInput;
	EditText robisonantonSecondInput;
	EditText semcoSecondInput;
	EditText splendorSecondInput;
	EditText sullivansSecondInput;
	EditText venusSecondInput;
	EditText weeksSecondInput;
	EditText dinkySecondInput;
	EditText dmcpearlSecondInput;
	EditText kreinikSecondInput;
	EditText goodwearSecondInput;
	EditText ispeSecondInput;
	EditText gaSecondInput;
	EditText dfnSecondInput;
	EditText gammaSecondInput;
	EditText profiloSecondInput;

	/**
	 * Not read anywhere in this class; onCreate resets it to false whenever the screen is built.
	 */
	boolean colorPicked = false;
	/**
	 * Not read anywhere in this class.
	 */
	String defaultColor="ff66aa";

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (cursor != null) cursor.close();
		if (db != null) db.close();
	}

	@Override
	public void onBackPressed() {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they would find no views.
		setContentView(R.layout.add);

		DatabaseHelper dbHelper = new DatabaseHelper(this);
		// A writable handle is kept because the same connection lives for the whole screen, not
		// just for one read.
		db = dbHelper.getWritableDatabase();
		// The result is kept in a field rather than read here, so it stays open until onDestroy.
		cursor = db.rawQuery("Select * from threads", null);

		dmcInput = (EditText) findViewById(R.id.add_newdmccode);
		colourNameInput = (EditText) findViewById(R.id.add_colorname);

		// Fields are bound brand by brand, each main code followed by its alternative. The order
		// differs from the field declarations, but each assignment names its own view, so the
		// order does not matter.
		anchorInput = (EditText) findViewById(R.id.add_anchor_code);
		anchorSecondInput = (EditText) findViewById(R.id.add_anchor_alt);
		arcInput = (EditText) findViewById(R.id.add_arc_code);
		arcSecondInput = (EditText) findViewById(R.id.add_arc_alt);
		ariadnaInput = (EditText) findViewById(R.id.add_ariadna_code);
		ariadnaSecondInput = (EditText) findViewById(R.id.add_ariadna_alt);
		newariadnaInput = (EditText) findViewById(R.id.add_ariadnanew_code);
		newariadnaSecondInput = (EditText) findViewById(R.id.add_ariadnanew_alt);
		bucillaInput = (EditText) findViewById(R.id.add_bucilla_code);
		bucillaSecondInput = (EditText) findViewById(R.id.add_bucilla_alt);
		candamarInput = (EditText) findViewById(R.id.add_candamar_code);
		candamarSecondInput = (EditText) findViewById(R.id.add_candamar_alt);
		crescentInput = (EditText) findViewById(R.id.add_crescent_code);
		crescentSecondInput = (EditText) findViewById(R.id.add_crescent_alt);
		danishflowerInput = (EditText) findViewById(R.id.add_danish_code);
		danishflowerSecondInput = (EditText) findViewById(R.id.add_danish_alt);
		dimensionsInput = (EditText) findViewById(R.id.add_dimensions_code);
		dimensionsSecondInput = (EditText) findViewById(R.id.add_dimensions_alt);
		florianiInput = (EditText) findViewById(R.id.add_floriani_code);
		florianiSecondInput = (EditText) findViewById(R.id.add_floriani_alt);
		ispeInput = (EditText) findViewById(R.id.add_ispe_code);
		ispeSecondInput = (EditText) findViewById(R.id.add_ispe_alt);
		jpcoatsInput = (EditText) findViewById(R.id.add_jpcoats_code);
		jpcoatsSecondInput = (EditText) findViewById(R.id.add_jpcoats_alt);
		madeiraInput = (EditText) findViewById(R.id.add_madeira_code);
		madeiraSecondInput = (EditText) findViewById(R.id.add_madeira_alt);
		needlepointincInput = (EditText) findViewById(R.id.add_needle_code);
		needlepointincSecondInput = (EditText) findViewById(R.id.add_needle_alt);
		olympasInput = (EditText) findViewById(R.id.add_olympas_code);
		olympasSecondInput = (EditText) findViewById(R.id.add_olympas_alt);
		puppetsInput = (EditText) findViewById(R.id.add_puppets_code);
		puppetsSecondInput = (EditText) findViewById(R.id.add_puppets_alt);
		robisonantonInput = (EditText) findViewById(R.id.add_robison_code);
		robisonantonSecondInput = (EditText) findViewById(R.id.add_robison_alt);
		semcoInput = (EditText) findViewById(R.id.add_semco_code);
		semcoSecondInput = (EditText) findViewById(R.id.add_semco_alt);
		splendorInput = (EditText) findViewById(R.id.add_splendor_code);
		splendorSecondInput = (EditText) findViewById(R.id.add_splendor_alt);
		sullivansInput = (EditText) findViewById(R.id.add_sullivans_code);
		sullivansSecondInput = (EditText) findViewById(R.id.add_sullivans_alt);
		venusInput = (EditText) findViewById(R.id.add_venus_code);
		venusSecondInput = (EditText) findViewById(R.id.add_venus_alt);
		weeksInput = (EditText) findViewById(R.id.add_weeks_code);
		weeksSecondInput = (EditText) findViewById(R.id.add_weeks_alt);
		dinkyInput = (EditText) findViewById(R.id.add_dinky_code);
		dinkySecondInput = (EditText) findViewById(R.id.add_dinky_alt);
		dmcpearlInput = (EditText) findViewById(R.id.add_dmcpearl_code);
		dmcpearlSecondInput = (EditText) findViewById(R.id.add_dmcpearl_alt);
		kreinikInput = (EditText) findViewById(R.id.add_kreinik_code);
		kreinikSecondInput = (EditText) findViewById(R.id.add_kreinik_alt);
		goodwearInput = (EditText) findViewById(R.id.add_goodwear_code);
		goodwearSecondInput = (EditText) findViewById(R.id.add_goodwear_alt);
		gaInput = (EditText) findViewById(R.id.add_ga_code);
		gaSecondInput = (EditText) findViewById(R.id.add_ga_alt);
		dfnInput = (EditText) findViewById(R.id.add_dfn_code);
		dfnSecondInput = (EditText) findViewById(R.id.add_dfn_alt);
		gammaInput = (EditText) findViewById(R.id.add_gamma_code);
		gammaSecondInput = (EditText) findViewById(R.id.add_gamma_alt);
		profiloInput = (EditText) findViewById(R.id.add_profilo_code);
		profiloSecondInput = (EditText) findViewById(R.id.add_profilo_alt);

		// Resets the flag explicitly, so a rebuilt screen does not count a colour as picked.
		colorPicked = false;
		colorPickButton=(Button) findViewById(R.id.add_colorpick);
		// The dialog listener receives this activity, so whatever it chooses can be stored on the
		// activity's fields.
		colorPickButton.setOnClickListener(new ColorPickerDialog(this));

		cancelButton=(Button) findViewById(R.id.add_cancel);
		// Cancel goes through its own listener, not through onBackPressed.
		cancelButton.setOnClickListener(new FinishClick(this));

		addButton = (Button) findViewById(R.id.add_add);
		// Saving is done by the listener, which gets this activity and can reach every input field
		// and the open database.
		addButton.setOnClickListener(new AddThreadSaveListener(this));
	}
}
