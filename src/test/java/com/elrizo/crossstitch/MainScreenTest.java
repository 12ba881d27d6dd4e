/*
 * Exercises Main's single screen through its real widgets, options menu and dialogs under
 * Robolectric. Each test starts from a freshly built Main on the seeded thread data; several tests
 * write to Main's static database and preferences. The static helpers idle the main looper, return
 * the newest AlertDialog and press a dialog button, and BarcodeTest reuses them. takePhoto plays
 * the camera for any activity that asked for a picture.
 */
package com.elrizo.crossstitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Main's jobs, driven through its own views, menu and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private Main main;

    @Before
    public void start() {
        // setup() takes Main through create, start and resume, and makes it visible, so its views
        // are laid out and filled.
        main = Robolectric.buildActivity(Main.class).setup().get();
        idle();
    }

    static void idle() {
        // Runs every task queued on the main looper, such as posted selection callbacks, before
        // the test reads any state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog latestDialog() {
        // Robolectric keeps the most recently shown AlertDialog. It is null if no dialog has been
        // shown in this test.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(AlertDialog dialog, int button) {
        // Idles after the click so that work the button posts, such as a follow-up dialog, has run
        // before the next check.
        dialog.getButton(button).performClick();
        idle();
    }

    private void search(String code) {
        main.codeInput.setText(code);
        main.searchButton.performClick();
        idle();
    }

    private void chooseMaker(String label) {
        // Selects by position in visibleBrands, so the label must be one of the brands shown.
        main.makerSpinner.setSelection(main.visibleBrands.indexOf(label));
        idle();
    }

    @Test
    public void startShowsTheFirstSeededThreadForDmc() {
        assertEquals("dmc", main.maker);
        assertEquals("DMC", main.makerSpinner.getSelectedItem());
        assertEquals("Very Dark Lavender", main.colourNameView.getText().toString());
        // The prime views are static on Main and show the current thread's code for each maker.
        assertEquals("208", Main.dmcPrime.getText().toString());
        assertEquals("110", Main.anchorPrime.getText().toString());
        assertEquals("0804", Main.madeiraPrime.getText().toString());
        assertEquals("0", main.ownCountButton.getText().toString());
    }

    @Test
    public void findShowsTheThreadOfTheTypedCode() {
        search("310");
        assertEquals("Black", main.colourNameView.getText().toString());
        assertEquals("403", Main.anchorPrime.getText().toString());
        assertEquals("8403", Main.jpcoatsPrime.getText().toString());
        // The swatch is filled with the thread's colour, fully opaque black for this code.
        assertEquals(0xFF000000, ((ColorDrawable) main.colourSwatch.getBackground()).getColor());

        main.codeInput.setText("666");
        // Pressing Done on the code field starts the same search as the button.
        main.codeInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals("Bright Red", main.colourNameView.getText().toString());
    }

    @Test
    public void findMatchesEachFormOfAStoredCode() {
        chooseMaker("Anchor");
        // A stored code such as "9046/47" is found by the whole text and by each part between
        // slashes.
        search("9046/47");
        assertEquals("Red", main.colourNameView.getText().toString());
        search("101");
        assertEquals("Very Dark Violet", main.colourNameView.getText().toString());
        search("47");
        assertEquals("Red", main.colourNameView.getText().toString());
        search("102");
        assertEquals("Very Dark Violet", main.colourNameView.getText().toString());
        ContentValues middle = new ContentValues();
        // Puts the wanted code in the middle of three parts, to show that a middle part is matched
        // too.
        middle.put("anchor", "5/923/924");
        Main.db.update("threads", middle, "dmc = ?", new String[] { "699" });
        search("923");
        assertEquals("Green", main.colourNameView.getText().toString());
    }

    @Test
    public void findWithAnUnknownCodeSaysNoMatchAndAnEmptyCodeDoesNothing() {
        search("99999");
        assertEquals("No Match!", ShadowToast.getTextOfLatestToast());
        // A failed search clears the name and the other makers' codes instead of keeping the last
        // thread.
        assertEquals("", main.colourNameView.getText().toString());
        assertEquals("", Main.dmcPrime.getText().toString());

        search("310");
        // Clears earlier toasts, so the count below only sees what the empty search shows.
        ShadowToast.reset();
        search("");
        assertEquals("Black", main.colourNameView.getText().toString());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void tappingABrandRowConvertsToThatBrand() {
        search("321");
        // Tapping a maker's code row switches the current maker and puts that maker's code in the
        // field. That row gets the highlight colour and the previous row turns white.
        Main.anchorPrime.performClick();
        idle();
        assertEquals("anchor", main.maker);
        assertEquals("Anchor", main.makerSpinner.getSelectedItem());
        assertEquals("Red", main.colourNameView.getText().toString());
        assertEquals("9046/47", main.codeInput.getText().toString());
        assertEquals(Color.parseColor("#F9F89D"), background(main.anchorLayout));
        assertEquals(Color.WHITE, background(main.dmcLayout));

        // The maker's label does the same as its code row.
        main.findViewById(R.id.madeira_label).performClick();
        idle();
        assertEquals("madeira", main.maker);
        assertEquals("0510", main.codeInput.getText().toString());
        assertEquals("Red", main.colourNameView.getText().toString());
    }

    @Test
    public void choosingAnotherMakerKeepsTheThread() {
        search("798");
        chooseMaker("Madeira");
        assertEquals("madeira", main.maker);
        assertEquals("Dark Delft Blue", main.colourNameView.getText().toString());
        // Switching makers keeps the thread and shows the new maker's form of its code.
        assertEquals("0911", main.codeInput.getText().toString());
        assertEquals(Color.parseColor("#F9F89D"), background(main.madeiraLayout));
    }

    @Test
    public void theMakersRowIsHighlightedAtStartAndTheFirstChangeShowsTheNewMakersCode() {
        // selectionReady is already true after start-up, so the first spinner change is treated as
        // a real choice.
        assertTrue(main.selectionReady);
        assertEquals(Color.parseColor("#F9F89D"), background(main.dmcLayout));
        chooseMaker("Anchor");
        assertEquals("110", main.codeInput.getText().toString());
        assertEquals(Color.WHITE, background(main.dmcLayout));
    }

    @Test
    public void aMakerTheThreadLacksKeepsTheCursorOnItForThePhotoAndEditCode() {
        search("740");
        // This maker has no code for the thread. The thread stays shown, and the photo title and
        // the edit dialog still act on it.
        chooseMaker("Madeira");
        assertEquals("Tangerine", main.colourNameView.getText().toString());
        main.colourSwatch.performClick();
        assertEquals("Tangerine", shadowOf(latestDialog()).getTitle().toString());
        latestDialog().dismiss();

        shadowOf(main).clickMenuItem(2);
        idle();
        AlertDialog dialog = latestDialog();
        ((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(1)).setText("0203");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // Saving a code for the lacking maker fills its row and keeps the same thread.
        assertEquals("0203", Main.madeiraPrime.getText().toString());
        assertEquals("Tangerine", main.colourNameView.getText().toString());
    }

    @Test
    public void nextAndPreviousStepThroughTheMakersThreadsAndStayAtTheEnds() {
        chooseMaker("Madeira");
        search("0104");
        // At the first thread, Previous shows a toast and stays where it is.
        main.findViewById(R.id.main_previous).performClick();
        assertEquals("First!", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.main_next).performClick();
        assertEquals("Bright Red", main.colourNameView.getText().toString());
        main.findViewById(R.id.main_previous).performClick();
        assertEquals("Lemon", main.colourNameView.getText().toString());

        search("2401");
        main.findViewById(R.id.main_next).performClick();
        assertEquals("Last!", ShadowToast.getTextOfLatestToast());
        // The swatch dialog shows that Next at the last thread stayed on White.
        main.colourSwatch.performClick();
        assertEquals("White", shadowOf(latestDialog()).getTitle().toString());
        main.findViewById(R.id.main_previous).performClick();
        assertEquals("Black", main.colourNameView.getText().toString());
    }

    @Test
    public void countsAreSavedAndShownAfterARestart() {
        search("310");
        // Owned goes 0, 1, 2 and back to 1; the required count goes to 1. The same values appear
        // in this maker's row.
        main.findViewById(R.id.main_own_plus).performClick();
        main.findViewById(R.id.main_own_plus).performClick();
        main.findViewById(R.id.main_own_minus).performClick();
        main.findViewById(R.id.main_req_plus).performClick();
        assertEquals("1", main.dmcOwn.getText().toString());
        assertEquals("1", main.dmcReq.getText().toString());

        // A new Main reads the counts back from storage for the same thread.
        main = Robolectric.buildActivity(Main.class).setup().get();
        search("310");
        assertEquals("1", main.ownCountButton.getText().toString());
        assertEquals("1", main.reqCountButton.getText().toString());
        assertEquals("1", main.dmcOwn.getText().toString());
    }

    @Test
    public void ownedCountStaysAtZeroOrAboveAndTakesOneDecimal() {
        search("310");
        // Minus at 0 leaves the count at 0.
        main.findViewById(R.id.main_own_minus).performClick();
        assertEquals("0", main.ownCountButton.getText().toString());

        main.ownCountButton.performClick();
        AlertDialog dialog = latestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("2.5");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("2.5", main.ownCountButton.getText().toString());
        main.findViewById(R.id.main_own_minus).performClick();
        // From 2.5 the steps are 1.5 and 0.5, then 0 instead of -0.5, so the count never drops
        // below zero.
        main.findViewById(R.id.main_own_minus).performClick();
        main.findViewById(R.id.main_own_minus).performClick();
        assertEquals("0", main.dmcOwn.getText().toString());

        main.ownCountButton.performClick();
        dialog = latestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("1.2.3");
        // More than one decimal point is refused with a toast, and the count keeps its value.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Invalid quantity, only one decimal character allowed!",
                ShadowToast.getTextOfLatestToast());
        assertEquals("0", main.ownCountButton.getText().toString());

        main.findViewById(R.id.main_own_plus).performClick();
        main.ownCountButton.performClick();
        dialog = latestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(".");
        // A lone decimal point is saved as 0, replacing the count of 1 just set.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", main.ownCountButton.getText().toString());
    }

    @Test
    public void countsOfAMakerThatTheThreadLacksAreRefused() {
        chooseMaker("Anchor");
        search("387");
        chooseMaker("Madeira");
        // The chosen maker has no code for this thread, so its row is empty.
        assertEquals("", Main.madeiraPrime.getText().toString());
        // Each count control, the owned-count dialog included, is refused with the same toast for
        // a maker the thread lacks.
        for (int id : new int[] { R.id.main_own_plus, R.id.main_own_minus, R.id.main_req_plus,
                R.id.main_own_count }) {
            ShadowToast.reset();
            main.findViewById(id).performClick();
            assertEquals("Thread color not available in madeira", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void photoIsTakenShownAndReset() throws Exception {
        main.colourSwatch.performClick();
        AlertDialog dialog = latestDialog();
        assertEquals("Very Dark Lavender", shadowOf(dialog).getTitle().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        File photo = takePhoto(main);
        // The photo is named after the current thread id and kept in a folder named crossstitch.
        assertEquals(Main.threadId + ".jpg", photo.getName());
        assertEquals("crossstitch", photo.getParentFile().getName());
        assertTrue(main.photoView.getBackground() instanceof CenteredDrawable);

        // The photo dialog's neutral button deletes the file. When the swatch is opened again, no
        // photo drawable is set.
        press(latestDialog(), DialogInterface.BUTTON_NEUTRAL);
        assertFalse(photo.exists());
        main.colourSwatch.performClick();
        assertFalse(main.photoView.getBackground() instanceof CenteredDrawable);
    }

    @Test
    public void editCodeSavesCodeAndAlternate() {
        search("699");
        shadowOf(main).clickMenuItem(2);
        idle();
        AlertDialog dialog = latestDialog();
        ViewGroup form = (ViewGroup) shadowOf(dialog).getView();
        ((Spinner) form.getChildAt(0)).setSelection(main.visibleBrands.indexOf("Anchor"));
        idle();
        // Choosing a maker in the form switches currentTable and loads that maker's code.
        assertEquals("anchor", main.currentTable);
        assertEquals("923", ((EditText) form.getChildAt(1)).getText().toString());
        ((EditText) form.getChildAt(2)).setText("5975/924");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // The saved entry is the code, then the alternate codes, joined with slashes.
        assertEquals("923/5975/924", Main.anchorPrime.getText().toString());
        assertEquals("Green", main.colourNameView.getText().toString());
    }

    @Test
    public void editCodeRefusesTwoCodesAndAnAlternateWithoutCodeThenHelpReturns() {
        search("699");
        shadowOf(main).clickMenuItem(2);
        idle();
        AlertDialog editDialog = latestDialog();
        ViewGroup form = (ViewGroup) shadowOf(editDialog).getView();
        ((EditText) form.getChildAt(1)).setText("699/700");
        press(editDialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(shadowOf(latestDialog()).getMessage().toString()
                .startsWith("Only one reference allowed in code field!"));
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(editDialog.isShowing());

        ((EditText) form.getChildAt(1)).setText("");
        ((EditText) form.getChildAt(2)).setText("700");
        press(editDialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(shadowOf(latestDialog()).getMessage().toString()
                .startsWith("You must enter your main alternative"));
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(editDialog.isShowing());
        assertEquals("699", Main.dmcPrime.getText().toString());

        // The neutral button opens Help. Closing Help returns to the still-open edit dialog.
        press(editDialog, DialogInterface.BUTTON_NEUTRAL);
        assertEquals("Help", shadowOf(latestDialog()).getTitle().toString());
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(editDialog.isShowing());
        press(editDialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(editDialog.isShowing());
    }

    @Test
    public void addThreadOpensAddAndShowsTheSameThreadOnReturn() {
        // Moves off the start-up thread, so returning from Add can be seen to keep the thread that
        // was shown.
        main.findViewById(R.id.main_next).performClick();
        shadowOf(main).clickMenuItem(1);
        // Menu item 1 asks for confirmation first; declining starts nothing.
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        shadowOf(main).clickMenuItem(1);
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult add = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Add.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(1, add.requestCode);
        // Whatever Add changed, Main shows the same thread again on return.
        shadowOf(main).receiveResult(add.intent, Activity.RESULT_OK, null);
        assertEquals("Lemon", main.colourNameView.getText().toString());
    }

    @Test
    public void deleteThreadRemovesItAndShowsTheNext() {
        // Menu item 3 deletes after confirmation. When it is declined, the thread stays.
        shadowOf(main).clickMenuItem(3);
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Very Dark Lavender", main.colourNameView.getText().toString());

        shadowOf(main).clickMenuItem(3);
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // The deleted thread's code is no longer found, and the next thread is shown in its place.
        assertEquals("Lemon", main.colourNameView.getText().toString());
        search("208");
        assertEquals("No Match!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shopAndNotesButtonsOpenTheirScreens() {
        search("321");
        main.findViewById(R.id.main_shop).performClick();
        ShadowActivity.IntentForResult shop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Shop.class.getName(), shop.intent.getComponent().getClassName());
        assertEquals(1, shop.requestCode);
        // Main saves the spinner position to makerspinpos before it starts Shop.
        assertEquals(main.visibleBrands.indexOf("DMC"), Main.prefs.getInt("makerspinpos", -1));
        shadowOf(main).receiveResult(shop.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Red", main.colourNameView.getText().toString());

        main.findViewById(R.id.main_notes).performClick();
        // Notes is started without a request for a result.
        Intent notes = shadowOf(main).getNextStartedActivity();
        assertEquals(Notes.class.getName(), notes.getComponent().getClassName());
    }

    /** The camera's part: takes the request code 2 and writes a photo where it was asked to. */
    static File takePhoto(Activity activity) throws Exception {
        // Takes the pending request, which must be an image-capture intent with request code 2.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Writes to the path of the EXTRA_OUTPUT Uri, creating its folders first, as the camera
        // would.
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(photo));
        // Returns RESULT_OK with no data, since the picture is already at the given path, then
        // idles so that the result is handled.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();
        return photo;
    }

    private static int background(View view) {
        // Only works for plain colour backgrounds; any other drawable makes the cast throw.
        return ((ColorDrawable) view.getBackground()).getColor();
    }
}
