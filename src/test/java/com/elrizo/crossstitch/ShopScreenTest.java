/*
 * Builds Shop from the intent Main starts for a result and checks its maker and status filters,
 * the colour sort, the per-row count dialog and the colour and photo dialog. It also checks the
 * all-required and all-owned lists and the sharing menu items. Counts are set up through Main's
 * search and plus buttons or written straight into the threads table. They are then read back from
 * rows the list adapter builds and from the table itself. The request Main made is kept so the
 * last test can return Shop's result to Main.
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
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The shopping list, opened from Main's Shop button as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class ShopScreenTest {

    private Main main;
    /**
     * Set by openShop: the request so Shop's result can be delivered back to Main, and the
     * controller so the screen can be recreated.
     */
    private ShadowActivity.IntentForResult request;
    private ActivityController<Shop> shopController;
    private Shop shop;

    private void startMain() {
        main = Robolectric.buildActivity(Main.class).setup().get();
        idle();
    }

    /**
     * Selects the maker by its place in Main's visible brand list, lets the selection take effect,
     * searches the code, then clicks each given button once, in order.
     */
    private void mainCount(String maker, String code, int... buttons) {
        main.makerSpinner.setSelection(main.visibleBrands.indexOf(maker));
        idle();
        main.codeInput.setText(code);
        main.searchButton.performClick();
        for (int button : buttons) {
            main.findViewById(button).performClick();
        }
    }

    private void openShop() {
        main.findViewById(R.id.main_shop).performClick();
        request = shadowOf(main).getNextStartedActivityForResult();
        // Main's started-activity queue is emptied after the request is read, so it holds nothing
        // from this opening.
        shadowOf(main).clearNextStartedActivities();
        shopController = Robolectric.buildActivity(Shop.class, request.intent).setup();
        shop = shopController.get();
        idle();
    }

    /**
     * Builds a fresh row view for the position from the adapter's current data, so it shows the
     * counts as they are now.
     */
    private View row(int position) {
        return shop.threadList.getAdapter().getView(position, null, shop.threadList);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Sharing goes through a chooser; the intent inside it carries the shared text.
     */
    private Intent sharedIntent() {
        Intent chooser = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void makerAndStatusSpinnersFilterTheList() {
        startMain();
        // One owned Madeira 0804 is made in Main, and Shop opens on the maker Main had selected,
        // listing all 12 Madeira threads from 0104.
        mainCount("Madeira", "0804", R.id.main_own_plus);
        openShop();
        assertEquals("Madeira", shop.makerSpinner.getSelectedItem());
        assertEquals(12, shop.threadList.getAdapter().getCount());
        assertEquals("0104", text(row(0), R.id.shop_code));

        // Status positions 1 and 2 narrow this list to 1 and 0 rows; the one row left at position
        // 1 is listed as Very Dark Lavender.
        shop.statusSpinner.setSelection(1);
        idle();
        assertEquals(1, shop.threadList.getAdapter().getCount());
        assertEquals("Very Dark Lavender", text(row(0), R.id.shop_colorname));
        shop.statusSpinner.setSelection(2);
        idle();
        assertEquals(0, shop.threadList.getAdapter().getCount());

        // Back on position 0, Anchor lists its 22 threads starting at code 1.
        shop.statusSpinner.setSelection(0);
        shop.makerSpinner.setSelection(shop.makerNames.indexOf("Anchor"));
        idle();
        assertEquals(22, shop.threadList.getAdapter().getCount());
        assertEquals("1", text(row(0), R.id.shop_code));
    }

    @Test
    public void sortByColourOrdersSeededAndAddedThreadsByHue() {
        startMain();
        // A thread inserted straight into the table must be sorted along with the ones already
        // there.
        ContentValues added = new ContentValues();
        added.put("colour", "Pure Red");
        added.put("colorref", "FF0000");
        added.put("dmc", "9999");
        Main.db.insert("threads", null, added);
        openShop();
        // Menu item 5 opens the sort choice; item 1 sorts by colour and is saved as hexsort 1.
        shadowOf(shop).clickMenuItem(5);
        AlertDialog sort = latestDialog();
        sort.getListView().performItemClick(null, 1, 1);
        press(sort, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, Shop.prefs.getInt("hexsort", 0));

        List<String> colours = new ArrayList<String>();
        Cursor list = shop.threadAdapter.getCursor();
        for (list.moveToFirst(); !list.isAfterLast(); list.moveToNext()) {
            colours.add(list.getString(list.getColumnIndex("colorref")));
        }
        // 23 rows, the inserted one included, and their colorref order must equal the same values
        // sorted by HueComparator.
        assertEquals(23, colours.size());
        assertTrue(colours.contains("FF0000"));
        List<String> byHue = new ArrayList<String>(colours);
        Collections.sort(byHue, new HueComparator());
        assertEquals(byHue, colours);

        shadowOf(shop).clickMenuItem(5);
        sort = latestDialog();
        // Item 0 switches to the other order, whose first row has code 208.
        sort.getListView().performItemClick(null, 0, 0);
        press(sort, DialogInterface.BUTTON_POSITIVE);
        assertEquals("208", text(row(0), R.id.shop_code));
    }

    @Test
    public void rowDialogChangesTheTappedRowsCountsWithinTheirLimits() {
        startMain();
        openShop();
        // Row 1 is thread 307, and clicking it opens the count dialog for that row.
        View first = row(1);
        assertEquals("307", text(first, R.id.shop_code));
        shop.threadList.performItemClick(first, 1, shop.threadList.getAdapter().getItemId(1));
        AlertDialog counts = latestDialog();
        Button own = (Button) counts.findViewById(R.id.aa_own_count);
        Button required = (Button) counts.findViewById(R.id.aa_req_count);
        // Own minus at 0 leaves it at 0; plus then gives 1.
        counts.findViewById(R.id.aa_own_count_minus).performClick();
        assertEquals("0", own.getText().toString());
        counts.findViewById(R.id.aa_own_count_plus).performClick();
        assertEquals("1", own.getText().toString());

        // Tapping the count itself opens a text dialog whose typed value, 2.5, replaces it.
        own.performClick();
        AlertDialog typed = latestDialog();
        ((TextView) shadowOf(typed).getView()).setText("2.5");
        press(typed, DialogInterface.BUTTON_POSITIVE);
        assertEquals("2.5", own.getText().toString());

        // Required goes from 0 to 2 and back to 1.
        counts.findViewById(R.id.aa_req_count_plus).performClick();
        counts.findViewById(R.id.aa_req_count_plus).performClick();
        counts.findViewById(R.id.aa_req_count_minus).performClick();
        assertEquals("1", required.getText().toString());
        ((CheckBox) counts.findViewById(R.id.checkBox1)).setChecked(true);
        // With checkBox1 ticked, taking required from 1 to 0 adds that one to own, 2.5 to 3.5; the
        // second minus at 0 changes neither count.
        counts.findViewById(R.id.aa_req_count_minus).performClick();
        counts.findViewById(R.id.aa_req_count_minus).performClick();
        assertEquals("0", required.getText().toString());
        assertEquals("3.5", own.getText().toString());

        // The list row and the database both hold the new counts, while row 0 is untouched.
        View shown = row(1);
        assertEquals("3.5", text(shown, R.id.shop_owned));
        assertEquals("0", text(shown, R.id.shop_required));
        assertEquals("0", text(row(0), R.id.shop_owned));
        Cursor lemon = Main.db.rawQuery("SELECT dmc_own, dmc_req FROM threads WHERE dmc = '307'", null);
        lemon.moveToFirst();
        assertEquals("3.5", lemon.getString(0));
        assertEquals(0, lemon.getInt(1));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void swatchOpensTheRowsColourAndPhotoDialog() throws Exception {
        startMain();
        openShop();
        // The first swatch of row 2 opens the Black colour dialog. Its positive button leads to
        // taking a photo, saved as imageId.jpg with a positive imageId, after which the dialog
        // shows again with the photo as a CenteredDrawable background.
        row(2).findViewById(R.id.shop_colorswatch1).performClick();
        AlertDialog colour = latestDialog();
        assertEquals("Black", shadowOf(colour).getTitle().toString());
        press(colour, DialogInterface.BUTTON_POSITIVE);
        File photo = MainScreenTest.takePhoto(shop);
        assertEquals(shop.imageId + ".jpg", photo.getName());
        assertTrue(shop.imageId > 0);
        assertEquals("Black", shadowOf(latestDialog()).getTitle().toString());
        assertTrue(shop.photoView.getBackground() instanceof CenteredDrawable);
        // Turned, the screen is made anew with the photo taken
        shop = shopController.recreate().get();
        // The photo outlives the recreation, and the neutral button of the dialog shown afterwards
        // deletes the file.
        assertTrue(photo.exists());
        press(latestDialog(), DialogInterface.BUTTON_NEUTRAL);
        assertFalse(photo.exists());

        // The second swatch opens a dialog with no photo background; its negative button closes
        // it.
        row(2).findViewById(R.id.shop_colorswatch2).performClick();
        colour = latestDialog();
        assertFalse(shop.photoView.getBackground() instanceof CenteredDrawable);
        press(colour, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(colour.isShowing());
    }

    @Test
    public void allRequiredAndAllOwnListEveryBrandAndShareIt() {
        startMain();
        openShop();
        // With nothing owned or required, menu item 2 only shows a toast.
        shadowOf(shop).clickMenuItem(2);
        assertEquals("No threads data!", ShadowToast.getTextOfLatestToast());
        shop.onBackPressed();

        // One required DMC 321 and one owned and required Anchor 403 make the lists span two
        // brands.
        mainCount("DMC", "321", R.id.main_req_plus);
        mainCount("Anchor", "403", R.id.main_own_plus, R.id.main_req_plus);
        openShop();
        // Menu item 1 lists the required threads of every brand under their brand names; its
        // positive button shares that list followed by the app's store link.
        shadowOf(shop).clickMenuItem(1);
        AlertDialog required = latestDialog();
        assertEquals("All Required Threads", shadowOf(required).getTitle().toString());
        String list = shadowOf(required).getMessage().toString();
        assertTrue(list, list.contains("DMC") && list.contains("321 - Red"));
        assertTrue(list, list.contains("Anchor") && list.contains("403 - Black"));
        press(required, DialogInterface.BUTTON_POSITIVE);
        String shared = sharedIntent().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.startsWith(list));
        assertTrue(shared.endsWith("details?id=com.elrizo.crossstitch"));

        // Menu item 2 lists only owned threads, so 321, which is only required, is left out.
        shadowOf(shop).clickMenuItem(2);
        AlertDialog owned = latestDialog();
        assertEquals("All Owned Threads", shadowOf(owned).getTitle().toString());
        list = shadowOf(owned).getMessage().toString();
        assertTrue(list, list.contains("403 - Black") && !list.contains("321"));
        press(owned, DialogInterface.BUTTON_POSITIVE);
        assertTrue(sharedIntent().getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("details?id=com.elrizo.crossstitch"));

        // Declining starts nothing.
        shadowOf(shop).clickMenuItem(1);
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(null, shadowOf(shop).getNextStartedActivity());
    }

    @Test
    public void shareListShareAppNotesAndBack() {
        startMain();
        mainCount("DMC", "321");
        openShop();
        // Menu item 4 shares the list, starting with a line of tildes and then the brand name;
        // menu item 3 shares the app's store link.
        shadowOf(shop).clickMenuItem(4);
        String list = sharedIntent().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(list, list.startsWith("~~~~~~~~~~~~~~~~~~~~~~~~~~\nDMC\n"));
        assertTrue(list, list.contains("321 Red"));
        shadowOf(shop).clickMenuItem(3);
        assertTrue(sharedIntent().getStringExtra(Intent.EXTRA_TEXT)
                .startsWith("https://play.google.com/store/apps/details?id=com.elrizo.crossstitch"));

        // The notes button opens Notes.
        shop.notesButton.performClick();
        assertEquals(Notes.class.getName(),
                shadowOf(shop).getNextStartedActivity().getComponent().getClassName());

        // Back finishes Shop with RESULT_OK; after that result is handed to Main, Main still shows
        // 321, Red.
        shop.onBackPressed();
        assertTrue(shop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shop).getResultCode());
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(shop).getResultIntent());
        assertEquals("Red", main.colourNameView.getText().toString());
    }
}
