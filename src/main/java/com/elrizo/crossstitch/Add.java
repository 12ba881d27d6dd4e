package com.elrizo.crossstitch;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

public class Add extends Activity {
	Button addButton;
	Button cancelButton;
	Button colorPickButton;

	SQLiteDatabase database;
	Cursor cursor;

	EditText dmcCode;
	EditText colorName;
	EditText anchorCode;
	EditText arcCode;
	EditText ariadnaCode;
	EditText ariadnaNewCode;
	EditText bucillaCode;
	EditText candamarCode;
	EditText crescentCode;
	EditText danishCode;
	EditText dimensionsCode;
	EditText florianiCode;
	EditText jpcoatsCode;
	EditText madeiraCode;
	EditText needleCode;
	EditText olympasCode;
	EditText puppetsCode;
	EditText robisonCode;
	EditText semcoCode;
	EditText splendorCode;
	EditText sullivansCode;
	EditText venusCode;
	EditText weeksCode;
	EditText dinkyCode;
	EditText dmcPearlCode;
	EditText kreinikCode;
	EditText goodwearCode;
	EditText ispeCode;
	EditText gaCode;
	EditText dfnCode;
	EditText gammaCode;
	EditText profiloCode;

	EditText anchorAlt;
	EditText arcAlt;
	EditText ariadnaAlt;
	EditText ariadnaNewAlt;
	EditText bucillaAlt;
	EditText candamarAlt;
	EditText crescentAlt;
	EditText danishAlt;
	EditText dimensionsAlt;
	EditText florianiAlt;
	EditText jpcoatsAlt;
	EditText madeiraAlt;
	EditText needleAlt;
	EditText olympasAlt;
	EditText puppetsAlt;
	EditText robisonAlt;
	EditText semcoAlt;
	EditText splendorAlt;
	EditText sullivansAlt;
	EditText venusAlt;
	EditText weeksAlt;
	EditText dinkyAlt;
	EditText dmcPearlAlt;
	EditText kreinikAlt;
	EditText goodwearAlt;
	EditText ispeAlt;
	EditText gaAlt;
	EditText dfnAlt;
	EditText gammaAlt;
	EditText profiloAlt;

	boolean colorPicked = false;
	String defaultColor="ff66aa";

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (cursor != null) cursor.close();
		if (database != null) database.close();
	}

	@Override
	public void onBackPressed() {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add);

		DatabaseHelper dbHelper = new DatabaseHelper(this);
		database = dbHelper.getWritableDatabase();
		cursor = database.rawQuery("Select * from threads", null);

		dmcCode = (EditText) findViewById(R.id.add_newdmccode);
		colorName = (EditText) findViewById(R.id.add_colorname);

		anchorCode = (EditText) findViewById(R.id.add_anchor_code);
		anchorAlt = (EditText) findViewById(R.id.add_anchor_alt);
		arcCode = (EditText) findViewById(R.id.add_arc_code);
		arcAlt = (EditText) findViewById(R.id.add_arc_alt);
		ariadnaCode = (EditText) findViewById(R.id.add_ariadna_code);
		ariadnaAlt = (EditText) findViewById(R.id.add_ariadna_alt);
		ariadnaNewCode = (EditText) findViewById(R.id.add_ariadnanew_code);
		ariadnaNewAlt = (EditText) findViewById(R.id.add_ariadnanew_alt);
		bucillaCode = (EditText) findViewById(R.id.add_bucilla_code);
		bucillaAlt = (EditText) findViewById(R.id.add_bucilla_alt);
		candamarCode = (EditText) findViewById(R.id.add_candamar_code);
		candamarAlt = (EditText) findViewById(R.id.add_candamar_alt);
		crescentCode = (EditText) findViewById(R.id.add_crescent_code);
		crescentAlt = (EditText) findViewById(R.id.add_crescent_alt);
		danishCode = (EditText) findViewById(R.id.add_danish_code);
		danishAlt = (EditText) findViewById(R.id.add_danish_alt);
		dimensionsCode = (EditText) findViewById(R.id.add_dimensions_code);
		dimensionsAlt = (EditText) findViewById(R.id.add_dimensions_alt);
		florianiCode = (EditText) findViewById(R.id.add_floriani_code);
		florianiAlt = (EditText) findViewById(R.id.add_floriani_alt);
		ispeCode = (EditText) findViewById(R.id.add_ispe_code);
		ispeAlt = (EditText) findViewById(R.id.add_ispe_alt);
		jpcoatsCode = (EditText) findViewById(R.id.add_jpcoats_code);
		jpcoatsAlt = (EditText) findViewById(R.id.add_jpcoats_alt);
		madeiraCode = (EditText) findViewById(R.id.add_madeira_code);
		madeiraAlt = (EditText) findViewById(R.id.add_madeira_alt);
		needleCode = (EditText) findViewById(R.id.add_needle_code);
		needleAlt = (EditText) findViewById(R.id.add_needle_alt);
		olympasCode = (EditText) findViewById(R.id.add_olympas_code);
		olympasAlt = (EditText) findViewById(R.id.add_olympas_alt);
		puppetsCode = (EditText) findViewById(R.id.add_puppets_code);
		puppetsAlt = (EditText) findViewById(R.id.add_puppets_alt);
		robisonCode = (EditText) findViewById(R.id.add_robison_code);
		robisonAlt = (EditText) findViewById(R.id.add_robison_alt);
		semcoCode = (EditText) findViewById(R.id.add_semco_code);
		semcoAlt = (EditText) findViewById(R.id.add_semco_alt);
		splendorCode = (EditText) findViewById(R.id.add_splendor_code);
		splendorAlt = (EditText) findViewById(R.id.add_splendor_alt);
		sullivansCode = (EditText) findViewById(R.id.add_sullivans_code);
		sullivansAlt = (EditText) findViewById(R.id.add_sullivans_alt);
		venusCode = (EditText) findViewById(R.id.add_venus_code);
		venusAlt = (EditText) findViewById(R.id.add_venus_alt);
		weeksCode = (EditText) findViewById(R.id.add_weeks_code);
		weeksAlt = (EditText) findViewById(R.id.add_weeks_alt);
		dinkyCode = (EditText) findViewById(R.id.add_dinky_code);
		dinkyAlt = (EditText) findViewById(R.id.add_dinky_alt);
		dmcPearlCode = (EditText) findViewById(R.id.add_dmcpearl_code);
		dmcPearlAlt = (EditText) findViewById(R.id.add_dmcpearl_alt);
		kreinikCode = (EditText) findViewById(R.id.add_kreinik_code);
		kreinikAlt = (EditText) findViewById(R.id.add_kreinik_alt);
		goodwearCode = (EditText) findViewById(R.id.add_goodwear_code);
		goodwearAlt = (EditText) findViewById(R.id.add_goodwear_alt);
		gaCode = (EditText) findViewById(R.id.add_ga_code);
		gaAlt = (EditText) findViewById(R.id.add_ga_alt);
		dfnCode = (EditText) findViewById(R.id.add_dfn_code);
		dfnAlt = (EditText) findViewById(R.id.add_dfn_alt);
		gammaCode = (EditText) findViewById(R.id.add_gamma_code);
		gammaAlt = (EditText) findViewById(R.id.add_gamma_alt);
		profiloCode = (EditText) findViewById(R.id.add_profilo_code);
		profiloAlt = (EditText) findViewById(R.id.add_profilo_alt);

		colorPicked = false;
		colorPickButton=(Button) findViewById(R.id.add_colorpick);
		colorPickButton.setOnClickListener(new ColorPickerDialog(this));

		cancelButton=(Button) findViewById(R.id.add_cancel);
		cancelButton.setOnClickListener(new FinishClick(this));

		addButton = (Button) findViewById(R.id.add_add);
		addButton.setOnClickListener(new AddThreadSaveListener(this));
	}
}
