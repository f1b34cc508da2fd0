/*
 * Sets up the home screen. When the kamaTest table has no rows, it is filled with 22 rows, in
 * Italian if the device language is Italian and in English otherwise. It then wires four buttons
 * that tint while pressed and act when released. Love and Sex both open LoveActivity and differ
 * only in the value stored in the shared static Globali.chiamata beforehand. Statistics opens only
 * when AffinitaTest has rows. Analytics tracking follows onStart and onStop, and a separate method
 * fetches a version string over HTTP and reads it from JSON.
 */
package com.renririx.sexylovetest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.LightingColorFilter;
import android.net.ParseException;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

	/**
	 * Kept as a final field so the anonymous touch listeners can hand it to AlertDialog.Builder.
	 */
	final Context context = this;

	/**
	 * The field has the same name as its type, so in expressions such as the one in the statistics
	 * listener, Java resolves DatiDBTestHelper to this field rather than to the class.
	 */
	private DatiDBTestHelper DatiDBTestHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Both names are captured by the anonymous listeners, so they must stay effectively final.
		String tabella = "kamaTest";
		String tabelle = "AffinitaTest";

		// Create a new DatabaseHelper
		DatiDBTestHelper = new DatiDBTestHelper(this);

		// Leggo dal database il contenuto della tabella
		SQLiteDatabase db1 = DatiDBTestHelper.getReadableDatabase();

		String sql3 = "SELECT id, imm, descrizione, valore, risultato FROM " + tabella; // Creo la stringa SQL da eseguire
		db1.rawQuery(sql3, null).close(); // Eseguo la stringa di comando SQL
		Cursor c1 = db1.rawQuery(sql3, null);

		// Only a count of zero triggers seeding; any existing row, even a single one, skips all
		// inserts.
		int numeroRighe = c1.getCount();
		if (numeroRighe == 0) {
			// Inserts need a writable handle; the readable one above is only used for the count.
			SQLiteDatabase db = DatiDBTestHelper.getWritableDatabase();
			// Tabella vuota quindi inserisco i valori

			String locale = Locale.getDefault().getLanguage();

			// Only the language code is compared, so it-IT and it-CH both take the Italian branch,
			// and any other language falls through to English.
			if ("it".equals(locale)) {
				// Se siamo in italia

				inserisciValoriKama(db, 1, 1, "Spagnola", "SsPpAaGgNnOoLl", "0");
				// Each row passes the same number as id and imm, and every row starts with
				// risultato "0". Ids run 1 to 22 in both branches, so both languages produce the
				// same row keys.
				inserisciValoriKama(db, 2, 2, "Sodomia", "SsOoDdMmIiAa", "0");
				inserisciValoriKama(db, 3, 3, "Altalena", "AaLlTtEeNn", "0");
				inserisciValoriKama(db, 4, 4, "Nascondino", "NnAaSsCcOoDdIi", "0");
				inserisciValoriKama(db, 5, 5, "Pecorina", "PpEeCcOoRrIiNnAa", "0");
				inserisciValoriKama(db, 6, 6, "Fiore di Loto", "FfIiOoRrEeDdLlTt", "0");
				inserisciValoriKama(db, 7, 7, "Battello Ebbro", "BbAaTtEeLlOoBbRr", "0");
				inserisciValoriKama(db, 8, 8, "Cucchiaino", "CcUuHhIiAaNnOo", "0");
				inserisciValoriKama(db, 9, 9, "Il 69", "SsEeAaNnTtOoVv", "0");
				inserisciValoriKama(db, 10, 10, "Gambe in Spalla", "GAMBESPLgambespl", "0");
				inserisciValoriKama(db, 11, 11, "Gli Scimpanz\u00e8", "SCIMPANZEscimpanze", "0");
				inserisciValoriKama(db, 12, 12, "Cavallo al Galoppo", "CAVLOGPcavlop", "0");
				inserisciValoriKama(db, 13, 13, "Cavallo Capovolto", "CAVLOPTcavlopt", "0");
				inserisciValoriKama(db, 14, 14, "Collare di Venere", "COLAREVNRcolarevnr", "0");
				inserisciValoriKama(db, 15, 15, "Fiore Sbocciato", "FIORESBCATfioresbcat", "0");
				inserisciValoriKama(db, 16, 16, "Fiore Capovolto", "FIORECAPVLTfiorecapvlt", "0");
				inserisciValoriKama(db, 17, 17, "La Barca", "BARCbarc", "0");
				inserisciValoriKama(db, 18, 18, "Bella Addormentata", "BbEeLlAaDdOoRrMmNnTt", "0");
				inserisciValoriKama(db, 19, 19, "Bestia a 2 Teste", "BESTIAbestia", "0");
				inserisciValoriKama(db, 20, 20, "La Botta", "LABOTlabot", "0");
				inserisciValoriKama(db, 21, 21, "La Capriola", "CAPRIOLcapriol", "0");
				inserisciValoriKama(db, 22, 22, "La Carriola", "CARIOLcariol", "0");

			} else {
				// Altrimenti lo facciamo in Inglese

				inserisciValoriKama(db, 1, 1, "Spanish", "SsPpAaNnIiHh", "0");
				inserisciValoriKama(db, 2, 2, "Flatiron", "FfLlAaTtIiRrOoNn", "0");
				inserisciValoriKama(db, 3, 3, "The Swing", "TtHhEeSsWwIiNnGg", "0");
				inserisciValoriKama(db, 4, 4, "Hide and Seek", "HhIiDdEeAaNnSsKk", "0");
				inserisciValoriKama(db, 5, 5, "Doggy Style", "DdOoGgYySsTtYyLlEe", "0");
				inserisciValoriKama(db, 6, 6, "The Lotus Flower", "TtHhEeLlOoTtUuSsFfWwRr", "0");
				inserisciValoriKama(db, 7, 7, "G-Whiz", "GgWwHhIiZz", "0");
				inserisciValoriKama(db, 8, 8, "Scoop me up", "SsCcOoPpMmEeUuPp", "0");
				inserisciValoriKama(db, 9, 9, "The 69", "SsIiXxTtYyNnEe", "0");
				inserisciValoriKama(db, 10, 10, "Legs in Shoulder", "LlEeGgSsIiNnHhOoUuDdRr", "0");
				inserisciValoriKama(db, 11, 11, "The Chimpanzees", "TtHhEeCcIiMmPpAaNnZzSs", "0");
				inserisciValoriKama(db, 12, 12, "The Pinball Wizard", "TtHhEePpIiNnBbAaLlWwZzRrDd", "0");
				inserisciValoriKama(db, 13, 13, "Reverse Cowgirl", "RrEeVvSsCcOoWwGgIiLl", "0");
				inserisciValoriKama(db, 14, 14, "Venus Collar", "VvEeNnUuSsCcOoLlAaRr", "0");
				inserisciValoriKama(db, 15, 15, "The Seashell", "SsEeAaHhLl", "0");
				inserisciValoriKama(db, 16, 16, "The Bandoleer", "TtHhEeBbAaNnDdOoLlRr", "0");
				inserisciValoriKama(db, 17, 17, "The Boat", "TtHhEeBbOoAaTt", "0");
				inserisciValoriKama(db, 18, 18, "Sleeping Beauty", "SsLlEePpIiNnGgBbAaUuTtYy", "0");
				inserisciValoriKama(db, 19, 19, "Beast with 2 Heads", "BbEeAaSsTtWwIiHhDd", "0");
				inserisciValoriKama(db, 20, 20, "The Blow", "TtHhEeBbLlOoWw", "0");
				inserisciValoriKama(db, 21, 21, "Somersault", "SsOoMmEeRrAaUuLlTt", "0");
				inserisciValoriKama(db, 22, 22, "Wheelbarrow", "WwHhEeLlBbAaRrOoWw", "0");
			}

		}
		// Closed after the branch, so the cursor is released whether or not seeding ran.
		c1.close();

		// Fine database


		Button orderButtonLove = (Button) findViewById(R.id.button1); // Love
		// Returning true from onTouch consumes every event, so the button's own click handling
		// never runs. ACTION_DOWN uses LightingColorFilter(mul 0xFFFFFFFF, add 0x33FFFF), which
		// keeps each channel and then adds 0x33 to red and 0xFF to green and blue, clamped at 255.
		// ACTION_UP adds 0xAA to red only. Other actions leave the last tint in place, and the
		// release acts without checking where the finger was lifted.
		orderButtonLove.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					orderButtonLove.getBackground().setColorFilter(new LightingColorFilter(0xFFFFFFFF, 0xFF33FFFF));
				} else
					if (event.getAction() == MotionEvent.ACTION_UP) {
						orderButtonLove.getBackground().setColorFilter(new LightingColorFilter(0xFFFFFFFF, 0xFFAA0000));

						// Set before startActivity so the shared static already holds "L" when
						// LoveActivity starts.
						Globali.chiamata = "L";

						Intent scelta = new Intent(MainActivity.this, LoveActivity.class);
						startActivity(scelta);
					}
				return true;
			}
		});

		Button orderButtonSex = (Button) findViewById(R.id.button2); // Sex
		orderButtonSex.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					orderButtonSex.getBackground().setColorFilter(new LightingColorFilter(0xFFFFFFFF, 0xFF33FFFF));
				} else
					if (event.getAction() == MotionEvent.ACTION_UP) {
						orderButtonSex.getBackground().setColorFilter(new LightingColorFilter(0xFFFFFFFF, 0xFFAA0000));

						// "S" is the only difference from the Love button; the target activity is
						// the same.
						Globali.chiamata = "S";

						Intent scelta = new Intent(MainActivity.this, LoveActivity.class);
						startActivity(scelta);
					}
				return true;
			}
		});

		Button orderButtonLatoB = (Button) findViewById(R.id.button3); // LatoB
		orderButtonLatoB.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					orderButtonLatoB.getBackground().setColorFilter(new LightingColorFilter(0xFFFFFFFF, 0xFF33FFFF));
				} else
					if (event.getAction() == MotionEvent.ACTION_UP) {
						orderButtonLatoB.getBackground().setColorFilter(new LightingColorFilter(0xFFFFFFFF, 0xFFAA0000));
						// Globali.chiamata is not written here, so it keeps whatever value it last
						// held.
						Intent scelta = new Intent(MainActivity.this, LatoBActivity.class);
						startActivity(scelta);
					}
				return true;
			}
		});

		Button orderButtonStatistiche = (Button) findViewById(R.id.button4); // Statistiche semplice
		orderButtonStatistiche.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					orderButtonStatistiche.getBackground().setColorFilter(new LightingColorFilter(0xFFFFFFFF, 0xFF33FFFF));
				} else
					if (event.getAction() == MotionEvent.ACTION_UP) {
						orderButtonStatistiche.getBackground().setColorFilter(new LightingColorFilter(0xFFFFFFFF, 0xFFAA0000));

						// The database is queried on every release, so rows added after the screen
						// was built are counted.
						SQLiteDatabase db1 = DatiDBTestHelper.getReadableDatabase();

						// Only the row count drives the choice below; the ordering has no effect
						// on it.
						String sql5 = "SELECT id, lei, lui, lovetest, sextest FROM " + tabelle + " ORDER BY lui"; // Creo la stringa SQL da eseguire
						db1.rawQuery(sql5, null).close(); // Eseguo la stringa di comando SQL
						Cursor c = db1.rawQuery(sql5, null);

						c.moveToFirst();

						// Any row at all opens the statistics screen; an empty table shows the
						// message dialog instead.
						if (c.getCount() > 0) {

							Intent scelta = new Intent(MainActivity.this, Statistic2Activity.class);
							startActivity(scelta);

						} else {
							// Visualizzo il messaggio

							AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

							// set title
							alertDialogBuilder.setTitle("Sexy Love Test");
							alertDialogBuilder.setIcon(R.drawable.ic_launcher);

							// set dialog message
							alertDialogBuilder
							.setMessage(R.string.msgMancanoStatistiche)
							.setCancelable(false)
							.setPositiveButton("OK",new DialogInterface.OnClickListener() {
								// Left empty because an AlertDialog button dismisses the dialog by
								// itself after its handler returns.
								public void onClick(DialogInterface dialog,int id) {
								}
							});

							// create alert dialog
							AlertDialog alertDialog = alertDialogBuilder.create();

							// show it
							alertDialog.show();

						}
						// Reached on both branches, so the cursor is closed whether the dialog or
						// the activity was chosen.
						c.close();

					}
				return true;
			}
		});

	}



	/**
	 * Paired with onStop so analytics records the span during which this screen is visible.
	 */
	@Override
	protected void onStart() 
	{
		super.onStart();

		// Analytics
		EasyTracker.getInstance(this).activityStart(this);

	}

	@Override
	protected void onStop() 
	{
		super.onStop();

		// Analytics
		EasyTracker.getInstance(this).activityStop(this);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Builds one row from the five column values. Failure is reported by insert's return value of
	 * -1 rather than by an exception, and that value is not read here.
	 */
	private void inserisciValoriKama(SQLiteDatabase db, Integer id, Integer imm, String descrizione, String valore, String risultato) {

		// Same table name as in onCreate, repeated locally.
		String tabella = "kamaTest";
		ContentValues v = new ContentValues();
		v.put("id", id);
		v.put("imm", imm);
		v.put("descrizione", descrizione);
		v.put("valore", valore);
		v.put("risultato", risultato);

		db.insert(tabella, null, v);
	}

	/**
	 * Runs in three stages, each with its own try: connect, read the body, parse the JSON. A
	 * failure in one stage is logged and the next stage still runs on whatever was produced. The
	 * result is the version string, or "" when parsing does not succeed.
	 */
	public String VerificaVersioneAPP() {

		// Verifica aggiornamento versione APP

		String v_versione_attuale = "";
		String URL = "http://app-version.example/default2.php";

		// InputStream is permette di leggere caratteri da un stream e chiudere
		InputStream is = null;
		String resultStr = ""; // Risultato della stringa

		// The list stays empty, so the POST carries an empty form body.
		ArrayList<NameValuePair> nVPArray = new ArrayList<NameValuePair>();
		// Gestisco i parametri da passare al web server
		// In caso ci fossero dei parametri



		// Connessione e ricezione dei dati
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(URL);
			httppost.setEntity(new UrlEncodedFormEntity(nVPArray));
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();  // Qui arriva la risposta

		} catch (Exception e) {
			// On failure the stream stays null. The reader below then throws inside its own try,
			// resultStr stays "", and JSON parsing of "" fails, so the method returns "".
			Log.e("Errore in Connessione", String.valueOf(e.getLocalizedMessage()));
		}

		// Conversione della risposta in un formato leggibile (JSON)
		try {
			String line = "";
			// Decodes as ISO-8859-1 with a 10-character buffer.
			BufferedReader br = new BufferedReader(
					new InputStreamReader(is,
							"iso-8859-1"), 10);
			StringBuilder sb = new StringBuilder();
			// Read separately from the loop. On an empty body readLine returns null and the
			// concatenation appends the text "null\n", which JSONArray rejects, again giving "".
			String line0 = br.readLine();
			sb.append(line0 + "\n");
			while ((line = br.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
			resultStr = sb.toString();

		} catch (Exception e) {
			Log.e("Error creating JSON string", String.valueOf(e.getLocalizedMessage()));
		}

		// Lettura della versione dal JSON
		try {
			// Expects a top-level array whose first element is an object, for example
			// [{"versione_new":"1.2"}], which returns "1.2". An empty array or a missing key
			// throws JSONException, and the method returns "".
			JSONArray jArray = new JSONArray(resultStr);
			// Reading the first element of the jSON array
			JSONObject json = jArray.getJSONObject(0);
			v_versione_attuale = json.getString("versione_new"); 

			return v_versione_attuale;

		} catch (JSONException e) {
			e.printStackTrace();
			return v_versione_attuale;
		} catch (ParseException e) {
			e.printStackTrace();
			return v_versione_attuale;
		}

	}
}
