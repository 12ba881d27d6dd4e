/*
 * Ties the thread database to the screen. onCreate opens the database through DatabaseHelper and
 * binds every brand row and button to its handler. It then calls showMakers to fill the maker
 * spinner, change_maker to query all threads sorted by the current maker's code, and showThread to
 * copy the cursor's row into the views. Much of the state is static (db, threadCursor, threadId,
 * primeViews) so the separate listener classes can reach it. allBrands, DatabaseHelper.BRAND_KEYS,
 * primeViews, ownViews and reqViews are parallel by index, and that order must be kept. Other
 * screens and the scanner report back through onActivityResult, each with its own request code.
 */
package com.elrizo.crossstitch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The main screen: finds a thread by its code in one brand, shows its codes in every brand and
 * keeps the owned and required counts of the chosen brand.
 */
public class Main
    extends Activity
{
   // The brand labels, in the order of DatabaseHelper.BRAND_KEYS
   static final List<String> allBrands = Arrays.asList("DMC", "Anchor", "JP Coats", "Madeira",
       "Sullivans", "Puppets", "Bucilla", "Dimensions", "Candamar", "Semco", "Olympas",
       "Needle Point Inc", "Danish Flower", "ARC", "Floriani", "Robison-Anton", "Splendor",
       "Weeks", "Venus", "Crescent", "Ariadna", "Ariadna (New)", "Dinky Dyes", "DMC Pearl",
       "Kreinik", "Goodwear", "ISPE", "Gentle Arts", "Janlynn DFN", "Gamma", "Profilo");
   /**
    * Opened once in onCreate and shared with the listener classes through this static field.
    */
   static SQLiteDatabase db;
   // All threads, ordered by the code of the current maker
   static Cursor threadCursor;
   // The _id of the thread on screen
   static int threadId;
   /**
    * Holds a "<Brand>_selected" flag per brand, read by showMakers, and "ratedcount", read by
    * onBackPressed.
    */
   static SharedPreferences prefs;
   /**
    * Set by showThread from the current row. matchedName is written only by containsIgnoreCase.
    */
   static String colourName = "", colorRef = "", matchedName = "";
   // A Boolean for each brand of the Brands screen, in its order
   static List selectedFlags = new ArrayList();
   static InterstitialAd interstitialAd;
   // The full stored code of each brand for the thread on screen, for example "1202/2224"
   static TextView dmcPrime, anchorPrime, jpcoatsPrime, madeiraPrime, sullivansPrime, puppetsPrime, bucillaPrime, dimensionsPrime, candamarPrime, semcoPrime, olympasPrime,
       npPrime, danishFlowerPrime, arcPrime, florianiPrime, robisonAntonPrime, splendorPrime, weeksPrime, venusPrime, crescentPrime, ariadnaPrime,
       newAriadnaPrime, dinkyPrime, dmcPearlPrime, kreinikPrime, goodwearPrime, ispePrime, gaPrime, dfnPrime, gammaPrime, profiloPrime;
   /**
    * Filled at the end of onCreate in BRAND_KEYS order. validMaker and EditCodeMakerListener index
    * it, so they rely on onCreate having run.
    */
   static TextView[] primeViews;

   final Context context = this;
   // The column key of the current maker, and its label
   String maker = "dmc", makerLabel = "DMC";
   boolean selectionReady;
   EditText codeInput;
   View searchButton;
   Spinner makerSpinner;
   /**
    * The labels in spinner order. Both the main spinner and the Edit Code dialog's spinner use it
    * as their adapter, so its positions are spinner positions, not allBrands indexes.
    */
   ArrayList<String> visibleBrands = new ArrayList<String>();
   InputMethodManager inputMethodManager;
   TextView colourNameView;
   View colourSwatch;
   /**
    * Copies of the shown thread's name and colour, and of its DMC code, set by showThread.
    */
   String colourText = "", colorRefHex = "", dmcCode = "";
   View searchDmcRow, searchDmcAltRow, searchAnchorRow;
   Button ownCountButton, reqCountButton;
   View dmcLayout, anchorLayout, jpcoatsLayout, madeiraLayout, sullivansLayout, puppetsLayout, bucillaLayout, dimensionsLayout, candamarLayout, semcoLayout, olympasLayout,
       npLayout, danishFlowerLayout, arcLayout, florianiLayout, robisonAntonLayout, splendorLayout, weeksLayout, venusLayout, crescentLayout, ariadnaLayout,
       newAriadnaLayout, dinkyLayout, dmcPearlLayout, kreinikLayout, goodwearLayout, ispeLayout, gaLayout, dfnLayout, gammaLayout, profiloLayout;
   TextView dmcOwn, anchorOwn, jpcoatsOwn, madeiraOwn, sullivansOwn, puppetsOwn, bucillaOwn, dimensionsOwn, candamarOwn, semcoOwn, olympasOwn,
       npOwn, danishFlowerOwn, arcOwn, florianiOwn, robisonAntonOwn, splendorOwn, weeksOwn, venusOwn, crescentOwn, ariadnaOwn,
       newAriadnaOwn, dinkyOwn, dmcPearlOwn, kreinikOwn, goodwearOwn, ispeOwn, gaOwn, dfnOwn, gammaOwn, profiloOwn;
   TextView dmcReq, anchorReq, jpcoatsReq, madeiraReq, sullivansReq, puppetsReq, bucillaReq, dimensionsReq, candamarReq, semcoReq, olympasReq,
       npReq, danishFlowerReq, arcReq, florianiReq, robisonAntonReq, splendorReq, weeksReq, venusReq, crescentReq, ariadnaReq,
       newAriadnaReq, dinkyReq, dmcPearlReq, kreinikReq, goodwearReq, ispeReq, gaReq, dfnReq, gammaReq, profiloReq;
   /**
    * Same order as primeViews, so index i in all three arrays is the same brand.
    */
   TextView[] ownViews, reqViews;
   ImageView colorSwatch, photoView;
   String photoPath;
   int latestImage;
   // The column that the Edit Code dialog changes
   String currentTable = "dmc", pendingColorRef = "";
   ProgressDialog loadingDialog, progressDialog;
   String barcode = "", scannedBarcode = "", mailBody = "", brandName = "", threadCode = "",
       brandColumn = "", eandataBrandName = "", eandataBrandColumn = "", eandataThreadCode = "",
       updateMessage = "";
   boolean brandFound, threadFound, eandataThreadFound, eandataBrandFound, updateAvailable,
       bannerHidden;
   ArrayList<String> threadCodes = new ArrayList<String>();
   Cursor cursor;
   BarcodeLookupTask backupLookupTask;
   BarcodeLookupTask2 barcodeLookupTask;
   /**
    * Read when request 1 returns, to move back to the row that was shown before.
    */
   int savedPosition, latestUpdate;
   long ratePromptTime;
   SharedPreferences.Editor prefsEditor;
   WebView bannerView;
   /**
    * collectFiles only appends to this list, so calling it again adds the same files a second
    * time.
    */
   List<File> scannedFiles = new ArrayList<File>();

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.main);
      // The preferences must be ready before showMakers reads the brand flags below.
      prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
      prefsEditor = prefs.edit();
      DatabaseHelper helper = new DatabaseHelper(this);
      // Opening a writable database runs DatabaseHelper's create-and-seed step on first use and
      // its sort-order fill, so the threads table is ready before change_maker queries it.
      db = helper.getWritableDatabase();
      inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      loadingDialog = new ProgressDialog(this);
      makerSpinner = (Spinner) findViewById(R.id.main_maker);
      codeInput = (EditText) findViewById(R.id.main_code);
      codeInput.setOnEditorActionListener(new SearchEditorActionListener(this));
      searchButton = findViewById(R.id.main_search);
      // The same helper is handed to the search, next and previous listeners.
      searchButton.setOnClickListener(new SearchClickListener(this, helper));
      colourNameView = (TextView) findViewById(R.id.main_colourname);
      colourSwatch = findViewById(R.id.main_swatch);
      colourSwatch.setOnClickListener(new ThreadPhotoClick(this));
      ownCountButton = (Button) findViewById(R.id.main_own_count);
      ownCountButton.setOnClickListener(new EnterQuantityClick(this));
      findViewById(R.id.main_own_minus).setOnClickListener(new DecrementOwnedClick(this));
      findViewById(R.id.main_own_plus).setOnClickListener(new IncrementOwnListener(this));
      reqCountButton = (Button) findViewById(R.id.main_req_count);
      findViewById(R.id.main_req_plus).setOnClickListener(new ThreadCountIncrementListener(this));
      findViewById(R.id.main_next).setOnClickListener(new NextEntryListener(this, helper));
      findViewById(R.id.main_previous).setOnClickListener(new PreviousEntryListener(this, helper));
      findViewById(R.id.main_shop).setOnClickListener(new OpenShopListener(this));
      findViewById(R.id.main_notes).setOnClickListener(new OpenNotesListener(this));
      findViewById(R.id.main_scan).setOnClickListener(new ScanClick(this));
      searchDmcRow = findViewById(R.id.main_search_dmc);
      searchDmcAltRow = findViewById(R.id.main_search_dmc_alt);
      searchAnchorRow = findViewById(R.id.main_search_anchor);
      // Each brand row: tapping its label or its code shows the same thread for that brand
      dmcLayout = findViewById(R.id.dmc_layout);
      dmcPrime = (TextView) findViewById(R.id.dmc_prime);
      dmcOwn = (TextView) findViewById(R.id.dmc_own);
      dmcReq = (TextView) findViewById(R.id.dmc_req);
      findViewById(R.id.dmc_label).setOnClickListener(new SearchDmcListener(this));
      dmcPrime.setOnClickListener(new SearchDmcAltListener(this));
      anchorLayout = findViewById(R.id.anchor_layout);
      anchorPrime = (TextView) findViewById(R.id.anchor_prime);
      anchorOwn = (TextView) findViewById(R.id.anchor_own);
      anchorReq = (TextView) findViewById(R.id.anchor_req);
      findViewById(R.id.anchor_label).setOnClickListener(new AnchorSearchListener(this));
      anchorPrime.setOnClickListener(new SearchAnchorListener(this));
      jpcoatsLayout = findViewById(R.id.jpcoats_layout);
      jpcoatsPrime = (TextView) findViewById(R.id.jpcoats_prime);
      jpcoatsOwn = (TextView) findViewById(R.id.jpcoats_own);
      jpcoatsReq = (TextView) findViewById(R.id.jpcoats_req);
      findViewById(R.id.jpcoats_label).setOnClickListener(new JpCoatsSearchListener(this));
      jpcoatsPrime.setOnClickListener(new JpCoatsSearchAltListener(this));
      madeiraLayout = findViewById(R.id.madeira_layout);
      madeiraPrime = (TextView) findViewById(R.id.madeira_prime);
      madeiraOwn = (TextView) findViewById(R.id.madeira_own);
      madeiraReq = (TextView) findViewById(R.id.madeira_req);
      findViewById(R.id.madeira_label).setOnClickListener(new MadeiraSearchListener(this));
      madeiraPrime.setOnClickListener(new MadeiraSearchAltListener(this));
      sullivansLayout = findViewById(R.id.sullivans_layout);
      sullivansPrime = (TextView) findViewById(R.id.sullivans_prime);
      sullivansOwn = (TextView) findViewById(R.id.sullivans_own);
      sullivansReq = (TextView) findViewById(R.id.sullivans_req);
      findViewById(R.id.sullivans_label).setOnClickListener(new SullivansSearchListener(this));
      sullivansPrime.setOnClickListener(new SullivansSearchAltListener(this));
      puppetsLayout = findViewById(R.id.puppets_layout);
      puppetsPrime = (TextView) findViewById(R.id.puppets_prime);
      puppetsOwn = (TextView) findViewById(R.id.puppets_own);
      puppetsReq = (TextView) findViewById(R.id.puppets_req);
      findViewById(R.id.puppets_label).setOnClickListener(new PuppetsSearchListener(this));
      puppetsPrime.setOnClickListener(new PuppetsSearchAltListener(this));
      bucillaLayout = findViewById(R.id.bucilla_layout);
      bucillaPrime = (TextView) findViewById(R.id.bucilla_prime);
      bucillaOwn = (TextView) findViewById(R.id.bucilla_own);
      bucillaReq = (TextView) findViewById(R.id.bucilla_req);
      findViewById(R.id.bucilla_label).setOnClickListener(new BucillaSearchListener(this));
      bucillaPrime.setOnClickListener(new BucillaSearchAltListener(this));
      dimensionsLayout = findViewById(R.id.dimensions_layout);
      dimensionsPrime = (TextView) findViewById(R.id.dimensions_prime);
      dimensionsOwn = (TextView) findViewById(R.id.dimensions_own);
      dimensionsReq = (TextView) findViewById(R.id.dimensions_req);
      findViewById(R.id.dimensions_label).setOnClickListener(new DimensionsSearchListener(this));
      dimensionsPrime.setOnClickListener(new DimensionsSearchAltListener(this));
      candamarLayout = findViewById(R.id.candamar_layout);
      candamarPrime = (TextView) findViewById(R.id.candamar_prime);
      candamarOwn = (TextView) findViewById(R.id.candamar_own);
      candamarReq = (TextView) findViewById(R.id.candamar_req);
      findViewById(R.id.candamar_label).setOnClickListener(new CandamarSearchListener(this));
      candamarPrime.setOnClickListener(new CandamarSearchAltListener(this));
      semcoLayout = findViewById(R.id.semco_layout);
      semcoPrime = (TextView) findViewById(R.id.semco_prime);
      semcoOwn = (TextView) findViewById(R.id.semco_own);
      semcoReq = (TextView) findViewById(R.id.semco_req);
      findViewById(R.id.semco_label).setOnClickListener(new SemcoSearchListener(this));
      semcoPrime.setOnClickListener(new SemcoSearchAltListener(this));
      olympasLayout = findViewById(R.id.olympas_layout);
      olympasPrime = (TextView) findViewById(R.id.olympas_prime);
      olympasOwn = (TextView) findViewById(R.id.olympas_own);
      olympasReq = (TextView) findViewById(R.id.olympas_req);
      findViewById(R.id.olympas_label).setOnClickListener(new OlympasSearchListener(this));
      olympasPrime.setOnClickListener(new OlympasSearchAltListener(this));
      npLayout = findViewById(R.id.np_layout);
      npPrime = (TextView) findViewById(R.id.np_prime);
      npOwn = (TextView) findViewById(R.id.np_own);
      npReq = (TextView) findViewById(R.id.np_req);
      findViewById(R.id.np_label).setOnClickListener(new NeedlePointSearchListener(this));
      npPrime.setOnClickListener(new NeedlePointSearchAltListener(this));
      danishFlowerLayout = findViewById(R.id.danish_flower_layout);
      danishFlowerPrime = (TextView) findViewById(R.id.danish_flower_prime);
      danishFlowerOwn = (TextView) findViewById(R.id.danish_flower_own);
      danishFlowerReq = (TextView) findViewById(R.id.danish_flower_req);
      findViewById(R.id.danish_flower_label).setOnClickListener(new DanishFlowerSearchListener(this));
      danishFlowerPrime.setOnClickListener(new DanishFlowerSearchAltListener(this));
      arcLayout = findViewById(R.id.arc_layout);
      arcPrime = (TextView) findViewById(R.id.arc_prime);
      arcOwn = (TextView) findViewById(R.id.arc_own);
      arcReq = (TextView) findViewById(R.id.arc_req);
      findViewById(R.id.arc_label).setOnClickListener(new ArcSearchListener(this));
      arcPrime.setOnClickListener(new ArcSearchAltListener(this));
      florianiLayout = findViewById(R.id.floriani_layout);
      florianiPrime = (TextView) findViewById(R.id.floriani_prime);
      florianiOwn = (TextView) findViewById(R.id.floriani_own);
      florianiReq = (TextView) findViewById(R.id.floriani_req);
      findViewById(R.id.floriani_label).setOnClickListener(new FlorianiSearchListener(this));
      florianiPrime.setOnClickListener(new FlorianiSearchAltListener(this));
      robisonAntonLayout = findViewById(R.id.robison_anton_layout);
      robisonAntonPrime = (TextView) findViewById(R.id.robison_anton_prime);
      robisonAntonOwn = (TextView) findViewById(R.id.robison_anton_own);
      robisonAntonReq = (TextView) findViewById(R.id.robison_anton_req);
      findViewById(R.id.robison_anton_label).setOnClickListener(new RobisonAntonSearchListener(this));
      robisonAntonPrime.setOnClickListener(new RobisonAntonSearchAltListener(this));
      splendorLayout = findViewById(R.id.splendor_layout);
      splendorPrime = (TextView) findViewById(R.id.splendor_prime);
      splendorOwn = (TextView) findViewById(R.id.splendor_own);
      splendorReq = (TextView) findViewById(R.id.splendor_req);
      findViewById(R.id.splendor_label).setOnClickListener(new SplendorSearchListener(this));
      splendorPrime.setOnClickListener(new SplendorSearchAltListener(this));
      weeksLayout = findViewById(R.id.weeks_layout);
      weeksPrime = (TextView) findViewById(R.id.weeks_prime);
      weeksOwn = (TextView) findViewById(R.id.weeks_own);
      weeksReq = (TextView) findViewById(R.id.weeks_req);
      findViewById(R.id.weeks_label).setOnClickListener(new WeeksSearchListener(this));
      weeksPrime.setOnClickListener(new WeeksSearchAltListener(this));
      venusLayout = findViewById(R.id.venus_layout);
      venusPrime = (TextView) findViewById(R.id.venus_prime);
      venusOwn = (TextView) findViewById(R.id.venus_own);
      venusReq = (TextView) findViewById(R.id.venus_req);
      findViewById(R.id.venus_label).setOnClickListener(new VenusSearchListener(this));
      venusPrime.setOnClickListener(new VenusSearchAltListener(this));
      crescentLayout = findViewById(R.id.crescent_layout);
      crescentPrime = (TextView) findViewById(R.id.crescent_prime);
      crescentOwn = (TextView) findViewById(R.id.crescent_own);
      crescentReq = (TextView) findViewById(R.id.crescent_req);
      findViewById(R.id.crescent_label).setOnClickListener(new CrescentSearchListener(this));
      crescentPrime.setOnClickListener(new CrescentSearchAltListener(this));
      ariadnaLayout = findViewById(R.id.ariadna_layout);
      ariadnaPrime = (TextView) findViewById(R.id.ariadna_prime);
      ariadnaOwn = (TextView) findViewById(R.id.ariadna_own);
      ariadnaReq = (TextView) findViewById(R.id.ariadna_req);
      findViewById(R.id.ariadna_label).setOnClickListener(new AriadnaSearchListener(this));
      ariadnaPrime.setOnClickListener(new AriadnaSearchAltListener(this));
      newAriadnaLayout = findViewById(R.id.new_ariadna_layout);
      newAriadnaPrime = (TextView) findViewById(R.id.new_ariadna_prime);
      newAriadnaOwn = (TextView) findViewById(R.id.new_ariadna_own);
      newAriadnaReq = (TextView) findViewById(R.id.new_ariadna_req);
      findViewById(R.id.new_ariadna_label).setOnClickListener(new NewAriadnaSearchListener(this));
      newAriadnaPrime.setOnClickListener(new NewAriadnaSearchClick(this));
      dinkyLayout = findViewById(R.id.dinky_layout);
      dinkyPrime = (TextView) findViewById(R.id.dinky_prime);
      dinkyOwn = (TextView) findViewById(R.id.dinky_own);
      dinkyReq = (TextView) findViewById(R.id.dinky_req);
      findViewById(R.id.dinky_label).setOnClickListener(new DinkySearchClick(this));
      dinkyPrime.setOnClickListener(new DinkySearchAltClick(this));
      dmcPearlLayout = findViewById(R.id.dmc_pearl_layout);
      dmcPearlPrime = (TextView) findViewById(R.id.dmc_pearl_prime);
      dmcPearlOwn = (TextView) findViewById(R.id.dmc_pearl_own);
      dmcPearlReq = (TextView) findViewById(R.id.dmc_pearl_req);
      findViewById(R.id.dmc_pearl_label).setOnClickListener(new DmcPearlSearchClick(this));
      dmcPearlPrime.setOnClickListener(new DmcPearlSearchAltClick(this));
      kreinikLayout = findViewById(R.id.kreinik_layout);
      kreinikPrime = (TextView) findViewById(R.id.kreinik_prime);
      kreinikOwn = (TextView) findViewById(R.id.kreinik_own);
      kreinikReq = (TextView) findViewById(R.id.kreinik_req);
      findViewById(R.id.kreinik_label).setOnClickListener(new KreinikSearchClick(this));
      kreinikPrime.setOnClickListener(new KreinikSearchAltClick(this));
      goodwearLayout = findViewById(R.id.goodwear_layout);
      goodwearPrime = (TextView) findViewById(R.id.goodwear_prime);
      goodwearOwn = (TextView) findViewById(R.id.goodwear_own);
      goodwearReq = (TextView) findViewById(R.id.goodwear_req);
      findViewById(R.id.goodwear_label).setOnClickListener(new GoodwearSearchClick(this));
      goodwearPrime.setOnClickListener(new GoodwearSearchAltClick(this));
      ispeLayout = findViewById(R.id.ispe_layout);
      ispePrime = (TextView) findViewById(R.id.ispe_prime);
      ispeOwn = (TextView) findViewById(R.id.ispe_own);
      ispeReq = (TextView) findViewById(R.id.ispe_req);
      findViewById(R.id.ispe_label).setOnClickListener(new IspeSearchClick(this));
      ispePrime.setOnClickListener(new IspeSearchAltClick(this));
      gaLayout = findViewById(R.id.ga_layout);
      gaPrime = (TextView) findViewById(R.id.ga_prime);
      gaOwn = (TextView) findViewById(R.id.ga_own);
      gaReq = (TextView) findViewById(R.id.ga_req);
      findViewById(R.id.ga_label).setOnClickListener(new GentleArtsSearchClick(this));
      gaPrime.setOnClickListener(new GentleArtsSearchAltClick(this));
      dfnLayout = findViewById(R.id.dfn_layout);
      dfnPrime = (TextView) findViewById(R.id.dfn_prime);
      dfnOwn = (TextView) findViewById(R.id.dfn_own);
      dfnReq = (TextView) findViewById(R.id.dfn_req);
      findViewById(R.id.dfn_label).setOnClickListener(new DfnSearchClick(this));
      dfnPrime.setOnClickListener(new DfnSearchAltClick(this));
      gammaLayout = findViewById(R.id.gamma_layout);
      gammaPrime = (TextView) findViewById(R.id.gamma_prime);
      gammaOwn = (TextView) findViewById(R.id.gamma_own);
      gammaReq = (TextView) findViewById(R.id.gamma_req);
      findViewById(R.id.gamma_label).setOnClickListener(new GammaSearchClick(this));
      gammaPrime.setOnClickListener(new GammaSearchAltClick(this));
      profiloLayout = findViewById(R.id.profilo_layout);
      profiloPrime = (TextView) findViewById(R.id.profilo_prime);
      profiloOwn = (TextView) findViewById(R.id.profilo_own);
      profiloReq = (TextView) findViewById(R.id.profilo_req);
      findViewById(R.id.profilo_label).setOnClickListener(new ProfiloSearchClick(this));
      profiloPrime.setOnClickListener(new ProfiloSearchAltClick(this));
      // The three arrays follow BRAND_KEYS position for position. Adding a brand means adding it
      // at the same place in allBrands, BRAND_KEYS and each array, or showThread would put codes
      // in the wrong rows.
      primeViews = new TextView[] { dmcPrime, anchorPrime, jpcoatsPrime, madeiraPrime, sullivansPrime, puppetsPrime, bucillaPrime, dimensionsPrime,
          candamarPrime, semcoPrime, olympasPrime, npPrime, danishFlowerPrime, arcPrime, florianiPrime, robisonAntonPrime,
          splendorPrime, weeksPrime, venusPrime, crescentPrime, ariadnaPrime, newAriadnaPrime, dinkyPrime, dmcPearlPrime,
          kreinikPrime, goodwearPrime, ispePrime, gaPrime, dfnPrime, gammaPrime, profiloPrime };
      ownViews = new TextView[] { dmcOwn, anchorOwn, jpcoatsOwn, madeiraOwn, sullivansOwn, puppetsOwn, bucillaOwn, dimensionsOwn,
          candamarOwn, semcoOwn, olympasOwn, npOwn, danishFlowerOwn, arcOwn, florianiOwn, robisonAntonOwn,
          splendorOwn, weeksOwn, venusOwn, crescentOwn, ariadnaOwn, newAriadnaOwn, dinkyOwn, dmcPearlOwn,
          kreinikOwn, goodwearOwn, ispeOwn, gaOwn, dfnOwn, gammaOwn, profiloOwn };
      reqViews = new TextView[] { dmcReq, anchorReq, jpcoatsReq, madeiraReq, sullivansReq, puppetsReq, bucillaReq, dimensionsReq,
          candamarReq, semcoReq, olympasReq, npReq, danishFlowerReq, arcReq, florianiReq, robisonAntonReq,
          splendorReq, weeksReq, venusReq, crescentReq, ariadnaReq, newAriadnaReq, dinkyReq, dmcPearlReq,
          kreinikReq, goodwearReq, ispeReq, gaReq, dfnReq, gammaReq, profiloReq };
      // The order matters. showMakers settles the maker, falling back to "dmc" if its brand is
      // hidden. change_maker then sorts by that maker's column, and showThread reads the first
      // row. If the table is empty, nothing is shown.
      showMakers();
      change_maker();
      if (threadCursor.moveToFirst())
      {
         showThread();
      }
      // The interstitial ad is loaded now, shown when the user leaves, and reloaded once closed
      interstitialAd = new InterstitialAd(this);
      interstitialAd.setAdListener(new AdLoadListener(this));
      interstitialAd.loadAd(new AdRequest.Builder().build());
      new UpdateCheckTask(this).execute();
   }

   @Override
   protected void onDestroy()
   {
      super.onDestroy();
      // The cursor is static, so it is closed here when the activity ends. change_maker also
      // closes the old cursor before every new query.
      if (threadCursor != null)
      {
         threadCursor.close();
      }
   }

   @Override
   public void onBackPressed()
   {
      // The ad is requested on the UI thread whatever the rating answer turns out to be.
      runOnUiThread(new AdDisplayRunnable(this));
      // Ask for a rating on leaving, until the user has answered it
      if (prefs.getInt("ratedcount", 0) != 1)
      {
         AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setTitle("Rate this app");
         builder.setMessage("If you find Cross Stitch Thread Companion useful, please rate it.");
         builder.setPositiveButton("Rate", new RateAppListener(this));
         builder.setNegativeButton("Exit", new ExitAfterRatingListener(this, prefsEditor));
         builder.show();
      } else
      {
         finish();
      }
   }

   // Fills the maker spinner with DMC and each brand not set to hide, sorted as Shop sorts it
   void showMakers()
   {
      visibleBrands.clear();
      for (String brand : allBrands)
      {
         // DMC is always listed. Any other brand is listed unless its "_selected" preference is
         // false, so a brand with no stored flag counts as shown.
         if (brand.equals("DMC") || prefs.getBoolean(brand + "_selected", true))
         {
            visibleBrands.add(brand);
         }
      }
      Collections.sort(visibleBrands, new CaseInsensitiveComparator(this));
      // An empty maker, left by a scan that shows no thread, falls back to "dmc"
      if (maker.length() == 0 || !visibleBrands.contains(allBrands.get(keyIndex(maker))))
      {
         // Also catches a maker whose brand was just hidden on the Brands screen. The length test
         // comes first because keyIndex("") is -1, and the label lookup after it would fail on
         // that index.
         maker = "dmc";
      }
      ArrayAdapter<String> adapter =
          new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, visibleBrands);
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      // A new adapter is set on each call, so the list reflects any change made on the Brands
      // screen.
      makerSpinner.setAdapter(adapter);
      makerSpinner.setOnItemSelectedListener(new ColorSpinnerSelectionListener(this));
      // The position is found by label because visibleBrands is sorted and filtered, so its
      // positions differ from allBrands indexes.
      makerSpinner.setSelection(visibleBrands.indexOf(allBrands.get(keyIndex(maker))), false);
   }

   // Position of a column key in DatabaseHelper.BRAND_KEYS and allBrands
   static int keyIndex(String key)
   {
      // Returns -1 for an empty key or any key that is not a column key.
      return Arrays.asList(DatabaseHelper.BRAND_KEYS).indexOf(key);
   }

   // Queries all threads again, ordered for the current maker: plain numbers by value, then codes
   // of a letter and a number by letter and value, then the rest as text
   void change_maker()
   {
      if (threadCursor != null)
      {
         threadCursor.close();
      }
      // The maker string is placed straight into the ORDER BY, so it must be one of BRAND_KEYS.
      // Example codes "3865", "310", "B5200" and "Ecru" get first sort keys 0, 0, "B" and "Ecru".
      // SQLite orders numbers before text, so 310 and 3865 come first (by the second key, their
      // integer values), then B5200, then Ecru. An empty code matches neither pattern, so its key
      // is '', which sorts after the numbers and before "B".
      threadCursor = db.query("threads", null, null, null, null, null,
          "CASE WHEN " + maker + " GLOB '[0-9]*' THEN 0 WHEN " + maker +
          " GLOB '[A-Z][0-9]*' THEN substr(" + maker + ", 1, 1) ELSE " + maker + " END, " +
          "CASE WHEN " + maker + " GLOB '[0-9]*' THEN CAST(" + maker + " AS INT) WHEN " + maker +
          " GLOB '[A-Z][0-9]*' THEN CAST(substr(" + maker + ", 2) AS INT) ELSE " + maker + " END");
   }

   // Queries the threads for the current maker and moves the cursor to the thread shown
   static void refreshThread(Main main)
   {
      // Re-querying may reorder the rows, so the shown thread is found again by its saved _id
      // rather than by position.
      main.change_maker();
      threadCursor.moveToFirst();
      // If that thread no longer exists, the cursor ends after the last row. Callers must check
      // isAfterLast before reading from it.
      while (!threadCursor.isAfterLast()
          && threadCursor.getInt(threadCursor.getColumnIndex("_id")) != threadId)
      {
         threadCursor.moveToNext();
      }
   }

   // Does the thread on screen have a code for that maker's column?
   static boolean validMaker(String maker)
   {
      int index = keyIndex(maker);
      // Reads the text on screen rather than the database, so the answer reflects the last
      // showThread. An unknown key gives -1 and so false, instead of an index error.
      return index >= 0 && primeViews[index].getText().length() > 0;
   }

   // Shows the thread at the cursor's row, leaving the cursor where it is
   void showThread()
   {
      // An empty maker would make the column names "_own" and "_req" below, which do not exist.
      if (maker.length() == 0)
         maker = "dmc";
      // Recorded so that refreshThread can find this same row again after a re-query.
      threadId = threadCursor.getInt(threadCursor.getColumnIndex("_id"));
      colourName = threadCursor.getString(threadCursor.getColumnIndex("colour"));
      colorRef = threadCursor.getString(threadCursor.getColumnIndex("colorref"));
      colourText = colourName;
      colorRefHex = colorRef;
      dmcCode = threadCursor.getString(threadCursor.getColumnIndex("dmc"));
      colourNameView.setText(colourName);
      // colorref is stored as hex without a leading "#", so "FF0000" becomes "#FF0000".
      // Color.parseColor throws IllegalArgumentException on a malformed value.
      colourSwatch.setBackgroundColor(Color.parseColor("#" + colorRef));
      for (int i = 0; i < primeViews.length; i++)
      {
         String key = DatabaseHelper.BRAND_KEYS[i];
         String code = threadCursor.getString(threadCursor.getColumnIndex(key));
         // A brand with a null or empty code also shows blank counts, so its default zeros stay
         // hidden.
         boolean hasCode = code != null && code.length() > 0;
         primeViews[i].setText(hasCode ? code : "");
         ownViews[i].setText(hasCode ?
             threadCursor.getString(threadCursor.getColumnIndex(key + "_own")) : "");
         reqViews[i].setText(hasCode ?
             threadCursor.getString(threadCursor.getColumnIndex(key + "_req")) : "");
      }
      // The buttons show the current maker's counts, read straight from the row, even when that
      // maker has no code for this thread.
      ownCountButton.setText(threadCursor.getString(threadCursor.getColumnIndex(maker + "_own")));
      reqCountButton.setText(threadCursor.getString(threadCursor.getColumnIndex(maker + "_req")));
      // The search box is refilled with the maker's code as displayed, including any "/alternates"
      // part.
      codeInput.setText(primeViews[keyIndex(maker)].getText());
   }

   // Blanks the display after a search that found nothing
   void resetListView()
   {
      colourNameView.setText("");
      colourSwatch.setBackgroundColor(Color.WHITE);
      for (int i = 0; i < primeViews.length; i++)
      {
         primeViews[i].setText("");
         ownViews[i].setText("");
         reqViews[i].setText("");
      }
      // The count buttons show "0" instead of blank, so they still read as numbers.
      ownCountButton.setText("0");
      reqCountButton.setText("0");
   }

   // Is text in the list, ignoring case? The entry as the list spells it is left in matchedName.
   static boolean containsIgnoreCase(List<String> list, String text)
   {
      for (String entry : list)
      {
         if (entry.equalsIgnoreCase(text))
         {
            // The first match wins. When nothing matches, matchedName keeps its previous value.
            matchedName = entry;
            return true;
         }
      }
      return false;
   }

   static void copyFile(File source, File target) throws IOException
   {
      InputStream in = new FileInputStream(source);
      OutputStream out = new FileOutputStream(target);
      byte[] buffer = new byte[8192];
      int count;
      // read returns -1 at the end of the file. It returns 0 only for an empty buffer, which this
      // fixed 8192-byte buffer never is.
      while ((count = in.read(buffer)) > 0)
      {
         out.write(buffer, 0, count);
      }
      in.close();
      out.close();
   }

   // Adds every file under the folder, in its subfolders too, to scannedFiles
   void collectFiles(String path)
   {
      File[] files = new File(path).listFiles();
      // listFiles gives null for a path that is missing or is not a folder, and then nothing is
      // added.
      if (files != null)
      {
         for (File file : files)
         {
            if (file.isDirectory())
            {
               collectFiles(file.getPath());
            } else
            {
               scannedFiles.add(file);
            }
         }
      }
   }

   // Writes the database and the preferences to <external storage>/crossstitch
   private void backup()
   {
      File folder = new File(Environment.getExternalStorageDirectory(), "crossstitch");
      try
      {
         // If the folder cannot be made, the copy below throws and the error toast is shown
         // instead.
         folder.mkdirs();
         // The database file is copied byte for byte, next to the preferences file that is written
         // after it.
         copyFile(getDatabasePath(DatabaseHelper.DATABASE_NAME), new File(folder, "backupdb"));
         ObjectOutputStream out =
             new ObjectOutputStream(new FileOutputStream(new File(folder, "backupprefs")));
         // The values are copied into a HashMap, which is Serializable as ObjectOutputStream
         // needs. On restore, only Boolean, Integer, Long, Float and String values are put back,
         // so any other type, such as a string set, is skipped.
         out.writeObject(new HashMap<String, Object>(prefs.getAll()));
         out.close();
         Toast.makeText(this, "Backup saved in " + folder, Toast.LENGTH_LONG).show();
      } catch (IOException e)
      {
         // The toast includes the exception text, and any file already written is left in place.
         Toast.makeText(this, "Error creating backup!\n" + e.toString(), Toast.LENGTH_LONG).show();
      }
   }

   // Replaces the preferences with those that backup() wrote
   void restorePreferencesFromFile(File file)
   {
      try
      {
         ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
         Map<String, ?> saved = (Map<String, ?>) in.readObject();
         in.close();
         // An editor applies clear before any of its puts on commit, so after commit the
         // preferences hold exactly the saved entries.
         prefsEditor.clear();
         for (Map.Entry<String, ?> entry : saved.entrySet())
         {
            Object value = entry.getValue();
            // Each value goes back through the setter of its own type, so a later getInt or
            // getBoolean on the same key still finds the right type.
            if (value instanceof Boolean)
               prefsEditor.putBoolean(entry.getKey(), (Boolean) value);
            else if (value instanceof Integer)
               prefsEditor.putInt(entry.getKey(), (Integer) value);
            else if (value instanceof Long)
               prefsEditor.putLong(entry.getKey(), (Long) value);
            else if (value instanceof Float)
               prefsEditor.putFloat(entry.getKey(), (Float) value);
            else if (value instanceof String)
               prefsEditor.putString(entry.getKey(), (String) value);
         }
         prefsEditor.commit();
      } catch (Exception e)
      {
         Toast.makeText(this, "Error restoring preferences!\n" + e.toString(), Toast.LENGTH_LONG)
             .show();
      }
   }

   // Starts the activity, or answers false where nothing can handle the intent
   boolean startSafely(Intent intent)
   {
      try
      {
         startActivity(intent);
         return true;
      } catch (ActivityNotFoundException e)
      {
         return false;
      }
   }

   void showScannerMissingDialog()
   {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle("Barcode Scanner");
      builder.setMessage("Scanning needs the free pic2shop barcode scanner. Install it now?");
      builder.setPositiveButton("Install", new MarketLaunchListener(this));
      builder.setNegativeButton("Cancel", new MainCancelListener(this));
      builder.show();
   }

   // Offers to send the details of a barcode that no lookup found, so that it can be added
   void showBarcodeNotFoundDialog()
   {
      // The retry lookup drops the first digit; scannedBarcode keeps the barcode as scanned
      barcode = scannedBarcode;
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle("Barcode Not Found");
      // The message shows the barcode as scanned, which was restored just above.
      builder.setMessage("Send the details of barcode " + barcode + " so that it can be added?");
      builder.setPositiveButton("Send", new AddBarcodeClickListener(this));
      builder.setNegativeButton("Cancel", new MainDialogCancelListener(this));
      builder.show();
   }

   // Id of the newest image in the media store, or 0 if there is none
   final int latestImageId()
   {
      int imageId = 0;
      // Sorting _ID in descending order puts the highest id on the first row. A null cursor or an
      // empty result leaves the answer at 0.
      Cursor images = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
          new String[] { MediaStore.Images.Media._ID }, null, null,
          MediaStore.Images.Media._ID + " DESC");
      if (images != null)
      {
         if (images.moveToFirst())
         {
            imageId = images.getInt(0);
         }
         images.close();
      }
      return imageId;
   }

   // A scanned barcode: the barcodes table first, then the lookup services
   private void findBarcode()
   {
      // The barcode is bound as a query argument rather than joined into the SQL text.
      Cursor found = db.rawQuery("SELECT maker, threadcode FROM barcodes WHERE barcode = ?",
          new String[] { barcode });
      if (found.moveToFirst())
      {
         // The table stores the maker as a column key, which is turned into its label here to
         // check it against the shown brands.
         String label = allBrands.get(keyIndex(found.getString(0)));
         if (visibleBrands.contains(label))
         {
            // The order matters. The spinner, maker and code are all set before the click, so the
            // search runs with this maker and code.
            makerSpinner.setSelection(visibleBrands.indexOf(label));
            maker = found.getString(0);
            codeInput.setText(found.getString(1));
            searchButton.performClick();
         } else
         {
            Toast.makeText(this, "Barcode found but Brand " + label +
                " is currently set to 'Hide'.", Toast.LENGTH_LONG).show();
         }
      } else
      {
         // The lookup task starts only when the local table has no row for this barcode.
         barcodeLookupTask = new BarcodeLookupTask2(this);
         barcodeLookupTask.execute();
      }
      // The cursor is closed in both branches, after the lookup task has been started.
      found.close();
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      super.onActivityResult(requestCode, resultCode, data);
      // Codes 2 and 4 act only on RESULT_OK. Codes 1 and 3 refresh the screen whatever the result
      // is.
      if (requestCode == 1)
      {
         // Back from Add or Shop: show the thread shown before
         threadCursor.requery();
         // requery keeps the same sort, so moving to savedPosition returns to the same place. That
         // is the same thread only if no row was added or removed ahead of it.
         if (threadCursor.moveToPosition(savedPosition))
         {
            showThread();
         }
      } else if (requestCode == 2 && resultCode == RESULT_OK)
      {
         // The photo is taken: show it
         colourSwatch.performClick();
      } else if (requestCode == 3)
      {
         // Back from Brands
         showMakers();
      } else if (requestCode == 4 && resultCode == RESULT_OK)
      {
         // The scanner returns the code it read under the "BARCODE" extra, and findBarcode reads
         // the field set here.
         barcode = data.getStringExtra("BARCODE");
         findBarcode();
      }
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu)
   {
      // The item ids 1 to 8 are the case labels in onOptionsItemSelected, and they also set the
      // menu order.
      menu.add(0, 1, 1, "Add Thread");
      menu.add(0, 2, 2, "Edit Code");
      menu.add(0, 3, 3, "Delete Thread");
      menu.add(0, 4, 4, "Brands");
      menu.add(0, 5, 5, "Backup");
      menu.add(0, 6, 6, "Restore");
      menu.add(0, 7, 7, "Import");
      menu.add(0, 8, 8, "More Apps");
      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item)
   {
      // One builder serves whichever case shows a confirmation dialog.
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      switch (item.getItemId())
      {
         case 1:
            builder.setTitle("Add Thread");
            builder.setMessage("Add a new thread color?");
            builder.setPositiveButton("Yes", new AddActivityClickListener(this));
            builder.setNegativeButton("No", new CancelDialogListener(this));
            builder.show();
            return true;
         case 2:
            // removeDialog drops the cached Edit Code dialog, so onCreateDialog builds it again
            // with the current maker and thread. showDialog alone would reuse the first dialog it
            // built.
            removeDialog(8);
            showDialog(8);
            return true;
         case 3:
            builder.setTitle("Delete Thread");
            builder.setMessage("Delete " + colourName + "?");
            builder.setPositiveButton("Yes", new DeleteThreadListener(this));
            builder.setNegativeButton("No", new CancelMainDialogListener(this));
            builder.show();
            return true;
         case 4:
            // Request code 3 brings control back to showMakers in onActivityResult.
            startActivityForResult(new Intent(getApplicationContext(), Select.class), 3);
            return true;
         case 5:
            backup();
            return true;
         case 6:
            builder.setTitle("Restore");
            builder.setMessage("Replace all threads and settings with the backup? The app closes afterwards.");
            builder.setPositiveButton("Yes", new RestoreBackupListener(this));
            builder.setNegativeButton("No", new CancelRestoreDialogListener(this));
            builder.show();
            return true;
         case 7:
            builder.setTitle("Import");
            builder.setMessage("Import the threads, settings and photos of the Ad supported version?");
            builder.setPositiveButton("Yes", new ImportBackupListener(this));
            builder.setNegativeButton("No", new DialogCancelClickListener(this));
            builder.show();
            return true;
         case 8:
            bannerView = new WebView(this);
            // The page comes from the app's bundled assets, and WebPageClient receives its load
            // events.
            bannerView.setWebViewClient(new WebPageClient(this));
            bannerView.loadUrl("file:///android_asset/moreapps.html");
            return true;
      }
      return super.onOptionsItemSelected(item);
   }

   // Dialog 8, Edit Code: the code and alternates of the thread on screen in a chosen maker
   @Override
   protected Dialog onCreateDialog(int id)
   {
      if (id != 8)
      {
         return super.onCreateDialog(id);
      }
      if (maker.length() == 0)
         maker = "dmc";
      // currentTable starts as the current maker. EditCodeMakerListener switches it whenever
      // another maker is chosen in the spinner below.
      currentTable = maker;
      EditText code = new EditText(this);
      code.setHint("Code");
      EditText alternate = new EditText(this);
      alternate.setHint("Alternate codes");
      Spinner tables = new Spinner(this);
      ArrayAdapter<String> adapter =
          new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, visibleBrands);
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      tables.setAdapter(adapter);
      // The spinner starts on the current maker. The code and alternate fields are filled by
      // EditCodeMakerListener when an item is selected, splitting the stored code at the first
      // "/".
      tables.setSelection(visibleBrands.indexOf(allBrands.get(keyIndex(maker))));
      tables.setOnItemSelectedListener(new EditCodeMakerListener(this, code, alternate));
      LinearLayout layout = new LinearLayout(this);
      layout.setOrientation(LinearLayout.VERTICAL);
      layout.addView(tables);
      layout.addView(code);
      layout.addView(alternate);
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle("Edit Code");
      builder.setView(layout);
      // The Save listener is given the two fields themselves, so it reads whatever they hold when
      // pressed.
      builder.setPositiveButton("Save", new SaveThreadListener(this, code, alternate));
      builder.setNeutralButton("Help", new HelpDialogListener(this));
      builder.setNegativeButton("Cancel", new MainCancelClickListener(this));
      return builder.create();
   }
}
