/*
 * Closes the calling dialog and then opens a form for reporting the barcode held in
 * activity.barcode, but only when NetworkUtils.isNetworkAvailable accepts the activity; otherwise
 * it just shows a toast. The form has a brand spinner and code, colour and description fields. Its
 * buttons get placeholder listeners when it is built. BarcodeDialogShowListener swaps in the real
 * handlers once the dialog is on screen, and Update then validates and sends through
 * BarcodeSubmitListener.
 */
package com.elrizo.crossstitch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

final class AddBarcodeClickListener implements DialogInterface.OnClickListener
{

  final Main activity;

  AddBarcodeClickListener(final Main activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(final DialogInterface dialog,
                            @SuppressWarnings("unused") final int whichButton)
  {
    // The first dialog is dismissed before the network check, so it is gone whether the form opens
    // or only the toast appears.
    dialog.dismiss();

    if (!NetworkUtils.isNetworkAvailable(activity)) {
      Toast.makeText(activity.getApplicationContext(), "Internet connection required!",
                     Toast.LENGTH_SHORT).show();
    }
    else {
      // The same themed wrapper feeds both the builder and the inflater, so the inflated form
      // views take the dialog theme too.
      final ContextThemeWrapper wrapper = new ContextThemeWrapper(activity,
                  R.style.DialogBaseTheme);
      final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(wrapper);

      final LayoutInflater inflater = LayoutInflater.from(wrapper);
      final View view = inflater.inflate(R.layout.sendbarcode, null);
      alertDialogBuilder.setView(view);

      alertDialogBuilder.setTitle(activity.barcode);
      // Not cancelable, so the back key and touches outside the dialog do not close it; only
      // Cancel or a successful Update do.
      alertDialogBuilder.setCancelable(false);

      final EditText  codeField  = (EditText)  view.findViewById
                                               (R.id.bc_code);
      final EditText  descField  = (EditText)  view.findViewById
                                               (R.id.bc_desc);
      final EditText  colorField = (EditText)  view.findViewById
                                               (R.id.bc_color);

      final ArrayList<String> brands = new ArrayList<String>();
      // " Select" is the placeholder entry, and BarcodeSubmitListener rejects a submission by
      // exact match on this string, leading space included, so the two must be changed together.
      brands.add(" Select");
      brands.add("Anchor");
      brands.add("ARC");
      brands.add("Ariadna");
      brands.add("Ariadna (New)");
      brands.add("Bucilla");
      brands.add("Candamar");
      brands.add("Crescent");
      brands.add("Danish Flower");
      brands.add("Dimensions");
      brands.add("Dinky Dyes");
      brands.add("DMC");
      brands.add("DMC Pearl");
      brands.add("Floriani");
      brands.add("Gamma");
      brands.add("Gentle Arts");
      brands.add("Goodwear");
      brands.add("ISPE");
      brands.add("Janlynn DFN");
      brands.add("JP Coats");
      brands.add("Kreinik");
      brands.add("Madeira");
      brands.add("Needle Point Inc");
      brands.add("Olympas");
      brands.add("Profilo");
      brands.add("Puppets");
      brands.add("Robison-Anton");
      brands.add("Semco");
      brands.add("Splendor");
      brands.add("Sullivans");
      brands.add("Venus");
      brands.add("Weeks");

      // The spinner order follows CaseInsensitiveComparator, not the order in which the names were
      // added above.
      Collections.sort(brands, new CaseInsensitiveComparator(activity));

      final ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item,
                                                          brands);

      dataAdapter.setDropDownViewResource (android.R.layout.simple_spinner_dropdown_item);

      final Spinner spinner = (Spinner) view.findViewById(R.id.bc_maker);

      // Apply the adapter to the spinner
      spinner.setAdapter(dataAdapter);
      // The placeholders make the dialog create both buttons. Their handlers are replaced in
      // onShow, so a failed check can leave the dialog open instead of AlertDialog's automatic
      // dismiss after a button click.
      alertDialogBuilder.setPositiveButton("Update", new PositiveNoOpListener(this));
      alertDialogBuilder.setNegativeButton("Cancel", new NegativeNoOpListener(this));

      final AlertDialog alertDialog = alertDialogBuilder.create();

      // getButton only returns the buttons once the dialog is shown, so the real handlers are
      // wired in the show listener rather than here.
      alertDialog.setOnShowListener(new BarcodeDialogShowListener(this, alertDialog,
                                                                  spinner, codeField, colorField, descField));

      alertDialog.show();

    }
  }
}
