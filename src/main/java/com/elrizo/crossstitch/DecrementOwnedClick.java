/*
 * Lowers the owned count of the current thread by one, stopping at zero. The count is read from
 * ownCountButton's text, saved in the threads table under the selected maker's column, and then
 * copied into that maker's own label on the activity.
 */
package com.elrizo.crossstitch;

import android.content.ContentValues;
import android.view.View;
import android.widget.Toast;

import java.text.DecimalFormat;

final class DecrementOwnedClick implements View.OnClickListener {

	/** Parent activity */
	final Main activity;

	/**
	 * Class constructor
	 * 
	 * @param main
	 *            The parent activity
	 */
	DecrementOwnedClick(final Main main) {
		activity = main;
	}

	@Override
	public final void onClick(final View arg0) {
		// Makers rejected by Main.validMaker have no owned column to change, so only a short toast
		// is shown and nothing is stored.
		if (!Main.validMaker(activity.maker)) {
			Toast.makeText(activity, "Thread color not available in " + activity.maker, Toast.LENGTH_SHORT).show();
		} else {
			// The button text is the only source of the current count; parseDouble throws
			// NumberFormatException if it is not a number.
			Double own = Double.parseDouble(activity.ownCountButton.getText().toString());

			own--;
			// Clamping keeps counts non-negative: 0.5 becomes -0.5 and is reset to 0.0, while 3.5
			// simply becomes 2.5.
			if (own < 0) {
				own = 0.0;
			}

			// The pattern drops a zero fraction and keeps at most one decimal, so 2.0 shows as
			// "2", 2.5 as "2.5" and 0.0 as "0".
			final String ownString = new DecimalFormat("####.#").format(own);

			activity.ownCountButton.setText(ownString);

			// The column is the maker key plus "_own", so a maker of "ga" writes the ga_own
			// column.
			final String col = activity.maker + "_own";

			final ContentValues values = new ContentValues();
			values.put(col, ownString);
			// The row is matched by the static Main.threadId, which must already hold the id of
			// the thread whose count is on the button.
			Main.db.update("threads", values, "_id = '" + Main.threadId + "'", null);
			// The position is saved before requery and restored after it, so the cursor picks up
			// the new value but stays on the same thread row for later reads.
			int position = Main.threadCursor.getPosition();
			Main.threadCursor.requery();
			Main.threadCursor.moveToPosition(position);

			// now update the owned count shown for the current maker
			if (activity.maker.equals("dmc")) {
				// The maker keys below all differ, so at most one branch runs; a key with no
				// branch leaves only the button and the database updated.
				activity.dmcOwn.setText(ownString);
			}
			if (activity.maker.equals("anchor")) {
				activity.anchorOwn.setText(ownString);
			}
			if (activity.maker.equals("jpcoats")) {
				activity.jpcoatsOwn.setText(ownString);
			}
			if (activity.maker.equals("madeira")) {
				activity.madeiraOwn.setText(ownString);
			}
			if (activity.maker.equals("sullivans")) {
				activity.sullivansOwn.setText(ownString);
			}
			if (activity.maker.equals("puppets")) {
				activity.puppetsOwn.setText(ownString);
			}
			if (activity.maker.equals("bucilla")) {
				activity.bucillaOwn.setText(ownString);
			}
			if (activity.maker.equals("dimensions")) {
				activity.dimensionsOwn.setText(ownString);
			}
			if (activity.maker.equals("candamar")) {
				activity.candamarOwn.setText(ownString);
			}
			if (activity.maker.equals("semco")) {
				activity.semcoOwn.setText(ownString);
			}
			if (activity.maker.equals("olympas")) {
				activity.olympasOwn.setText(ownString);
			}
			if (activity.maker.equals("needlepointinc")) {
				activity.npOwn.setText(ownString);
			}
			if (activity.maker.equals("danishflower")) {
				activity.danishFlowerOwn.setText(ownString);
			}
			if (activity.maker.equals("arc")) {
				activity.arcOwn.setText(ownString);
			}
			if (activity.maker.equals("floriani")) {
				activity.florianiOwn.setText(ownString);
			}
			if (activity.maker.equals("robisonanton")) {
				activity.robisonAntonOwn.setText(ownString);
			}
			if (activity.maker.equals("splendor")) {
				activity.splendorOwn.setText(ownString);
			}
			if (activity.maker.equals("weeks")) {
				activity.weeksOwn.setText(ownString);
			}
			if (activity.maker.equals("venus")) {
				activity.venusOwn.setText(ownString);
			}
			if (activity.maker.equals("crescent")) {
				activity.crescentOwn.setText(ownString);
			}
			if (activity.maker.equals("ariadna")) {
				activity.ariadnaOwn.setText(ownString);
			}
			if (activity.maker.equals("newariadna")) {
				activity.newAriadnaOwn.setText(ownString);
			}
			if (activity.maker.equals("dinky")) {
				activity.dinkyOwn.setText(ownString);
			}
			if (activity.maker.equals("dmcpearl")) {
				activity.dmcPearlOwn.setText(ownString);
			}
			if (activity.maker.equals("kreinik")) {
				activity.kreinikOwn.setText(ownString);
			}
			if (activity.maker.equals("goodwear")) {
				activity.goodwearOwn.setText(ownString);
			}
			if (activity.maker.equals("ispe")) {
				activity.ispeOwn.setText(ownString);
			}
			if (activity.maker.equals("ga")) {
				activity.gaOwn.setText(ownString);
			}
			if (activity.maker.equals("dfn")) {
				activity.dfnOwn.setText(ownString);
			}
			if (activity.maker.equals("gamma")) {
				activity.gammaOwn.setText(ownString);
			}
			if (activity.maker.equals("profilo")) {
				activity.profiloOwn.setText(ownString);
			}
		}
	}
}
