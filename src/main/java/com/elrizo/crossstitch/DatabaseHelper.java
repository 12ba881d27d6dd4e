package com.elrizo.crossstitch;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Opens the thread database, creating it on first use and filling it from the seed files that
 * ship with the app (res/raw/threads.txt and res/raw/barcodes.txt).
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Also the name of the file that backup and restore copy.
	 */
	static final String DATABASE_NAME = "crossstitch";
	/** The column key of each brand, as the code columns and the "_own" and "_req" columns name it. */
	static final String[] BRAND_KEYS = { "dmc", "anchor", "jpcoats", "madeira", "sullivans",
			"puppets", "bucilla", "dimensions", "candamar", "semco", "olympas", "needlepointinc",
			"danishflower", "arc", "floriani", "robisonanton", "splendor", "weeks", "venus",
			"crescent", "ariadna", "newariadna", "dinky", "dmcpearl", "kreinik", "goodwear",
			"ispe", "ga", "dfn", "gamma", "profilo" };

	private final Context context;

	public DatabaseHelper(Context context) {
		// Version 1 with an empty onUpgrade, so the schema only ever comes from onCreate.
		super(context, DATABASE_NAME, null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder(
				"CREATE TABLE threads (_id INTEGER PRIMARY KEY AUTOINCREMENT, colour TEXT, colorref TEXT");
		// Three columns for each brand, for example "dmc", "dmc_own" and "dmc_req". The order of
		// BRAND_KEYS must match Main.allBrands and Main's view arrays, which share its indexes.
		for (String key : BRAND_KEYS) {
			sql.append(", ").append(key).append(" TEXT DEFAULT ''");
			sql.append(", ").append(key).append("_own NUMERIC DEFAULT 0");
			sql.append(", ").append(key).append("_req INTEGER DEFAULT 0");
		}
		// color_sortorder is left NULL here; onOpen fills it in.
		db.execSQL(sql.append(", color_sortorder TEXT)").toString());
		db.execSQL("CREATE TABLE barcodes (_id INTEGER PRIMARY KEY AUTOINCREMENT, barcode TEXT, maker TEXT, threadcode TEXT)");
		// The header line of each seed file must name only columns of the table just created.
		seed(db, "threads", R.raw.threads);
		seed(db, "barcodes", R.raw.barcodes);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Gives every thread its place in the hue order of HueComparator, once a thread lacks one. */
	@Override
	public void onOpen(SQLiteDatabase db) {
		// Skipped when the database is read-only or when no thread lacks an order. A single thread
		// without one makes the whole colour order be computed again.
		if (db.isReadOnly() || 0 == android.database.DatabaseUtils.queryNumEntries(db, "threads",
				"color_sortorder IS NULL")) {
			return;
		}
		List<String> colours = new ArrayList<String>();
		// DISTINCT ranks each colour once, so threads that share a colorref share a position.
		Cursor cursor = db.rawQuery("SELECT DISTINCT colorref FROM threads", null);
		while (cursor.moveToNext()) {
			colours.add(cursor.getString(0));
		}
		cursor.close();
		Collections.sort(colours, new HueComparator());
		for (int i = 0; i < colours.size(); i++) {
			ContentValues values = new ContentValues();
			// Zero padding makes text order equal number order, so "000009" sorts before "000010".
			// Six digits hold up to 999999 colours.
			values.put("color_sortorder", String.format("%06d", i));
			db.update("threads", values, "colorref = ?", new String[] { colours.get(i) });
		}
	}

	/** Inserts the rows of a seed file: its first line names the columns, "|" separates values. */
	private void seed(SQLiteDatabase db, String table, int rawId) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getResources().openRawResource(rawId), "UTF-8"));
			// The file must have a header line.
			String[] columns = reader.readLine().split("\\|");
			String line;
			while ((line = reader.readLine()) != null) {
				// Limit -1 keeps trailing empty fields, so "310|" gives two values. A line with
				// fewer fields than there are columns throws ArrayIndexOutOfBoundsException.
				String[] fields = line.split("\\|", -1);
				ContentValues values = new ContentValues();
				for (int i = 0; i < columns.length; i++) {
					// Every value goes in as text; SQLite's type affinity turns numeric text into
					// numbers in the NUMERIC and INTEGER columns.
					values.put(columns[i], fields[i]);
				}
				// insert returns -1 rather than throwing when a row fails, so such a row is
				// skipped without notice.
				db.insert(table, null, values);
			}
			reader.close();
		} catch (IOException e) {
			// Unchecked, so that onCreate fails and opening the database fails with it.
			throw new IllegalStateException("Cannot read the seed data", e);
		}
	}

	/** Replaces the database with the given file, a copy of it that Backup wrote. */
	public boolean restoreFromFile(File backup) throws IOException {
		// The helper is closed first so that no open connection keeps using the file being
		// replaced. The next getWritableDatabase opens the copy.
		close();
		Main.copyFile(backup, context.getDatabasePath(DATABASE_NAME));
		// Always true; failures arrive as IOException.
		return true;
	}

	/** Replaces the database with the free version's backup file. */
	public boolean importDatabase(File backup) throws IOException {
		return restoreFromFile(backup);
	}
}
