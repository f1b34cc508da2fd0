/*
 * Exercises LoveActivity from two menu buttons: button1 opens the love test and button2 opens the
 * positions test. It also covers the SexActivity list, the GraphicsActivity chart that follows,
 * and the letter-scoring methods called directly. It checks both what each screen shows and the
 * rows left in AffinitaTest and kamaTest.
 */
package com.renririx.sexylovetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;

import org.junit.Test;

/** The love test, the positions test and the couple's chart, from the menu. */
public class LoveActivityTest extends AppTest {

	/**
	 * The same activity class serves both menu buttons. This fills her name into editText1 and his
	 * into editText2 without pressing calculate.
	 */
	private static Activity names(int menuButton, String lei, String lui) throws Exception {
		Activity main = launch();
		touch(main, menuButton);
		Activity love = next(main);
		assertTrue(love instanceof LoveActivity);
		assertMenu(love);
		type(love, R.id.editText1, lei);
		type(love, R.id.editText2, lui);
		return love;
	}

	@Test
	public void loveTestShowsTheScoreAndSavesTheCouple() throws Exception {
		Activity love = names(R.id.button1, "anna", "marco");
		assertEquals(string(R.string.bottoneCalcolaTxtLove), text(love, R.id.buttonCalcolaLove));

		touch(love, R.id.buttonCalcolaLove);

		// distinct letters "anmrco": (a+o) + (n+c) + (m+r) = 16 + 17 + 31
		assertEquals("64", text(love, R.id.textRisultato));
		assertEquals(View.VISIBLE, love.findViewById(R.id.textPerc).getVisibility());
		// Only the love test ran, so the saved row's sextest column is still null.
		assertEquals("[[anna, marco, 64, null]]", rows("SELECT lei, lui, lovetest, sextest FROM AffinitaTest").toString());
		assertEquals("[]", dialogs().toString());
	}

	@Test
	public void missingOrEqualNamesRaiseTheirWarnings() throws Exception {
		// dialogs() accumulates every dialog shown in the test, so the later warnings are read at
		// indexes 1 and 2.
		Activity love = names(R.id.button1, "", "marco");
		touch(love, R.id.buttonCalcolaLove);
		assertEquals("[" + string(R.string.msgMancaNomeLei) + "]", dialogs().toString());

		type(love, R.id.editText1, "marco");
		type(love, R.id.editText2, "");
		touch(love, R.id.buttonCalcolaLove);
		assertEquals(string(R.string.msgMancaNomeLui), dialogs().get(1));

		type(love, R.id.editText2, "marco");
		touch(love, R.id.buttonCalcolaLove);
		assertEquals(string(R.string.msgNomiUguali), dialogs().get(2));
		// Each failed check shows exactly one warning, with nothing extra.
		assertEquals(3, dialogs().size());
	}

	@Test
	public void positionsTestScoresEveryPositionAndListsThem() throws Exception {
		Activity love = names(R.id.button2, "anna", "marco");
		assertEquals(string(R.string.bottoneCalcolaTxtSex), text(love, R.id.buttonCalcolaLove));
		// In positions mode the result text is hidden, and the button carries the sex label.
		assertEquals(View.INVISIBLE, love.findViewById(R.id.textRisultato).getVisibility());

		touch(love, R.id.buttonCalcolaLove);

		// "annamarco" has a three times, n twice, r, c, o once; matching is case-sensitive
		assertEquals("[[31]]", rows("SELECT risultato FROM kamaTest WHERE descrizione='Spanish'").toString());
		assertEquals("[[36]]", rows("SELECT risultato FROM kamaTest WHERE descrizione='Wheelbarrow'").toString());
		// In positions mode, calculating opens SexActivity instead of showing a percentage.
		Activity sex = next(love);
		assertTrue(sex instanceof SexActivity);
		assertMenu(sex);
		ListView list = (ListView) sex.findViewById(R.id.listV_classifica);
		ListAdapter adapter = list.getAdapter();
		// One row for each of the 22 seeded positions.
		assertEquals(22, adapter.getCount());
		View first = adapter.getView(0, null, list);
		assertEquals("Beast with 2 Heads", ((TextView) first.findViewById(R.id.desc)).getText().toString());
		assertEquals("3", ((TextView) first.findViewById(R.id.risultato)).getText().toString());
		ImageView image = (ImageView) first.findViewById(R.id.image);
		// The row's image is checked by the resource it was created from, read through the
		// Robolectric shadow.
		assertEquals(R.drawable.la_bestia_a_due_teste_80, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void chartStoresTheAverageAndTheLoveTestThenUpdatesTheSameCouple() throws Exception {
		Activity love = names(R.id.button2, "anna", "marco");
		touch(love, R.id.buttonCalcolaLove);
		Activity sex = next(love);

		touch(sex, R.id.buttonCalcolaGrafico);
		Activity chart = next(sex);

		assertTrue(chart instanceof GraphicsActivity);
		assertMenu(chart);
		// The expected average is recomputed from the stored scores, as their sum over the 22
		// positions, and compared in String.valueOf(float) form.
		float average = Float.parseFloat(rows("SELECT SUM(risultato) FROM kamaTest").get(0).get(0)) / 22;
		assertEquals("anna", text(chart, R.id.textNomeLei));
		assertEquals("marco", text(chart, R.id.textNomeLui));
		assertEquals(String.valueOf(average), text(chart, R.id.textMedia));
		LinearLayout sub = (LinearLayout) chart.findViewById(R.id.subLayout);
		assertTrue(sub.getChildAt(0) instanceof GraphView);
		// The match uses a tolerance because sextest holds the average as a number while the
		// argument is its float text; lovetest is still null.
		assertEquals("[[anna, marco, null]]", rows("SELECT lei, lui, lovetest FROM AffinitaTest WHERE ABS(sextest - ?) < 0.0001", String.valueOf(average)).toString());

		// the love test for the same couple, names kept from before, fills in the same row
		Activity again = launch();
		// Globali is reset only before each test, so the names typed earlier are still there and
		// prefill the fields.
		touch(again, R.id.button1);
		Activity love2 = next(again);
		assertEquals("anna", text(love2, R.id.editText1));
		touch(love2, R.id.buttonCalcolaLove);
		assertEquals("[[anna, marco, 64]]", rows("SELECT lei, lui, lovetest FROM AffinitaTest WHERE ABS(sextest - ?) < 0.0001", String.valueOf(average)).toString());
		// A single row: the love test filled in the existing couple's row rather than adding one.
		assertEquals(1, rows("SELECT id FROM AffinitaTest").size());
	}

	@Test
	public void scoringRules() throws Exception {
		// Empty names are enough here, since the scoring methods are called directly on the
		// activity.
		LoveActivity love = (LoveActivity) names(R.id.button1, "", "");

		// letters a..v are 1..22, then z=23 x=24 y=25 w=26, either case; anything else 0
		assertEquals(1, love.CalcoloCarattere("A"));
		assertEquals(22, love.CalcoloCarattere("v"));
		assertEquals(23, love.CalcoloCarattere("Z"));
		assertEquals(24, love.CalcoloCarattere("x"));
		assertEquals(25, love.CalcoloCarattere("y"));
		assertEquals(26, love.CalcoloCarattere("W"));
		assertEquals(0, love.CalcoloCarattere("1"));
		assertEquals(0, love.CalcoloCarattere("\u00e8"));

		// first occurrences kept, case-sensitive
		assertEquals("anmrco", love.DifferentiCaratteri("annamarco"));
		assertEquals("Aa", love.DifferentiCaratteri("AaAa"));
		assertEquals("", love.DifferentiCaratteri(""));

		// past 100 only the pair member that still fits is added: the whole alphabet stops at 100
		assertEquals(100, love.AlgoritmoLove("abcdefghijklm", "nopqrstuvwxyz"));
		// Far below the cap, all three letter values 1 + 2 + 3 are added in full.
		assertEquals(6, love.AlgoritmoLove("ab", "c"));
	}
}
