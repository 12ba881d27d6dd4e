/*
 * Validates the Add screen's form and, if every check passes, stores a new row in the threads
 * table. It reads the fields of the Add activity it holds: the code, name and brand inputs,
 * colorPicked, defaultColor, db and cursor. The input checks run first, then two lookups against
 * the threads table, which replace addActivity.cursor each time. On failure one toast shows a
 * single message. On success the row is inserted, a result intent is set, Main.threadCursor is
 * requeried so the main list sees the new row, and the activity finishes.
 */
package com.elrizo.crossstitch;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * Save-button handler for the Add screen; it keeps no state of its own between clicks, so each
 * click redoes all checks from the current form contents.
 */
final class AddThreadSaveListener implements View.OnClickListener {

    /**
     * The Add activity whose views and fields are read and whose cursor field is overwritten; set
     * once in the constructor.
     */
    final Add addActivity;

    /**
     * Takes the activity that owns the form; nothing is read from it until a click arrives.
     */
    AddThreadSaveListener(Add add) {
        addActivity = add;
    }

    @Override
    public final void onClick(View v) {
        // Each failing check overwrites s, so the toast names only the last failing check in this
        // order: empty code, no colour, bad colour length, empty name, '/' in code, '/' in a brand
        // field, name taken, code taken. Example: empty code plus empty name shows "No color name
        // input!".
        String s = "";
        boolean error = false;
        // Trimming first means a code of only spaces counts as empty: "   " trims to "" with
        // length 0.
        if ( addActivity.dmcInput.getText().toString().trim().length() <= 0 ) {
            error = true;
            s = "New DMC code not input!";
        }
        // Two checks share one message: a colour must have been picked and defaultColor must be
        // exactly six characters long.
        if ( !addActivity.colorPicked ) {
            error = true;
            s = "No color selected!";
        }
        // Any defaultColor whose length is not six fails here, including an empty one, even when
        // colorPicked is true.
        if ( addActivity.defaultColor.length() != 6 ) {
            error = true;
            s = "No color selected!";

        }
        // Same trim-then-length test as the code check, so a name of blanks is rejected.
        if ( addActivity.colourNameInput.getText().toString().trim().length() <= 0 ) {
            error = true;
            s = "No color name input!";
        }
        // The code itself may not contain '/', since '/' separates two codes in the brand columns.
        if ( addActivity.dmcInput.getText().toString().trim().contains("/") ) {
            error = true;
            s = "New DMC code cannot contain '/'.";
        }
        // Second codes are joined with '/', so no brand field may contain one
        LinearLayout ll = (LinearLayout) addActivity.findViewById(R.id.add_top);
        // Walks the direct children of add_top; only those that are LinearLayouts are inspected,
        // and only their child at index 1.
        for( int ii = 0 ; ii < ll.getChildCount() ; ii++ ) {
            View v1 = ll.getChildAt(ii);
            if ( v1 instanceof LinearLayout ) {
                // For a row with fewer than two children getChildAt(1) gives null, which fails the
                // instanceof test below, so that row is skipped.
                v1 = ((LinearLayout) v1).getChildAt(1);
                if( v1 instanceof EditText ) {
                    if ( ((EditText)v1).getText().toString().trim().contains("/") ) {
                        error = true;
                        // The field's tag supplies the name in the message, so each brand EditText
                        // reached here needs a non-null tag for getTag().toString() to work.
                        s = ((EditText)v1).getTag().toString() + " code  must not contain '/'.";
                        // Stops at the first offending field, so only that field is named even if
                        // several contain '/'.
                        break;
                    }
                }
            }
        }

        // Single quotes are doubled to fit the SQL string literal, e.g. Rose's Red becomes
        // 'Rose''s Red'. This lookup runs even when an earlier check has already failed.
        String sql = "SELECT * FROM threads WHERE colour='" + addActivity.colourNameInput.getText().toString().trim().replace("'", "''") + "'";
        // The result replaces addActivity.cursor, so the cursor that was there before is closed.
        addActivity.cursor.close();
        addActivity.cursor = addActivity.db.rawQuery(sql, null);
        // moveToFirst is true when at least one row has this colour name, so any existing match
        // blocks the save.
        if (addActivity.cursor.moveToFirst()) {
            error = true;
            s = "Color name already exists, choose another!";
        }
        // The DMC code is trimmed, matching the value later stored in "dmc".
        sql = "SELECT * FROM threads WHERE dmc='" + addActivity.dmcInput.getText().toString().trim().replace("'", "''") + "'";
        // The cursor from the colour-name lookup is closed before being replaced; the cursor from
        // this second lookup stays in addActivity.cursor after onClick returns.
        addActivity.cursor.close();
        addActivity.cursor = addActivity.db.rawQuery(sql, null);
        // A clash on the code is reported last, so when both name and code already exist this
        // message is the one shown.
        if (addActivity.cursor.moveToFirst()) {
            error = true;
            s = "DMC code already exists, use edit option instead!";
        }
        // The insert path is reached only when no check above set error.
        if (error) {
            Toast.makeText(addActivity, s, Toast.LENGTH_LONG).show();
        } else {
            // Values are keyed by column name of the threads table; a later put with the same key
            // replaces the earlier value.
            ContentValues initialValues = new ContentValues();
            initialValues.put("dmc", addActivity.dmcInput.getText().toString().trim());
            // Every brand's owned count starts at zero for a new thread.
            initialValues.put("anchor_own", 0);
            initialValues.put("arc_own", 0);
            initialValues.put("ariadna_own", 0);
            initialValues.put("newariadna_own", 0);
            initialValues.put("bucilla_own", 0);
            initialValues.put("candamar_own", 0);
            initialValues.put("crescent_own", 0);
            initialValues.put("danishflower_own", 0);
            initialValues.put("dimensions_own", 0);
            initialValues.put("dmc_own", 0);
            initialValues.put("floriani_own", 0);
            initialValues.put("jpcoats_own", 0);
            initialValues.put("madeira_own", 0);
            initialValues.put("needlepointinc_own", 0);
            initialValues.put("olympas_own", 0);
            initialValues.put("puppets_own", 0);
            initialValues.put("robisonanton_own", 0);
            initialValues.put("semco_own", 0);
            initialValues.put("splendor_own", 0);
            initialValues.put("sullivans_own", 0);
            initialValues.put("venus_own", 0);
            initialValues.put("weeks_own", 0);
            initialValues.put("dinky_own", 0);
            initialValues.put("dmcpearl_own", 0);
            initialValues.put("kreinik_own", 0);
            initialValues.put("ispe_own", 0);
            initialValues.put("goodwear_own", 0);
            initialValues.put("ga_own", 0);
            initialValues.put("dfn_own", 0);
            initialValues.put("gamma_own", 0);
            initialValues.put("profilo_own", 0);
            // Every brand's required count also starts at zero.
            initialValues.put("anchor_req", 0);
            initialValues.put("arc_req", 0);
            initialValues.put("ariadna_req", 0);
            initialValues.put("newariadna_req", 0);
            initialValues.put("bucilla_req", 0);
            initialValues.put("candamar_req", 0);
            initialValues.put("crescent_req", 0);
            initialValues.put("danishflower_req", 0);
            initialValues.put("dimensions_req", 0);
            initialValues.put("dmc_req", 0);
            initialValues.put("floriani_req", 0);
            initialValues.put("jpcoats_req", 0);
            initialValues.put("madeira_req", 0);
            initialValues.put("needlepointinc_req", 0);
            initialValues.put("olympas_req", 0);
            initialValues.put("puppets_req", 0);
            initialValues.put("robisonanton_req", 0);
            initialValues.put("semco_req", 0);
            initialValues.put("splendor_req", 0);
            initialValues.put("sullivans_req", 0);
            initialValues.put("venus_req", 0);
            initialValues.put("weeks_req", 0);
            initialValues.put("dinky_req", 0);
            initialValues.put("dmcpearl_req", 0);
            initialValues.put("kreinik_req", 0);
            initialValues.put("ispe_req", 0);
            initialValues.put("goodwear_req", 0);
            initialValues.put("ga_req", 0);
            initialValues.put("dfn_req", 0);
            initialValues.put("gamma_req", 0);
            initialValues.put("profilo_req", 0);
            // Each brand column first receives its trimmed primary code, which may be empty; the
            // second-code blocks below may overwrite these values.
            initialValues.put("anchor", addActivity.anchorInput.getText().toString().trim());
            initialValues.put("arc", addActivity.arcInput.getText().toString().trim());
            initialValues.put("ariadna", addActivity.ariadnaInput.getText().toString().trim());
            initialValues.put("newariadna", addActivity.newariadnaInput.getText().toString().trim());
            initialValues.put("bucilla", addActivity.bucillaInput.getText().toString().trim());
            initialValues.put("candamar", addActivity.candamarInput.getText().toString().trim());
            initialValues.put("crescent", addActivity.crescentInput.getText().toString().trim());
            initialValues.put("danishflower", addActivity.danishflowerInput.getText().toString().trim());
            initialValues.put("dimensions", addActivity.dimensionsInput.getText().toString().trim());
            // The list goes from dimensions straight to floriani because the dmc column was
            // already filled from dmcInput at the start of the insert.
            initialValues.put("floriani", addActivity.florianiInput.getText().toString().trim());
            initialValues.put("jpcoats", addActivity.jpcoatsInput.getText().toString().trim());
            initialValues.put("madeira", addActivity.madeiraInput.getText().toString().trim());
            initialValues.put("needlepointinc", addActivity.needlepointincInput.getText().toString().trim());
            initialValues.put("olympas", addActivity.olympasInput.getText().toString().trim());
            initialValues.put("puppets", addActivity.puppetsInput.getText().toString().trim());
            initialValues.put("robisonanton", addActivity.robisonantonInput.getText().toString().trim());
            initialValues.put("semco", addActivity.semcoInput.getText().toString().trim());
            initialValues.put("splendor", addActivity.splendorInput.getText().toString().trim());
            initialValues.put("sullivans", addActivity.sullivansInput.getText().toString().trim());
            initialValues.put("venus", addActivity.venusInput.getText().toString().trim());
            initialValues.put("weeks", addActivity.weeksInput.getText().toString().trim());
            initialValues.put("dinky", addActivity.dinkyInput.getText().toString().trim());
            initialValues.put("dmcpearl", addActivity.dmcpearlInput.getText().toString().trim());
            initialValues.put("kreinik", addActivity.kreinikInput.getText().toString().trim());
            initialValues.put("ispe", addActivity.ispeInput.getText().toString().trim());
            initialValues.put("goodwear", addActivity.goodwearInput.getText().toString().trim());
            initialValues.put("ga", addActivity.gaInput.getText().toString().trim());
            initialValues.put("dfn", addActivity.dfnInput.getText().toString().trim());
            initialValues.put("gamma", addActivity.gammaInput.getText().toString().trim());
            initialValues.put("profilo", addActivity.profiloInput.getText().toString().trim());
            // Second-code merge: if the trimmed second input is empty the primary value set above
            // stays. Example: primary "123" and second "456" store "123/456"; empty primary and
            // second "456" store "456"; primary "123" and empty second keep "123".
            if ( addActivity.anchorSecondInput.getText().toString().trim().length() > 0 ) {
                // Checks the primary again so that a missing primary never yields a leading '/',
                // such as "/456".
                if ( addActivity.anchorInput.getText().toString().trim().length() > 0 ) {
                    initialValues.put("anchor", addActivity.anchorInput.getText().toString().trim() + "/" + addActivity.anchorSecondInput.getText().toString().trim());
                } else {
                    // With only a second code, that code alone becomes the column value.
                    initialValues.put("anchor", addActivity.anchorSecondInput.getText().toString().trim());
                }
            }
            // Each brand block from here on applies the same three-way rule to its own pair of
            // inputs.
            if ( addActivity.arcSecondInput.getText().toString().trim().length() > 0 ) {
                if ( addActivity.arcInput.getText().toString().trim().length() > 0 ) {
                    initialValues.put("arc", addActivity.arcInput.getText().toString().trim() + "/" + addActivity.arcSecondInput.getText().toString().trim());
                } else {
                    initialValues.put("arc", addActivity.arcSecondInput.getText().toString().trim());
                }
            }
            if ( addActivity.ariadnaSecondInput.getText().toString().trim().length() > 0 ) {
                if ( addActivity.ariadnaInput.getText().toString().trim().length() > 0 ) {
                    initialValues.put("ariadna", addActivity.ariadnaInput.getText().toString().trim() + "/" + addActivity.ariadnaSecondInput.getText().toString().trim());
                } else {
                    initialValues.put("ariadna", addActivity.ariadnaSecondInput.getText().toString().trim());
                }
            }
            if ( addActivity.newariadnaSecondInput.getText().toString().trim().length() > 0 ) {
                if ( addActivity.newariadnaInput.getText().toString().trim().length() > 0 ) {
                    initialValues.put("newariadna", addActivity.newariadnaInput.getText().toString().trim() + "/" + addActivity.newariadnaSecondInput.getText().toString().trim());
                } else {
                    initialValues.put("newariadna", addActivity.newariadnaSecondInput.getText().toString().trim());
                }
            }
            if ( addActivity.bucillaSecondInput.getText().toString().trim().length() > 0 ) {
                if ( addActivity.bucillaInput.getText().toString().trim().length() > 0 ) {
                    initialValues.put("bucilla", addActivity.bucillaInput.getText().toString().trim() + "/" + addActivity.bucillaSecondInput.getText().toString().trim());
                } else {
                    initialValues.put("bucilla", addActivity.bucillaSecondInput.getText().toString().trim());
                }
            }
            if ( addActivity.candamarSecondInput.getText().toString().trim().length() > 0 ) {
                if ( addActivity.candamarInput.getText().toString().trim().length() > 0 ) {
                    initialValues.put("candamar", addActivity.candamarInput.getText().toString().trim() + "/" + addActivity.candamarSecondInput.getText().toString().trim());
                } else {
                    initialValues.put("candamar", addActivity.candamarSecondInput.getText().toString().trim());
                }
            }
            if ( addActivity.crescentSecondInput.getText().toString().trim().length() > 0 ) {
                if ( addActivity.crescentInput.getText().toString().trim().length() > 0 ) {
                    initialValues.put("crescent", addActivity.crescentInput.getText().toString().trim() + "/" + addActivity.crescentSecondInput.getText().toString().trim());
                } else {
                    initialValues.put("crescent", addActivity.crescentSecondInput.getText().toString().trim());
                }
            }
            if ( addActivity.danishflowerSecondInput.getText().toString().trim().length() > 0 ) {
                if ( addActivity.danishflowerInput.getText().toString().trim().length() > 0 ) {
                    initialValues.put("danishflower", addActivity.danishflowerInput.getText().toString().trim() + "/" + addActivity.danishflowerSecondInput.getText().toString().trim());
                } else {
                    initialValues.put("danishflower", addActivity.danishflowerSecondInput.getText().toString().trim());
                }
            }
            if ( addActivity.dimensionsSecondInput.getText().toString().trim().length() > 0 ) {
                if ( addActivity.dimensionsInput.getText().toString().trim().length() > 0 ) {
                    initialValues.put("dimensions", addActivity.dimensionsInput.getText().toString().trim() + "/" + addActivity.dimensionsSecondInput.getText().toString().trim());
                } else {
                    initialValues.put("dimensions", addActivity.dimensionsSecondInput.getText().toString().trim());
                }
            }
            // Floriani follows the same rule; as in the primary list, dmc has no block because it
            // has no second input.
            if ( addActivity.florianiSecondInput.getText().toString().trim().length() > 0 ) {
                if ( addActivity.florianiInput.getText().toString().trim().length() > 0 ) {
                    initialValues.put("floriani", addActivity.florianiInput.getText().toString().trim() + "/" + addActivity.florianiSecondInput.getText().toString().trim());
                } else {
                    initialValues.put("floriani", addActivity.florianiSecondInput.getText().toString().trim());
                }
            }
            if ( addActivity.jpcoatsSecondInput.getText().toString().trim().length() > 0 ) {
                if ( addActivity.jpcoatsInput.getText().toString().trim().length() > 0 ) {
                    initialValues.put("jpcoats", addActivity.jpcoatsInput.getText().toString().trim() + "/" + addActivity.jpcoatsSecondInput.getText().toString().trim());
                } else {
                    initialValues.put("jpcoats", addActivity.jpcoatsSecondInput.getText().toString().trim());
                }
            }
            if ( addActivity.madeiraSecondInput.getText().toString().trim().length() > 0 ) {
                if ( addActivity.madeiraInput.getText().toString().trim().length() > 0 ) {
                    initialValues.put("madeira", addActivity.madeiraInput.getText().toString().trim() + "/" + addActivity.madeiraSecondInput.getText().toString().trim());
                } else {
                    initialValues.put("madeira", addActivity.madeiraSecondInput.getText().toString().trim());
                }
            }
            if ( addActivity.needlepointincSecondInput.getText().toString().trim().length() > 0 ) {
                if ( addActivity.needlepointincInput.getText().toString().trim().length() > 0 ) {
                    initialValues.put("needlepointinc", addActivity.needlepointincInput.getText().toString().trim() + "/" + addActivity.needlepointincSecondInput.getText().toString().trim());
                } else {
                    initialValues.put("needlepointinc", addActivity.needlepointincSecondInput.getText().toString().trim());
                }
            }
            if ( addActivity.olympasSecondInput.getText().toString().trim().length() > 0 ) {
                if ( addActivity.olympasInput.getText().toString().trim().length() > 0 ) {
                    initialValues.put("olympas", addActivity.olympasInput.getText().toString().trim() + "/" + addActivity.olympasSecondInput.getText().toString().trim());
                } else {
                    initialValues.put("olympas", addActivity.olympasSecondInput.getText().toString().trim());
                }
            }
            if ( addActivity.puppetsSecondInput.getText().toString().trim().length() > 0 ) {
                if ( addActivity.puppetsInput.getText().toString().trim().length() > 0 ) {
                    initialValues.put("puppets", addActivity.puppetsInput.getText().toString().trim() + "/" + addActivity.puppetsSecondInput.getText().toString().trim());
                } else {
                    initialValues.put("puppets", addActivity.puppetsSecondInput.getText().toString().trim());
                }
            }
            if ( addActivity.robisonantonSecondInput.getText().toString().trim().length() > 0 ) {
                if ( addActivity.robisonantonInput.getText().toString().trim().length() > 0 ) {
                    initialValues.put("robisonanton", addActivity.robisonantonInput.getText().toString().trim() + "/" + addActivity.robisonantonSecondInput.getText().toString().trim());
                } else {
                    initialValues.put("robisonanton", addActivity.robisonantonSecondInput.getText().toString().trim());
                }
            }
            if ( addActivity.semcoSecondInput.getText().toString().trim().length() > 0 ) {
                if ( addActivity.semcoInput.getText().toString().trim().length() > 0 ) {
                    initialValues.put("semco", addActivity.semcoInput.getText().toString().trim() + "/" + addActivity.semcoSecondInput.getText().toString().trim());
                } else {
                    initialValues.put("semco", addActivity.semcoSecondInput.getText().toString().trim());
                }
            }
            if ( addActivity.splendorSecondInput.getText().toString().trim().length() > 0 ) {
                if ( addActivity.splendorInput.getText().toString().trim().length() > 0 ) {
                    initialValues.put("splendor", addActivity.splendorInput.getText().toString().trim() + "/" + addActivity.splendorSecondInput.getText().toString().trim());
                } else {
                    initialValues.put("splendor", addActivity.splendorSecondInput.getText().toString().trim());
                }
            }
            if ( addActivity.sullivansSecondInput.getText().toString().trim().length() > 0 ) {
                if ( addActivity.sullivansInput.getText().toString().trim().length() > 0 ) {
                    initialValues.put("sullivans", addActivity.sullivansInput.getText().toString().trim() + "/" + addActivity.sullivansSecondInput.getText().toString().trim());
                } else {
                    initialValues.put("sullivans", addActivity.sullivansSecondInput.getText().toString().trim());
                }
            }
            if ( addActivity.venusSecondInput.getText().toString().trim().length() > 0 ) {
                if ( addActivity.venusInput.getText().toString().trim().length() > 0 ) {
                    initialValues.put("venus", addActivity.venusInput.getText().toString().trim() + "/" + addActivity.venusSecondInput.getText().toString().trim());
                } else {
                    initialValues.put("venus", addActivity.venusSecondInput.getText().toString().trim());
                }
            }
            if ( addActivity.weeksSecondInput.getText().toString().trim().length() > 0 ) {
                if ( addActivity.weeksInput.getText().toString().trim().length() > 0 ) {
                    initialValues.put("weeks", addActivity.weeksInput.getText().toString().trim() + "/" + addActivity.weeksSecondInput.getText().toString().trim());
                } else {
                    initialValues.put("weeks", addActivity.weeksSecondInput.getText().toString().trim());
                }
            }
            if ( addActivity.dinkySecondInput.getText().toString().trim().length() > 0 ) {
                if ( addActivity.dinkyInput.getText().toString().trim().length() > 0 ) {
                    initialValues.put("dinky", addActivity.dinkyInput.getText().toString().trim() + "/" + addActivity.dinkySecondInput.getText().toString().trim());
                } else {
                    initialValues.put("dinky", addActivity.dinkySecondInput.getText().toString().trim());
                }
            }
            if ( addActivity.dmcpearlSecondInput.getText().toString().trim().length() > 0 ) {
                if ( addActivity.dmcpearlInput.getText().toString().trim().length() > 0 ) {
                    initialValues.put("dmcpearl", addActivity.dmcpearlInput.getText().toString().trim() + "/" + addActivity.dmcpearlSecondInput.getText().toString().trim());
                } else {
                    initialValues.put("dmcpearl", addActivity.dmcpearlSecondInput.getText().toString().trim());
                }
            }
            if ( addActivity.kreinikSecondInput.getText().toString().trim().length() > 0 ) {
                if ( addActivity.kreinikInput.getText().toString().trim().length() > 0 ) {
                    initialValues.put("kreinik", addActivity.kreinikInput.getText().toString().trim() + "/" + addActivity.kreinikSecondInput.getText().toString().trim());
                } else {
                    initialValues.put("kreinik", addActivity.kreinikSecondInput.getText().toString().trim());
                }
            }
            if ( addActivity.ispeSecondInput.getText().toString().trim().length() > 0 ) {
                if ( addActivity.ispeInput.getText().toString().trim().length() > 0 ) {
                    initialValues.put("ispe", addActivity.ispeInput.getText().toString().trim() + "/" + addActivity.ispeSecondInput.getText().toString().trim());
                } else {
                    initialValues.put("ispe", addActivity.ispeSecondInput.getText().toString().trim());
                }
            }
            if ( addActivity.goodwearSecondInput.getText().toString().trim().length() > 0 ) {
                if ( addActivity.goodwearInput.getText().toString().trim().length() > 0 ) {
                    initialValues.put("goodwear", addActivity.goodwearInput.getText().toString().trim() + "/" + addActivity.goodwearSecondInput.getText().toString().trim());
                } else {
                    initialValues.put("goodwear", addActivity.goodwearSecondInput.getText().toString().trim());
                }
            }
            if ( addActivity.gaSecondInput.getText().toString().trim().length() > 0 ) {
                if ( addActivity.gaInput.getText().toString().trim().length() > 0 ) {
                    initialValues.put("ga", addActivity.gaInput.getText().toString().trim() + "/" + addActivity.gaSecondInput.getText().toString().trim());
                } else {
                    initialValues.put("ga", addActivity.gaSecondInput.getText().toString().trim());
                }
            }
            if ( addActivity.dfnSecondInput.getText().toString().trim().length() > 0 ) {
                if ( addActivity.dfnInput.getText().toString().trim().length() > 0 ) {
                    initialValues.put("dfn", addActivity.dfnInput.getText().toString().trim() + "/" + addActivity.dfnSecondInput.getText().toString().trim());
                } else {
                    initialValues.put("dfn", addActivity.dfnSecondInput.getText().toString().trim());
                }
            }
            if ( addActivity.gammaSecondInput.getText().toString().trim().length() > 0 ) {
                if ( addActivity.gammaInput.getText().toString().trim().length() > 0 ) {
                    initialValues.put("gamma", addActivity.gammaInput.getText().toString().trim() + "/" + addActivity.gammaSecondInput.getText().toString().trim());
                } else {
                    initialValues.put("gamma", addActivity.gammaSecondInput.getText().toString().trim());
                }
            }
            // The last brand block; after it all brand columns hold their final values.
            if ( addActivity.profiloSecondInput.getText().toString().trim().length() > 0 ) {
                if ( addActivity.profiloInput.getText().toString().trim().length() > 0 ) {
                    initialValues.put("profilo", addActivity.profiloInput.getText().toString().trim() + "/" + addActivity.profiloSecondInput.getText().toString().trim());
                } else {
                    initialValues.put("profilo", addActivity.profiloSecondInput.getText().toString().trim());
                }
            }
            // Stores the trimmed colour name, the same form that was checked for duplicates above.
            initialValues.put("colour", addActivity.colourNameInput.getText().toString().trim());
            // colorref gets defaultColor unchanged, which by now has passed the six-character
            // check.
            initialValues.put("colorref", addActivity.defaultColor);
            // Inserts with no null-column hack, which is fine because the values are never empty.
            addActivity.db.insert("threads", null, initialValues);
            // The activity's own launch intent is reused as the result intent, with a
            // "messagetext" extra added.
            Intent result = addActivity.getIntent();
            result.putExtra("messagetext", "xx");
            // setResult must come before finish so the caller receives RESULT_OK with this intent.
            addActivity.setResult(Activity.RESULT_OK, result);
            // Main.threadCursor is static and shared; requerying here refreshes it before
            // returning, so the main list includes the new row.
            Main.threadCursor.requery();
            // Closes the Add screen; the caller resumes with the result set above.
            addActivity.finish();
        }
    }

}
