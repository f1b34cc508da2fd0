/*
 * Takes two names, from the lei and lui fields, and runs one of two tests chosen by
 * Globali.chiamata, which onCreate also reads to set the button label and whether the score fields
 * show. The button's touch listener does all the work on ACTION_UP. It warns about empty or equal
 * names, copies the names back into Globali and looks the pair up in AffinitaTest. In "L" mode it
 * computes the love score, shows it and inserts or updates the row; in "S" mode it rescores every
 * kamaTest row from the names and opens SexActivity. Both scores use CalcoloCarattere's letter
 * points.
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
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

public class LoveActivity extends Activity {

	/**
	 * Kept so the anonymous dialog code in VerificaCampiVideo can build AlertDialogs with this
	 * activity as their Context.
	 */
	final Context context = this;

	/**
	 * Shared database helper: onCreate creates it before the touch listener can use it, and
	 * AlgoritmoSex replaces it with a new instance each time it runs.
	 */
	private DatiDBTestHelper DatiDBTestHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_love);
		// Prefills the fields from the names saved by the last calculation; Globali.nome_lei and
		// nome_lui must not be null, since length() is called on them.
		if (Globali.nome_lei.length() > 0) {
			EditText tvlei = (EditText) findViewById(R.id.editText1);
			tvlei.setText(String.valueOf(Globali.nome_lei));
		}
		if (Globali.nome_lui.length() > 0) {
			EditText tvlui = (EditText) findViewById(R.id.editText2);
			tvlui.setText(String.valueOf(Globali.nome_lui));
		}
		final Button mButton = (Button) findViewById(R.id.buttonCalcolaLove);

		// Any chiamata other than "S" gets the love label and visible score fields, but the touch
		// handler only calculates for "L" and "S".
		if (Globali.chiamata.equals("S")) {
			mButton.setText(getResources().getString(
					R.string.bottoneCalcolaTxtSex));
			final TextView t1 = (TextView) findViewById(R.id.textRisultato);
			t1.setVisibility(TextView.INVISIBLE);
			final TextView t2 = (TextView) findViewById(R.id.textPerc);
			t2.setVisibility(TextView.INVISIBLE);
		} else {
			mButton.setText(getResources().getString(
					R.string.bottoneCalcolaTxtLove));
			final TextView t1 = (TextView) findViewById(R.id.textRisultato);
			t1.setVisibility(TextView.VISIBLE);
			final TextView t2 = (TextView) findViewById(R.id.textPerc);
			t2.setVisibility(TextView.VISIBLE);
		}
		// Creo la connessione con il database
		DatiDBTestHelper = new DatiDBTestHelper(this);

		final Button orderButtonLove = (Button) findViewById(R.id.buttonCalcolaLove);
		// The whole calculation runs from the touch listener, not a click listener; returning true
		// consumes every event, so no onClick would fire.
		orderButtonLove.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// ACTION_DOWN only tints the button; ACTION_UP restores the tint and starts the
				// calculation, while other actions such as a move do nothing.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					orderButtonLove.getBackground().setColorFilter(
							new LightingColorFilter(0xFFFFFFFF, 0xFF33FFFF));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					orderButtonLove.getBackground().setColorFilter(
							new LightingColorFilter(0xFFFFFFFF, 0xFFAA0000));

					// VerificaCampiVideo only shows dialogs and returns nothing, so the steps
					// below run even when a name is empty or both names are equal.
					VerificaCampiVideo();
					EditText lei = (EditText) findViewById(R.id.editText1);
					String v_nome_lei = lei.getText().toString();
					final EditText lui = (EditText) findViewById(R.id.editText2);
					String v_nome_lui = lui.getText().toString();
					// Saved so onCreate can refill the fields the next time this activity opens.
					Globali.nome_lei = v_nome_lei;
					Globali.nome_lui = v_nome_lui;

					// verifico se nomi sono presenti nel db
					SQLiteDatabase db1 = DatiDBTestHelper.getReadableDatabase();
					// lei and lui are compared with SQLite's default case-sensitive equality, so
					// "Anna" and "anna" count as different pairs.
					String query = "SELECT id FROM AffinitaTest "
							+ "WHERE lei=? AND lui=?";
					String[] args = new String[] { v_nome_lei, v_nome_lui };
					db1.rawQuery(query, args).close();
					Cursor c1 = db1.rawQuery(query, args);
					// Positions on the first match, if any; c1.getInt(0) is read only in the
					// branch where getCount is non-zero.
					c1.moveToFirst();

					if (Globali.chiamata.equals("L")) {

						int v_calcolo_affinita = AlgoritmoLove(v_nome_lei, v_nome_lui);
						final TextView tv = (TextView) findViewById(R.id.textRisultato);
						tv.setText(String.valueOf(v_calcolo_affinita));

						Log.e("log_tag", "c1.getCount(): " + c1.getCount());
						// With no stored pair, a new row is inserted with sextest left null;
						// otherwise lovetest is overwritten on the first matching row only.
						if (c1.getCount() == 0) {

							// insert
							SQLiteDatabase db = DatiDBTestHelper
									.getWritableDatabase();
							InserisceAffinitaDB(db, v_nome_lei,
									v_nome_lui, v_calcolo_affinita, null);

						} else {

							// update
							SQLiteDatabase db = DatiDBTestHelper
									.getWritableDatabase();
							db.execSQL("UPDATE AffinitaTest SET lovetest="
									+ v_calcolo_affinita + " WHERE id="
									+ c1.getInt(0));
						}
					} else {

						// apertura dell'activity dei risultati sex
						if (Globali.chiamata.equals("S")) {
							// kamaTest results are all rewritten before SexActivity is started.
							AlgoritmoSex();
							Intent scelta = new Intent(LoveActivity.this,
									SexActivity.class);
							startActivity(scelta);
						}
					}
					// Closed in every mode, after the update branch has read the id from it.
					c1.close();
				}
				return true;
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.love, menu);
		return true;
	}

	/**
	 * Reports the activity start to EasyTracker analytics; onStop makes the matching activityStop
	 * call, and the two must stay paired.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	/**
	 * Removes repeated characters from the joined names, then pairs the first unused character
	 * with the last, working inward, and adds both letters' points while keeping the total at or
	 * below 100. Example: "Anna"+"Marco" gives "AnaMrco", scoring 1,14,1,13,18,3,15. The pairs are
	 * A+o=16, n+c=17 and a+r=19, then M alone adds 13, for a total of 65.
	 */
	public int AlgoritmoLove(String v_nome_lei, String v_nome_lui) {
		// Concateno i due nomi

		String entrambi = v_nome_lei + v_nome_lui;
		String differenti_caratteri = DifferentiCaratteri(entrambi);
		Integer v_calcolo_affinita = 0;
		int a = 0;
		int b = differenti_caratteri.length();

		// Runs once per distinct character, but once a passes the middle, a+1 exceeds b and both
		// scores stay 0, so those passes add nothing.
		for (int i = 0; i < differenti_caratteri.length(); i++) {

			// se a (indice primo carattere) è minore di b (secondo indice)
			// dovrò calcolare il punteggio di entrambi altrimenti soltanto
			// del primo

			Integer v_primo_carattere = 0;
			Integer v_secondo_carattere = 0;

			// a+1<b means two unused characters remain; a+1==b means only the middle character of
			// an odd-length string is left.
			if (a + 1 < b) {

				v_primo_carattere = CalcoloCarattere(differenti_caratteri
						.substring(a, a + 1));

				v_secondo_carattere = CalcoloCarattere(differenti_caratteri
						.substring(b - 1, b));

			} else if (a + 1 == b) {

				v_primo_carattere = CalcoloCarattere(differenti_caratteri
						.substring(a, a + 1));

				v_secondo_carattere = 0;
			}

			a = a + 1;
			b = b - 1;

			// somma al calcolo massimo 100 punti

			if (v_calcolo_affinita + v_primo_carattere + v_secondo_carattere > 100) {
				// Both scores together would pass 100, so add the larger one if it fits, else
				// whichever one fits, else nothing. Example: a total of 90 with scores 8 and 15
				// cannot take the 15 (105), so the 8 is added for 98.
				if (v_calcolo_affinita + v_primo_carattere <= 100
						&& v_primo_carattere >= v_secondo_carattere) {
					v_calcolo_affinita = v_calcolo_affinita + v_primo_carattere;
				} else if (v_calcolo_affinita + v_secondo_carattere <= 100
						&& v_secondo_carattere >= v_primo_carattere) {
					v_calcolo_affinita = v_calcolo_affinita
							+ v_secondo_carattere;
				} else if (v_calcolo_affinita + v_primo_carattere <= 100) {
					v_calcolo_affinita = v_calcolo_affinita + v_primo_carattere;
				} else if (v_calcolo_affinita + v_secondo_carattere <= 100) {
					v_calcolo_affinita = v_calcolo_affinita
							+ v_secondo_carattere;
				}

			} else {
				v_calcolo_affinita = v_calcolo_affinita + v_primo_carattere
						+ v_secondo_carattere;
			}

		}

		return v_calcolo_affinita;
	}

	/**
	 * Maps one letter, in either case, to points: a to v score 1 to 22 in alphabetical order, then
	 * z=23, x=24, y=25, w=26. Anything else scores 0, including digits, spaces, accented letters
	 * or a string longer than one character.
	 */
	public int CalcoloCarattere(String carattere) {
		int v_punti = 0;

		if (carattere.equals("a") || carattere.equals("A")) {
			v_punti = 1;
		}
		if (carattere.equals("b") || carattere.equals("B")) {
			v_punti = 2;
		}
		if (carattere.equals("c") || carattere.equals("C")) {
			v_punti = 3;
		}
		if (carattere.equals("d") || carattere.equals("D")) {
			v_punti = 4;
		}
		if (carattere.equals("e") || carattere.equals("E")) {
			v_punti = 5;
		}
		if (carattere.equals("f") || carattere.equals("F")) {
			v_punti = 6;
		}
		if (carattere.equals("g") || carattere.equals("G")) {
			v_punti = 7;
		}
		if (carattere.equals("h") || carattere.equals("H")) {
			v_punti = 8;
		}
		if (carattere.equals("i") || carattere.equals("I")) {
			v_punti = 9;
		}
		if (carattere.equals("j") || carattere.equals("J")) {
			v_punti = 10;
		}
		if (carattere.equals("k") || carattere.equals("K")) {
			v_punti = 11;
		}
		if (carattere.equals("l") || carattere.equals("L")) {
			v_punti = 12;
		}
		if (carattere.equals("m") || carattere.equals("M")) {
			v_punti = 13;
		}
		if (carattere.equals("n") || carattere.equals("N")) {
			v_punti = 14;
		}
		if (carattere.equals("o") || carattere.equals("O")) {
			v_punti = 15;
		}
		if (carattere.equals("p") || carattere.equals("P")) {
			v_punti = 16;
		}
		if (carattere.equals("q") || carattere.equals("Q")) {
			v_punti = 17;
		}
		if (carattere.equals("r") || carattere.equals("R")) {
			v_punti = 18;
		}
		if (carattere.equals("s") || carattere.equals("S")) {
			v_punti = 19;
		}
		if (carattere.equals("t") || carattere.equals("T")) {
			v_punti = 20;
		}
		if (carattere.equals("u") || carattere.equals("U")) {
			v_punti = 21;
		}
		if (carattere.equals("v") || carattere.equals("V")) {
			v_punti = 22;
		}
		if (carattere.equals("z") || carattere.equals("Z")) {
			v_punti = 23;
		}
		if (carattere.equals("x") || carattere.equals("X")) {
			v_punti = 24;
		}
		if (carattere.equals("y") || carattere.equals("Y")) {
			v_punti = 25;
		}
		if (carattere.equals("w") || carattere.equals("W")) {
			v_punti = 26;
		}
		return v_punti;
	}

	/**
	 * Keeps the first occurrence of each character in input order, comparing case-sensitively, so
	 * "Anna" becomes "Ana" with both A and a kept; each character costs a scan of the result so
	 * far.
	 */
	public String DifferentiCaratteri(String entrambi) {

		// restituisce i caratteri della stringa senza ripetizioni
		String differenti_caratteri = "";
		// The extra pass at i == length yields an empty substring, which leaves the result
		// unchanged.
		for (int i = 0; i <= entrambi.length(); i++) {

			String carattere;
			if (i < entrambi.length()) {
				carattere = entrambi.substring(i, i + 1);
			} else {
				carattere = entrambi.substring(i, i);
			}

			// The first character seeds the result; each later one is appended only if no kept
			// character equals it.
			if (differenti_caratteri.length() != 0) {
				Integer v_trovato = 0;

				for (int j = 0; j <= differenti_caratteri.length(); j++) {

					String carattere_stringa_diff;

					if (j < differenti_caratteri.length()) {
						carattere_stringa_diff = differenti_caratteri.substring(
								j, j + 1);
					} else {
						carattere_stringa_diff = differenti_caratteri.substring(
								j, j);
					}

					if (carattere_stringa_diff.equals(carattere)
							&& (v_trovato == 0)) {
						v_trovato = 1;
					}
				}
				if (v_trovato == 0) {
					differenti_caratteri = differenti_caratteri + carattere;
				}
			} else {
				differenti_caratteri = carattere;
			}
		}
		return differenti_caratteri;
	}

	/**
	 * Runs three independent checks (lei empty, lui empty, names equal) and shows a non-cancelable
	 * dialog for each one that holds. Two empty names trigger all three dialogs, and each OK
	 * button only closes its own dialog.
	 */
	private void VerificaCampiVideo() {

		EditText lei = (EditText) findViewById(R.id.editText1);
		String nomeVuoto = "";
		if (nomeVuoto.equals(lei.getText().toString())) {

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					context);

			// set title
			alertDialogBuilder.setTitle("Sexy Love Test");

			// set icon
			alertDialogBuilder.setIcon(R.drawable.ic_launcher);

			// set dialog message
			alertDialogBuilder
					.setMessage(R.string.msgMancaNomeLei)
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// if this button is clicked, just close
									// the dialog box and do nothing
								}
							});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
		}
		EditText lui = (EditText) findViewById(R.id.editText2);
		if (nomeVuoto.equals(lui.getText().toString())) {

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					context);

			// set title
			alertDialogBuilder.setTitle("Sexy Love Test");

			// set icon
			alertDialogBuilder.setIcon(R.drawable.ic_launcher);

			// set dialog message
			alertDialogBuilder
					.setMessage(R.string.msgMancaNomeLui)
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// if this button is clicked, just close
									// the dialog box and do nothing
								}
							});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
		}

		String v_nome_lei = lei.getText().toString();
		String v_nome_lui = lui.getText().toString();
		// The comparison is case-sensitive, so "Anna" and "anna" raise no dialog.
		if (v_nome_lei.equals(v_nome_lui)) {

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					context);

			// set title
			alertDialogBuilder.setTitle("Sexy Love Test");

			// set icon
			alertDialogBuilder.setIcon(R.drawable.ic_launcher);

			// set dialog message
			alertDialogBuilder
					.setMessage(R.string.msgNomiUguali)
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// if this button is clicked, just close
									// the dialog box and do nothing
								}
							});

			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();

			// show it
			alertDialog.show();
		}
	}

	/**
	 * For each kamaTest row, every character of valore scores its CalcoloCarattere points once per
	 * equal character in the joined names, case-sensitive, and the sum is capped at 100 and
	 * written back to risultato. Example: valore "na" with "Anna"+"Luca" matches n twice for 28
	 * and a twice for 2, for a total of 30.
	 */
	private void AlgoritmoSex() {

		// inserisco campi video in stringa
		EditText lei = (EditText) findViewById(R.id.editText1);
		EditText lui = (EditText) findViewById(R.id.editText2);
		String v_nome_lei = lei.getText().toString();
		String v_nome_lui = lui.getText().toString();

		String entrambi = v_nome_lei + v_nome_lui;

		DatiDBTestHelper = new DatiDBTestHelper(this);
		SQLiteDatabase db1 = DatiDBTestHelper.getReadableDatabase();
		String query = "SELECT id, imm, descrizione, valore, risultato FROM kamaTest ORDER BY imm";
		db1.rawQuery(query, null).close();
		Cursor c = db1.rawQuery(query, null);

		// The do-while reads the first row before any check, so kamaTest needs at least one row;
		// with none, getString on the empty cursor throws.
		c.moveToFirst();
		do {
			int v_risultato = 0;
			// Indexes follow the SELECT column order: 0 is id and 3 is valore; a null valore would
			// make length() throw.
			String c_valore = c.getString(3);
			int v_ID = c.getInt(0);

			// verifico i caratteri che sono nella stringa dei nomi

			for (int i = 0; i < c_valore.length(); i++) {
				for (int j = 0; j < entrambi.length(); j++) {

					if (c_valore.substring(i, i + 1).equals(
							entrambi.substring(j, j + 1))) {

						int v_punti_carattere = CalcoloCarattere(c_valore
								.substring(i, i + 1));
						v_risultato = v_risultato + v_punti_carattere;
					}
				}
			}

			// somma al calcolo massimo 100 punti

			if (v_risultato > 100) {
				v_risultato = 100;
			}

			// SQLite table names are case-insensitive, so kamatest here is the same table as
			// kamaTest in the query.
			SQLiteDatabase sqlDB = DatiDBTestHelper.getWritableDatabase();
			sqlDB.execSQL("UPDATE kamatest SET risultato=" + v_risultato
					+ " WHERE id=" + v_ID);
		} while (c.moveToNext());
		c.close();
	}

	// inserimento nuova coppia in AffinitaTest
	private void InserisceAffinitaDB(SQLiteDatabase db, String lei, String lui,
			Integer risultato_love, Integer risultato_sex) {
		// A null risultato_sex, as passed by the love branch, stores SQL NULL in sextest.
		ContentValues v = new ContentValues();

		v.put("lei", lei);
		v.put("lui", lui);
		v.put("lovetest", risultato_love);
		v.put("sextest", risultato_sex);

		db.insert("AffinitaTest", null, v);
	}
}
