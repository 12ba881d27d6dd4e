/*
 * Opens Notes from Main's Notes button and the brand Select screen from Main's menu. It checks
 * that the notes text and its size survive a restart, and that clear and share each ask before
 * acting. It also checks that a brand switched off leaves Main's and Shop's maker lists until it
 * is switched back on. Each screen is built from the intent Main starts, and Select's result is
 * handed back to Main through receiveResult.
 */
package com.elrizo.crossstitch;

import static com.elrizo.crossstitch.MainScreenTest.idle;
import static com.elrizo.crossstitch.MainScreenTest.latestDialog;
import static com.elrizo.crossstitch.MainScreenTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Notes (from Main's Notes button) and Brands (from Main's menu). */
@RunWith(RobolectricTestRunner.class)
public class NotesAndBrandsTest {

    private Main main;

    @Before
    public void startMain() {
        main = Robolectric.buildActivity(Main.class).setup().get();
        idle();
    }

    /**
     * Builds Notes from the intent Main started, so it gets the same extras the app passes; the
     * controller is returned so a test can drive the rest of the lifecycle.
     */
    private ActivityController<Notes> openNotes() {
        main.findViewById(R.id.main_notes).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<Notes> notes = Robolectric.buildActivity(Notes.class, intent).setup();
        idle();
        return notes;
    }

    @Test
    public void notesAndTheirSizeAreKeptAcrossARestart() {
        ActivityController<Notes> controller = openNotes();
        Notes notes = controller.get();
        assertEquals("Medium", notes.textSizeSpinner.getSelectedItem());
        String[] sizes = { "Small", "Medium", "Large", "Extra Large" };
        // Each size name maps to a scaled-pixel size, so the pixel size read back is that value
        // times scaledDensity; for example, Large gives 22 × scaledDensity. Each choice is also
        // saved under textsize.
        float[] expected = { 14, 18, 22, 26 };
        for (int i = 0; i < sizes.length; i++) {
            notes.textSizeSpinner.setSelection(i);
            idle();
            assertEquals(expected[i] * notes.getResources().getDisplayMetrics().scaledDensity,
                    notes.notesText.getTextSize(), 0.01f);
            assertEquals(sizes[i], Notes.preferences.getString("textsize", ""));
        }
        // Large is chosen and text typed before the screen is paused, stopped and destroyed, so
        // the reopened Notes must load both from what was saved.
        notes.textSizeSpinner.setSelection(2);
        idle();
        notes.notesText.setText("Buy 310 and 321");
        controller.pause().stop().destroy();

        notes = openNotes().get();
        assertEquals("Buy 310 and 321", notes.notesText.getText().toString());
        assertEquals("Large", notes.textSizeSpinner.getSelectedItem());
        assertEquals(22 * notes.getResources().getDisplayMetrics().scaledDensity,
                notes.notesText.getTextSize(), 0.01f);
    }

    @Test
    public void clearAsksThenClears() {
        Notes notes = openNotes().get();
        notes.notesText.setText("Buy 310");
        notes.findViewById(R.id.notes_clear).performClick();
        // The negative answer leaves the text as it was; only the positive one empties it.
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Buy 310", notes.notesText.getText().toString());
        notes.findViewById(R.id.notes_clear).performClick();
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("", notes.notesText.getText().toString());
    }

    @Test
    public void shareSendsTheNotesThroughTheChooser() {
        Notes notes = openNotes().get();
        notes.notesText.setText("Buy 310");
        notes.findViewById(R.id.notes_share).performClick();
        // Declining starts nothing; accepting starts a chooser wrapping a send intent whose text
        // begins with the notes followed by a newline.
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(null, shadowOf(notes).getNextStartedActivity());
        notes.findViewById(R.id.notes_share).performClick();
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent chooser = shadowOf(notes).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Buy 310\n"));
    }

    /**
     * Opens Select from menu item 4 with request code 3, flips the named brand's toggle in a row
     * built by the adapter, and hands Main a cancelled result. The checks after it show that the
     * toggle itself saves the brand's preference and that Main reloads its brands even on a
     * cancelled result.
     */
    private void toggleBrand(String brand) {
        shadowOf(main).clickMenuItem(4);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(3, request.requestCode);
        Select select = Robolectric.buildActivity(Select.class, request.intent).setup().get();
        ListView list = (ListView) select.findViewById(R.id.select_list);
        boolean found = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((Brand) list.getAdapter().getItem(i)).name.equals(brand)) {
                ((ToggleButton) list.getAdapter().getView(i, null, list)
                        .findViewById(R.id.select_toggle)).toggle();
                found = true;
            }
        }
        // Fails if no listed brand has that name.
        assertTrue(found);
        select.finish();
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        idle();
    }

    @Test
    public void aBrandSwitchedOffLeavesTheMakerListsUntilSwitchedOn() {
        // With Anchor off, the maker spinner holds 30 entries and Shop neither lists nor selects
        // Anchor, starting on DMC; switched on again, the count is back at 31.
        toggleBrand("Anchor");
        assertFalse(Main.prefs.getBoolean("Anchor_selected", true));
        assertFalse(main.visibleBrands.contains("Anchor"));
        assertEquals(30, main.makerSpinner.getAdapter().getCount());
        main.findViewById(R.id.main_shop).performClick();
        Shop shop = Robolectric.buildActivity(Shop.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        assertFalse(shop.makerNames.contains("Anchor"));
        assertEquals("DMC", shop.makerSpinner.getSelectedItem());
        shop.onBackPressed();

        toggleBrand("Anchor");
        assertTrue(Main.prefs.getBoolean("Anchor_selected", false));
        assertTrue(main.visibleBrands.contains("Anchor"));
        assertEquals(31, main.makerSpinner.getAdapter().getCount());
    }

    @Test
    public void addBrandShowsTheProVersionsStorePage() {
        shadowOf(main).clickMenuItem(4);
        Select select = Robolectric.buildActivity(Select.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        shadowOf(main).clearNextStartedActivities();
        // Declining the add-brand dialog starts nothing; accepting opens the crossstitchpro store
        // page through its market URI.
        select.findViewById(R.id.select_addbrand).performClick();
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(null, shadowOf(select).getNextStartedActivity());
        select.findViewById(R.id.select_addbrand).performClick();
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(select).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.elrizo.crossstitchpro", store.getDataString());
    }
}
