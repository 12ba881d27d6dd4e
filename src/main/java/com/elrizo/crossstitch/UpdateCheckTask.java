/*
 * Decides on a background thread whether a newer barcode update is published, then asks the user
 * whether to fetch it. The check needs a network connection and runs only on every second call,
 * counted by onlinefreqcheck in Main.prefs. The fetched number goes into activity.latestUpdate and
 * is compared with the lastupdate preference to set activity.updateAvailable. onPostExecute reads
 * that flag to show a Yes/No dialog, and Yes starts UpdateDownloadTask through
 * UpdateConfirmListener.
 */
package com.elrizo.crossstitch;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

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

public final class UpdateCheckTask extends AsyncTask<Void, Object, Void> {

	final Main activity;
	
	@Override
    protected final void onPreExecute() {
	}
	
	@Override
    protected final Void doInBackground(final Void... arg0) {
		return checkForUpdate();
	}
	
	@Override
    protected final void onProgressUpdate(final Object... progress) {
	}		
	
	@Override
    protected final void onPostExecute(final Void result) {
		super.onPostExecute(result);
		// updateAvailable keeps its earlier value on runs that skip the check or get no usable
		// number; no dialog is built once the activity is finishing.
		if (activity.updateAvailable && !activity.isFinishing()) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("Barcode Update Available");
			builder.setMessage("Download and Updated New Barcodes?");
			builder.setPositiveButton("Yes", new UpdateConfirmListener(this));
			builder.setNegativeButton("No", new UpdateDeclineListener(this));
			final AlertDialog alert = builder.create();
			alert.show();
		}
	}

	public UpdateCheckTask(final Main activity) {
		this.activity = activity;
    }
		
	private Void checkForUpdate() {
		// online update - only check every 2nd activation
		SharedPreferences.Editor editor = Main.prefs.edit();
		// Example: a counter of 0 becomes 1 and nothing is fetched; on the next run 1 becomes 2,
		// the counter is reset to 0 and the server is asked.
		editor.putInt("onlinefreqcheck", Main.prefs.getInt("onlinefreqcheck", 0) + 1);
		editor.commit();

		if (Main.prefs.getInt("onlinefreqcheck", 0) >= 2) {
			editor.putInt("onlinefreqcheck", 0);
			editor.commit();
						
			// retrieve latest on-line update number from website
			if (NetworkUtils.isNetworkAvailable(activity)) {
				String versionAvailable = "";
				final Random generator = new Random();
				// A random value from 0 to 99 is added as a query parameter, so successive request
				// URLs differ.
				final int iVrand = generator.nextInt(100);

				try {
					final DefaultHttpClient httpClient = new DefaultHttpClient();
					final HttpGet httpGet = new HttpGet("http://www.updates.example/canopus/crossstitch_update.txt?unused=" + iVrand);
					final BasicHttpParams httpParameters = new BasicHttpParams();
					// Connect and read timeouts are six seconds each.
					HttpConnectionParams.setConnectionTimeout(httpParameters, 6000);
					HttpConnectionParams.setSoTimeout(httpParameters, 6000);
					httpGet.setParams(httpParameters);
					final HttpResponse response = httpClient.execute(httpGet);
					final HttpEntity entity = response.getEntity();            	
					final InputStream is = new BufferedHttpEntity(entity).getContent();
					final BufferedReader rd = new BufferedReader(new InputStreamReader(is));
					// Only the first line is used; an empty body gives null, and any caught
					// failure leaves the empty string, so both skip the comparison below.
					versionAvailable = rd.readLine();
					is.close();
					rd.close();
				} catch(final ConnectTimeoutException e) {
				} catch(final MalformedURLException e) {
				} catch(final IOException e) {
				}
				
				// Accepts one to four characters; a non-numeric value leaves latestUpdate at 0,
				// which is not above the default lastupdate of 4.
				if (versionAvailable != null && !TextUtils.isEmpty(versionAvailable) && versionAvailable.length() > 0 && versionAvailable.length() <= 4) {
					activity.latestUpdate = 0;	
					try {
						activity.latestUpdate = Integer.parseInt(versionAvailable);
					} catch(final NumberFormatException e) {
					}
					
					// Example: the server says 7 and the last applied update is 5, so
					// updateAvailable becomes true; with 7 stored it becomes false.
					if (Main.prefs.getInt("lastupdate", 4) < activity.latestUpdate) {
						// more recent version available
						activity.updateAvailable = true;
					} else {
						activity.updateAvailable = false;
					}
				}
			}
		}
		return null;
	}
}
