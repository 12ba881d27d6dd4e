/*
 * Applies each published barcode update file numbered above the stored lastupdate, up to
 * activity.latestUpdate, which UpdateCheckTask must already have set. A non-cancellable progress
 * dialog names the file being worked on. Each file is fetched, its lines are turned into barcode
 * inserts or deletes inside one database transaction, and lastupdate is saved after it, so a run
 * that stops early resumes at the first file not yet applied. The outcome text is left in
 * activity.updateMessage and shown in a dialog when the task ends.
 */
package com.elrizo.crossstitch;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public final class UpdateDownloadTask extends AsyncTask<Void, String, Void> {

	final Main activity;
	
	@Override
    protected final void onPreExecute() {
		activity.loadingDialog.setMessage("Please wait...");
		activity.loadingDialog.setCancelable(false);
		activity.loadingDialog.show();
	}
	
	@Override
    protected final Void doInBackground(final Void... arg0) {
		return downloadUpdates();
	}
	
	@Override
    protected final void onProgressUpdate(final String... progress) {
		// Runs on the UI thread with the text passed to publishProgress, once per file.
		activity.loadingDialog.setMessage(progress[0]);
	}		
	
	@Override
    protected final void onPostExecute(final Void result) {
		super.onPostExecute(result);
		activity.loadingDialog.cancel();
		if (!activity.isFinishing()) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("Cross Stitch Companion");
			builder.setMessage(activity.updateMessage);
			builder.setPositiveButton("Okay", new DownloadDoneListener(this));
			final AlertDialog alert = builder.create();
			alert.show();
		}
	}

	public UpdateDownloadTask(final Main activity) {
		this.activity = activity;
    }
		
	private Void downloadUpdates() {
		// get number of last update applied to database
		int lastUpdate = Main.prefs.getInt("lastupdate", 4);

		activity.updateMessage = "";
		// Counts every applied line, deletions as well as inserts, across all files.
		int iBarcodesAdded = 0;

		// download and apply each non downloaded update
		while (lastUpdate < activity.latestUpdate) {
			++lastUpdate;

			publishProgress("Extracting update " + lastUpdate + "...");
			final StringBuilder sb = new StringBuilder();

			try {
				final Random generator = new Random();
				final int iVrand = generator.nextInt(100);
				final DefaultHttpClient httpClient = new DefaultHttpClient();
				final HttpGet httpGet = new HttpGet("http://www.updates.example/canopus/cs_updatefile" + lastUpdate + ".txt?unused=" + iVrand);
				final BasicHttpParams httpParameters = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
				HttpConnectionParams.setSoTimeout(httpParameters, 10000);
				httpGet.setParams(httpParameters);
				final HttpResponse response = httpClient.execute(httpGet);
				final HttpEntity entity = response.getEntity();            	
				final InputStream is = new BufferedHttpEntity(entity).getContent();

				final BufferedReader rd = new BufferedReader(new InputStreamReader(is));					
				while (true) {
					final String line = rd.readLine();
					if (line == null) {
						break;
					}
					
					if (line.length() > 10) {//pick up explicit error message
						sb.append(line + "\n");
					}
				}
				is.close();
				rd.close();

			} catch(final ConnectTimeoutException e) {
				// Any fetch failure ends the whole loop without saving this number, so the next
				// run retries the same file.
				activity.updateMessage = "Internet connection request timed out.\n\n" + e.toString();
				break;
			} catch(final MalformedURLException e) {
				activity.updateMessage = "On-line update file not found.\n\n" + e.toString();
				break;
			} catch(final IOException e) {
				activity.updateMessage = "On-line update file not found.\n\n" + e.toString();
				break;
			}

			// Ten characters or fewer in total means nothing is applied, yet this number is still
			// saved below.
			if (sb.toString().length() > 10) {
				//check if explicit message indicating file not found
				if (sb.toString().toLowerCase().contains("cs_updatefile" + lastUpdate + ".txt")) {
					// Stopping here also leaves lastupdate unchanged.
					activity.updateMessage = "Cannot locate on-line update file: " + lastUpdate;
					break;
				}
				
				final String[] splitSB = sb.toString().split( "\\n" );		
				try {
					// One transaction per file; endTransaction in the finally block commits only
					// if setTransactionSuccessful was reached, so a failing line rolls back the
					// whole file.
					Main.db.beginTransaction();	
					for (final String element : splitSB) {
						// Example: 5012345678900|dmc|310 inserts that row, while
						// -5012345678900|dmc|310 deletes barcode 5012345678900, since any dash in
						// the first field marks a delete and all dashes are removed; lines without
						// exactly three fields are skipped.
						final String[] data = element.split("\\|");

						if (data.length == 3) {// 1st element is barcode, 2nd is manufacturer, 3rd is threadcode (check if command to delete barcode first)
							if (data[0].trim().contains("-")) {// delete barcode
								final String barcodeString = data[0].trim().replace("-", "");
								Main.db.execSQL("DELETE FROM barcodes WHERE barcode=?", new Object[] { barcodeString });

							} else {
								// add barcode
								Main.db.execSQL("INSERT INTO barcodes (barcode, maker, threadcode) VALUES(?,?,?)", new Object[] { data[0].trim(), data[1].trim(), data[2].trim() });
							}
							++iBarcodesAdded;
						}
					}
					Main.db.setTransactionSuccessful();			
				} catch(final Exception e) {
					// The break still runs the finally block, so the transaction is ended and
					// rolled back before the loop is left.
					activity.updateMessage = "An error has occurred adding new barcodes to database, update: " + lastUpdate;
					break;
				} finally {
					// complete update
					Main.db.endTransaction();
				}
			}

			// save new version of barcode database update
			final SharedPreferences.Editor editor = Main.prefs.edit();
			editor.putInt("lastupdate", lastUpdate);
			editor.commit();  
		}

		// An empty message means no step set an error, so the count is reported.
		if (activity.updateMessage.equals("")) {
			activity.updateMessage = iBarcodesAdded + " new barcodes have been added.\n\nThank you for using Cross Stitch Companion.\nExample Studio";
		}

		return null;
	}
}
