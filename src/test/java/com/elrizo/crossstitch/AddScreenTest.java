/*
 * Robolectric tests for the Add screen. Each test starts Main, clicks menu item 1, confirms the
 * dialog, and builds Add from the intent Main started for a result. The tests cover a save that
 * can then be searched from Main, each validation message in turn, and cancel.
 */
package com.elrizo.crossstitch;

import static com.elrizo.crossstitch.MainScreenTest.idle;
import static com.elrizo.crossstitch.MainScreenTest.latestDialog;
import static com.elrizo.crossstitch.MainScreenTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The Add screen, opened from Main's Add Thread as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class AddScreenTest {

    private Main main;
    /**
     * Kept so Add's result can be handed back to Main against the same intent.
     */
    private ShadowActivity.IntentForResult request;
    private Add add;

    @Before
    public void openAdd() {
        main = Robolectric.buildActivity(Main.class).setup().get();
        shadowOf(main).clickMenuItem(1);
        // Confirming the dialog is what makes Main start Add for a result.
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        request = shadowOf(main).getNextStartedActivityForResult();
        add = Robolectric.buildActivity(Add.class, request.intent).setup().get();
        idle();
    }

    private void pickColour() {
        // Opens the colour picker, touches its square and confirms, which should set
        // add.defaultColor.
        add.colorPickButton.performClick();
        idle();
        ColorPickerDialog2 picker = (ColorPickerDialog2) latestDialog();
        View square = picker.findViewById(R.id.color_picker_view);
        // Used as both down time and event time of the synthetic touch.
        long now = SystemClock.uptimeMillis();
        // Near the top right of the square: the starting hue at full saturation and value
        square.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                square.getWidth() * 0.6f, 1f, 0));
        press(picker, DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Returns the text of the toast shown by pressing Add.
     */
    private String save() {
        // Cleared first, so the returned text comes from this press.
        ShadowToast.reset();
        add.addButton.performClick();
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void savedThreadIsFoundByItsDmcCodeAndAnotherBrandsCode() {
        pickColour();
        String colour = add.defaultColor;
        // Checks that the picked colour replaced that starting value.
        assertNotEquals("ff66aa", colour);
        add.dmcInput.setText("3865");
        add.colourNameInput.setText("Winter White");
        add.anchorInput.setText("926");
        add.anchorSecondInput.setText("2");
        add.madeiraInput.setText("2403");
        save();
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Passes Add's result code and intent back to Main, as the framework would on return.
        shadowOf(main).receiveResult(request.intent, shadowOf(add).getResultCode(),
                shadowOf(add).getResultIntent());

        main.codeInput.setText("3865");
        main.searchButton.performClick();
        assertEquals("Winter White", main.colourNameView.getText().toString());
        // The two Anchor fields, "926" and "2", are expected to show joined as "926/2".
        assertEquals("926/2", Main.anchorPrime.getText().toString());
        assertEquals(colour, Main.colorRef.toLowerCase());

        // Picks Madeira by its index in the visible brand list. Idling lets the spinner's
        // selection handling run before the next search.
        main.makerSpinner.setSelection(main.visibleBrands.indexOf("Madeira"));
        idle();
        main.codeInput.setText("2403");
        main.searchButton.performClick();
        assertEquals("Winter White", main.colourNameView.getText().toString());
    }

    @Test
    public void eachFailedCheckShowsItsMessageAndSavesNothing() {
        // The messages arrive in a fixed order: name, colour, DMC code, '/' in DMC, '/' in Anchor,
        // duplicate name, then duplicate DMC code. Each input is fixed before the next check is
        // reached.
        assertEquals("No color name input!", save());
        add.colourNameInput.setText("Winter White");
        assertEquals("No color selected!", save());
        pickColour();
        assertEquals("New DMC code not input!", save());
        add.dmcInput.setText("3865/1");
        assertEquals("New DMC code cannot contain '/'.", save());
        add.dmcInput.setText("3865");
        add.anchorInput.setText("926/2");
        // Compared exactly, including the double space.
        assertEquals("Anchor code  must not contain '/'.", save());
        add.anchorInput.setText("926");
        // Surrounding spaces are expected not to matter, so " Black " still collides with an
        // existing name.
        add.colourNameInput.setText(" Black ");
        assertEquals("Color name already exists, choose another!", save());
        add.colourNameInput.setText("Winter White");
        add.dmcInput.setText("310 ");
        assertEquals("DMC code already exists, use edit option instead!", save());
        assertEquals(false, add.isFinishing());
        // The threads table should still hold the same 22 rows it has with nothing saved.
        assertEquals(22, Main.db.rawQuery("SELECT _id FROM threads", null).getCount());
    }

    @Test
    public void cancelClosesWithoutSaving() {
        pickColour();
        add.dmcInput.setText("3865");
        add.colourNameInput.setText("Winter White");
        add.cancelButton.performClick();
        assertTrue(add.isFinishing());
        // The row count stays at 22 because cancel saves nothing.
        assertEquals(22, Main.db.rawQuery("SELECT _id FROM threads", null).getCount());
    }
}
