/*
 * Looks up a scanned barcode on the searchupc.com web service in the background. It then finds a
 * known thread brand and a thread code in the returned product text and fills Main's search form
 * with them. onPreExecute shows Main's loading dialog, doInBackground does the HTTP requests and
 * the matching, and onPostExecute reports the outcome with a toast, a sound and, on success, a
 * search and a report mail. Results travel through fields of the Main activity and through
 * errorMessage, where an empty string means a thread was matched. If the first request gives no
 * thread, a second one is made with the barcode's first character dropped.
 */
package com.elrizo.crossstitch;

import android.app.AlertDialog;
import android.content.Context;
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

public final class BarcodeLookupTask extends AsyncTask<Object, Integer, Object> {
    final Main activity;
	/**
	 * Outcome shared by both passes and onPostExecute: empty means a thread was matched, and any
	 * other text is shown as a toast followed by the not-found dialog. Each failure branch
	 * overwrites it, so the last one reached is what the user sees.
	 */
	String errorMessage = "";

	public BarcodeLookupTask(Main activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.loadingDialog.setMessage("Looking up Thread...");
		activity.loadingDialog.setOnCancelListener(new LookupCancelListener(this));
		// A cancelable dialog lets the user back out. Its cancel runs LookupCancelListener, which
		// cancels the lookup task held in Main.
		activity.loadingDialog.setCancelable(true);
		activity.loadingDialog.show();
	}

	@Override
	protected Void doInBackground(Object... arg0) {
        // Keeps the barcode as scanned, because the retry below shortens activity.barcode and
        // onPostExecute compares the two lengths to tell which pass matched.
        activity.scannedBarcode = activity.barcode;
        // Each lookup starts afresh: no flag or thread list of an earlier lookup is matched again.
        activity.brandFound = activity.threadFound = false;
        // Cleared here so that a lookup whose brand search fails leaves no codes from an earlier
        // brand for the retry pass to match.
        activity.threadCodes.clear();
        try {
			URL searchUPCService1 = new URL("https://www.searchupc.com/handlers/upcsearch.ashx?request_type=1"
					// access token 1
					+ "&access_token=YOUR_SEARCHUPC_ACCESS_TOKEN_1"
					+ "&upc=" + activity.barcode);
        	HttpURLConnection urlConnection = (HttpURLConnection) searchUPCService1.openConnection();
        	urlConnection.setDoOutput(true);
        	// Connect and read each time out after 10000 ms; exceeding either raises
        	// SocketTimeoutException, which is caught below.
        	urlConnection.setConnectTimeout(10000);
        	urlConnection.setReadTimeout(10000);
        	urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        	urlConnection.setRequestMethod("GET");

        	OutputStreamWriter wr = new OutputStreamWriter(urlConnection.getOutputStream());
        	wr.flush();
        	wr.close();

        	InputStreamReader isr = new InputStreamReader(urlConnection.getInputStream());
        	BufferedReader br = new BufferedReader(isr);
        	StringBuilder sb = new StringBuilder();
        	String line;
        	// Keeps only the text before the first comma of each line that does not contain
        	// productname, joined by spaces. For example, the line DMC 310 Black,x,y adds "DMC 310
        	// Black " while a line with no comma adds nothing.
        	while ((line = br.readLine()) != null) {
                if (!line.contains("productname")) {
                    if (line.contains(",")) {
                    	int firstXmlTag = line.indexOf(",", 0);
                        if (firstXmlTag != -1) {
                            sb.append(line.substring(0, firstXmlTag) + " ");
                        }
                    }
                }
            }
        	line = sb.toString().trim();
        	isr.close();
        	br.close();
        	// Gathered text of 10 characters or fewer counts as no product found.
        	if (line.length() > 10) {
        		if (line.length() > 10) {
        			// Order matters here. The fixed prefixes are removed before every hyphen
        			// becomes a space, or they could no longer match, and d117- goes before 117-
        			// so no stray d is left behind. Because toLowerCase runs right after 4635-,
        			// the later patterns also catch upper-case text: 317W-5 becomes 317w-5 and
        			// then " 5".
        			line = line.replace("\"","").trim()
        					// de-clutter some known searchupc.com text
        					.replace("4635-", " ").toLowerCase()
        					.replace("12 per box", " ").toLowerCase()
        					.replace("317w-", " ").toLowerCase()
        					.replace("417f-", " ").toLowerCase()
        					.replace("d117-", " ")
        					.replace("117-", " ")
        					.replace("-", " ")
        					.replace(",", " ")
        					.replace(":", " ")
        					.replace(";", " ").replace("~", " ").replace("#", " ").replace("[", " ")
        					.replace("]", " ").replace("{", " ").replace("}", " ")
        					.replace("=", " ").replace("/", " ").replace("\\", " ").replace(">", " ")
        					.replace("<", " ").replace("|", " ").replace("(", " ").replace(")", " ")
        					.replace("   ", " ").replace("  ", " ").trim();
        			// Tokens of the cleaned text in their original order, split on single spaces.
        			List<String> gotlist = new ArrayList<String>(
        					Arrays.asList(line.split(" ")));
        			// reset global flows
        			activity.threadFound = false;
        			activity.brandFound = false;
        			activity.brandName = "";
        			activity.threadCode = "";
        			activity.brandColumn = "";
        			Main.matchedName = "";
        			activity.maker = "";
        			// For each start token, phrases of growing length are tested (token i, then
        			// tokens i and i+1, and so on), and the first phrase found in allBrands wins.
        			// With tokens dmc pearl cotton, dmc alone is tried before dmc pearl, so the
        			// shortest match at the earliest position is taken. Main.matchedName is read
        			// as the brand right after a true result.
        			for (int i = 0; i < gotlist.size(); i++) {
        				// The cancel checks in both loops end the scan early; after a cancel,
        				// AsyncTask runs onCancelled instead of onPostExecute.
        				if (isCancelled()) {
        					break;
        				}
        				String testtext = "";
        				for (int ii = i; ii < gotlist.size(); ii++) {
        					if (isCancelled()) {
        						break;
        					}
        					if (ii == i) {
        						testtext = gotlist.get(ii).trim();
        					} else {
        						testtext += " " + gotlist.get(ii).trim();
        					}
        					if (Main.containsIgnoreCase(activity.allBrands, testtext)) {
        						activity.brandFound = true;
        						activity.brandName = Main.matchedName;
        						break;
        					}
        				}
        				if (activity.brandFound) {
        					break;
        				}
        			}

        			if (!activity.brandFound) {
        				errorMessage = "BarCode found, but Brand name not recognised";
        			} else {
        				activity.brandColumn = "";

        				// check for thread code
        				activity.threadFound = false;
        				// Maps the recognised brand name to its column in the threads table using
        				// exact, case-sensitive comparisons; a name not listed here leaves
        				// brandColumn empty.
        				if (activity.brandName.equals("DMC")) {
        					activity.brandColumn = "dmc";
        				}
        				if (activity.brandName.equals("Anchor")) {
        					activity.brandColumn = "anchor";
        				}
        				if (activity.brandName.equals("JP Coats")) {
        					activity.brandColumn = "jpcoats";
        				}
        				if (activity.brandName.equals("Madeira")) {
        					activity.brandColumn = "madeira";
        				}
        				if (activity.brandName.equals("Sullivans")) {
        					activity.brandColumn = "sullivans";
        				}
        				if (activity.brandName.equals("Puppets")) {
        					activity.brandColumn = "puppets";
        				}
        				if (activity.brandName.equals("Bucilla")) {
        					activity.brandColumn = "bucilla";
        				}
        				if (activity.brandName.equals("Dimensions")) {
        					activity.brandColumn = "dimensions";
        				}
        				if (activity.brandName.equals("Candamar")) {
        					activity.brandColumn = "candamar";
        				}
        				if (activity.brandName.equals("Semco")) {
        					activity.brandColumn = "semco";
        				}
        				if (activity.brandName.equals("Olympas")) {
        					activity.brandColumn = "olympas";
        				}
        				if (activity.brandName.equals("Needle Point Inc")) {
        					activity.brandColumn = "needlepointinc";
        				}
        				if (activity.brandName.equals("Danish Flower")) {
        					activity.brandColumn = "danishflower";
        				}
        				if (activity.brandName.equals("ARC")) {
        					activity.brandColumn = "arc";
        				}
        				if (activity.brandName.equals("Floriani")) {
        					activity.brandColumn = "floriani";
        				}
        				if (activity.brandName.equals("Robison-Anton")) {
        					activity.brandColumn = "robisonanton";
        				}
        				if (activity.brandName.equals("Splendor")) {
        					activity.brandColumn = "splendor";
        				}
        				if (activity.brandName.equals("Weeks")) {
        					activity.brandColumn = "weeks";
        				}
        				if (activity.brandName.equals("Venus")) {
        					activity.brandColumn = "venus";
        				}
        				if (activity.brandName.equals("Crescent")) {
        					activity.brandColumn = "crescent";
        				}
                        if (activity.brandName.equals("Ariadna")) {
                            activity.brandColumn = "ariadna";
                        }
						if (activity.brandName.equals("Ariadna (New)")) {
							activity.brandColumn = "newariadna";
						}
						if (activity.brandName.equals("Dinky Dyes")) {
							activity.brandColumn = "dinky";
						}
						if (activity.brandName.equals("DMC Pearl")) {
							activity.brandColumn = "dmcpearl";
						}
						if (activity.brandName.equals("Kreinik")) {
							activity.brandColumn = "kreinik";
						}
						if (activity.brandName.equals("Goodwear")) {
							activity.brandColumn = "goodwear";
						}
						if (activity.brandName.equals("ISPE")) {
							activity.brandColumn = "ispe";
						}
						if (activity.brandName.equals("Gentle Arts")) {
							activity.brandColumn = "ga";
						}
						if (activity.brandName.equals("Janlynn DFN")) {
                            activity.brandColumn = "dfn";
                        }
						if (activity.brandName.equals("Gamma")) {
                            activity.brandColumn = "gamma";
                        }
						if (activity.brandName.equals("Profilo")) {
                            activity.brandColumn = "profilo";
                        }

        				// open for thread table read
        				activity.cursor = Main.db.rawQuery("SELECT "
        						+ activity.brandColumn + " FROM threads WHERE "
        						+ activity.brandColumn + " !='' ", null);
        				// brandColumn is concatenated into both the select list and the filter, so
        				// rows with an empty code for that brand are left out. The cursor stays in
        				// activity.cursor until it is closed after both passes.
        				if (activity.cursor.getCount() > 0) {
        					// Refilled with every non-empty code of the brand in table order; the
        					// retry pass reuses this list unchanged.
        					activity.threadCodes.clear();
        					// cycle through each thread for current selected manufacturer
        					activity.cursor.moveToFirst();
        					while (!activity.cursor.isAfterLast()) {
        						// load entry into list
        						activity.threadCodes.add(activity.cursor.getString(activity.cursor
        								.getColumnIndex(activity.brandColumn)));
        						activity.cursor.moveToNext();
        					}
        					// Uses the same growing-phrase scan as the brand search, now against
        					// threadCodes; with tokens dmc 310 black, the scan starting at i=1
        					// tests 310. Each miss resets threadFound, so it is true at the outer
        					// check only when the inner loop broke on a match.
        					for (int i = 0; i < gotlist.size(); i++) {
        						if (isCancelled()) {
        							break;
        						}
        						String testtext = "";
        						for (int ii = i; ii < gotlist.size(); ii++) {
        							if (isCancelled()) {
        								break;
        							}
        							if (ii == i) {
        								testtext = gotlist.get(ii).trim();
        							} else {
        								testtext += " " + gotlist.get(ii).trim();
        							}
        							if (Main.containsIgnoreCase(activity.threadCodes, testtext)) {
        								activity.threadFound = true;
        								activity.threadCode = Main.matchedName;
        								errorMessage = "";
        								break;
        							} else {
        								activity.threadFound = false;
        							}
        						}
        						if (activity.threadFound) {
        							break;
        						}
        					}
        				}
        			}
        			// finished lookup thread info
        			if (!activity.threadFound) {
        				errorMessage = "Valid barcode but no thread code match";
        			}
        		} else {
        			errorMessage = "Valid barcode but no thread information";
        		}
        	} else {
        		errorMessage = "Barcode not Found!";
        	}
        } catch (SocketTimeoutException ste) {
			errorMessage = "Web request timeout!";
        } catch (IOException e1) {
        	// Any other I/O failure lands here, including an HTTP error status raised by
        	// getInputStream, and unlike a timeout it blocks the retry.
        	errorMessage = "Service Unavailable!";
		}

        // The retry happens on any failure except "Service Unavailable!", including a timeout or
        // an unrecognised brand. threadCodes and brandColumn still hold the values from the first
        // pass.
        if (!errorMessage.equals("Service Unavailable!") && !activity.threadFound) {

        	// no thread matched: retry with the first barcode digit dropped
        	activity.barcode = activity.barcode.substring(1);
        	// activity.barcode was shortened just above and stays that way after the task; for
        	// example, 0123456789012 is sent as 123456789012. The barcode needs at least one
        	// character, or substring(1) throws.
        	try {
    			// Same request, timeouts and line filtering as the first pass, but with the second
    			// token and the shortened barcode.
    			URL searchUPCService2 = new URL("https://www.searchupc.com/handlers/upcsearch.ashx?request_type=1"
    					// access token 2
    					+ "&access_token=YOUR_SEARCHUPC_ACCESS_TOKEN_2" + "&upc=" + activity.barcode);
            	HttpURLConnection urlConnection = (HttpURLConnection) searchUPCService2.openConnection();
            	urlConnection.setDoOutput(true);
            	urlConnection.setConnectTimeout(10000);
            	urlConnection.setReadTimeout(10000);
            	urlConnection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
            	urlConnection.setRequestMethod("GET");

            	OutputStreamWriter wr = new OutputStreamWriter(urlConnection.getOutputStream());
            	wr.flush();
            	wr.close();

            	InputStreamReader isr = new InputStreamReader(urlConnection.getInputStream());
            	BufferedReader br = new BufferedReader(isr);
            	StringBuilder sb = new StringBuilder();
            	String line;
            	while ((line = br.readLine()) != null) {
                    if (!line.contains("productname")) {
                        if (line.contains(",")) {
                        	int firstXmlTag = line.indexOf(",", 0);
                            if (firstXmlTag != -1) {
                                sb.append(line.substring(0, firstXmlTag) + " ");
                            }
                        }
                    }
                }
            	line = sb.toString().trim();
            	isr.close();
            	br.close();
            	if (line.length() > 10) {
            		if (line.length() > 10) {
            			line = line.replace("\"","").trim()
            					// de-clutter some known searchupc.com text
            					.replace("4635-", " ").toLowerCase()
            					.replace("12 per box", " ").toLowerCase()
            					.replace("317w-", " ").toLowerCase()
            					.replace("417f-", " ").toLowerCase()
            					.replace("d117-", " ")
            					.replace("117-", " ")
            					.replace("-", " ")
            					.replace(",", " ")
            					.replace(":", " ")
            					.replace(";", " ").replace("~", " ").replace("#", " ").replace("[", " ")
            					.replace("]", " ").replace("{", " ").replace("}", " ")
            					.replace("=", " ").replace("/", " ").replace("\\", " ").replace(">", " ")
            					.replace("<", " ").replace("|", " ").replace("(", " ").replace(")", " ")
            					.replace("   ", " ").replace("  ", " ").trim();
            			List<String> gotlist = new ArrayList<String>(
            					Arrays.asList(line.split(" ")));
        				// Only the thread search is repeated. brandFound, brandName and
        				// brandColumn keep their first-pass values, and threadCodes is still empty
        				// if the first pass failed before or during the brand search, so no thread
        				// can match then.
        				for (int i = 0; i < gotlist.size(); i++) {
            				if (isCancelled()) {
            					break;
            				}
            				String testtext = "";
            				for (int ii = i; ii < gotlist.size(); ii++) {
            					if (isCancelled()) {
            						break;
    							}
            					if (ii == i) {
            						testtext = gotlist.get(ii).trim();
            					} else {
            						testtext += " " + gotlist.get(ii).trim();
            					}
            					if (Main.containsIgnoreCase(activity.threadCodes, testtext)) {
            						activity.threadFound = true;
            						activity.threadCode = Main.matchedName;
            						errorMessage = "";
            						break;
            					} else {
            						activity.threadFound = false;
            					}
            				}
            				if (activity.threadFound) {
            					break;
            				}
            			}
            			// finished lookup thread info
            			if (!activity.threadFound) {
            				errorMessage = "Valid barcode but no thread code match";
            			}
            		} else {
            			errorMessage = "Valid barcode but no thread information";
            		}
            	} else {
            		errorMessage = "Barcode not Found!";
            	}
            } catch (SocketTimeoutException ste) {
    			errorMessage = "Web request timeout!";
            } catch (IOException e1) {
            	errorMessage = "Service Unavailable!";
    		}
        }
        // Closes the cursor from the brand query; the retry pass opens no new one.
        if (activity.cursor != null) {
        	activity.cursor.close();
        }

		// Nothing is returned, because every result travels through activity fields and
		// errorMessage.
		return null;
	}

	/**
	 * Runs on the UI thread only for a lookup that was not cancelled.
	 */
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		activity.loadingDialog.dismiss();

		// barcode and thread were found
		if (activity.brandFound && activity.threadFound) {
			// check if brand is actual visible in the spinner list
			if (activity.visibleBrands.indexOf(activity.brandName) == -1) {
				// A matched brand that is missing from the spinner list cannot be selected, so the
				// user is told instead and the form is left unchanged.
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("Brand Not Shown");
				builder.setMessage("Barcode found but Brand " + activity.brandName
						+ " is currently set to 'Hide'.\n\nPress options then brands to show!");
				builder.setPositiveButton("OK", new BrandDialogClickListener(this));
				AlertDialog alert = builder.create();
				alert.show();
			} else {
				// Sets the spinner before the code text and the search click, so the search finds
				// the form in order.
				activity.makerSpinner.setSelection(activity.visibleBrands.indexOf(activity.brandName));
				// maker takes the table column name, not the brand's display name.
				activity.maker = activity.brandColumn;
				activity.codeInput.setText(activity.threadCode);
				activity.searchButton.performClick();
			}
			// The report is sent only for a full brand and thread match, and only when a network
			// is up.
			if (NetworkUtils.isNetworkAvailable(activity)) {
				activity.mailBody = "[searchupc.com]"
					+ " Maker = " + activity.brandName
					+ ", thread code = " + activity.threadCode
					+ ", barcode = " + activity.barcode;
				String searchedCode;
				// Equal lengths mean the first pass matched, since only the retry drops a
				// character. A 13-character scan with a 12-character barcode reports the second
				// searched code.
				if (activity.scannedBarcode.length() == activity.barcode.length()) {
					activity.mailBody += "  (1st Searched code = " + activity.scannedBarcode + ")";
					searchedCode = activity.scannedBarcode;
				} else {
					activity.mailBody += "  (2nd Searched code = " + activity.barcode + ")";
					searchedCode = activity.barcode;
				}
				// The last line packs the searched barcode, column and code separated by |, for
				// example 123456789012|dmc|310.
				activity.mailBody += "\n" + searchedCode + "|" + activity.brandColumn + "|" + activity.threadCode;
				EmailTask emailTask = new EmailTask(activity);
				emailTask.execute();
			}
		}
		// A found brand without a thread match ends here with the not-found dialog; a match in
		// either pass sets errorMessage back to empty.
		if (errorMessage.length() > 0) {
			Context context = activity.getApplicationContext();
			Toast toast = Toast.makeText(context, errorMessage, Toast.LENGTH_LONG);
			toast.show();
			MediaPlayer mp = MediaPlayer.create(activity, R.raw.wrong);
			mp.start();
			activity.showBarcodeNotFoundDialog();
        } else {
			Context context = activity.getApplicationContext();
			Toast toast = Toast.makeText(context, "Thread found!", Toast.LENGTH_SHORT);
			toast.show();
			MediaPlayer mp = MediaPlayer.create(activity, R.raw.right);
			mp.start();
        }
	}

	@Override
	protected void onCancelled() {
		// The dialog whose cancel started this needs no dismiss here; only the toast is shown.
		Context context = activity.getApplicationContext();
		Toast toast = Toast.makeText(context, "Lookup Cancelled!", Toast.LENGTH_LONG);
		toast.show();
	}
}
