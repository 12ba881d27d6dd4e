/*
 * Looks up the code typed into activity.codeInput in the threads column named by activity.maker.
 * On a match it moves the shared Main.threadCursor to the thread with the same dmc value and calls
 * showThread. Matching tries four patterns in turn, so a cell holding several slash-separated
 * codes can still match any one of them. No match shows a toast and calls resetListView. An empty
 * input only hides the keyboard and reopens the database if it was closed.
 */
package com.elrizo.crossstitch;

import android.database.Cursor;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

final class SearchClickListener implements View.OnClickListener {

  final Main           activity;
  private final DatabaseHelper helper;

  SearchClickListener(final Main           activity,
                      final DatabaseHelper helper)
  {
    this.activity = activity;
    this.helper   = helper;
  }

  @Override
  public final void onClick(@SuppressWarnings("unused") final View v)
  {
    // An empty maker defaults to "dmc", which also becomes the column searched.
    if (activity.maker.length() == 0) {
      activity.maker = "dmc";
    }
    
    final InputMethodManager mgr = (InputMethodManager)
                                   activity.getSystemService(Main.INPUT_METHOD_SERVICE);
    // The keyboard is hidden before the input check, so it closes even when nothing is searched.
    mgr.hideSoftInputFromWindow(activity.codeInput.getWindowToken(), 0);

    if(!Main.db.isOpen()){
      Main.db = helper.getWritableDatabase();
    }

    if (!activity.codeInput.getText().toString().equals(""))
    {
      activity.colourNameView.setText("");

      activity.colourSwatch.setBackgroundColor(Color.rgb(255,255,255));
      activity.colourText  = "";
      activity.colorRefHex = "";
      activity.dmcCode     = "";
      
      String  matchCode  = "";
      
      // The input is lowercased and its single quotes are doubled, so the typed text stays inside
      // the SQL string literal.
      String searchCode = activity.codeInput.getText().toString().toLowerCase().replace("'", "''");

      String sql = "SELECT * FROM threads WHERE " + activity.maker + " ='"
                             + searchCode + "' COLLATE NOCASE";

      Cursor cursor = Main.db.rawQuery(sql, null);

      if(cursor.moveToFirst()){
        // The dmc value of the matched row is the key used afterwards to find that thread in
        // Main.threadCursor.
        matchCode = cursor.getString(cursor.getColumnIndex("dmc"));
      }
      else {
        // Fallback example for a cell "310/311/312": typing 310 misses the exact match and hits
        // "310/%", typing 312 hits "%/312", and typing 311 is only found by "%/311/%". A % or _ in
        // the typed text acts as a LIKE wildcard in these steps.
        sql = "SELECT * FROM threads WHERE " + activity.maker + " LIKE  '"
                        + searchCode + "/%' COLLATE NOCASE";

        cursor.close();
        cursor = Main.db.rawQuery(sql, null);

        if(cursor.moveToFirst()){
          matchCode = cursor.getString(cursor.getColumnIndex("dmc"));
        }
        else {
          sql = "SELECT * FROM threads WHERE " + activity.maker + " LIKE '%/"
                         + searchCode + "' COLLATE NOCASE";

          cursor.close();
          cursor = Main.db.rawQuery(sql, null);

          if(cursor.moveToFirst()){
            matchCode = cursor.getString(cursor.getColumnIndex("dmc"));
          }
          else {

            sql = "SELECT * FROM threads WHERE " + activity.maker + " LIKE '%/"
                           + searchCode + "/%' COLLATE NOCASE";

            cursor.close();
            cursor = Main.db.rawQuery(sql, null);

            if(cursor.moveToFirst()){
              matchCode = cursor.getString(cursor.getColumnIndex("dmc"));
            }
          }
        }
      }
      
      if (!matchCode.equals(""))
      {
        // If the database was closed, it is reopened before the shared thread cursor is scanned.
        final DatabaseHelper helper = new DatabaseHelper(activity);

        if(!Main.db.isOpen())
        {
          Main.db = helper.getWritableDatabase();
        }

        // The scan starts from the first row. If no row carries the matched dmc value, the loop
        // ends after the last row and no thread and no toast are shown.
        Main.threadCursor.moveToFirst();

        while (!Main.threadCursor.isAfterLast())
        {
          if (Main.threadCursor.getString(Main.threadCursor.getColumnIndex("dmc")).equals
                                                                        (matchCode))
          {
            activity.showThread();
            break;
          }

          Main.threadCursor.moveToNext();
        }
      }
      else
      {
        Toast.makeText(activity, "No Match!", Toast.LENGTH_SHORT).show();

        activity.resetListView();
      }

      // Closes whichever cursor the last query step produced; the earlier ones were closed before
      // each new query.
      cursor.close();
    }
  }
}
