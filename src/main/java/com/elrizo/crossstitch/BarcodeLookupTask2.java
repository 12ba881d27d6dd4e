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

	String errorMessage = "";
	final Main mainActivity;
	
	@Override
	protected final Void doInBackground(Void... arg0) {
		return lookupBarcode();
	}

	@Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
		mainActivity.loadingDialog.dismiss();
		
		if (errorMessage.length() > 0) {
			// start backup online lookup task
			mainActivity.spareTask = new BarcodeLookupTask(mainActivity);
			mainActivity.spareTask.execute();
		} else {
			// update if both found
			if (mainActivity.spareBoolL && mainActivity.spareBoolK) {
				if (mainActivity.visibleBrands.indexOf(mainActivity.spareStringM) == -1) {
					// brand is selected to hide
					final AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
					builder.setTitle("Brand Not Shown");
					builder.setMessage("Barcode found but Brand " + mainActivity.spareStringM + " is currently set to 'Hide'.\n\nPress options then brands to show!");
					builder.setPositiveButton("OK", new DismissDialogListener2(this));
					final AlertDialog alert = builder.create();
					alert.show();
				} else {
					// update thread display
					final int makerIndex = mainActivity.visibleBrands.indexOf(mainActivity.spareStringM);
					mainActivity.makerSpinner.setSelection(makerIndex);
					mainActivity.maker = mainActivity.spareStringN;
					mainActivity.codeInput.setText(mainActivity.spareStringO);
					mainActivity.closeButton.performClick();
				}
				
				final boolean isOnline = NetworkUtils.isNetworkAvailable(mainActivity);
				if (isOnline) {// report the match
					mainActivity.spareString = "[eandata.com] Maker = " + mainActivity.spareStringM + 
							", thread code = " + mainActivity.spareStringO + ", barcode = " + mainActivity.barcode + "\n" + 
							mainActivity.barcode + "|" + mainActivity.spareStringN + "|" + mainActivity.spareStringO;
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
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("GET");
			
			final OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.flush();
			wr.close();
			
			// Get the response
			final InputStreamReader inputStream = new InputStreamReader(conn.getInputStream());
			final BufferedReader rd = new BufferedReader(inputStream);
			
			String response = rd.readLine();
			// An empty reply is read as no product text
			if (response == null) {
				response = "";
			}
			inputStream.close();
			rd.close();
			
			final int attsIndex = response.indexOf("attributes");
			if (attsIndex != -1) {
				response = response.substring(attsIndex + 24);
			}
			
			final int lockIndex = response.indexOf("locked");
			if (lockIndex != -1) {
				response = response.substring(0, lockIndex - 3);
			}			
			
			if (response.toLowerCase().contains("items\\/order")) {
				// strip remainder of string after last appearance of ";"
				final int semiIndex = response.lastIndexOf(";");					
				if (semiIndex != -1) {
					response = response.substring(0, semiIndex);
				}
			}		

			if (response.length() > 10) {
				if (response.length() > 10) {
					final String responseText1 = response.replace("\"", "").trim().replace("\\/", " ").replace("4635-", " ").toLowerCase().replace("12 per box", " ").toLowerCase().replace("317w-", " ").toLowerCase().replace("d117-", " ").toLowerCase().replace("417f-", " ").replace("117-", " ").replace("-", " ").replace(",", " ").replace(":", " ").replace(";", " ").replace("~", " ").replace("#", " ").replace("[", " ").replace("]", " ").replace("{", " ").replace("}", " ").replace("=", " ").replace("/", " ").replace("\\", " ").replace(">", " ").replace("<", " ").replace("|", " ").replace("(", " ").replace(")", " ").replace("   ", " ").replace("  ", " ").trim();
									
					final List<String> rawList = new ArrayList<String>(Arrays.asList(responseText1.split(" ")));
					
					mainActivity.spareBoolK = false;
					mainActivity.spareBoolL = false;
					mainActivity.spareStringM = "";
					mainActivity.spareStringO = "";
					mainActivity.spareStringN = "";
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
								mainActivity.spareBoolL = true;
								mainActivity.spareStringM = Main.matchedName;
								break;
							}
						}
						if (mainActivity.spareBoolL) {
							break;
						}				    	
					}

					if (!mainActivity.spareBoolL) {
						errorMessage = "BarCode found, but Brand name not recognised";
					} else {
						mainActivity.spareStringN = "";
						mainActivity.spareBoolK = false;

						// get selected maker from displayed name (and table name)
						if (mainActivity.spareStringM.equals("DMC")) { mainActivity.spareStringN = "dmc"; }
						if (mainActivity.spareStringM.equals("Anchor")) { mainActivity.spareStringN = "anchor"; }
						if (mainActivity.spareStringM.equals("JP Coats")) { mainActivity.spareStringN = "jpcoats"; }
						if (mainActivity.spareStringM.equals("Madeira")) { mainActivity.spareStringN = "madeira"; }
						if (mainActivity.spareStringM.equals("Sullivans")) { mainActivity.spareStringN = "sullivans"; }
						if (mainActivity.spareStringM.equals("Puppets")) { mainActivity.spareStringN = "puppets"; }
						if (mainActivity.spareStringM.equals("Bucilla")) { mainActivity.spareStringN = "bucilla"; }
						if (mainActivity.spareStringM.equals("Dimensions")) { mainActivity.spareStringN = "dimensions"; }
						if (mainActivity.spareStringM.equals("Candamar")) { mainActivity.spareStringN = "candamar"; }
						if (mainActivity.spareStringM.equals("Semco")) { mainActivity.spareStringN = "semco"; }
						if (mainActivity.spareStringM.equals("Olympas")) { mainActivity.spareStringN = "olympas"; }
						if (mainActivity.spareStringM.equals("Needle Point Inc")) { mainActivity.spareStringN = "needlepointinc"; }
						if (mainActivity.spareStringM.equals("Danish Flower")) { mainActivity.spareStringN = "danishflower"; }
						if (mainActivity.spareStringM.equals("ARC")) { mainActivity.spareStringN = "arc"; }
						if (mainActivity.spareStringM.equals("Floriani")) { mainActivity.spareStringN = "floriani"; }
						if (mainActivity.spareStringM.equals("Robison-Anton")) { mainActivity.spareStringN = "robisonanton"; }
						if (mainActivity.spareStringM.equals("Splendor")) { mainActivity.spareStringN = "splendor"; }
						if (mainActivity.spareStringM.equals("Weeks")) { mainActivity.spareStringN = "weeks"; }
						if (mainActivity.spareStringM.equals("Venus")) { mainActivity.spareStringN = "venus"; }
						if (mainActivity.spareStringM.equals("Crescent")) { mainActivity.spareStringN = "crescent"; }
						if (mainActivity.spareStringM.equals("Ariadna")) { mainActivity.spareStringN = "ariadna"; }
						if (mainActivity.spareStringM.equals("Ariadna (New)")) { mainActivity.spareStringN = "newariadna"; }
						if (mainActivity.spareStringM.equals("Dinky Dyes")) { mainActivity.spareStringN = "dinky"; }
						if (mainActivity.spareStringM.equals("DMC Pearl")) { mainActivity.spareStringN = "dmcpearl"; }
						if (mainActivity.spareStringM.equals("Kreinik")) { mainActivity.spareStringN = "kreinik"; }
						if (mainActivity.spareStringM.equals("Goodwear")) { mainActivity.spareStringN = "goodwear"; }
						if (mainActivity.spareStringM.equals("ISPE")) { mainActivity.spareStringN = "ispe"; }
						if (mainActivity.spareStringM.equals("Gentle Arts")) { mainActivity.spareStringN = "ga";	}
						if (mainActivity.spareStringM.equals("Janlynn DFN")) { mainActivity.spareStringN = "dfn";	}				
						if (mainActivity.spareStringM.equals("Gamma")) { mainActivity.spareStringN = "gamma";	}	
						if (mainActivity.spareStringM.equals("Profilo")) { mainActivity.spareStringN = "profilo";	}

						mainActivity.cursor = Main.db.rawQuery("SELECT " + mainActivity.spareStringN + " FROM threads WHERE " + mainActivity.spareStringN + " !='' ", null);
						if (mainActivity.cursor.getCount() > 0) {
							// load list with threads from  maker - to be used to lookup thread code
							mainActivity.spareList.clear();
							for (mainActivity.cursor.moveToFirst(); !mainActivity.cursor.isAfterLast(); mainActivity.cursor.moveToNext()) {
								final String varString = mainActivity.cursor.getString(mainActivity.cursor.getColumnIndex(mainActivity.spareStringN));
								mainActivity.spareList.add(varString);
							}

							// lookup first thread match in internet response text (and selected maker name)
							for (int k = 0; k < rawList.size(); ++k) {
								if (isCancelled()) {
			        				break;
			        			}

								String tempString = "";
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

									if (Main.containsIgnoreCase(mainActivity.spareList, tempString)) {// found list match
										mainActivity.spareBoolK = true;
										mainActivity.spareStringO = Main.matchedName;
										errorMessage = "";
										break;
									}    
								}
								if (mainActivity.spareBoolK) {
									break;
								}
							}
						} else {
							mainActivity.spareBoolK = false;
						}
					}
					if (!mainActivity.spareBoolK) {
						errorMessage = "Valid barcode but no thread code match";	
					}
				} else {
					errorMessage = "Valid barcode but no thread information";
				}
			} else {
				errorMessage = "Barcode not Found!";
			}
		} catch(final SocketTimeoutException e) {
			errorMessage = "Web request timeout!";
		} catch(final IOException e) {
			errorMessage = "Service Unavailable!";
		}
		
		if (mainActivity.cursor != null) {
			mainActivity.cursor.close();
		}		
		return null;
	}
	
	@Override
    protected final void onCancelled() {
		Toast.makeText(mainActivity.getApplicationContext(), "Lookup Cancelled!", Toast.LENGTH_LONG).show(); 
	}
}
