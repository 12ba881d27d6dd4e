/*
 * Looks up the scanned barcode in an online product feed on a background thread. It finds the
 * first brand, and then the first thread code, named in the returned text, and writes the results
 * into fields on the Main activity. A cancellable progress dialog is shown first, and the
 * background search checks isCancelled between phrases. Afterwards, on the UI thread, any error
 * starts a BarcodeLookupTask as a fallback. A full match fills in the search form, clicks search
 * and, when online, starts an EmailTask with a report built in mailBody.
 */
package com.elrizo.crossstitch;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Secondary Internet Barcode lookup task
public final class BarcodeLookupTask2 extends AsyncTask<Void, Void, Void> {

	/**
	 * Empty after doInBackground means both a brand and a thread code were matched; any text sends
	 * onPostExecute to the fallback lookup instead of showing results.
	 */
	String errorMessage = "";
	/**
	 * Carries the inputs (barcode, brand lists, database, cursor) and receives every lookup
	 * result; the task returns nothing itself.
	 */
	final Main mainActivity;
	
	@Override
	protected final Void doInBackground(Void... arg0) {
		return lookupBarcode();
	}

	@Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
		// AsyncTask calls this only when the task was not cancelled; on cancel the user has
		// already closed the dialog and onCancelled runs instead.
		mainActivity.loadingDialog.dismiss();
		
		if (errorMessage.length() > 0) {
			// start backup online lookup task
			mainActivity.backupLookupTask = new BarcodeLookupTask(mainActivity);
			mainActivity.backupLookupTask.execute();
		} else {
			// update if both found
			if (mainActivity.eandataBrandFound && mainActivity.eandataThreadFound) {
				// The spinner position is taken from visibleBrands, so a brand absent from that
				// list cannot be selected; only an alert is shown and the form is left unchanged.
				if (mainActivity.visibleBrands.indexOf(mainActivity.eandataBrandName) == -1) {
					// brand is selected to hide
					final AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
					builder.setTitle("Brand Not Shown");
					builder.setMessage("Barcode found but Brand " + mainActivity.eandataBrandName + " is currently set to 'Hide'.\n\nPress options then brands to show!");
					builder.setPositiveButton("OK", new DismissDialogListener2(this));
					final AlertDialog alert = builder.create();
					alert.show();
				} else {
					// update thread display
					final int makerIndex = mainActivity.visibleBrands.indexOf(mainActivity.eandataBrandName);
					mainActivity.makerSpinner.setSelection(makerIndex);
					mainActivity.maker = mainActivity.eandataBrandColumn;
					mainActivity.codeInput.setText(mainActivity.eandataThreadCode);
					mainActivity.searchButton.performClick();
				}
				
				// The report is sent for hidden brands too, since this follows both branches
				// above.
				final boolean isOnline = NetworkUtils.isNetworkAvailable(mainActivity);
				if (isOnline) {// report the match
					// Example: barcode 123, brand DMC and code 310 give a last line of
					// 123|dmc|310, the same barcode|maker|threadcode layout that
					// UpdateDownloadTask reads from update files.
					mainActivity.mailBody = "[eandata.com] Maker = " + mainActivity.eandataBrandName + 
							", thread code = " + mainActivity.eandataThreadCode + ", barcode = " + mainActivity.barcode + "\n" + 
							mainActivity.barcode + "|" + mainActivity.eandataBrandColumn + "|" + mainActivity.eandataThreadCode;
					new EmailTask(mainActivity).execute();
				}
			}
						
			if (errorMessage.length() > 0) {
				Toast.makeText(mainActivity.getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show(); 
				MediaPlayer.create(mainActivity, R.raw.wrong).start();
			} else {
				Toast.makeText(mainActivity.getApplicationContext(), "Thread found!", Toast.LENGTH_SHORT).show(); 
				MediaPlayer.create(mainActivity, R.raw.right).start();
			}
		}
	}	

	public BarcodeLookupTask2(final Main mainActivity) {
		 this.mainActivity = mainActivity;
    }

	@Override
    protected final void onPreExecute() {	
		// show cancellable progress dialog
		mainActivity.loadingDialog.setMessage("Looking up Thread...");
		// Cancelling the dialog goes through CancelLookupListener, which cancels the activity's
		// barcodeLookupTask.
		mainActivity.loadingDialog.setOnCancelListener(new CancelLookupListener(this));
		mainActivity.loadingDialog.setCancelable(true);
		mainActivity.loadingDialog.show();
	}

	private Void lookupBarcode() {
		try {
			// barcode api
			final URL url = new URL("http://eandata.com/feed/?v=3&keycode=YOUR_EANDATA_KEY&" + 
					"mode=json&find=" + mainActivity.barcode + "&get=product");
			final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			// Both timeouts are ten seconds; a timeout surfaces as SocketTimeoutException and
			// becomes the timeout message below.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("GET");
			
			final OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.flush();
			wr.close();
			
			// Get the response
			final InputStreamReader inputStream = new InputStreamReader(conn.getInputStream());
			final BufferedReader rd = new BufferedReader(inputStream);
			
			// Only the first line of the reply is read; anything after a line break is ignored.
			String response = rd.readLine();
			// An empty reply is read as no product text
			if (response == null) {
				response = "";
			}
			inputStream.close();
			rd.close();
			
			// Drops everything up to 24 characters past the start of the first "attributes", then,
			// below, everything from 3 characters before "locked" onward, leaving the middle text
			// for matching.
			final int attsIndex = response.indexOf("attributes");
			if (attsIndex != -1) {
				response = response.substring(attsIndex + 24);
			}
			
			final int lockIndex = response.indexOf("locked");
			if (lockIndex != -1) {
				response = response.substring(0, lockIndex - 3);
			}			
			
			// The literal is items\/order, with the slash escaped as in JSON text.
			if (response.toLowerCase().contains("items\\/order")) {
				// strip remainder of string after last appearance of ";"
				final int semiIndex = response.lastIndexOf(";");					
				if (semiIndex != -1) {
					response = response.substring(0, semiIndex);
				}
			}		

			// Ten characters or fewer left after cutting counts as barcode not found.
			if (response.length() > 10) {
				if (response.length() > 10) {
					// Normalises to lower-case words: quotes go, while escaped slashes, the listed
					// code prefixes, "12 per box" and punctuation become spaces, then triple and
					// double spaces are shrunk; example: "DMC 317w-310" becomes dmc 310.
					final String responseText = response.replace("\"", "").trim().replace("\\/", " ").replace("4635-", " ").toLowerCase().replace("12 per box", " ").toLowerCase().replace("317w-", " ").toLowerCase().replace("d117-", " ").toLowerCase().replace("417f-", " ").replace("117-", " ").replace("-", " ").replace(",", " ").replace(":", " ").replace(";", " ").replace("~", " ").replace("#", " ").replace("[", " ").replace("]", " ").replace("{", " ").replace("}", " ").replace("=", " ").replace("/", " ").replace("\\", " ").replace(">", " ").replace("<", " ").replace("|", " ").replace("(", " ").replace(")", " ").replace("   ", " ").replace("  ", " ").trim();
									
					// Tokens for phrase matching, split on single spaces.
					final List<String> rawList = new ArrayList<String>(Arrays.asList(responseText.split(" ")));
					
					// Every result field is reset first so an earlier scan's values are not
					// reported; matchedName is cleared because the matches below read it.
					mainActivity.eandataThreadFound = false;
					mainActivity.eandataBrandFound = false;
					mainActivity.eandataBrandName = "";
					mainActivity.eandataThreadCode = "";
					mainActivity.eandataBrandColumn = "";
					mainActivity.maker = "";
					Main.matchedName  = "";
				
					// lookup first brand-name match in internet response text
					for (int i = 0; i < rawList.size(); ++i) {
						if (isCancelled()) {
							break;
        				}

						String tempString = "";
						for (int j = i; j < rawList.size(); ++j) {
							if (isCancelled()) {
		        				break;
		        			}

							final String elementTrim = rawList.get(j).trim();

							if (j == i) {
								tempString = elementTrim;
							} else {
								tempString += " " + elementTrim;
							}

							if (Main.containsIgnoreCase(mainActivity.allBrands, tempString)) {
								// found maker name match
								mainActivity.eandataBrandFound = true;
								// Taken from Main.matchedName rather than the lower-case phrase,
								// which is why the comparisons below use display-case names.
								mainActivity.eandataBrandName = Main.matchedName;
								break;
							}
						}
						if (mainActivity.eandataBrandFound) {
							break;
						}				    	
					}

					if (!mainActivity.eandataBrandFound) {
						// When no brand matched, eandataThreadFound stays false, so the check
						// after this branch replaces this text with the no-thread-code message.
						errorMessage = "BarCode found, but Brand name not recognised";
					} else {
						mainActivity.eandataBrandColumn = "";
						mainActivity.eandataThreadFound = false;

						// get selected maker from displayed name (and table name)
						if (mainActivity.eandataBrandName.equals("DMC")) { mainActivity.eandataBrandColumn = "dmc"; }
						if (mainActivity.eandataBrandName.equals("Anchor")) { mainActivity.eandataBrandColumn = "anchor"; }
						if (mainActivity.eandataBrandName.equals("JP Coats")) { mainActivity.eandataBrandColumn = "jpcoats"; }
						if (mainActivity.eandataBrandName.equals("Madeira")) { mainActivity.eandataBrandColumn = "madeira"; }
						if (mainActivity.eandataBrandName.equals("Sullivans")) { mainActivity.eandataBrandColumn = "sullivans"; }
						if (mainActivity.eandataBrandName.equals("Puppets")) { mainActivity.eandataBrandColumn = "puppets"; }
						if (mainActivity.eandataBrandName.equals("Bucilla")) { mainActivity.eandataBrandColumn = "bucilla"; }
						if (mainActivity.eandataBrandName.equals("Dimensions")) { mainActivity.eandataBrandColumn = "dimensions"; }
						if (mainActivity.eandataBrandName.equals("Candamar")) { mainActivity.eandataBrandColumn = "candamar"; }
						if (mainActivity.eandataBrandName.equals("Semco")) { mainActivity.eandataBrandColumn = "semco"; }
						if (mainActivity.eandataBrandName.equals("Olympas")) { mainActivity.eandataBrandColumn = "olympas"; }
						if (mainActivity.eandataBrandName.equals("Needle Point Inc")) { mainActivity.eandataBrandColumn = "needlepointinc"; }
						if (mainActivity.eandataBrandName.equals("Danish Flower")) { mainActivity.eandataBrandColumn = "danishflower"; }
						if (mainActivity.eandataBrandName.equals("ARC")) { mainActivity.eandataBrandColumn = "arc"; }
						if (mainActivity.eandataBrandName.equals("Floriani")) { mainActivity.eandataBrandColumn = "floriani"; }
						if (mainActivity.eandataBrandName.equals("Robison-Anton")) { mainActivity.eandataBrandColumn = "robisonanton"; }
						if (mainActivity.eandataBrandName.equals("Splendor")) { mainActivity.eandataBrandColumn = "splendor"; }
						if (mainActivity.eandataBrandName.equals("Weeks")) { mainActivity.eandataBrandColumn = "weeks"; }
						if (mainActivity.eandataBrandName.equals("Venus")) { mainActivity.eandataBrandColumn = "venus"; }
						if (mainActivity.eandataBrandName.equals("Crescent")) { mainActivity.eandataBrandColumn = "crescent"; }
						if (mainActivity.eandataBrandName.equals("Ariadna")) { mainActivity.eandataBrandColumn = "ariadna"; }
						if (mainActivity.eandataBrandName.equals("Ariadna (New)")) { mainActivity.eandataBrandColumn = "newariadna"; }
						if (mainActivity.eandataBrandName.equals("Dinky Dyes")) { mainActivity.eandataBrandColumn = "dinky"; }
						if (mainActivity.eandataBrandName.equals("DMC Pearl")) { mainActivity.eandataBrandColumn = "dmcpearl"; }
						if (mainActivity.eandataBrandName.equals("Kreinik")) { mainActivity.eandataBrandColumn = "kreinik"; }
						if (mainActivity.eandataBrandName.equals("Goodwear")) { mainActivity.eandataBrandColumn = "goodwear"; }
						if (mainActivity.eandataBrandName.equals("ISPE")) { mainActivity.eandataBrandColumn = "ispe"; }
						if (mainActivity.eandataBrandName.equals("Gentle Arts")) { mainActivity.eandataBrandColumn = "ga";	}
						if (mainActivity.eandataBrandName.equals("Janlynn DFN")) { mainActivity.eandataBrandColumn = "dfn";	}				
						if (mainActivity.eandataBrandName.equals("Gamma")) { mainActivity.eandataBrandColumn = "gamma";	}	
						if (mainActivity.eandataBrandName.equals("Profilo")) { mainActivity.eandataBrandColumn = "profilo";	}

						// The column name is built into the SQL text from the fixed names above,
						// and a brand not in that list leaves it empty; each non-empty value in
						// the column is a known code for the brand.
						mainActivity.cursor = Main.db.rawQuery("SELECT " + mainActivity.eandataBrandColumn + " FROM threads WHERE " + mainActivity.eandataBrandColumn + " !='' ", null);
						if (mainActivity.cursor.getCount() > 0) {
							// load list with threads from  maker - to be used to lookup thread code
							mainActivity.threadCodes.clear();
							for (mainActivity.cursor.moveToFirst(); !mainActivity.cursor.isAfterLast(); mainActivity.cursor.moveToNext()) {
								mainActivity.threadCodes.add(mainActivity.cursor.getString(mainActivity.cursor.getColumnIndex(mainActivity.eandataBrandColumn)));
							}

							// lookup first thread match in internet response text (and selected maker name)
							for (int k = 0; k < rawList.size(); ++k) {
								if (isCancelled()) {
			        				break;
			        			}

								String tempString = "";
								// Phrases grow from word k as in the brand search, so every word,
								// the brand words included, is tried against the codes.
								for (int l = k; l < rawList.size(); ++l) {
									if (isCancelled()) {
				        				break;
				        			}

									final String elementTrim = rawList.get(l).trim();

									if (l == k) {
										tempString = elementTrim;
									} else {
										tempString += " " + elementTrim;
									}

									if (Main.containsIgnoreCase(mainActivity.threadCodes, tempString)) {// found list match
										mainActivity.eandataThreadFound = true;
										// Stores the listed form of the code from
										// Main.matchedName, not the lower-case phrase.
										mainActivity.eandataThreadCode = Main.matchedName;
										errorMessage = "";
										break;
									}    
								}
								if (mainActivity.eandataThreadFound) {
									break;
								}
							}
						} else {
							mainActivity.eandataThreadFound = false;
						}
					}
					if (!mainActivity.eandataThreadFound) {
						errorMessage = "Valid barcode but no thread code match";	
					}
				} else {
					errorMessage = "Valid barcode but no thread information";
				}
			} else {
				errorMessage = "Barcode not Found!";
			}
		} catch(final SocketTimeoutException e) {
			// SocketTimeoutException is a subclass of IOException, so it is caught first to get
			// its own message.
			errorMessage = "Web request timeout!";
		} catch(final IOException e) {
			// Any other I/O failure, including a refused connection or an error status when the
			// response stream is opened, is reported as service unavailable.
			errorMessage = "Service Unavailable!";
		}
		
		// The cursor is held on the activity; closing it here covers the normal path and both
		// caught exceptions.
		if (mainActivity.cursor != null) {
			mainActivity.cursor.close();
		}		
		return null;
	}
	
	@Override
    protected final void onCancelled() {
		// Runs instead of onPostExecute after cancel, so no fallback lookup starts and no results
		// are shown.
		Toast.makeText(mainActivity.getApplicationContext(), "Lookup Cancelled!", Toast.LENGTH_LONG).show(); 
	}
}
