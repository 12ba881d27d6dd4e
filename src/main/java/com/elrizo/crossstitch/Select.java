/*
 * Builds the Brands screen from Main.allBrands without "DMC", sorted with
 * CaseInsensitiveComparator2. Each brand's shown flag comes from the "<name>_selected" preference
 * and defaults to true. The flags are also copied into Main.selectedFlags in the same order as the
 * list, so an index into one matches the other.
 */
package com.elrizo.crossstitch;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Brands screen: a toggle for each brand that DMC can be converted to, shown or hidden in the
 * maker lists.
 */
public class Select extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Brands");
		setContentView(R.layout.select);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// A copy, so removing "DMC" leaves Main.allBrands untouched.
		List<String> names = new ArrayList<String>(Main.allBrands);
		names.remove("DMC");
		Collections.sort(names, new CaseInsensitiveComparator2(this));
		Brand[] brands = new Brand[names.size()];
		// Replaced on each onCreate so its entries line up with this brands array.
		Main.selectedFlags = new ArrayList();
		for (int i = 0; i < brands.length; i++) {
			brands[i] = new Brand(names.get(i), prefs.getBoolean(names.get(i) + "_selected", true));
			Main.selectedFlags.add(brands[i].selected);
		}
		((ListView) findViewById(R.id.select_list)).setAdapter(new BrandListAdapter(this, brands));
		// The add-brand button is handled by ProBrandClickListener.
		findViewById(R.id.select_addbrand).setOnClickListener(new ProBrandClickListener(this));
	}
}
