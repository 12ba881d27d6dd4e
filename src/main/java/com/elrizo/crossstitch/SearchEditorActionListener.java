/*
 * Lets the keyboard's Done key on a text field run the same search as tapping the search button.
 */
package com.elrizo.crossstitch;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final Main mainActivity;

	SearchEditorActionListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		boolean handled = false;
		// Only Done is consumed; for any other action false is returned, so the system's default
		// handling still runs.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			mainActivity.searchButton.performClick();
			handled = true;
		}
		return handled;
	}
}
