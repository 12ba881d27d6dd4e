/*
 * Drives Main's barcode features end to end. The scanner's reply is faked through Robolectric's
 * activity results, and the lookup, update and mail traffic goes to the servers from
 * StandInServers.start(), or to a local HttpServer with canned replies. Each test waits until the
 * lookup tasks have finished and the main looper is idle before it checks views, toasts, dialogs,
 * preferences or received mail. Helpers from MainScreenTest idle the looper, fetch the newest
 * dialog and press its buttons.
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
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jakarta.mail.internet.MimeMessage;

import servers.StandInServers;

/** Scanning, the barcode lookups, the missing-barcode mail and the barcode updates, through Main. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeTest {

    /**
     * Set to null once a test stops these servers itself, so that stop() does not stop them a
     * second time.
     */
    private StandInServers servers;
    private HttpServer http;
    /**
     * Maps request path to response body. The HTTP handler reads it on the server's own thread.
     */
    private final Map<String, String> replies = new HashMap<String, String>();
    /**
     * Path whose reply is held back until stallEnds is released or 30 s pass.
     */
    private String stalled = "";
    /**
     * Counted down in stop() so that a handler still holding the stalled path returns before the
     * server shuts down.
     */
    private final CountDownLatch stallEnds = new CountDownLatch(1);
    private Main main;

    /**
     * Builds and resumes Main before every test, then idles so that work it posted at start-up has
     * run.
     */
    @Before
    public void start() throws Exception {
        // The device's sounds: Robolectric's media player needs to know the two sound files
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Started before Main is built, so that anything Main sends on start-up finds a server.
        servers = StandInServers.start();
        main = Robolectric.buildActivity(Main.class).setup().get();
        idle();
    }

    @After
    public void stop() {
        if (servers != null) {
            servers.stop();
        }
        stallEnds.countDown();
        if (http != null) {
            http.stop(0);
        }
    }

    /** In place of the stand-in servers: HTTP that answers each path with its text in replies
     *  (an empty body for others), the stalled path only after 30 s. */
    private void answerHttpWithReplies() throws Exception {
        servers.stop();
        servers = null;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        http.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            try {
                if (path.equals(stalled)) {
                    // The wait ends early when stop() counts the latch down; the reply is sent
                    // either way.
                    stallEnds.await(30, TimeUnit.SECONDS);
                }
            } catch (InterruptedException e) {
            }
            // Any path without an entry gets status 200 with an empty body.
            StandInServers.reply(exchange, 200, replies.getOrDefault(path, ""));
        });
        http.start();
    }

    /**
     * Polls every 20 ms for up to 20 s. Each round idles the main looper so that results posted by
     * background tasks are handled before the condition is checked again.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    /**
     * Plays the scanner. It checks the intent Main started, returns the barcode as its result,
     * then waits until both lookup tasks are done.
     */
    private void scan(String barcode) throws Exception {
        main.findViewById(R.id.main_scan).performClick();
        ShadowActivity.IntentForResult scanner = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.visionsmarts.pic2shop.SCAN", scanner.intent.getAction());
        // Main must ask for the scan with request code 4, or its result handling would not see
        // this reply.
        assertEquals(4, scanner.requestCode);
        shadowOf(main).receiveResult(scanner.intent, Activity.RESULT_OK,
                new Intent().putExtra("BARCODE", barcode));
        waitFor(() -> finished(main.barcodeLookupTask) && finished(main.backupLookupTask));
    }

    private static boolean finished(AsyncTask<?, ?, ?> task) {
        // A task that was never created counts as finished, so scans that need no network lookup
        // do not wait.
        return task == null || task.getStatus() == AsyncTask.Status.FINISHED;
    }

    private String mailReceived() throws Exception {
        assertTrue(servers.mail.waitForIncomingEmail(20000, 1));
        MimeMessage[] received = servers.mail.getReceivedMessages();
        // Takes the newest message. It assumes a plain-text body, and it trims the text and turns
        // CRLF into LF so that expected texts can use \n.
        return ((String) received[received.length - 1].getContent()).trim().replace("\r\n", "\n");
    }

    @Test
    public void aBarcodeInTheTableShowsItsThread() throws Exception {
        scan("2000001004036");
        assertEquals("anchor", main.maker);
        assertEquals("Anchor", main.makerSpinner.getSelectedItem());
        assertEquals("Black", main.colourNameView.getText().toString());
        // A barcode found in the local table starts no network lookup.
        assertEquals(null, main.barcodeLookupTask);
    }

    @Test
    public void eandataFindsTheBrandAndCodeAndTheMatchIsMailed() throws Exception {
        scan("5011232003216");
        assertEquals("Thread found!", ShadowToast.getTextOfLatestToast());
        assertEquals("dmc", main.maker);
        assertEquals("Red", main.colourNameView.getText().toString());
        // The first service found the thread, so the backup lookup never starts.
        assertEquals(null, main.backupLookupTask);
        // The mailed report is the service tag with the match, then a barcode|maker|code line.
        assertEquals("[eandata.com] Maker = DMC, thread code = 321, barcode = 5011232003216\n"
                + "5011232003216|dmc|321", mailReceived());
    }

    @Test
    public void aFoundBrandThatIsHiddenIsReported() throws Exception {
        // A maker is hidden through its "<label>_selected" preference; showMakers() reloads the
        // spinner from it.
        Main.prefs.edit().putBoolean("Anchor_selected", false).commit();
        main.showMakers();
        scan("5011232004036");
        assertEquals("Brand Not Shown", shadowOf(latestDialog()).getTitle().toString());
        // The hidden maker's thread is not shown and the start-up thread stays, yet the match is
        // still mailed.
        assertEquals("Very Dark Lavender", main.colourNameView.getText().toString());
        assertTrue(mailReceived().startsWith("[eandata.com] Maker = Anchor, thread code = 403"));
    }

    @Test
    public void searchupcFindsWhatEandataDoesNot() throws Exception {
        scan("0073365005104");
        assertEquals("Thread found!", ShadowToast.getTextOfLatestToast());
        assertEquals("madeira", main.maker);
        assertEquals("0510", main.codeInput.getText().toString());
        assertEquals("Red", main.colourNameView.getText().toString());
        assertTrue(mailReceived().startsWith("[searchupc.com] Maker = Madeira, thread code = 0510"));

        // A brand not in the chart: its retry does not match the codes of the last brand found
        scan("0012345005104");
        assertEquals("Valid barcode but no thread code match", ShadowToast.getTextOfLatestToast());
        assertEquals("Barcode Not Found", shadowOf(latestDialog()).getTitle().toString());
    }

    @Test
    public void aBarcodeFoundNowhereAfterAMatchKeepsTheThreadAndIsSentAsScannedThroughTheCheckedForm()
            throws Exception {
        scan("0073365009110");
        assertEquals("Dark Delft Blue", main.colourNameView.getText().toString());
        assertTrue(mailReceived().startsWith("[searchupc.com] Maker = Madeira, thread code = 0911"));
        // Moves to another thread, so the test can show that the failed scan below leaves it in
        // place.
        main.codeInput.setText("2400");
        main.searchButton.performClick();

        scan("9780000000002");
        assertEquals("Barcode not Found!", ShadowToast.getTextOfLatestToast());
        assertEquals("Black", main.colourNameView.getText().toString());
        AlertDialog offer = latestDialog();
        assertEquals("Barcode Not Found", shadowOf(offer).getTitle().toString());
        // The spaces around the barcode show it stands as a word of its own in the message.
        assertTrue(shadowOf(offer).getMessage().toString().contains(" 9780000000002 "));
        press(offer, DialogInterface.BUTTON_POSITIVE);

        AlertDialog form = latestDialog();
        assertEquals("9780000000002", shadowOf(form).getTitle().toString());
        Spinner brand = (Spinner) form.findViewById(R.id.bc_maker);
        String[] messages = { "No Brand Selected!", "No Thread Code!", "No Thread Color!",
                "No Thread Description!" };
        Runnable[] fixes = {
            () -> brand.setSelection(((android.widget.ArrayAdapter<String>) brand.getAdapter()).getPosition("DMC")),
            () -> ((EditText) form.findViewById(R.id.bc_code)).setText("3865"),
            () -> ((EditText) form.findViewById(R.id.bc_color)).setText("Winter White"),
            () -> ((EditText) form.findViewById(R.id.bc_desc)).setText("Mouline 8m skein") };
        // Each press of OK with one field left out shows the message for the first empty field, in
        // the order brand, code, colour, description. The form stays open, and the next field is
        // filled only after its message is checked.
        for (int i = 0; i < messages.length; i++) {
            form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            assertTrue(form.isShowing());
            fixes[i].run();
        }
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(form.isShowing());
        // Two messages are expected: the match mailed by the first scan and the missing-barcode
        // report.
        assertTrue(servers.mail.waitForIncomingEmail(20000, 2));
        assertEquals(2, servers.mail.getReceivedMessages().length);
        assertEquals("Add missing barcode 9780000000002\n\nDMC 3865 Winter White Mouline 8m skein",
                mailReceived());
    }

    @Test
    public void afterAScanThatShowsNoThreadEditCodeShopAndBrandsStillWork() throws Exception {
        // The start-up thread's name, which a cancelled Shop must leave on the screen.
        String shown = main.colourNameView.getText().toString();
        Runnable editCode = () -> {
            // Menu item 2 opens the Edit Code dialog; it is closed with Cancel.
            shadowOf(main).clickMenuItem(2);
            assertEquals("Edit Code", shadowOf(latestDialog()).getTitle().toString());
            press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        };
        Runnable shop = () -> {
            main.findViewById(R.id.main_shop).performClick();
            Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
            shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
            assertEquals(shown, main.colourNameView.getText().toString());
        };
        Runnable brands = () -> {
            // Menu item 4 opens the brand chooser for a result. After it is cancelled, the spinner
            // must hold exactly the visible brands and have the start-up maker selected again.
            shadowOf(main).clickMenuItem(4);
            Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
            shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
            assertEquals(main.visibleBrands.size(), main.makerSpinner.getAdapter().getCount());
            assertEquals("DMC", main.makerSpinner.getSelectedItem());
        };
        // Each step follows a scan of its own, as the first of them puts the maker back
        for (Runnable step : new Runnable[] { editCode, shop, brands }) {
            scan("9780000000002");
            // Declines the Barcode Not Found offer, which leaves the screen showing no thread.
            press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
            step.run();
        }
    }

    @Test
    public void withoutAScannerItsInstallIsOffered() {
        // With activity checks on, Robolectric starts only intents that resolve to a known
        // activity, so neither the scanner nor the store can be started yet.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.findViewById(R.id.main_scan).performClick();
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // The install offer was accepted, but no store resolves yet, so nothing is started.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.visionsmarts.pic2shop"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.store";
        info.activityInfo.name = "Store";
        // From here the store intent resolves, so accepting the offer can start it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(store, info);

        main.findViewById(R.id.main_scan).performClick();
        AlertDialog install = latestDialog();
        assertEquals("Barcode Scanner", shadowOf(install).getTitle().toString());
        press(install, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.main_scan).performClick();
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(store.getData(), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void everySecondStartOffersTheNewerBarcodeUpdates() throws Exception {
        // The second Main built in this test, counting the one from start(), is the start that
        // must offer the update.
        main.finish();
        main = Robolectric.buildActivity(Main.class).setup().get();
        waitFor(() -> latestDialog() != null && latestDialog().isShowing()
                && "Barcode Update Available".equals(shadowOf(latestDialog()).getTitle().toString()));
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> shadowOf(latestDialog()).getMessage() != null
                && shadowOf(latestDialog()).getMessage().toString().contains("new barcodes"));
        assertTrue(shadowOf(latestDialog()).getMessage().toString().startsWith("4 new barcodes have been added."));
        assertEquals(6, Main.prefs.getInt("lastupdate", 0));

        // A barcode that came with the update is now found locally. One that is still unknown
        // starts a network lookup.
        scan("2000000007409");
        assertEquals("Tangerine", main.colourNameView.getText().toString());
        scan("2000000006666");
        assertTrue(main.barcodeLookupTask != null);
    }

    @Test
    public void aServerThatIsDownSaysServiceUnavailable() throws Exception {
        // With no server left to answer, the first lookup fails and the shown thread stays as it
        // was.
        servers.stop();
        servers = null;
        scan("5011232003216");
        assertEquals("Service Unavailable!", ShadowToast.getTextOfLatestToast());
        assertEquals("Very Dark Lavender", main.colourNameView.getText().toString());
    }

    @Test
    public void anEmptyEandataReplyFallsBackToSearchupc() throws Exception {
        // Every path answers with an empty body, so the first service gives nothing and the backup
        // lookup is started.
        answerHttpWithReplies();
        scan("5011232003216");
        assertEquals("Service Unavailable!", ShadowToast.getTextOfLatestToast());
        assertTrue(main.backupLookupTask != null);
    }

    @Test
    public void anUpdateNumberThatIsNoNumberOrAStalledUpdateFileEndsTheUpdate() throws Exception {
        // Runs each AsyncTask on the calling thread, so the update check is over before build()
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A version line that does not parse as a number ends the check with onlinefreqcheck at 0
        // and no dialog shown.
        replies.put("/canopus/crossstitch_update.txt", "6a\n");
        answerHttpWithReplies();
        main.finish();
        main = Robolectric.buildActivity(Main.class).setup().get();
        idle();
        assertEquals(0, Main.prefs.getInt("onlinefreqcheck", -1));
        assertEquals(null, latestDialog());

        replies.put("/canopus/crossstitch_update.txt", "5\n");
        stalled = "/canopus/cs_updatefile5.txt";
        // Sets the counter to 1 so that this start checks for updates.
        Main.prefs.edit().putInt("onlinefreqcheck", 1).commit();
        main.finish();
        main = Robolectric.buildActivity(Main.class).setup().get();
        idle();
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        String message = shadowOf(latestDialog()).getMessage().toString();
        // The update file's reply is held for 30 s, so the request times out first and its
        // exception shows in the message.
        assertTrue(message, message.startsWith("On-line update file not found.")
                && message.contains("SocketTimeoutException"));
        // lastupdate must not reach the offered 5; it is either 4 or still unset.
        assertEquals(4, Main.prefs.getInt("lastupdate", 4));
    }
}
