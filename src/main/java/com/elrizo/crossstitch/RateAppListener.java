/*
 * Opens the app's store page when the user agrees to rate it, then records when that happened on
 * the main activity.
 */
package com.elrizo.crossstitch;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class RateAppListener implements DialogInterface.OnClickListener {
	final Main mainActivity;

	RateAppListener(Main main) {
		mainActivity = main;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		String apptitle = mainActivity.getResources().getString(R.string.app_name).toLowerCase();
		String Market, Url;
		// An app name containing "pro" in any case selects the pro package; any other name selects
		// the base one.
		if (apptitle.contains("pro")) {
			Market = "market://details?id=com.elrizo.crossstitchpro";
			Url = "https://play.google.com/store/apps/details?id=com.elrizo.crossstitchpro";
		} else {
			Market = "market://details?id=com.elrizo.crossstitch";
			Url = "https://play.google.com/store/apps/details?id=com.elrizo.crossstitch";
		}
		Intent Intentme = new Intent(Intent.ACTION_VIEW);
		Intentme.setData(Uri.parse(Market));
		// The market: link is tried first; only if startSafely reports failure is the same intent
		// retried with the https page.
		if (!mainActivity.startSafely(Intentme)) {
			Intentme.setData(Uri.parse(Url));
			mainActivity.startSafely(Intentme);
		}
		// Milliseconds since the epoch, set whether or not either launch succeeded.
		mainActivity.ratePromptTime = System.currentTimeMillis();
	}
}
