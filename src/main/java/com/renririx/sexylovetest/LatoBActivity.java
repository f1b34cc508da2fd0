/*
 * Runs a one-screen quiz that shows the questions of DOMANDE section by section and adds the 1, 2
 * or 3 points of each chosen radio button to that section's total in punti. At the end it replaces
 * the question with a score and one of five descriptions. The position fields sezione, domanda and
 * numero are shared: the Next button's touch listener advances them, and MostraDomanda renders
 * them. MostraDomanda must only run while sezione is still a valid row index. Releasing Next with
 * nothing checked shows that section's warning and changes nothing.
 */
package com.renririx.sexylovetest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * The Lato B quiz: 26 questions in six sections S, C, B, F, T, V, each answered with 1 to 3 points.
 * The result is (S + C) * (B + F) / T - V over the section totals.
 */
public class LatoBActivity extends Activity {

	/**
	 * Kept so the anonymous touch listener can build the AlertDialog with the activity as its
	 * context, since `this` inside the listener is the listener itself.
	 */
	final Context context = this;

	/**
	 * TITOLI, MESSAGGI and the rows of DOMANDE are parallel: one sezione index picks a section's
	 * title, its warning and its questions, so the three must keep the same length and order.
	 */
	private static final int[] TITOLI = { R.string.titoloS, R.string.titoloC, R.string.titoloB,
			R.string.titoloF, R.string.titoloT, R.string.titoloV };
	private static final int[] MESSAGGI = { R.string.msgSceltaLatoBS, R.string.msgSceltaLatoBC,
			R.string.msgSceltaLatoBB, R.string.msgSceltaLatoBF, R.string.msgSceltaLatoBT,
			R.string.msgSceltaLatoBV };
	private static final int[][] DOMANDE = {
			{ R.string.s1, R.string.s2, R.string.s3, R.string.s4, R.string.s5 },
			{ R.string.c1, R.string.c2, R.string.c3, R.string.c4 },
			{ R.string.b1, R.string.b2, R.string.b3, R.string.b4, R.string.b5 },
			{ R.string.f1, R.string.f2, R.string.f3, R.string.f4 },
			{ R.string.t1, R.string.t2, R.string.t3, R.string.t4 },
			{ R.string.v1, R.string.v2, R.string.v3, R.string.v4 } };
	/**
	 * Used only as the denominator of the counter. The quiz ends when it runs out of sections, so
	 * this must be kept equal to the row lengths 5 + 4 + 5 + 4 + 4 + 4 by hand.
	 */
	private static final int NUM_DOMANDE = 26;

	// Totale dei punti di ogni sezione, nell'ordine S, C, B, F, T, V
	private final int[] punti = new int[TITOLI.length];
	/**
	 * sezione and domanda are 0-based indexes into DOMANDE; numero is the 1-based count shown to
	 * the user.
	 */
	private int sezione = 0, domanda = 0, numero = 1;

	private TextView titolo, numDomanda, testo;
	private RadioGroup scelta;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lato_b);

		titolo = (TextView) findViewById(R.id.textTitoloDomanda);
		numDomanda = (TextView) findViewById(R.id.textNumDomanda);
		testo = (TextView) findViewById(R.id.textTestoDomanda);
		scelta = (RadioGroup) findViewById(R.id.radioScelta);
		// The initial state sezione 0, domanda 0, numero 1 shows the first S question with the
		// counter "1/26".
		MostraDomanda();

		final Button orderButtonNext = (Button) findViewById(R.id.buttonNext);
		// Pressing only tints the button; scoring happens on ACTION_UP, so each down/up pair
		// answers exactly one question. Returning true consumes every event.
		orderButtonNext.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					orderButtonNext.getBackground().setColorFilter(new LightingColorFilter(0xFFFFFFFF, 0xFF33FFFF));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					orderButtonNext.getBackground().setColorFilter(new LightingColorFilter(0xFFFFFFFF, 0xFFAA0000));

					// Returns View.NO_ID (-1) when no button in the group is checked.
					int risposta = scelta.getCheckedRadioButtonId();
					if (risposta == View.NO_ID) {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
						alertDialogBuilder.setTitle("Sexy Love Test");
						alertDialogBuilder.setIcon(R.drawable.ic_launcher);
						// The dialog can only be closed with OK, whose handler does nothing. The
						// early return skips the scoring, so the same question stays on screen.
						alertDialogBuilder
						.setMessage(MESSAGGI[sezione])
						.setCancelable(false)
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						});
						alertDialogBuilder.create().show();
						return true;
					}

					// Any checked id other than radio1 or radio2 counts as 3 points.
					if (risposta == R.id.radio1) {
						punti[sezione] += 1;
					} else if (risposta == R.id.radio2) {
						punti[sezione] += 2;
					} else {
						punti[sezione] += 3;
					}

					// domanda successiva, passando alla sezione seguente quando questa finisce
					numero++;
					// After the fifth S question, domanda reaches 5, the row length, so it resets
					// to 0 and sezione moves to C. After the last V question, sezione becomes 6
					// and the result is shown.
					domanda++;
					if (domanda == DOMANDE[sezione].length) {
						domanda = 0;
						sezione++;
					}
					if (sezione < TITOLI.length) {
						MostraDomanda();
					} else {
						MostraRisultato(orderButtonNext);
					}
				}
				return true;
			}
		});
	}

	private void MostraDomanda() {
		titolo.setText(TITOLI[sezione]);
		numDomanda.setText(numero + "/" + NUM_DOMANDE);
		testo.setText(DOMANDE[sezione][domanda]);
		// Clearing the check stops the previous answer from carrying over, so the next release
		// without a new choice warns again.
		scelta.clearCheck();
	}

	private void MostraRisultato(Button bottone) {
		// The float cast applies before the multiplication and division, so the division keeps
		// fractions. With all answers 1 this gives (5 + 4) * (5 + 4) / 4 - 4 = 16.25. T is at
		// least 4 because each of its four answers adds at least 1, so the divisor is never zero.
		float risultato = (float) (punti[0] + punti[1]) * (punti[2] + punti[3]) / punti[4] - punti[5];

		titolo.setText(R.string.titoloPunti);
		numDomanda.setText(String.valueOf(risultato));
		// The bands are half-open: under 20, 20 to under 30, and so on, then 50 and up. Mixed
		// answers can go far past 50: S, C, B and F all 3 with T and V all 1 gives 27 * 27 / 4 - 4
		// = 178.25.
		if (risultato < 20) {
			testo.setText(R.string.testoDescTest1);
		} else if (risultato < 30) {
			testo.setText(R.string.testoDescTest2);
		} else if (risultato < 40) {
			testo.setText(R.string.testoDescTest3);
		} else if (risultato < 50) {
			testo.setText(R.string.testoDescTest4);
		} else {
			testo.setText(R.string.testoDescTest5);
		}
		// Hiding the radios and the button ends the quiz, so the listener cannot run again with
		// sezione past the last section.
		scelta.setVisibility(View.INVISIBLE);
		bottone.setVisibility(View.INVISIBLE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.lato_b, menu);
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop, so analytics brackets the time the activity is
		// visible.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
