/*
 * Adds one to the owned quantity of the current thread for activity.maker, when Main.validMaker
 * accepts that maker. It keeps three copies in step: the label on activity.ownCountButton, the
 * maker's "_own" column in the threads row keyed by Main.threadId, and the maker's own label on
 * the activity. The button's current text supplies the old value. After the database write, the
 * shared Main.threadCursor is re-queried so later reads from it see the new count.
 */
package com.elrizo.crossstitch;

import android.content.ContentValues;
import android.view.View;
import android.widget.Toast;

final class IncrementOwnListener implements View.OnClickListener {

  final Main activity;

  IncrementOwnListener(final Main activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(@SuppressWarnings("unused") final View view)
  {
    // A rejected maker gets only a toast; nothing is written to the database and no label changes.
    if (!Main.validMaker(activity.maker)) {
      Toast.makeText(activity, "Thread color not available in " + activity.maker, Toast.LENGTH_SHORT).show();
    }
    else {
      final String current = activity.ownCountButton.getText().toString();
      // The label is parsed as a double, so fractions carry through: "2.5" becomes 3.5 and is
      // shown as "3.5", while "2" becomes "3.0" through Double.toString. Label text that is not a
      // number makes parseDouble throw NumberFormatException.
      Double newFloat = Double.parseDouble(current);
      newFloat = newFloat + (double) 1;

      activity.ownCountButton.setText(Double.toString(newFloat));

      // The column name is built from the maker, so "dmc" targets "dmc_own"; maker must therefore
      // name a column prefix that exists in threads.
      final String own = activity.maker + "_own";
      final ContentValues   initialValues = new ContentValues();
      initialValues.put(own, Double.toString(newFloat));
      Main.db.update("threads", initialValues, "_id = '" + Main.threadId + "'", null);

      // The position is saved before requery and restored after it, so the cursor stays on the
      // thread that is being shown.
      final int curPos = Main.threadCursor.getPosition();

      Main.threadCursor.requery();
      Main.threadCursor.moveToPosition(curPos);

      // Maker keys are distinct, so at most one branch below runs. A maker with no branch still
      // gets its button and database value updated, but no per-maker label changes.
      if (activity.maker.equals("dmc")) {
        activity.dmcOwn.setText(Double.toString(newFloat));
      }
      if (activity.maker.equals("anchor")) {
        activity.anchorOwn.setText(Double.toString(newFloat));
      }
      if (activity.maker.equals("jpcoats")) {
        activity.jpcoatsOwn.setText(Double.toString(newFloat));
      }
      if (activity.maker.equals("madeira")) {
        activity.madeiraOwn.setText(Double.toString(newFloat));
      }
      if (activity.maker.equals("sullivans")) {
        activity.sullivansOwn.setText(Double.toString(newFloat));
      }
      if (activity.maker.equals("puppets")) {
        activity.puppetsOwn.setText(Double.toString(newFloat));
      }
      if (activity.maker.equals("bucilla")) {
        activity.bucillaOwn.setText(Double.toString(newFloat));
      }
      if (activity.maker.equals("dimensions")) {
        activity.dimensionsOwn.setText(Double.toString(newFloat));
      }
      if (activity.maker.equals("candamar")) {
        activity.candamarOwn.setText(Double.toString(newFloat));
      }
      if (activity.maker.equals("semco")) {
        activity.semcoOwn.setText(Double.toString(newFloat));
      }
      if (activity.maker.equals("olympas")) {
        activity.olympasOwn.setText(Double.toString(newFloat));
      }
      if (activity.maker.equals("needlepointinc")) {
        activity.npOwn.setText(Double.toString(newFloat));
      }
      if (activity.maker.equals("danishflower")) {
        activity.danishFlowerOwn.setText(Double.toString(newFloat));
      }
      if (activity.maker.equals("arc")) {
        activity.arcOwn.setText(Double.toString(newFloat));
      }
      if (activity.maker.equals("floriani")) {
        activity.florianiOwn.setText(Double.toString(newFloat));
      }
      if (activity.maker.equals("robisonanton")) {
        activity.robisonAntonOwn.setText(Double.toString(newFloat));
      }
      if (activity.maker.equals("splendor")) {
        activity.splendorOwn.setText(Double.toString(newFloat));
      }
      if (activity.maker.equals("weeks")) {
        activity.weeksOwn.setText(Double.toString(newFloat));
      }
      if (activity.maker.equals("venus")) {
        activity.venusOwn.setText(Double.toString(newFloat));
      }
      if (activity.maker.equals("crescent")) {
        activity.crescentOwn.setText(Double.toString(newFloat));
      }
      if (activity.maker.equals("ariadna")) {
        activity.ariadnaOwn.setText(Double.toString(newFloat));
      }
      if (activity.maker.equals("newariadna")) {
        activity.newAriadnaOwn.setText(Double.toString(newFloat));
      }
      if (activity.maker.equals("dinky")) {
        activity.dinkyOwn.setText(Double.toString(newFloat));
      }
      if (activity.maker.equals("dmcpearl")) {
        activity.dmcPearlOwn.setText(Double.toString(newFloat));
      }
      if (activity.maker.equals("kreinik")) {
        activity.kreinikOwn.setText(Double.toString(newFloat));
      }
      if (activity.maker.equals("goodwear")) {
        activity.goodwearOwn.setText(Double.toString(newFloat));
      }
      if (activity.maker.equals("ispe")) {
        activity.ispeOwn.setText(Double.toString(newFloat));
      }
      if (activity.maker.equals("ga")) {
        activity.gaOwn.setText(Double.toString(newFloat));
      }
      if (activity.maker.equals("dfn")) {
        activity.dfnOwn.setText(Double.toString(newFloat));
      }
      if (activity.maker.equals("gamma")) {
        activity.gammaOwn.setText(Double.toString(newFloat));
      }
      if (activity.maker.equals("profilo")) {
        activity.profiloOwn.setText(Double.toString(newFloat));
      }
    }
 }
}
