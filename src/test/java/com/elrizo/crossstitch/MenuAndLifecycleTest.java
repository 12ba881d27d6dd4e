/*
 * Drives Main and Shop through Robolectric to check several features reached from Main's menu and
 * lifecycle. These are backup and restore of the thread database and preferences in the
 * crossstitch folder on external storage, import of a backup with its photos, the rating prompt
 * shown on leaving, the More Apps page, and the interstitial and banner ads. Each test starts from
 * the Main built in startMain and works it through menu item clicks and dialog button presses. It
 * then reads the outcome from toasts, started intents, files and the shared static preferences.
 * Exits are caught by expectExit, so a test can go on after a restore or a declined rating ends
 * the app.
 */
package com.elrizo.crossstitch;

import static com.elrizo.crossstitch.MainScreenTest.idle;
import static com.elrizo.crossstitch.MainScreenTest.latestDialog;
import static com.elrizo.crossstitch.MainScreenTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.GooglePlayServicesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.util.Arrays;
import java.util.Scanner;

/** Backup, restore, import, the rating prompt, More Apps and the ads, from Main's menu and lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class MenuAndLifecycleTest {

    private Main main;
    /**
     * Backup writes backupdb and backupprefs here, and import reads photo files from this folder
     * too.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "crossstitch");

    @Before
    public void startMain() {
        // The ad classes keep their call logs in static lists, so they are emptied before Main is
        // built; otherwise the load made at start would be mixed with calls left by earlier tests.
        InterstitialAd.calls.clear();
        AdView.calls.clear();
        main = Robolectric.buildActivity(Main.class).setup().get();
        idle();
    }

    @After
    public void servicesAnswerAgain() {
        // Puts back the static services status that the ads test sets to 2, so the tests after it
        // see status 0 again.
        GooglePlayServicesUtil.status = 0;
    }

    /** Runs the action, which is to end the app with System.exit(0); the exit is stopped here. */
    static void expectExit(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        // The installed manager allows every permission but refuses exit, throwing a
        // SecurityException whose message carries the status, so System.exit(0) becomes "exit 0";
        // the previous manager is restored in the finally block whatever the outcome.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            // fail throws an AssertionError, which is not a RuntimeException, so it passes the
            // catch below and fails the test when the action returns without exiting.
            fail("the app did not exit");
        } catch (RuntimeException e) {
            // The refusal can arrive wrapped in other runtime exceptions on its way back from the
            // click, so the cause chain is walked to the first SecurityException; if there is
            // none, the root cause's message is compared and the assertion fails.
            Throwable cause = e;
            while (!(cause instanceof SecurityException) && cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertEquals("exit 0", cause.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
    }

    /**
     * Shows the thread with this code in Main's current maker and taps the own plus button the
     * given number of times; with 0 it only brings the thread up so its own count can be read.
     */
    private void ownDmc(String code, int plus) {
        main.codeInput.setText(code);
        main.searchButton.performClick();
        for (int i = 0; i < plus; i++) {
            main.findViewById(R.id.main_own_plus).performClick();
        }
    }

    @Test
    public void backupThenRestoreBringsBackCountsAndPreferences() {
        // One owned 310 and two preference values go into the backup made by menu item 5.
        ownDmc("310", 1);
        Main.prefs.edit().putString("textsize", "Large").putInt("lastupdate", 6).commit();
        shadowOf(main).clickMenuItem(5);
        assertEquals("Backup saved in " + folder, ShadowToast.getTextOfLatestToast());
        assertTrue(new File(folder, "backupdb").exists() && new File(folder, "backupprefs").exists());

        // After the backup the count is raised by two more and both preferences are changed, so
        // the restore must bring back the backed-up values rather than keep these.
        ownDmc("310", 2);
        Main.prefs.edit().putString("textsize", "Small").remove("lastupdate").commit();
        shadowOf(main).clickMenuItem(6);
        final AlertDialog confirm = latestDialog();
        // Confirming the restore ends the app with status 0, so a new Main is built afterwards to
        // read the restored data.
        expectExit(new Runnable() {
            public void run() {
                press(confirm, DialogInterface.BUTTON_POSITIVE);
            }
        });
        assertTrue(main.isFinishing());

        main = Robolectric.buildActivity(Main.class).setup().get();
        ownDmc("310", 0);
        assertEquals("1", main.ownCountButton.getText().toString());
        assertEquals("Large", Main.prefs.getString("textsize", ""));
        assertEquals(6, Main.prefs.getInt("lastupdate", 0));
    }

    @Test
    public void restoreAndImportWithoutABackupSayWhereItIsMissing() {
        // Nothing has been backed up in this test, so the restore finds no backupdb, reports the
        // path it looked for, and Main stays open.
        shadowOf(main).clickMenuItem(6);
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("No crossstitch backup file found in folder:\n" + new File(folder, "backupdb"),
                ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // Import with no backup answers with a titled dialog instead of a toast; its positive
        // button only closes it.
        shadowOf(main).clickMenuItem(7);
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        AlertDialog missing = latestDialog();
        assertEquals("Missing Ad supported backup files", shadowOf(missing).getTitle().toString());
        press(missing, DialogInterface.BUTTON_POSITIVE);
        assertFalse(missing.isShowing());
    }

    @Test
    public void restoreAndImportOfABackupThatCannotBeReadKeepTheDatabase() {
        // A directory named backupdb makes the backup path exist without being a readable file, so
        // both import and restore fail on it.
        assertTrue(new File(folder, "backupdb").mkdirs());
        shadowOf(main).clickMenuItem(7);
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error importing data!"));
        // The count still rises after the failed import, from 0 to 1.0, and after the failed
        // restore from 1.0 to 2.0, which shows the database stayed in place and writable.
        ownDmc("310", 1);
        assertEquals("1.0", main.ownCountButton.getText().toString());

        shadowOf(main).clickMenuItem(6);
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error Restoring Database!"));
        assertFalse(main.isFinishing());
        ownDmc("310", 1);
        assertEquals("2.0", main.ownCountButton.getText().toString());
    }

    @Test
    public void importCopiesThePhotosAndShowsTheFirstDmcThread() throws Exception {
        ownDmc("310", 1);
        // Menu item 5 makes the backup that the import reads; the empty 7.jpg is a photo file
        // placed beside it.
        shadowOf(main).clickMenuItem(5);
        new FileOutputStream(new File(folder, "7.jpg")).close();
        // Anchor is selected before the import so the checks below show the import switching the
        // maker to dmc.
        main.makerSpinner.setSelection(main.visibleBrands.indexOf("Anchor"));
        idle();

        shadowOf(main).clickMenuItem(7);
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Data imported successfully!", ShadowToast.getTextOfLatestToast());
        // The photo is copied into the crossstitchpro folder on external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "crossstitchpro/7.jpg").exists());
        assertEquals("dmc", main.maker);
        assertEquals("Very Dark Lavender", main.colourNameView.getText().toString());
        ownDmc("310", 0);
        assertEquals("1", main.ownCountButton.getText().toString());
    }

    @Test
    public void leavingAsksForARatingUntilAnswered() {
        // Back first shows the rating dialog; its positive button opens the store page by its
        // market URI and records the prompt time.
        main.onBackPressed();
        AlertDialog rate = latestDialog();
        assertEquals("Rate this app", shadowOf(rate).getTitle().toString());
        press(rate, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.elrizo.crossstitch",
                shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(main.ratePromptTime > 0);

        // With activity checks on, starting an intent that nothing resolves throws, so the market
        // URI now starts nothing; once the web store page is made resolvable, the positive button
        // opens that page instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.onBackPressed();
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        String web = "https://play.google.com/store/apps/details?id=com.elrizo.crossstitch";
        resolve(web);
        main.onBackPressed();
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(web, shadowOf(main).getNextStartedActivity().getDataString());

        // Declining the rating stores a ratedcount of 1 and exits with status 0.
        main.onBackPressed();
        final AlertDialog exit = latestDialog();
        expectExit(new Runnable() {
            public void run() {
                press(exit, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        assertEquals(1, Main.prefs.getInt("ratedcount", 0));
        assertTrue(main.isFinishing());

        // With ratedcount at 1, a fresh Main finishes on Back without a new dialog, since the
        // latest dialog is still the one from before the press.
        main = Robolectric.buildActivity(Main.class).setup().get();
        AlertDialog before = latestDialog();
        main.onBackPressed();
        assertEquals(before, latestDialog());
        assertTrue(main.isFinishing());
    }

    /**
     * Registers a browser activity for ACTION_VIEW of this URL, so with activity checks on,
     * intents for it can be started.
     */
    private static void resolve(String url) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.browser";
        info.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }

    @Test
    public void moreAppsShowsTheShippedPageAndOpensItsLinks() throws Exception {
        // Menu item 8 loads the page shipped in the assets into bannerView; the dialog holding
        // that view appears once the page has finished loading.
        shadowOf(main).clickMenuItem(8);
        assertEquals("file:///android_asset/moreapps.html", shadowOf(main.bannerView).getLastLoadedUrl());
        WebViewClient client = shadowOf(main.bannerView).getWebViewClient();
        client.onPageFinished(main.bannerView, "file:///android_asset/moreapps.html");
        assertTrue(latestDialog().isShowing());
        assertEquals(main.bannerView, shadowOf(latestDialog()).getView());

        // The \A delimiter matches only at the start of input, so next() returns the whole asset
        // as one string.
        String page = new Scanner(main.getAssets().open("moreapps.html")).useDelimiter("\\A").next();
        String link = "https://play.google.com/store/apps/details?id=com.elrizo.crossstitchpro";
        assertTrue(page.contains("href=\"" + link + "\""));
        // The client takes over a link tap: it first starts the market URI for the same app id,
        // and with checks on and the web link resolvable, it opens the web link.
        assertTrue(client.shouldOverrideUrlLoading(main.bannerView, link));
        assertEquals("market://details?id=com.elrizo.crossstitchpro",
                shadowOf(main).getNextStartedActivity().getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        resolve(link);
        client.shouldOverrideUrlLoading(main.bannerView, link);
        assertEquals(link, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void adsLoadAtStartShowWhenLeavingAndFollowTheServicesCheck() {
        // A single interstitial load happens at start.
        assertEquals(Arrays.asList("load"), InterstitialAd.calls);
        // Back shows the loaded interstitial and, once it is closed, loads the next one.
        main.onBackPressed();
        assertEquals(Arrays.asList("load", "show", "closed", "load"), InterstitialAd.calls);

        // While the services status is 0, Shop shows its banner, loads it and resumes it.
        Shop shop = Robolectric.buildActivity(Shop.class).setup().get();
        View banner = shop.findViewById(R.id.adMob4);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Arrays.asList("load", "resume"), AdView.calls);

        AdView.calls.clear();
        // Status 2 makes Shop hide the banner and skip loading it.
        GooglePlayServicesUtil.status = 2;
        shop = Robolectric.buildActivity(Shop.class).setup().get();
        assertEquals(View.GONE, shop.findViewById(R.id.adMob4).getVisibility());
        assertFalse(AdView.calls.contains("load"));
    }
}
