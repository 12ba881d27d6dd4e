package com.elrizo.crossstitch;

import android.view.View;

/**
 * Closes the Add activity.
 */
final class FinishClick implements View.OnClickListener {

	/** Parent activity */
	final Add activity;

	/**
	 * Class constructor
	 * 
	 * @param add
	 *            The parent activity
	 */
	FinishClick(final Add add) {
		activity = add;
	}

	@Override
	public final void onClick(final View arg0) {
		activity.finish();
	}
}
