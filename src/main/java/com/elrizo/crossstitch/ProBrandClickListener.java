/*
 * On a click, shows a dialog describing features of the Pro version in place of adding a brand;
 * "More" is handled by ProInfoMoreListener and "Close" by ProInfoCloseListener, both given this
 * listener as parent.
 */
package com.elrizo.crossstitch;

import android.app.AlertDialog;
import android.view.View;

final class ProBrandClickListener implements View.OnClickListener {
	final Select select;

	ProBrandClickListener(Select select) {
		this.select = select;
	}

	@Override
	public final void onClick(final View v) {
		AlertDialog.Builder proDialog = new AlertDialog.Builder(select);
		proDialog.setTitle("Add new Brand - Pro version feature");
		proDialog
				.setMessage("The Pro version is Ad Free and also has the facility"
						+ " to Import your thread inventory into Pro, Add & Delete threads to"
						+ " exisiting Brands, amend the thread swatch color, and create new Brands.");
		proDialog.setPositiveButton("More", new ProInfoMoreListener(this));
		proDialog.setNegativeButton("Close", new ProInfoCloseListener(this));
		proDialog.create().show();
	}
}
