/*
 * Runs a thread shopping-list screen: it opens the local SQLite thread table, lists its rows
 * ordered by a code column, and offers a maker spinner and an all/owned/required spinner. Menu
 * item ids go straight to onCreateDialog. That method builds a count-adjusting dialog, text
 * reports of required or owned threads across every maker, share intents and a sort chooser. The
 * database, the main cursor, the current maker and the dialog values are static, so they outlive
 * one instance, and onCreate closes any leftover cursor and database before reopening them. A
 * static helper shows a colour swatch with any stored photo, and the camera result reopens it.
 */
package com.elrizo.crossstitch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Activity for the list screen. It registers as a View.OnClickListener, but its onClick body is
 * empty, so clicks routed to it have no effect. The listener objects created in onCreate,
 * onCreateDialog and showColorDialog all receive this instance. The fields they could reach are
 * package-visible rather than private.
 */
public class Shop
    extends Activity implements View.OnClickListener
{
   /**
    * The activity itself, held in a final field so code holding the Shop can pass it where a
    * Context is needed.
    */
   final Context context = this;
   Cursor listCursor;
   /**
    * Starts empty and is replaced in onCreate by the array form of columnNames. Its order is both
    * the projection order of the main cursor and the from-column order handed to the list adapter.
    */
   String[] columns = new String[0];
   /**
    * Entries of the maker spinner. onCreate clears this list, refills it from the per-maker
    * visibility preferences, then sorts it before the adapter is built on it.
    */
   ArrayList<String> makerNames = new ArrayList<String>();
   // SQLite database
   static SQLiteDatabase database;
   /**
    * Table read by the main list query and by both all-maker reports; the photo lookup in
    * onActivityResult spells the same name inline instead of using this constant.
    */
   static final String TABLE_NAME = "threads";
   /**
    * The maker picker and the status filter. The status list holds three fixed entries, so the
    * filter's positions run from 0 to 2.
    */
   Spinner makerSpinner, statusSpinner;
   int selectedIndex;
   String makerColumn;
   Button notesButton;
   /**
    * Null-checked in every lifecycle method because it is assigned late in onCreate. When the
    * availability check fails it is hidden but still paused, resumed and destroyed.
    */
   AdView adView;
   // Shared preferences
   public static SharedPreferences prefs;
   /**
    * Editor taken once from prefs in onCreate, so code holding the activity can write preferences
    * without asking for a new one.
    */
   SharedPreferences.Editor prefsEditor;
   // The current maker
   static String maker;
   // Colour button dialog values
   static String colorName = "", pendingText = "", code = "";
   ListView threadList;
   SimpleCursorAdapter threadAdapter;
   /**
    * Main list cursor, static like the database it comes from. onCreate closes the one left by an
    * earlier instance before querying again, and onBackPressed and onDestroy close it too.
    * buildListText walks it and leaves it positioned after its last row.
    */
   static Cursor threadCursor;
   /**
    * selection is the WHERE text of the main query; empty means no WHERE clause, so every row is
    * returned. sortColumn names the column the ORDER BY expression works on. listText collects
    * report and share text and is reset to empty before each build. statusFilter starts at the
    * first status entry.
    */
   String selection = "", sortColumn = "anchor", listText = "", statusFilter =
       "";
   /**
    * sortChoice holds the stored hexsort value while the sort dialog is open, where 0 is Code and
    * 1 is Color, the indices of its two labels. imageId names the photo file as <id>.jpg and is
    * the row id looked up after the camera returns.
    */
   int sortChoice = 0, latestImage, imageId;
   /**
    * Start values for the two count buttons in dialog 9. They are kept as text and set straight
    * into the buttons, so they start as the literal "0".
    */
   String ownCount = "0", requiredCount = "0";
   /**
    * True when the stored hexsort preference is non-zero, which is the Color entry of the sort
    * dialog.
    */
   boolean hexSort = false;
   /**
    * Views of the most recent colour dialog. showColorDialog replaces both each time it builds
    * one, so these never point at an older dialog's views.
    */
   ImageView colorView, photoView;
   /**
    * Projection names, filled only in onCreate. _id goes last because Android cursor adapters
    * require a column with that name.
    */
   ArrayList<String> columnNames = new ArrayList<String>();
   /**
    * File the camera photo is written to. It is saved and restored with the instance state, and a
    * restored true for photoTaken makes onRestoreInstanceState rewrite this file smaller.
    */
   String photoPath;
   /**
    * Set when the camera returns RESULT_OK. It is saved with the instance so that a recreated
    * activity knows there is a photo to downsample.
    */
   protected boolean photoTaken;
   // Thread rows for the required and owned lists
   String threadRows[][] = new String[20398][5];

   /**
    * Releases the ad view, both cursors and the static database when the activity goes away.
    * super.onDestroy runs first, and each null check lets teardown go ahead even if onCreate
    * stopped before assigning a handle.
    */
   @Override
   protected void onDestroy()
   {
      super.onDestroy();
      if (adView != null)
      {
         adView.destroy();
      }
      if (listCursor != null)
      {
         listCursor.close();
      }
      if (threadCursor != null)
      {
         threadCursor.close();
      }
      if (database != null)
      {
         database.close();
      }
   }

   /**
    * Returns RESULT_OK to the caller with the launching intent, which carries a messagetext extra
    * of "xx". It then closes the main cursor and the database before finish(). super.onBackPressed
    * is not called, so finish() is what closes the screen here.
    */
   @Override
   public void onBackPressed()
   {
      Intent myIntent = getIntent();
      myIntent.putExtra("messagetext", "xx");
      setResult(RESULT_OK, myIntent);
      if (threadCursor != null)
      {
         threadCursor.close();
      }
      if (database != null)
      {
         database.close();
      }
      finish();
   }

   /**
    * Resumes the ad view after the activity resumes; this pairs with the pause below.
    */
   @Override
   protected void onResume()
   {
      super.onResume();
      if (adView != null)
      {
         adView.resume();
      }
   }

   /**
    * The ad view is paused before super.onPause, the reverse of the order in onResume.
    */
   @Override
   protected void onPause()
   {
      if (adView != null)
      {
         adView.pause();
      }
      super.onPause();
   }

   /**
    * Builds the screen in a fixed order: content view, cleanup of the static handles, preferences,
    * projection columns, then the database and the main cursor. After those come the maker list
    * and both spinners, then the list adapter, which needs the cursor to exist, and finally the ad
    * view.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setTitle("Shopping List");
      // Below API 14 the title bar is removed. requestWindowFeature has to run before
      // setContentView, which is why this check comes first.
      if (Build.VERSION.SDK_INT < 14)
      {
         this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      }
      setContentView(R.layout.shop);
      // Ensure the cursor and database are closed
      if (threadCursor != null)
      {
         threadCursor.close();
      }
      if (database != null)
      {
         database.close();
      }
      // The status filter starts at the first spinner entry, the same value the status spinner
      // shows at its default position 0.
      statusFilter = "Threads All";
      // Default shared preferences hold the sort choice, the saved spinner position and one
      // visibility flag per maker; prefs is static, so other classes can read it too.
      prefs =
          PreferenceManager.
              getDefaultSharedPreferences(getBaseContext());
      prefsEditor = prefs.edit();
      // Get shared preference for the sort
      int sortPref = prefs.getInt("hexsort", 0);
      // Any stored non-zero value counts as the Color sort. A missing key reads as 0, the Code
      // sort.
      if (sortPref == 0)
      {
         hexSort = false;
      } else
      {
         hexSort = true;
      }
      // Create database columns
      columnNames.add("colorref");
      // These names must match the table's columns. Each maker has a code column plus _own and
      // _req count columns, and the report loops and buildListText read all three by name through
      // getColumnIndex.
      columnNames.add("colour");
      columnNames.add("dmc");
      columnNames.add("anchor");
      columnNames.add("jpcoats");
      columnNames.add("madeira");
      columnNames.add("sullivans");
      columnNames.add("puppets");
      columnNames.add("bucilla");
      columnNames.add("dimensions");
      columnNames.add("candamar");
      columnNames.add("semco");
      columnNames.add("olympas");
      columnNames.add("needlepointinc");
      columnNames.add("danishflower");
      columnNames.add("dmc_own");
      columnNames.add("dmc_req");
      columnNames.add("anchor_req");
      columnNames.add("anchor_own");
      columnNames.add("jpcoats_own");
      columnNames.add("jpcoats_req");
      columnNames.add("madeira_req");
      columnNames.add("madeira_own");
      columnNames.add("sullivans_own");
      columnNames.add("sullivans_req");
      columnNames.add("puppets_req");
      columnNames.add("puppets_own");
      columnNames.add("bucilla_own");
      columnNames.add("bucilla_req");
      columnNames.add("dimensions_req");
      columnNames.add("dimensions_own");
      columnNames.add("candamar_own");
      columnNames.add("candamar_req");
      columnNames.add("semco_req");
      columnNames.add("semco_own");
      columnNames.add("olympas_own");
      columnNames.add("olympas_req");
      columnNames.add("needlepointinc_req");
      columnNames.add("needlepointinc_own");
      columnNames.add("danishflower_own");
      columnNames.add("danishflower_req");
      columnNames.add("arc");
      columnNames.add("arc_own");
      columnNames.add("arc_req");
      columnNames.add("floriani");
      columnNames.add("floriani_own");
      columnNames.add("floriani_req");
      columnNames.add("robisonanton");
      columnNames.add("robisonanton_own");
      columnNames.add("robisonanton_req");
      columnNames.add("splendor");
      columnNames.add("splendor_own");
      columnNames.add("splendor_req");
      columnNames.add("weeks");
      columnNames.add("weeks_own");
      columnNames.add("weeks_req");
      columnNames.add("venus");
      columnNames.add("venus_own");
      columnNames.add("venus_req");
      columnNames.add("crescent");
      columnNames.add("crescent_own");
      columnNames.add("crescent_req");
      columnNames.add("ariadna");
      columnNames.add("ariadna_own");
      columnNames.add("ariadna_req");
      columnNames.add("newariadna");
      columnNames.add("newariadna_own");
      columnNames.add("newariadna_req");
      columnNames.add("dinky");
      columnNames.add("dinky_own");
      columnNames.add("dinky_req");
      columnNames.add("dmcpearl");
      columnNames.add("dmcpearl_own");
      columnNames.add("dmcpearl_req");
      columnNames.add("kreinik");
      columnNames.add("kreinik_own");
      columnNames.add("kreinik_req");
      columnNames.add("goodwear");
      columnNames.add("goodwear_own");
      columnNames.add("goodwear_req");
      columnNames.add("ispe");
      columnNames.add("ispe_own");
      columnNames.add("ispe_req");
      columnNames.add("ga");
      columnNames.add("ga_own");
      columnNames.add("ga_req");
      columnNames.add("dfn");
      columnNames.add("dfn_own");
      columnNames.add("dfn_req");
      columnNames.add("gamma");
      columnNames.add("gamma_own");
      columnNames.add("gamma_req");
      columnNames.add("profilo");
      columnNames.add("profilo_own");
      columnNames.add("profilo_req");
      columnNames.add("_id");
      // A sized toArray call yields exactly columnNames.size() entries in insertion order, so _id
      // ends up as the last projected column.
      columns =
          columnNames.toArray(new String[columnNames.size()]);
      // Open (or create) the local database
      DatabaseHelper dbHelper =
          new DatabaseHelper(this);
      // The main cursor, queried next, orders by a two-key CASE expression on sortColumn. Key one
      // is 0 for a value starting with a digit, the first letter for an uppercase letter followed
      // by a digit, and otherwise the whole value. Key two is the value as an integer, or the
      // integer after the first character. SQLite sorts integers before text, so 10, B5200, 2,
      // ECRU and B12 come out as 2, 10, B12, B5200, ECRU. GLOB is case-sensitive, so a lowercase
      // prefix falls to the whole-value case.
      database = dbHelper.getWritableDatabase();
      // Populate a cursor for the thread table
      threadCursor =
          database.query(TABLE_NAME, columns, selection, null, null, null,
              "CASE WHEN " + sortColumn + " GLOB '[0-9]*" + "' THEN 0 WHEN " +
              sortColumn + " GLOB '[A-Z][0-9]*" + "' THEN substr( " + sortColumn +
              " , 1, 1)" + " ELSE " + sortColumn + " END, " + "CASE WHEN  " +
              sortColumn + "  GLOB '[0-9]*" + "' THEN CAST(" + " " + sortColumn +
              " AS" + " INT)" +
              " WHEN  " + sortColumn + " " + " GLOB '[A-Z][0-9]*" + "' THEN " +
              "CAST(substr( " + sortColumn + " , 2) AS INT)" + " ELSE " +
              sortColumn + " " + " END");
      // Initialise thread maker values
      maker = "DMC";
      // Cleared first so the list never carries names from an earlier build. Each maker is then
      // added only when its "<name>_selected" preference is true, and a missing key counts as
      // true, so a fresh install lists every maker.
      makerNames.clear();
      if (prefs.getBoolean("Anchor_selected", true))
         makerNames.add("Anchor");
      if (prefs.getBoolean("ARC_selected", true))
         makerNames.add("ARC");
      if (prefs.getBoolean("Ariadna_selected", true))
         makerNames.add("Ariadna");
      if (prefs.getBoolean("Ariadna (New)_selected", true))
         makerNames.add("Ariadna (New)");
      if (prefs.getBoolean("Bucilla_selected", true))
         makerNames.add("Bucilla");
      if (prefs.getBoolean("Candamar_selected", true))
         makerNames.add("Candamar");
      if (prefs.getBoolean("Crescent_selected", true))
         makerNames.add("Crescent");
      if (prefs.getBoolean("Danish Flower_selected", true))
         makerNames.add("Danish Flower");
      if (prefs.getBoolean("Dimensions_selected", true))
         makerNames.add("Dimensions");
      if (prefs.getBoolean("Dinky Dyes_selected", true))
         makerNames.add("Dinky Dyes");
      // The default maker is added without a preference check. The spinner therefore always has at
      // least one entry, and the indexOf lookup below always finds it.
      makerNames.add("DMC");
      if (prefs.getBoolean("DMC Pearl_selected", true))
         makerNames.add("DMC Pearl");
      if (prefs.getBoolean("Floriani_selected", true))
         makerNames.add("Floriani");
      if (prefs.getBoolean("Gamma_selected", true))
         makerNames.add("Gamma");
      if (prefs.getBoolean("Gentle Arts_selected", true))
         makerNames.add("Gentle Arts");
      if (prefs.getBoolean("Goodwear_selected", true))
         makerNames.add("Goodwear");
      if (prefs.getBoolean("ISPE_selected", true))
         makerNames.add("ISPE");
      if (prefs.getBoolean("Janlynn DFN_selected", true))
         makerNames.add("Janlynn DFN");
      if (prefs.getBoolean("JP Coats_selected", true))
         makerNames.add("JP Coats");
      if (prefs.getBoolean("Kreinik_selected", true))
         makerNames.add("Kreinik");
      if (prefs.getBoolean("Madeira_selected", true))
         makerNames.add("Madeira");
      if (prefs.getBoolean("Needle Point Inc_selected", true))
         makerNames.add("Needle Point Inc");
      if (prefs.getBoolean("Olympas_selected", true))
         makerNames.add("Olympas");
      if (prefs.getBoolean("Profilo_selected", true))
         makerNames.add("Profilo");
      if (prefs.getBoolean("Puppets_selected", true))
         makerNames.add("Puppets");
      if (prefs.getBoolean("Robison-Anton_selected", true))
         makerNames.add("Robison-Anton");
      if (prefs.getBoolean("Semco_selected", true))
         makerNames.add("Semco");
      if (prefs.getBoolean("Splendor_selected", true))
         makerNames.add("Splendor");
      if (prefs.getBoolean("Sullivans_selected", true))
         makerNames.add("Sullivans");
      if (prefs.getBoolean("Venus_selected", true))
         makerNames.add("Venus");
      if (prefs.getBoolean("Weeks_selected", true))
         makerNames.add("Weeks");
      // Ordering is left to MakerComparator. Collections.sort is stable, so the fixed add order
      // only shows through for names the comparator treats as equal.
      MakerComparator comparator =
          new MakerComparator(this);
      Collections.sort(makerNames, comparator);
      // Initialise thread maker spinner
      ArrayAdapter<String> mSpinnerArrayAdapter =
          new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
              makerNames);
      // The closed spinner uses the simple item layout and the open list uses the dropdown layout,
      // both from the platform resources.
      mSpinnerArrayAdapter.
          setDropDownViewResource(android.R.layout.
              simple_spinner_dropdown_item);
      makerSpinner =
          (Spinner) findViewById(R.id.shop_spinner1);
      makerSpinner.setAdapter(mSpinnerArrayAdapter);
      // The default position is the default maker's index in the sorted list. A saved makerspinpos
      // overrides it; it is stored as an index into this list as built now, not as a name.
      int position = makerNames.indexOf("DMC");
      position = prefs.getInt("makerspinpos", position);
      makerSpinner.setSelection(position);
      makerSpinner.setOnItemSelectedListener(new ThreadBrandSelectListener(this));
      // Initialise thread status spinner
      String[] spinVals =
          { "Threads All", "Threads Owned", "Threads Required" };
      // Entry order gives the positions 0 for all, 1 for owned and 2 for required, which is what a
      // selection on the status spinner reports.
      ArrayAdapter<String> sSpinnerArrayAdapter =
          new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
              spinVals);
      sSpinnerArrayAdapter.setDropDownViewResource(android.R.layout.
          simple_spinner_dropdown_item);
      statusSpinner =
          (Spinner) findViewById(R.id.shop_spinner2);
      statusSpinner.setAdapter(sSpinnerArrayAdapter);
      statusSpinner.setOnItemSelectedListener(new ThreadSpinnerListener(this));
      // Assign the listview
      threadList =
          (ListView) findViewById(R.id.shoplistview);
      // Construct listview adapter
      // This should be created after the cursor has been defined
      threadAdapter =
          new ShopListAdapter(this, this,
              threadCursor, columns, new int[] { R.id.shop_maker,
                      R.id.shop_code, R.id.shop_colorname, R.id.shop_owned,
                      R.id.shop_required, R.id.shop_id });
      // The adapter was built on threadCursor, so the list shows the rows of the main query. Fast
      // scroll adds a draggable thumb for long lists.
      threadList.setAdapter(threadAdapter);
      threadList.setFastScrollEnabled(true);
      // Assign the on item click listener
      threadList.setOnItemClickListener(new ShopItemClickListener(this));
      // Assign the screen button on click listener
      notesButton =
          (Button) findViewById(R.id.shopnotesbutton);
      // The notes button gets its own listener object; this activity's own onClick is not used for
      // it.
      notesButton.setOnClickListener(new NotesButtonListener(this));
      // Check for Google Play Services
      int errorCode =
          com.google.android.gms.common.GooglePlayServicesUtil.
              isGooglePlayServicesAvailable(getApplicationContext());
      // The ad view is looked up whatever the check returns, so the lifecycle methods always have
      // it. A result of 0 from isGooglePlayServicesAvailable is the success code.
      adView =
          (AdView) findViewById(R.id.adMob4);
      if (errorCode == 0)
      {
         // Make the ad view visible
         adView.setVisibility(View.VISIBLE);
         // Load an ad into the view
         AdRequest adRequest =
             new AdRequest.Builder().build();
         // A default AdRequest with no extra targeting is sent only when Play Services is present;
         // otherwise the view is removed from the layout with GONE.
         adView.loadAd(adRequest);
      } else
      {
         // Remove the ad view
         adView.setVisibility(View.GONE);
      }
   }

   /**
    * Dispatches on the id passed to showDialog: the menu ids 1 to 5, plus 9. Only id 9 returns a
    * dialog. For the other ids it returns null, so showDialog caches nothing and every menu tap
    * rebuilds its report from the database. Those branches show their own dialogs or start
    * activities directly.
    */
   @Override
   protected Dialog onCreateDialog(int id)
   {
      // Stays null for every branch except id 9.
      Dialog dialog;
      // One builder is made up front and used by ids 9 and 5. The reports create fresh builders
      // only when they have text to show.
      AlertDialog.Builder builder =
          new AlertDialog.Builder(this);
      // A shared loop counter for the slot-clearing loops and the cursor loops of both reports.
      int i;
      // Count dialog: its title comes from the static maker, code and colorName. Minus and plus
      // buttons sit around the owned and required counts, a checkbox goes to the required minus
      // listener, and a close button ends it. The removeDialog(9) call drops any dialog the
      // activity still holds under this id before the new one is built.
      if (id == 9)
      {
         // Used to pop the dialog for own and required
         removeDialog(9);
         // The layout is inflated with a null parent, since the builder supplies the dialog window
         // it is placed in.
         LayoutInflater factory =
             getLayoutInflater();
         final View causeView =
             factory.inflate(R.layout.adjustshoppurchases, null);
         builder.setView(causeView);
         final TextView titleView =
             (TextView) causeView.findViewById(R.id.aa_text);
         // For maker M, code 310 and colour Black, the title reads "M - 310", then a second line "
         // Black"; the leading space comes from the literal.
         String causeText =
             maker + " - " + code + "\n " + colorName;
         titleView.setText(causeText);
         // The dialog cannot be cancelled, so back presses and outside taps do nothing and the
         // close button is the only exit.
         builder.setCancelable(false);
         final CheckBox reset =
             (CheckBox) causeView.findViewById(R.id.checkBox1);
         // The minus and plus listeners and the count's own click listener all update this button.
         final Button ownCountButton =
             (Button) causeView.findViewById(R.id.aa_own_count);
         // on click listener for own count minus button
         final Button ownCountMinus =
             (Button) causeView.findViewById(R.id.aa_own_count_minus);
         // Both owned-count step listeners receive the count button they act on. The count
         // button's own click listener receives that same button in both of its button arguments.
         ownCountMinus.setOnClickListener(new OwnedDecrementListener(this,
             ownCountButton));
         ownCountButton.setOnClickListener(new OwnedCountClickListener(this,
             ownCountButton, ownCountButton));
         // on click listener for plus button
         final Button ownCountPlus =
             (Button) causeView.findViewById(R.id.aa_own_count_plus);
         ownCountPlus.setOnClickListener(new OwnedIncrementListener(this,
             ownCountButton));
         final Button reqCountButton =
             (Button) causeView.findViewById(R.id.aa_req_count);
         final Button reqCountMinus =
             (Button) causeView.findViewById(R.id.aa_req_count_minus);
         // The required minus listener is given the reset checkbox and the owned plus button as
         // well as its count button. It is the only listener that receives controls from both
         // count rows.
         reqCountMinus.setOnClickListener(new RequiredDecrementListener(this,
             reset, ownCountPlus, reqCountButton));
         final Button reqCountPlus =
             (Button) causeView.findViewById(R.id.aa_req_count_plus);
         reqCountPlus.setOnClickListener(new RequiredCountIncrementListener(
             this, reqCountButton));
         // The labels are filled after every listener is attached, from ownCount and
         // requiredCount. Both of those start as "0".
         ownCountButton.setText(ownCount);
         reqCountButton.setText(requiredCount);
         final Button closeButton =
             (Button) causeView.findViewById(R.id.aa_close);
         // The close button is wired to DismissDialogListener3, built with this activity.
         closeButton.setOnClickListener(new DismissDialogListener3(this));
         AlertDialog alert =
             builder.create();
         // The only branch that returns a dialog, so showDialog keeps this one and shows it again
         // for later id 9 calls while the activity still holds it.
         dialog = alert;
      } else
         if (id == 1)
         {
            // Used to pop the dialog for all required threads
            dialog = null;
            // listText is reset so earlier report or share text is not appended to. SELECT * reads
            // every table row with all its columns, so each maker's code and count columns can be
            // found by name.
            listText = "";
            String query =
                "SELECT * FROM " + TABLE_NAME;
            // This cursor outlives the method when the report is shown, because both button
            // listeners receive it. It is closed here only when there is nothing to show.
            Cursor allCursor =
                database.rawQuery(query, null);
            // Clear the array
            for (i = 0; i < threadRows.length; i++)
            {
               // threadRows is reused and sorted by every report, so all slots are blanked first.
               // An empty colour in slot field 0 marks a slot as unused, and the output loop skips
               // those slots. A filled slot holds colour, maker label, code, own count and
               // required count, in that order.
               threadRows[i][0] = "";
               threadRows[i][1] = "";
               threadRows[i][2] = "";
               threadRows[i][3] = "";
               threadRows[i][4] = "";
            }
            // arrayPos is the next free slot. One table row can fill up to one slot per maker, so
            // the 20398 slots bound the total number of entries across all rows.
            int arrayPos = 0;
            // Rows are visited by position with moveToPosition, and each row is checked against
            // every maker in turn.
            for (i = 0; i < allCursor.getCount(); i++)
            {
               // Move to new record
               allCursor.moveToPosition(i);
               // An entry is made when the required text is not exactly "0". The test compares
               // strings, so "00" or an empty value would still count as required. For example, a
               // row with required 2 and owned 1 for this maker gives the slot [colour, label,
               // code, "1", "2"].
               if (!allCursor.getString(allCursor.getColumnIndex("dmc_req")).
                   equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  // The label is a display string that becomes the report heading. The output loop
                  // groups entries by equals on it, so its exact spelling decides which heading an
                  // entry falls under.
                  threadRows[arrayPos][1] = "DMC";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.getColumnIndex("dmc"));
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.getColumnIndex("dmc_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.getColumnIndex("dmc_req"));
                  arrayPos++;
               }
               // The checks are independent ifs, not else-ifs. A row with several non-zero
               // required counts therefore yields several entries, one per maker, all with the
               // row's colour name.
               if (!allCursor.getString(allCursor.getColumnIndex("anchor_req")).
                   equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  threadRows[arrayPos][1] = "Anchor";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.getColumnIndex("anchor"));
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.getColumnIndex("anchor_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.getColumnIndex("anchor_req"));
                  arrayPos++;
               }
               if (!allCursor.getString(allCursor.getColumnIndex("jpcoats_req")).
                   equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  threadRows[arrayPos][1] = "JP Coats";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.getColumnIndex("jpcoats"));
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.getColumnIndex("jpcoats_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.getColumnIndex("jpcoats_req"));
                  arrayPos++;
               }
               if (!allCursor.getString(allCursor.getColumnIndex("madeira_req")).
                   equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  threadRows[arrayPos][1] = "Madeira";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.getColumnIndex("madeira"));
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.getColumnIndex("madeira_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.getColumnIndex("madeira_req"));
                  arrayPos++;
               }
               if (!allCursor.getString(allCursor.getColumnIndex("sullivans_req")).
                   equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  threadRows[arrayPos][1] = "Sullivans";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.getColumnIndex("sullivans"));
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.getColumnIndex("sullivans_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.getColumnIndex("sullivans_req"));
                  arrayPos++;
               }
               if (!allCursor.getString(allCursor.getColumnIndex("puppets_req")).
                   equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  threadRows[arrayPos][1] = "Puppets";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.getColumnIndex("puppets"));
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.getColumnIndex("puppets_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.getColumnIndex("puppets_req"));
                  arrayPos++;
               }
               if (!allCursor.getString(allCursor.getColumnIndex("bucilla_req")).
                   equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  threadRows[arrayPos][1] = "Bucilla";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.getColumnIndex("bucilla"));
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.getColumnIndex("bucilla_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.getColumnIndex("bucilla_req"));
                  arrayPos++;
               }
               if (!allCursor.getString(allCursor.getColumnIndex("dimensions_req")).
                   equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  threadRows[arrayPos][1] = "Dimensions";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.getColumnIndex("dimensions"));
                  // The column triple follows the same pattern in every block: the code column,
                  // then the matching _own and _req columns, read by name on every pass.
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.
                          getColumnIndex("dimensions_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.
                          getColumnIndex("dimensions_req"));
                  arrayPos++;
               }
               if (!allCursor.getString(allCursor.getColumnIndex("candamar_req")).
                   equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  threadRows[arrayPos][1] = "Candamar";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.getColumnIndex("candamar"));
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.
                          getColumnIndex("candamar_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.
                          getColumnIndex("candamar_req"));
                  arrayPos++;
               }
               if (!allCursor.getString(allCursor.getColumnIndex("semco_req")).
                   equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  threadRows[arrayPos][1] = "Semco";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.getColumnIndex("semco"));
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.getColumnIndex("semco_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.getColumnIndex("semco_req"));
                  arrayPos++;
               }
               if (!allCursor.getString(allCursor.getColumnIndex("olympas_req")).
                   equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  threadRows[arrayPos][1] = "Olympas";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.getColumnIndex("olympas"));
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.
                          getColumnIndex("olympas_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.
                          getColumnIndex("olympas_req"));
                  arrayPos++;
               }
               if (!allCursor.getString(allCursor.
                   getColumnIndex("needlepointinc_req")).equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  // A label may contain spaces. It goes unchanged into the heading and the
                  // equality check, because nothing in the output loop trims or splits it.
                  threadRows[arrayPos][1] = "Needle Point Inc";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.
                          getColumnIndex("needlepointinc"));
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.
                          getColumnIndex("needlepointinc_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.
                          getColumnIndex("needlepointinc_req"));
                  arrayPos++;
               }
               if (!allCursor.getString(allCursor.
                   getColumnIndex("danishflower_req")).equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  threadRows[arrayPos][1] = "Danish Flower";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.
                          getColumnIndex("danishflower"));
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.
                          getColumnIndex("danishflower_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.
                          getColumnIndex("danishflower_req"));
                  arrayPos++;
               }
               if (!allCursor.getString(allCursor.getColumnIndex("arc_req")).
                   equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  threadRows[arrayPos][1] = "ARC";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.getColumnIndex("arc"));
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.getColumnIndex("arc_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.getColumnIndex("arc_req"));
                  arrayPos++;
               }
               if (!allCursor.getString(allCursor.getColumnIndex("floriani_req")).
                   equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  threadRows[arrayPos][1] = "Floriani";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.getColumnIndex("floriani"));
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.
                          getColumnIndex("floriani_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.
                          getColumnIndex("floriani_req"));
                  arrayPos++;
               }
               if (!allCursor.getString(allCursor.
                   getColumnIndex("robisonanton_req")).equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  threadRows[arrayPos][1] = "Robinson Anton";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.
                          getColumnIndex("robisonanton"));
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.
                          getColumnIndex("robisonanton_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.
                          getColumnIndex("robisonanton_req"));
                  arrayPos++;
               }
               if (!allCursor.getString(allCursor.
                   getColumnIndex("splendor_req")).equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  threadRows[arrayPos][1] = "Splendor";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.getColumnIndex("splendor"));
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.
                          getColumnIndex("splendor_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.
                          getColumnIndex("splendor_req"));
                  arrayPos++;
               }
               if (!allCursor.getString(allCursor.getColumnIndex("weeks_req")).
                   equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  threadRows[arrayPos][1] = "Weeks";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.getColumnIndex("weeks"));
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.getColumnIndex("weeks_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.getColumnIndex("weeks_req"));
                  arrayPos++;
               }
               if (!allCursor.getString(allCursor.getColumnIndex("venus_req")).
                   equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  threadRows[arrayPos][1] = "Venus";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.getColumnIndex("venus"));
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.getColumnIndex("venus_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.getColumnIndex("venus_req"));
                  arrayPos++;
               }
               if (!allCursor.getString(allCursor.getColumnIndex("crescent_req")).
                   equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  // This label is the one the output loop matches to print only the code, without
                  // the colour name, for these entries.
                  threadRows[arrayPos][1] = "Crescent";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.getColumnIndex("crescent"));
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.
                          getColumnIndex("crescent_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.
                          getColumnIndex("crescent_req"));
                  arrayPos++;
               }
               if (!allCursor.getString(allCursor.getColumnIndex("ariadna_req")).
                   equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  threadRows[arrayPos][1] = "Ariadna";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.getColumnIndex("ariadna"));
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.getColumnIndex("ariadna_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.getColumnIndex("ariadna_req"));
                  arrayPos++;
               }
               if (!allCursor.getString(allCursor.
                   getColumnIndex("newariadna_req")).equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  threadRows[arrayPos][1] = "Ariadna (New)";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.getColumnIndex("newariadna"));
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.getColumnIndex("newariadna_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.getColumnIndex("newariadna_req"));
                  arrayPos++;
               }
               if (!allCursor.getString(allCursor.getColumnIndex("dinky_req")).
                   equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  threadRows[arrayPos][1] = "Dinky Dyes";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.getColumnIndex("dinky"));
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.getColumnIndex("dinky_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.getColumnIndex("dinky_req"));
                  arrayPos++;
               }
               if (!allCursor.getString(allCursor.getColumnIndex("dmcpearl_req")).
                   equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  threadRows[arrayPos][1] = "DMC Pearl";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.getColumnIndex("dmcpearl"));
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.
                          getColumnIndex("dmcpearl_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.
                          getColumnIndex("dmcpearl_req"));
                  arrayPos++;
               }
               if (!allCursor.getString(allCursor.getColumnIndex("kreinik_req")).
                   equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  threadRows[arrayPos][1] = "Kreinik";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.getColumnIndex("kreinik"));
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.getColumnIndex("kreinik_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.getColumnIndex("kreinik_req"));
                  arrayPos++;
               }
               if (!allCursor.getString(allCursor.
                   getColumnIndex("goodwear_req")).equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  threadRows[arrayPos][1] = "Goodwear";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.getColumnIndex("goodwear"));
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.
                          getColumnIndex("goodwear_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.
                          getColumnIndex("goodwear_req"));
                  arrayPos++;
               }
               if (!allCursor.getString(allCursor.getColumnIndex("ispe_req")).
                   equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  threadRows[arrayPos][1] = "ISPE";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.getColumnIndex("ispe"));
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.getColumnIndex("ispe_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.getColumnIndex("ispe_req"));
                  arrayPos++;
               }
               if (!allCursor.getString(allCursor.getColumnIndex("ga_req")).
                   equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  threadRows[arrayPos][1] = "Gentle Arts";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.getColumnIndex("ga"));
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.getColumnIndex("ga_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.getColumnIndex("ga_req"));
                  arrayPos++;
               }
               if (!allCursor.getString(allCursor.getColumnIndex("dfn_req")).
                   equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  threadRows[arrayPos][1] = "Janlynn DFN";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.getColumnIndex("dfn"));
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.getColumnIndex("dfn_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.getColumnIndex("dfn_req"));
                  arrayPos++;
               }
               if (!allCursor.getString(allCursor.getColumnIndex("gamma_req")).
                   equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  threadRows[arrayPos][1] = "Gamma";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.getColumnIndex("gamma"));
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.getColumnIndex("gamma_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.getColumnIndex("gamma_req"));
                  arrayPos++;
               }
               if (!allCursor.getString(allCursor.getColumnIndex("profilo_req")).
                   equals("0"))
               {
                  // Get the data
                  threadRows[arrayPos][0] =
                      allCursor.getString(allCursor.getColumnIndex("colour"));
                  threadRows[arrayPos][1] = "Profilo";
                  threadRows[arrayPos][2] =
                      allCursor.getString(allCursor.getColumnIndex("profilo"));
                  threadRows[arrayPos][3] =
                      allCursor.getString(allCursor.getColumnIndex("profilo_own"));
                  threadRows[arrayPos][4] =
                      allCursor.getString(allCursor.getColumnIndex("profilo_req"));
                  // arrayPos is never reset inside the row loop, so entries from all rows pack
                  // from slot 0 upward in row order and, within a row, in this fixed maker order.
                  arrayPos++;
               }
            }
            // Sort the array data
            RequiredListComparator comparator =
                new RequiredListComparator(this);
            // Every slot is sorted, filled or blank. RequiredListComparator decides where the
            // blank slots land, and the output loop skips them wherever they end up.
            Arrays.sort(threadRows, comparator);
            // ref holds the maker label of the previous written entry. A heading is written
            // whenever the label changes, so the report has one heading per maker only if the
            // comparator keeps each maker's entries together.
            String ref = "";
            boolean firstThread = true;
            // The loop walks the whole array, not just up to arrayPos, because sorting can move
            // filled slots anywhere in it.
            for (String[] element : threadRows)
            {
               // Blank slots have an empty colour field and are skipped. Only slots filled by the
               // row loop reach the text below.
               if (element[0].length() > 0)
               {
                  // The first written entry always opens with a heading and sets ref, so the
                  // label-change check just below is false for it and the heading is not written
                  // twice.
                  if (firstThread)
                  {
                     listText += "~~~~~~~~~~~~~~~~~~~~~~~~~~\n";
                     listText += element[1] + "\n";
                     listText += "~~~~~~~~~~~~~~~~~~~~~~~~~~\n";
                     ref = element[1];
                     firstThread = false;
                  }
                  if (!element[1].equals(ref))
                  {
                     listText += "~~~~~~~~~~~~~~~~~~~~~~~~~~\n";
                     listText += element[1] + "\n";
                     listText += "~~~~~~~~~~~~~~~~~~~~~~~~~~\n";
                     ref = element[1];
                  }
                  // For one maker, matched by its label, only the code is written. Every other
                  // maker gets "code - colour".
                  if (element[1].equals("Crescent"))
                  {
                     listText += element[2];
                  } else
                  {
                     listText += element[2] + " - " + element[0];
                  }
                  // Worked example: code 310, colour Black, own 1 and required 2 give "310 -
                  // Black", then "Own: 1 \tRequire: 2" and a blank line. Headings are the label
                  // between two rules of tildes.
                  listText += "\nOwn: " + element[3] + " \t" + "Require: " +
                      element[4] + "\n\n";
               }
            }
            // Check for an empty list
            if (listText.length() > 0)
            {
               // A new builder is made so nothing set on the shared one carries into the report.
               // The message is the whole listText, with Share as the positive button and Close as
               // the negative.
               builder =
                   new AlertDialog.Builder(this);
               builder.setTitle("All Required Threads");
               builder.setMessage(listText);
               // Share button
               builder.setPositiveButton("Share",
                   new ShareRequiredListener(this, allCursor));
               // Close button
               builder.setNegativeButton("Close",
                   new CloseRequiredShareListener(this, allCursor));
               // show() displays the report directly; the method still returns null for this id.
               builder.show();
            } else
            {
               // With no entries, a short toast is shown instead and the cursor is closed at once,
               // because no listener will receive it.
               Toast.makeText(this, "No threads data!", Toast.LENGTH_SHORT).
                   show();
               // Close the result cursor
               allCursor.close();
               // Clear the text view
               listText = "";
            }
         } else
            if (id == 2)
            {
               // Used to pop the dialog for all owned threads
               listText = "";
               // Owned report: the steps match the required report, but an entry is made when the
               // own count is not "0". The sort uses OwnedListComparator, and each line lists
               // Require before Own.
               dialog = null;
               String query =
                   "SELECT * FROM " + TABLE_NAME;
               // A fresh cursor is opened for each report. It is handed to this report's share and
               // close listeners, just as in the required report.
               Cursor allCursor =
                   database.rawQuery(query, null);
               // Clear the array
               for (i = 0; i < threadRows.length; i++)
               {
                  threadRows[i][0] = "";
                  threadRows[i][1] = "";
                  threadRows[i][2] = "";
                  threadRows[i][3] = "";
                  threadRows[i][4] = "";
               }
               int arrayPos = 0;
               for (i = 0; i < allCursor.getCount(); i++)
               {
                  // Move to new record
                  allCursor.moveToPosition(i);
                  // The test reads the _own column, so a thread that is required but not owned is
                  // left out of this report.
                  if (!allCursor.getString(allCursor.getColumnIndex("dmc_own")).
                      equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     threadRows[arrayPos][1] = "DMC";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.getColumnIndex("dmc"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.
                             getColumnIndex("dmc_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.
                             getColumnIndex("dmc_req"));
                     arrayPos++;
                  }
                  if (!allCursor.getString(allCursor.getColumnIndex("anchor_own")).
                      equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     threadRows[arrayPos][1] = "Anchor";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.getColumnIndex("anchor"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.
                             getColumnIndex("anchor_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.
                             getColumnIndex("anchor_req"));
                     arrayPos++;
                  }
                  if (!allCursor.getString(allCursor.getColumnIndex("jpcoats_own")).
                      equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     threadRows[arrayPos][1] = "JP Coats";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.
                             getColumnIndex("jpcoats"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.
                             getColumnIndex("jpcoats_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.
                             getColumnIndex("jpcoats_req"));
                     arrayPos++;
                  }
                  if (!allCursor.getString(allCursor.getColumnIndex("madeira_own")).
                      equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     threadRows[arrayPos][1] = "Madeira";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.
                             getColumnIndex("madeira"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.
                             getColumnIndex("madeira_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.
                             getColumnIndex("madeira_req"));
                     arrayPos++;
                  }
                  if (!allCursor.getString(allCursor.getColumnIndex("sullivans_own")).
                      equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     threadRows[arrayPos][1] = "Sullivans";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.
                             getColumnIndex("sullivans"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.
                             getColumnIndex("sullivans_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.
                             getColumnIndex("sullivans_req"));
                     arrayPos++;
                  }
                  if (!allCursor.getString(allCursor.getColumnIndex("puppets_own")).
                      equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     threadRows[arrayPos][1] = "Puppets";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.
                             getColumnIndex("puppets"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.
                             getColumnIndex("puppets_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.
                             getColumnIndex("puppets_req"));
                     arrayPos++;
                  }
                  if (!allCursor.getString(allCursor.getColumnIndex("bucilla_own")).
                      equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     threadRows[arrayPos][1] = "Bucilla";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.
                             getColumnIndex("bucilla"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.
                             getColumnIndex("bucilla_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.
                             getColumnIndex("bucilla_req"));
                     arrayPos++;
                  }
                  // Each entry copies the same five values as in the required report. Both reports
                  // therefore carry both counts, and only the filter, the comparator and the line
                  // order differ.
                  if (!allCursor.getString(allCursor.getColumnIndex("dimensions_own")).
                      equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     threadRows[arrayPos][1] = "Dimensions";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.
                             getColumnIndex("dimensions"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.
                             getColumnIndex("dimensions_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.
                             getColumnIndex("dimensions_req"));
                     arrayPos++;
                  }
                  if (!allCursor.getString(allCursor.getColumnIndex("candamar_own")).
                      equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     threadRows[arrayPos][1] = "Candamar";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.
                             getColumnIndex("candamar"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.
                             getColumnIndex("candamar_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.
                             getColumnIndex("candamar_req"));
                     arrayPos++;
                  }
                  if (!allCursor.getString(allCursor.getColumnIndex("semco_own")).
                      equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     threadRows[arrayPos][1] = "Semco";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.getColumnIndex("semco"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.
                             getColumnIndex("semco_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.
                             getColumnIndex("semco_req"));
                     arrayPos++;
                  }
                  if (!allCursor.getString(allCursor.getColumnIndex("olympas_own")).
                      equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     threadRows[arrayPos][1] = "Olympas";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.
                             getColumnIndex("olympas"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.
                             getColumnIndex("olympas_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.
                             getColumnIndex("olympas_req"));
                     arrayPos++;
                  }
                  if (!allCursor.getString(allCursor.
                      getColumnIndex("needlepointinc_own")).equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     threadRows[arrayPos][1] = "Needle Point Inc";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.
                             getColumnIndex("needlepointinc"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.
                             getColumnIndex("needlepointinc_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.
                             getColumnIndex("needlepointinc_req"));
                     arrayPos++;
                  }
                  if (!allCursor.getString(allCursor.
                      getColumnIndex("danishflower_own")).equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     threadRows[arrayPos][1] = "Danish Flower";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.
                             getColumnIndex("danishflower"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.
                             getColumnIndex("danishflower_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.
                             getColumnIndex("danishflower_req"));
                     arrayPos++;
                  }
                  if (!allCursor.getString(allCursor.getColumnIndex("arc_own")).
                      equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     threadRows[arrayPos][1] = "ARC";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.getColumnIndex("arc"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.
                             getColumnIndex("arc_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.
                             getColumnIndex("arc_req"));
                     arrayPos++;
                  }
                  if (!allCursor.getString(allCursor.getColumnIndex("floriani_own")).
                      equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     threadRows[arrayPos][1] = "Floriani";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.
                             getColumnIndex("floriani"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.
                             getColumnIndex("floriani_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.
                             getColumnIndex("floriani_req"));
                     arrayPos++;
                  }
                  if (!allCursor.getString(allCursor.
                      getColumnIndex("robisonanton_own")).equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     threadRows[arrayPos][1] = "Robinson Anton";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.
                             getColumnIndex("robisonanton"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.
                             getColumnIndex("robisonanton_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.
                             getColumnIndex("robisonanton_req"));
                     arrayPos++;
                  }
                  if (!allCursor.getString(allCursor.
                      getColumnIndex("splendor_own")).equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     threadRows[arrayPos][1] = "Splendor";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.
                             getColumnIndex("splendor"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.
                             getColumnIndex("splendor_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.
                             getColumnIndex("splendor_req"));
                     arrayPos++;
                  }
                  if (!allCursor.getString(allCursor.getColumnIndex("weeks_own")).
                      equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     threadRows[arrayPos][1] = "Weeks";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.getColumnIndex("weeks"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.
                             getColumnIndex("weeks_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.
                             getColumnIndex("weeks_req"));
                     arrayPos++;
                  }
                  if (!allCursor.getString(allCursor.getColumnIndex("venus_own")).
                      equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     threadRows[arrayPos][1] = "Venus";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.getColumnIndex("venus"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.
                             getColumnIndex("venus_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.
                             getColumnIndex("venus_req"));
                     arrayPos++;
                  }
                  if (!allCursor.getString(allCursor.getColumnIndex("crescent_own")).
                      equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     // The output loop below again prints only the code for this label.
                     threadRows[arrayPos][1] = "Crescent";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.
                             getColumnIndex("crescent"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.
                             getColumnIndex("crescent_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.
                             getColumnIndex("crescent_req"));
                     arrayPos++;
                  }
                  if (!allCursor.getString(allCursor.getColumnIndex("ariadna_own")).
                      equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     threadRows[arrayPos][1] = "Ariadna";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.
                             getColumnIndex("ariadna"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.
                             getColumnIndex("ariadna_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.
                             getColumnIndex("ariadna_req"));
                     arrayPos++;
                  }
                  if (!allCursor.getString(allCursor.getColumnIndex("newariadna_own")).
                      equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     threadRows[arrayPos][1] = "Ariadna (New)";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.
                             getColumnIndex("newariadna"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.
                             getColumnIndex("newariadna_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.
                             getColumnIndex("newariadna_req"));
                     arrayPos++;
                  }
                  if (!allCursor.getString(allCursor.getColumnIndex("dinky_own")).
                      equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     threadRows[arrayPos][1] = "Dinky Dyes";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.getColumnIndex("dinky"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.
                             getColumnIndex("dinky_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.
                             getColumnIndex("dinky_req"));
                     arrayPos++;
                  }
                  if (!allCursor.getString(allCursor.
                      getColumnIndex("dmcpearl_own")).equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     threadRows[arrayPos][1] = "DMC Pearl";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.
                             getColumnIndex("dmcpearl"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.
                             getColumnIndex("dmcpearl_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.
                             getColumnIndex("dmcpearl_req"));
                     arrayPos++;
                  }
                  if (!allCursor.getString(allCursor.
                      getColumnIndex("kreinik_own")).equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     threadRows[arrayPos][1] = "Kreinik";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.
                             getColumnIndex("kreinik"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.
                             getColumnIndex("kreinik_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.
                             getColumnIndex("kreinik_req"));
                     arrayPos++;
                  }
                  if (!allCursor.getString(allCursor.
                      getColumnIndex("goodwear_own")).equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     threadRows[arrayPos][1] = "Goodwear";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.
                             getColumnIndex("goodwear"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.
                             getColumnIndex("goodwear_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.
                             getColumnIndex("goodwear_req"));
                     arrayPos++;
                  }
                  if (!allCursor.getString(allCursor.getColumnIndex("ispe_own")).
                      equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     threadRows[arrayPos][1] = "ISPE";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.getColumnIndex("ispe"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.
                             getColumnIndex("ispe_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.
                             getColumnIndex("ispe_req"));
                     arrayPos++;
                  }
                  if (!allCursor.getString(allCursor.getColumnIndex("ga_own")).
                      equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     threadRows[arrayPos][1] = "Gentle Arts";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.getColumnIndex("ga"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.
                             getColumnIndex("ga_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.
                             getColumnIndex("ga_req"));
                     arrayPos++;
                  }
                  if (!allCursor.getString(allCursor.getColumnIndex("dfn_own")).
                      equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     threadRows[arrayPos][1] = "Janlynn DFN";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.getColumnIndex("dfn"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.getColumnIndex("dfn_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.getColumnIndex("dfn_req"));
                     arrayPos++;
                  }
                  if (!allCursor.getString(allCursor.getColumnIndex("gamma_own")).
                      equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     threadRows[arrayPos][1] = "Gamma";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.getColumnIndex("gamma"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.
                             getColumnIndex("gamma_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.
                             getColumnIndex("gamma_req"));
                     arrayPos++;
                  }
                  if (!allCursor.getString(allCursor.getColumnIndex("profilo_own")).
                      equals("0"))
                  {
                     // Get the data
                     threadRows[arrayPos][0] =
                         allCursor.getString(allCursor.getColumnIndex("colour"));
                     threadRows[arrayPos][1] = "Profilo";
                     threadRows[arrayPos][2] =
                         allCursor.getString(allCursor.getColumnIndex("profilo"));
                     threadRows[arrayPos][3] =
                         allCursor.getString(allCursor.
                             getColumnIndex("profilo_own"));
                     threadRows[arrayPos][4] =
                         allCursor.getString(allCursor.
                             getColumnIndex("profilo_req"));
                     // Within one row, entries are added in the fixed order of these checks; any
                     // other order in the report comes from the comparator.
                     arrayPos++;
                  }
               }
               // Sort the array data
               OwnedListComparator comparator =
                   new OwnedListComparator(this);
               // OwnedListComparator sorts the whole array, blank slots included.
               Arrays.sort(threadRows, comparator);
               String ref = "";
               boolean firstThread = true;
               for (String[] element : threadRows)
               {
                  // Slots with an empty colour are the blanks left by the clearing loop, however
                  // the sort placed them.
                  if (element[0].length() > 0)
                  {
                     if (firstThread)
                     {
                        listText += "~~~~~~~~~~~~~~~~~~~~~~~~~~\n";
                        listText += element[1] + "\n";
                        listText += "~~~~~~~~~~~~~~~~~~~~~~~~~~\n";
                        ref = element[1];
                        firstThread = false;
                     }
                     // A new heading is written each time the label differs from the previous
                     // entry's, the same grouping rule as the required report.
                     if (!element[1].equals(ref))
                     {
                        listText += "~~~~~~~~~~~~~~~~~~~~~~~~~~\n";
                        listText += element[1] + "\n";
                        listText += "~~~~~~~~~~~~~~~~~~~~~~~~~~\n";
                        ref = element[1];
                     }
                     if (element[1].equals("Crescent"))
                     {
                        listText += element[2];
                     } else
                     {
                        listText += element[2] + " - " + element[0];
                     }
                     // Owned lines put Require first and Own second, the reverse of the required
                     // report; own 1 and required 2 give "Require: 2 \tOwn: 1".
                     listText += "\nRequire: " + element[4] + " \t" + "Own: " +
                         element[3] + "\n\n";
                  }
               }
               // Check for an empty list
               if (listText.length() > 0)
               {
                  // Shown only when at least one owned entry was written.
                  builder =
                      new AlertDialog.Builder(this);
                  builder.setTitle("All Owned Threads");
                  builder.setMessage(listText);
                  // Share button
                  builder.setPositiveButton("Share",
                      new ShareOwnedListener(this, allCursor));
                  // Close button
                  builder.setNegativeButton("Close",
                      new CloseOwnedShareListener(this, allCursor));
                  builder.show();
               } else
               {
                  // Same empty handling as the required report: a toast, an immediate close of the
                  // cursor, and an empty listText.
                  Toast.makeText(this, "No threads data!", Toast.LENGTH_SHORT).
                      show();
                  // Close the result cursor
                  allCursor.close();
                  // Clear the text view
                  listText = "";
               }
            } else
               if (id == 3)
               {
                  // App share button
                  dialog = null;
                  // Share-app branch: a plain-text ACTION_SEND with a subject and a body, wrapped
                  // in a chooser so the user picks the target app. Nothing is returned or cached.
                  Intent sharingIntent =
                      new Intent(Intent.ACTION_SEND);
                  sharingIntent.setType("text/plain");
                  sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                      "Take a look at this Android App");
                  sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                      "https://play.google.com/store/apps/details?id=com.elrizo.crossstitch" +
                          "\n\n\nCross Stitch Thread Companion by Bramble Apps");
                  // createChooser shows the picker even when a default app for text sharing is
                  // set.
                  startActivity(Intent.createChooser(sharingIntent,
                      "Share Cross Stitch Thread Pro"));
               } else
                  if (id == 4)
                  {
                     // List share button
                     dialog = null;
                     // Check for an empty list
                     if (threadCursor.getCount() > 0)
                     {
                        // Build the text
                        buildListText();
                        // Check for an empty array
                        if (listText.length() > 0)
                        {
                           // Share-list branch: it runs only when the main cursor has rows.
                           // buildListText fills listText from that cursor for the current maker,
                           // and the text plus a signature goes out in the same ACTION_SEND form
                           // as the app share.
                           Intent sharingIntent =
                               new Intent(Intent.ACTION_SEND);
                           sharingIntent.setType("text/plain");
                           sharingIntent.putExtra(android.content.Intent.
                               EXTRA_SUBJECT, "Cross Stitch Thread List");
                           sharingIntent.putExtra(android.content.Intent.
                               EXTRA_TEXT, listText +
                                   "\n\n\nCross Stitch Thread Companion by Bramble Apps"
                                   + "\n" +
                               "https://play.google.com/store/apps/details?id=com.elrizo.crossstitch");
                           startActivity(Intent.createChooser(sharingIntent,
                               "Share Thread List"));
                        } else
                        {
                           Toast.makeText(this, "No threads data!",
                               Toast.LENGTH_SHORT).show();
                        }
                     } else
                     {
                        // The list is empty
                        Toast.makeText(this, "No threads listed!",
                            Toast.LENGTH_SHORT).show();
                     }
                  } else
                     if (id == 5)
                     {
                        // Sort button
                        dialog = null;
                        // Sort branch: the two labels sit at indices 0 and 1, the values the
                        // hexsort preference holds.
                        CharSequence chartViews[] =
                            { "Code", "Color" };
                        builder.setTitle("Sort List by");
                        // Get the hex sort preference
                        sortChoice = prefs.getInt("hexsort", 0);
                        // The current choice is pre-checked from the stored preference. Choice and
                        // OK each get a listener built with this activity, and Cancel is wired to
                        // DialogNoOpListener.
                        builder.setSingleChoiceItems(chartViews, sortChoice,
                            new HexSortChoiceListener(this));
                        builder.setPositiveButton("OK",
                            new HexSortConfirmListener(this));
                        builder.setNegativeButton("Cancel",
                            new DialogNoOpListener(this));
                        AlertDialog alert =
                            builder.create();
                        // Created and shown here instead of returned, like the report branches, so
                        // showDialog keeps no copy.
                        alert.show();
                     } else
                     {
                        // Any other id yields no dialog.
                        dialog = null;
                     }
      // Null for every id except 9.
      return dialog;
   }

   // Show the colour swatch and any stored photo for a thread
   static void showColorDialog(Shop shop, String title, String hexColor)
   {
      // The swatch needs exactly six characters to form "#RRGGBB"; any other length shows nothing.
      // A six-character value that is not hex makes Color.parseColor throw
      // IllegalArgumentException, and nothing here catches it.
      if (hexColor.length() == 6)
      {
         AlertDialog.Builder builder =
             new AlertDialog.Builder(shop);
         // The title is trimmed, so padding around the colour name does not show in the dialog
         // title.
         builder.setTitle(title.trim());
         // Both views are stored on the activity, replacing those of any earlier dialog, so code
         // holding the Shop reaches the current views.
         shop.colorView = new ImageView(shop);
         shop.photoView = new ImageView(shop);
         shop.colorView.setBackgroundColor(Color.parseColor("#" + hexColor));
         // The photo view starts with the swatch colour as well, so it still shows that colour
         // when no photo is loaded.
         shop.photoView.setBackgroundColor(Color.parseColor("#" + hexColor));
         // The file name comes from the activity's imageId, not from hexColor or title; an imageId
         // of 42 gives "42.jpg".
         String fileName = shop.imageId + ".jpg";
         new File(fileName);
         File file;
         // The pro version keeps its photos in its own folder
         if (shop.getResources().getString(R.string.app_name).toLowerCase().
             contains("pro"))
         {
            // The folder depends on whether the lowercased app name contains "pro". java.io.File
            // collapses the doubled slash, so the path is the external storage root, then the
            // folder, then the file name.
            file =
                new File(Environment.getExternalStorageDirectory() +
                    "//crossstitchpro/", fileName);
         } else
         {
            file =
                new File(Environment.getExternalStorageDirectory() +
                    "//crossstitch/", fileName);
         }
         // Without a file, the photo view keeps the swatch colour it was given above.
         if (file.exists())
         {
            try
            {
               // Default decode options, so the photo is decoded at full size with no sampling.
               BitmapFactory.Options options = new BitmapFactory.Options();
               FileInputStream in = new FileInputStream(file);
               // decodeStream returns null when the data cannot be decoded; the drawable is then
               // built around that null bitmap.
               Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
               in.close();
               Resources resources = shop.getResources();
               BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
               // setBackgroundDrawable is the older name for setting a view background. The photo
               // drawable goes to CenteredDrawable along with the view it will fill.
               shop.photoView.setBackgroundDrawable(new CenteredDrawable(
                   shop, shop.photoView, drawable));
            } catch (Throwable e)
            {
               // Catching Throwable also covers OutOfMemoryError from decoding a large photo. The
               // swatch colour is set again, and the photo view keeps the colour it already had.
               shop.colorView.setBackgroundColor(Color.parseColor("#" +
                   hexColor));
            }
         } else
         {
            shop.colorView.setBackgroundColor(Color.parseColor("#" + hexColor));
         }
         // Sizes are raw pixels: a 500 by 40 colour strip above a 500 by 500 photo square, both
         // centred in a vertical layout, so the space they take varies with screen density.
         LinearLayout.LayoutParams colorParams =
             new LinearLayout.LayoutParams(500, 40);
         colorParams.setMargins(0, 0, 0, 0);
         colorParams.gravity = Gravity.CENTER;
         shop.colorView.setLayoutParams(colorParams);
         LinearLayout.LayoutParams photoParams =
             new LinearLayout.LayoutParams(500, 500);
         photoParams.setMargins(0, 0, 0, 0);
         photoParams.gravity = Gravity.CENTER;
         shop.photoView.setLayoutParams(photoParams);
         LinearLayout layout = new LinearLayout(shop);
         layout.setOrientation(LinearLayout.VERTICAL);
         layout.addView(shop.colorView);
         layout.addView(shop.photoView);
         builder.setView(layout);
         // Close dismisses through DialogDismissListener. Reset gets the layout and the colour,
         // and Photo gets only the activity.
         builder.setNegativeButton("Close", new DialogDismissListener(shop));
         builder.setNeutralButton("Reset", new DeleteImageListener(shop, layout,
             hexColor));
         builder.setPositiveButton("Photo", new CaptureImageListener(shop));
         // show() is called directly, so this dialog is not managed by showDialog and a new one is
         // built on every call.
         builder.show();
      }
   }

   /**
    * Builds share text for the current maker from every row of threadCursor: one heading with the
    * maker name, then for each row a "code colour" line and an "Own: x \tRequire: y" line. Only
    * the branch whose name equals maker appends anything, so for a name not tested here a
    * non-empty cursor yields just the heading. The cursor is left after its last row.
    */
   private void buildListText()
   {
      // Clear the list
      listText = "";
      // Get each shopping list record
      boolean firstThread = true;
      // On an empty cursor moveToFirst returns false and isAfterLast is then true, so the body
      // never runs.
      for (threadCursor.moveToFirst(); !threadCursor.isAfterLast(); threadCursor.
          moveToNext())
      {
         // The heading is written once, at the first row, so an empty cursor leaves listText
         // empty.
         if (firstThread)
         {
            listText += "~~~~~~~~~~~~~~~~~~~~~~~~~~\n";
            listText += maker + "\n";
            listText += "~~~~~~~~~~~~~~~~~~~~~~~~~~\n";
            firstThread = false;
         }
         // The branches are separate ifs on exact, case-sensitive names. maker must equal one of
         // these strings for any row text to be written.
         if (maker.equals("DMC"))
         {
            // For code 310, colour Black, own 1 and required 2, this branch writes "310 Black",
            // then "Own: 1 \tRequire: 2" and a blank line. A space, not " - ", joins code and
            // colour here.
            listText +=
                threadCursor.getString(threadCursor.getColumnIndex("dmc")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.getColumnIndex("dmc_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.getColumnIndex("dmc_req")) +
                    "\n\n";
         }
         if (maker.equals("Anchor"))
         {
            listText +=
                threadCursor.getString(threadCursor.getColumnIndex("anchor")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.getColumnIndex("anchor_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.getColumnIndex("anchor_req")) +
                    "\n\n";
         }
         if (maker.equals("JP Coats"))
         {
            listText +=
                threadCursor.getString(threadCursor.getColumnIndex("jpcoats")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.getColumnIndex("jpcoats_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.getColumnIndex("jpcoats_req")) +
                    "\n\n";
         }
         if (maker.equals("Madeira"))
         {
            listText +=
                threadCursor.getString(threadCursor.getColumnIndex("madeira")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.getColumnIndex("madeira_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.getColumnIndex("madeira_req")) +
                    "\n\n";
         }
         if (maker.equals("Sullivans"))
         {
            listText +=
                threadCursor.getString(threadCursor.getColumnIndex("sullivans")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.getColumnIndex("sullivans_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.getColumnIndex("sullivans_req")) +
                    "\n\n";
         }
         if (maker.equals("Puppets"))
         {
            listText +=
                threadCursor.getString(threadCursor.getColumnIndex("puppets")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.getColumnIndex("puppets_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.getColumnIndex("puppets_req")) +
                    "\n\n";
         }
         if (maker.equals("Bucilla"))
         {
            listText +=
                threadCursor.getString(threadCursor.getColumnIndex("bucilla")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.getColumnIndex("bucilla_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.getColumnIndex("bucilla_req")) +
                    "\n\n";
         }
         if (maker.equals("Dimensions"))
         {
            listText +=
                threadCursor.getString(threadCursor.getColumnIndex("dimensions")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.getColumnIndex("dimensions_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.getColumnIndex("dimensions_req")) +
                    "\n\n";
         }
         if (maker.equals("Candamar"))
         {
            listText +=
                threadCursor.getString(threadCursor.getColumnIndex("candamar")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.getColumnIndex("candamar_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.getColumnIndex("candamar_req")) +
                    "\n\n";
         }
         if (maker.equals("Semco"))
         {
            listText +=
                threadCursor.getString(threadCursor.getColumnIndex("semco")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.getColumnIndex("semco_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.getColumnIndex("semco_req")) +
                    "\n\n";
         }
         if (maker.equals("Olympas"))
         {
            listText +=
                threadCursor.getString(threadCursor.getColumnIndex("olympas")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.getColumnIndex("olympas_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.getColumnIndex("olympas_req")) +
                    "\n\n";
         }
         if (maker.equals("Needle Point Inc"))
         {
            // Column names are lowercase, without spaces and sometimes shortened, so they differ
            // from the display names and each branch names its columns explicitly.
            listText +=
                threadCursor.getString(threadCursor.
                    getColumnIndex("needlepointinc")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.
                        getColumnIndex("needlepointinc_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.
                        getColumnIndex("needlepointinc_req")) +
                    "\n\n";
         }
         if (maker.equals("Danish Flower"))
         {
            listText +=
                threadCursor.getString(threadCursor.
                    getColumnIndex("danishflower")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.
                        getColumnIndex("danishflower_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.
                        getColumnIndex("danishflower_req")) +
                    "\n\n";
         }
         if (maker.equals("ARC"))
         {
            listText +=
                threadCursor.getString(threadCursor.getColumnIndex("arc")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.getColumnIndex("arc_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.getColumnIndex("arc_req")) +
                    "\n\n";
         }
         if (maker.equals("Floriani"))
         {
            listText +=
                threadCursor.getString(threadCursor.getColumnIndex("floriani")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.getColumnIndex("floriani_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.getColumnIndex("floriani_req")) +
                    "\n\n";
         }
         if (maker.equals("Robison-Anton"))
         {
            listText +=
                threadCursor.getString(threadCursor.getColumnIndex("robisonanton")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.getColumnIndex("robisonanton_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.getColumnIndex("robisonanton_req")) +
                    "\n\n";
         }        
         if (maker.equals("Splendor"))
         {
            listText +=
                threadCursor.getString(threadCursor.getColumnIndex("splendor")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.getColumnIndex("splendor_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.getColumnIndex("splendor_req")) +
                    "\n\n";
         }
         if (maker.equals("Weeks"))
         {
            listText +=
                threadCursor.getString(threadCursor.getColumnIndex("weeks")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.getColumnIndex("weeks_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.getColumnIndex("weeks_req")) +
                    "\n\n";
         }
         if (maker.equals("Venus"))
         {
            listText +=
                threadCursor.getString(threadCursor.getColumnIndex("venus")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.getColumnIndex("venus_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.getColumnIndex("venus_req")) +
                    "\n\n";
         }
         // Unlike in the report loops, this maker's code is followed by the colour name, like
         // every other maker here.
         if (maker.equals("Crescent"))
         {
            listText +=
                threadCursor.getString(threadCursor.getColumnIndex("crescent")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.getColumnIndex("crescent_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.getColumnIndex("crescent_req")) +
                    "\n\n";
         }
         if (maker.equals("Ariadna"))
         {
            listText +=
                threadCursor.getString(threadCursor.getColumnIndex("ariadna")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.getColumnIndex("ariadna_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.getColumnIndex("ariadna_req")) +
                    "\n\n";
         }
         if (maker.equals("Ariadna (New)"))
         {
            listText +=
                threadCursor.getString(threadCursor.getColumnIndex("newariadna")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.getColumnIndex("newariadna_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.getColumnIndex("newariadna_req")) +
                    "\n\n";
         }
         if (maker.equals("Dinky Dyes"))
         {
            listText +=
                threadCursor.getString(threadCursor.getColumnIndex("dinky")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.getColumnIndex("dinky_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.getColumnIndex("dinky_req")) +
                    "\n\n";
         }
         if (maker.equals("DMC Pearl"))
         {
            listText +=
                threadCursor.getString(threadCursor.getColumnIndex("dmcpearl")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.getColumnIndex("dmcpearl_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.getColumnIndex("dmcpearl_req")) +
                    "\n\n";
         }
         if (maker.equals("Kreinik"))
         {
            listText +=
                threadCursor.getString(threadCursor.getColumnIndex("kreinik")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.getColumnIndex("kreinik_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.getColumnIndex("kreinik_req")) +
                    "\n\n";
         }
         if (maker.equals("Goodwear"))
         {
            listText +=
                threadCursor.getString(threadCursor.getColumnIndex("goodwear")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.getColumnIndex("goodwear_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.getColumnIndex("goodwear_req")) +
                    "\n\n";
         }
         if (maker.equals("ISPE"))
         {
            listText +=
                threadCursor.getString(threadCursor.getColumnIndex("ispe")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.getColumnIndex("ispe_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.getColumnIndex("ispe_req")) +
                    "\n\n";
         }
         if (maker.equals("Gentle Arts"))
         {
            listText +=
                threadCursor.getString(threadCursor.getColumnIndex("ga")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.getColumnIndex("ga_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.getColumnIndex("ga_req")) +
                    "\n\n";
         }
         if (maker.equals("Janlynn DFN"))
         {
            listText +=
                threadCursor.getString(threadCursor.getColumnIndex("dfn")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.getColumnIndex("dfn_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.getColumnIndex("dfn_req")) +
                    "\n\n";
         }
         if (maker.equals("Gamma"))
         {
            listText +=
                threadCursor.getString(threadCursor.getColumnIndex("gamma")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.getColumnIndex("gamma_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.getColumnIndex("gamma_req")) +
                    "\n\n";
         }
         if (maker.equals("Profilo"))
         {
            listText +=
                threadCursor.getString(threadCursor.getColumnIndex("profilo")) +
                    " " +
                    threadCursor.getString(threadCursor.getColumnIndex("colour"));
            // Every row of the cursor adds a line pair, even when both counts are "0". This text
            // therefore covers exactly the rows the main query returned, whatever they hold.
            listText +=
                "\nOwn: " +
                    threadCursor.getString(threadCursor.getColumnIndex("profilo_own")) +
                    " \t" + "Require: " +
                    threadCursor.getString(threadCursor.getColumnIndex("profilo_req")) +
                    "\n\n";
         }
      }
   }

   // Create the option menu and add items
   @Override
   public boolean onCreateOptionsMenu(Menu menu)
   {
      // Item ids 1 to 5 are the ids onCreateDialog handles, and the order arguments 1 to 5 keep
      // the items in this sequence.
      menu.add(0, 1, 1, "All Required");
      menu.add(0, 2, 2, "All Own");
      menu.add(0, 3, 3, "Share App");
      menu.add(0, 4, 4, "Share List");
      menu.add(0, 5, 5, "Sort");
      return true;
   }

   @Override
   public boolean onPrepareOptionsMenu(Menu menu)
   {
      // Returning true keeps the menu displayed; nothing in it changes between displays.
      return true;
   }

   // When a menu item is selected
   @Override
   public boolean onMenuItemSelected(int featureId, MenuItem item)
   {
      // The item id is used directly as the dialog id. A new menu item needs a matching branch in
      // onCreateDialog; otherwise it falls to the case that returns null and shows nothing.
      showDialog(item.getItemId());
      return true;
   }

   /**
    * Saves whether a photo was taken, and where, to the instance state.
    */
   @Override
   protected void onSaveInstanceState(Bundle savedInstanceState)
   {
      // These keys must match those read in onRestoreInstanceState. photoPath may be null and is
      // stored as null.
      savedInstanceState.putBoolean("photo_taken", photoTaken);
      savedInstanceState.putString("photo_path", photoPath);
   }

   /**
    * Downsamples the taken photo at photoPath when the activity is restored.
    */
   @Override
   protected void onRestoreInstanceState(Bundle savedInstanceState)
   {
      // Runs only when "photo_taken" was saved as true; photoPath then points at the taken picture.
      if (savedInstanceState.getBoolean("photo_taken"))
      {
         // Decoding happens before the output stream is opened, because FileOutputStream truncates
         // the file at photoPath.
         photoPath = savedInstanceState.getString("photo_path");
         BitmapFactory.Options options = new BitmapFactory.Options();
         options.inDither = false;
         options.inPurgeable = true;
         options.inInputShareable = true;
         // A 32 KB scratch buffer that the decoder uses for this decode.
         options.inTempStorage = new byte[32 * 1024];
         // inSampleSize 4 keeps one pixel in four along each side, so a 4000 by 3000 photo decodes
         // to 1000 by 750, a sixteenth of the pixels.
         options.inSampleSize = 4;
         Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
         try
         {
            // The file is overwritten in place as JPEG at quality 90, so the full-size original is
            // not kept.
            FileOutputStream out = new FileOutputStream(photoPath);
            // Overwrite the photo with the downsampled image
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
         } catch (Exception e)
         {
            // A failure is printed with its stack trace and not rethrown, so the restore carries
            // on.
            e.printStackTrace();
         }
         // recycle frees the bitmap's pixel memory once it has been written.
         bitmap.recycle();
      }
   }

   // The camera's result: the photo of thread imageId is saved at photoPath, so show it
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      super.onActivityResult(requestCode, resultCode, data);
      // Only request code 2 with RESULT_OK is handled. A cancelled capture leaves photoTaken as it
      // was and shows nothing.
      if (requestCode == 2 && resultCode == RESULT_OK)
      {
         // Set so that a later save and restore of the instance downsamples the new photo.
         photoTaken = true;
         // imageId is bound as a query argument, and the query reads that row's colour name and
         // stored hex reference.
         Cursor thread = database.rawQuery("SELECT colour, colorref FROM threads WHERE _id = ?",
             new String[] { String.valueOf(imageId) });
         if (thread.moveToFirst())
         {
            // colour becomes the title and colorref the hex value, so a row whose reference is not
            // six characters shows no dialog.
            showColorDialog(this, thread.getString(0), thread.getString(1));
         }
         // The cursor is closed whether or not a row was found.
         thread.close();
      }
   }

   /**
    * Required by View.OnClickListener. The buttons set up in onCreate get separate listener
    * objects, so this body stays empty.
    */
   @Override
   public void onClick(@SuppressWarnings("unused") View v)
   {
   }

   // Id of the newest image in the media store, or 0 if there is none
   final int latestImageId()
   {
      // This local shadows the imageId field, so the method does not change the photo id used
      // elsewhere. It returns 0 when the store has no images.
      int imageId = 0;
      String[] projection =
      { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA };
      // managedQuery ties the cursor to the activity's lifecycle, so it is not closed here.
      // Sorting by _ID descending puts the highest id first.
      Cursor cursor =
          managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
              null, null, MediaStore.Images.Media._ID + " DESC");
      if (cursor.moveToFirst())
      {
         // Only the _ID column is read; the DATA column is fetched but not used in this method.
         imageId =
             cursor.getInt(cursor.
                 getColumnIndex(MediaStore.Images.Media._ID));
      }
      // Returns the highest id found, or 0 for an empty store.
      return imageId;
   }
}
