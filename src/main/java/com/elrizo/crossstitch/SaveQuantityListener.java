/*
 * Saves a quantity typed into a dialog as the owned amount of the current thread for the
 * activity's maker, reaching the activity through owner.activity. The input is cut down to digits
 * and dots and rejected if it has more than one dot. Otherwise it is parsed and reformatted to at
 * most one decimal place. The formatted text goes to ownCountButton, to the maker's "_own" column
 * in the threads row keyed by Main.threadId, and to the matching per-maker label, after which
 * Main.threadCursor is re-queried in place.
 */
package com.elrizo.crossstitch;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.text.DecimalFormat;

final class SaveQuantityListener implements DialogInterface.OnClickListener {

  final EnterQuantityClick owner;
  private final EditText input;

  SaveQuantityListener(final EnterQuantityClick owner,
                       final EditText           input)
  {
    this.owner = owner;
    this.input = input;
  }

  @Override
  public final void onClick(final DialogInterface dialog,
                            @SuppressWarnings("unused") final int whichButton)
  {
    // The dialog is cancelled first, so it closes whether or not the value is accepted; a rejected
    // entry only shows a toast and has to be typed again.
    dialog.cancel();
    Double  floatCount;
    String  stringCount;

    stringCount = input.getText().toString().trim();
    // Every character other than a digit or a dot is dropped, so "12 skeins" becomes "12" and "-3"
    // becomes "3".
    stringCount = stringCount.replaceAll("[^0-9.]", "");
    // Dots are counted as the length minus the length with dots removed: "1.2.3" has 5 characters
    // and 3 without dots, a difference of 2, so it is rejected.
    if (stringCount.length() - stringCount.replace(".", "").length() > 1) {
      Toast.makeText(owner.activity.getApplicationContext(),
                     "Invalid quantity, only one decimal character allowed!",
                     Toast.LENGTH_LONG).show();
    }
    else {
      // Input left with no digit after stripping is saved as zero rather than failing to parse.
      floatCount = Double.parseDouble((stringCount.replace(".", "").length() == 0) ? "0" : stringCount);

      // The pattern "####.#" gives at most one decimal place and no trailing zero: 3.14 gives
      // "3.1", 5.0 gives "5", and "007" gives "7". The default rounding mode of DecimalFormat,
      // half-even, applies.
      final DecimalFormat formatNo = new DecimalFormat("####.#");

      stringCount = formatNo.format(floatCount);
      
      owner.activity.ownCountButton.setText(stringCount);

      final String own = owner.activity.maker + "_own";
      final ContentValues   initialValues = new ContentValues();
      // The stored text is the formatted value, so the database and the labels hold the same
      // string. IncrementOwnListener, by contrast, stores Double.toString output such as "3.0".
      initialValues.put(own, stringCount);
      Main.db.update("threads", initialValues, "_id = '" + Main.threadId + "'", null);

      // The position is saved around requery so the cursor stays on the thread being edited.
      final int curPos = Main.threadCursor.getPosition();

      Main.threadCursor.requery();
      Main.threadCursor.moveToPosition(curPos);

      // Maker keys are distinct, so at most one of these branches runs; a maker with no branch
      // changes only the button and the database.
      if (owner.activity.maker.equals("dmc"))
        owner.activity.dmcOwn.setText(stringCount);
      if (owner.activity.maker.equals("anchor"))
        owner.activity.anchorOwn.setText(stringCount);
      if (owner.activity.maker.equals("jpcoats"))
        owner.activity.jpcoatsOwn.setText(stringCount);
      if (owner.activity.maker.equals("madeira"))
        owner.activity.madeiraOwn.setText(stringCount);
      if (owner.activity.maker.equals("sullivans"))
        owner.activity.sullivansOwn.setText(stringCount);
      if (owner.activity.maker.equals("puppets"))
        owner.activity.puppetsOwn.setText(stringCount);
      if (owner.activity.maker.equals("bucilla"))
        owner.activity.bucillaOwn.setText(stringCount);
      if (owner.activity.maker.equals("dimensions"))
        owner.activity.dimensionsOwn.setText(stringCount);
      if (owner.activity.maker.equals("candamar"))
        owner.activity.candamarOwn.setText(stringCount);
      if (owner.activity.maker.equals("semco"))
        owner.activity.semcoOwn.setText(stringCount);
      if (owner.activity.maker.equals("olympas"))
        owner.activity.olympasOwn.setText(stringCount);
      if (owner.activity.maker.equals("needlepointinc"))
        owner.activity.npOwn.setText(stringCount);
      if (owner.activity.maker.equals("danishflower"))
        owner.activity.danishFlowerOwn.setText(stringCount);
      if (owner.activity.maker.equals("arc"))
        owner.activity.arcOwn.setText(stringCount);
      if (owner.activity.maker.equals("floriani"))
        owner.activity.florianiOwn.setText(stringCount);
      if (owner.activity.maker.equals("robisonanton"))
        owner.activity.robisonAntonOwn.setText(stringCount);
      if (owner.activity.maker.equals("splendor"))
        owner.activity.splendorOwn.setText(stringCount);
      if (owner.activity.maker.equals("weeks"))
        owner.activity.weeksOwn.setText(stringCount);
      if (owner.activity.maker.equals("venus"))
        owner.activity.venusOwn.setText(stringCount);
      if (owner.activity.maker.equals("crescent"))
        owner.activity.crescentOwn.setText(stringCount);
      if (owner.activity.maker.equals("ariadna"))
        owner.activity.ariadnaOwn.setText(stringCount);
      if (owner.activity.maker.equals("newariadna"))
        owner.activity.newAriadnaOwn.setText(stringCount);
      if (owner.activity.maker.equals("dinky"))
        owner.activity.dinkyOwn.setText(stringCount);
      if (owner.activity.maker.equals("dmcpearl"))
        owner.activity.dmcPearlOwn.setText(stringCount);
      if (owner.activity.maker.equals("kreinik"))
        owner.activity.kreinikOwn.setText(stringCount);
      if (owner.activity.maker.equals("goodwear"))
        owner.activity.goodwearOwn.setText(stringCount);
      if (owner.activity.maker.equals("ispe"))
        owner.activity.ispeOwn.setText(stringCount);
      if (owner.activity.maker.equals("ga"))
        owner.activity.gaOwn.setText(stringCount);
      if (owner.activity.maker.equals("dfn"))
        owner.activity.dfnOwn.setText(stringCount);
      if (owner.activity.maker.equals("gamma"))
        owner.activity.gammaOwn.setText(stringCount);
      if (owner.activity.maker.equals("profilo"))
        owner.activity.profiloOwn.setText(stringCount);
    }
  }
}
