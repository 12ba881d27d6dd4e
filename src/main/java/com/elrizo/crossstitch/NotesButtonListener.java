/*
 * Opens the Notes activity on click, building the intent from the shop's application context and
 * starting it from the shop activity.
 */
package com.elrizo.crossstitch;

import android.content.Intent;
import android.view.View;

final class NotesButtonListener implements View.OnClickListener {

	final Shop shop;

	NotesButtonListener(final Shop shop) {
		this.shop = shop;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(
				shop.getApplicationContext(), Notes.class);
		shop.startActivity(intent);
	}

}
