/*
 * Dialog button handler that cancels the dialog and opens the Add activity with request code 1,
 * first storing the thread cursor's current position in main.savedPosition.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;
import android.content.Intent;

final class AddActivityClickListener implements DialogInterface.OnClickListener {
	final Main main;

	AddActivityClickListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		Intent intent = new Intent(main.getApplicationContext(), Add.class);
		intent.putExtra("messagetext", "xx");
		main.savedPosition = Main.threadCursor.getPosition();
		main.startActivityForResult(intent, 1);
	}

}
