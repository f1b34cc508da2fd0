/*
 * Saves couples through the love test, then drives Statistic2Activity's list and its per-row chart
 * and delete buttons. It also covers Cancella2Activity and the simpler StatisticActivity list.
 * After each action it checks the shown texts and the rows in AffinitaTest and kamaTest.
 */
package com.renririx.sexylovetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The saved couples, their chart, their deletion and the simple list. */
public class StatisticsTest extends AppTest {

	/**
	 * Each call relaunches the menu and runs the love test once, storing one couple with sextest
	 * null.
	 */
	private static void saveCouple(String lei, String lui) throws Exception {
		Activity main = launch();
		touch(main, R.id.button1);
		Activity love = next(main);
		type(love, R.id.editText1, lei);
		type(love, R.id.editText2, lui);
		touch(love, R.id.buttonCalcolaLove);
	}

	/**
	 * The list is ordered by lui, so bruno/giulia comes at position 0 and marco/anna at position
	 * 1.
	 */
	private static Activity savedCouples() throws Exception {
		saveCouple("anna", "marco");
		saveCouple("giulia", "bruno");
		Activity main = launch();
		touch(main, R.id.button4);
		return next(main);
	}

	/** Row views of a list, as a user sees them, each as its texts. */
	private static String shown(ListView list, int... ids) {
		StringBuilder s = new StringBuilder();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			for (int id : ids) {
				// Columns are separated by spaces, and a newline follows the value of the last
				// listed id.
				s.append(((TextView) row.findViewById(id)).getText()).append(id == ids[ids.length - 1] ? "\n" : " ");
			}
		}
		return s.toString();
	}

	private static View rowButton(Activity stats, int position, int button) {
		ListView list = (ListView) stats.findViewById(R.id.listView);
		// getView with a null convertView builds a fresh row for that position, together with the
		// button listeners the adapter attaches to it.
		return list.getAdapter().getView(position, null, list).findViewById(button);
	}

	@Test
	public void statisticsListsTheSavedCouplesByHisName() throws Exception {
		Activity stats = savedCouples();

		assertTrue(stats instanceof Statistic2Activity);
		assertMenu(stats);
		// The sex score shows "null" because sextest was never set and String.valueOf turns the
		// null string into "null".
		assertEquals("bruno giulia 99% null\nmarco anna 64% null\n", shown((ListView) stats.findViewById(R.id.listView),
				R.id.textView1, R.id.textView4, R.id.textView2, R.id.textView3));
		assertEquals(string(R.string.bottoneCalcolaGrafico), ((TextView) rowButton(stats, 0, R.id.button1)).getText().toString());
		assertEquals(string(R.string.bottoneCancella), ((TextView) rowButton(stats, 0, R.id.button2)).getText().toString());
	}

	@Test
	public void chartFromTheListRescoresThatCoupleAndStoresNothing() throws Exception {
		Activity stats = savedCouples();

		// Position 1 is anna and marco, so their Spanish score must be 31, as in the positions
		// test.
		rowButton(stats, 1, R.id.button1).performClick();
		Activity chart = next(stats);

		assertTrue(chart instanceof GraphicsActivity);
		assertEquals("anna", text(chart, R.id.textNomeLei));
		assertEquals("marco", text(chart, R.id.textNomeLui));
		assertEquals("[[31]]", rows("SELECT risultato FROM kamaTest WHERE descrizione='Spanish'").toString());
		float average = Float.parseFloat(rows("SELECT SUM(risultato) FROM kamaTest").get(0).get(0)) / 22;
		assertEquals(String.valueOf(average), text(chart, R.id.textMedia));
		// Drawing the chart from the list leaves sextest null for both couples.
		assertEquals("[[null], [null]]", rows("SELECT sextest FROM AffinitaTest").toString());
	}

	@Test
	public void deleteFromTheListRemovesThatCoupleAndGoesBackToTheMenu() throws Exception {
		Activity stats = savedCouples();

		rowButton(stats, 1, R.id.button2).performClick();
		Activity delete = next(stats);
		assertTrue(delete instanceof Cancella2Activity);
		assertEquals("anna", text(delete, R.id.editText1cancella));
		assertEquals("marco", text(delete, R.id.editText2cancella));

		// The delete screen works from the names in Globali that the row button set, shown in its
		// two fields.
		touch(delete, R.id.buttonCancella);

		assertEquals("[[giulia, bruno]]", rows("SELECT lei, lui FROM AffinitaTest").toString());
		assertEquals("[" + string(R.string.msgOperazioneOK) + "]", dialogs().toString());
		// The deletion clears both names from Globali.
		assertEquals("", Globali.nome_lei + Globali.nome_lui);
		// No screen opens until OK is pressed in the confirmation dialog.
		assertNull(next(delete));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the OK click posted before the started activity is
		// read.
		ShadowLooper.idleMainLooper();
		assertTrue(next(delete) instanceof MainActivity);
		assertNull(shadowOf(delete).getNextStartedActivity());
		// The delete screen finishes after opening the menu and starts nothing else.
		assertTrue(delete.isFinishing());
	}

	@Test
	public void deletingACoupleNoRowMatchesWarnsAndKeepsTheTable() throws Exception {
		saveCouple("anna", "marco");
		// Swapped names: no saved row has lei "marco" and lui "anna".
		Globali.nome_lei = "marco";
		Globali.nome_lui = "anna";
		Activity delete = start(new Intent(RuntimeEnvironment.getApplication(), Cancella2Activity.class));

		touch(delete, R.id.buttonCancella);

		assertEquals("[" + string(R.string.msgCancellaNOOK) + "]", dialogs().toString());
		assertEquals("[[anna, marco]]", rows("SELECT lei, lui FROM AffinitaTest").toString());
		assertNull(next(delete));
		// On a failed deletion the screen stays open.
		assertFalse(delete.isFinishing());
	}

	@Test
	public void simpleStatisticsScreenListsTheSavedCouples() throws Exception {
		Intent simple = new Intent(RuntimeEnvironment.getApplication(), StatisticActivity.class);
		// Before any save the list is empty. Each start builds a new activity, so the second one
		// reads the row saved in between.
		assertEquals(0, ((ListView) start(simple).findViewById(R.id.listV_statistic)).getAdapter().getCount());
		saveCouple("anna", "marco");
		Activity stats = start(simple);

		assertMenu(stats);
		// This list shows lei before lui, the reverse of Statistic2Activity's rows.
		assertEquals("anna marco 64% null\n", shown((ListView) stats.findViewById(R.id.listV_statistic),
				R.id.Lei, R.id.Lui, R.id.PercLove, R.id.PercSex));
	}
}
