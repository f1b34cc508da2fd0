/*
 * Checks what launching does. The launcher opens MainActivity with four labelled buttons, and
 * kamaTest is seeded with 22 positions: in English by default, in Italian under the it qualifier,
 * and only once across two launches. The statistics button with no saved couple is checked too.
 */
package com.renririx.sexylovetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The app starts on its menu and seeds the positions in the device's language. */
public class MainActivityTest extends AppTest {

	@Test
	public void startsOnTheMenuWithTheEnglishPositions() throws Exception {
		Activity main = launch();

		assertTrue(main instanceof MainActivity);
		assertEquals("Love", text(main, R.id.button1));
		assertEquals("Sex", text(main, R.id.button2));
		assertEquals("Lato B", text(main, R.id.button3));
		assertEquals("Statistics", text(main, R.id.button4));
		assertMenu(main);
		assertEquals(22, rows("SELECT id FROM kamaTest").size());
		// Position 1 stores its image number, its name, its letters in both cases, and a score of
		// 0 before any test.
		assertEquals("[[1, Spanish, SsPpAaNnIiHh, 0]]", rows("SELECT imm, descrizione, valore, risultato FROM kamaTest WHERE id=1").toString());
		assertEquals("[[Wheelbarrow]]", rows("SELECT descrizione FROM kamaTest WHERE id=22").toString());
	}

	@Test
	@Config(qualifiers = "it")
	public void seedsItalianPositionsWhenTheDeviceIsItalian() throws Exception {
		launch();

		assertEquals(22, rows("SELECT id FROM kamaTest").size());
		assertEquals("[[Spagnola]]", rows("SELECT descrizione FROM kamaTest WHERE id=1").toString());
	}

	@Test
	public void secondStartDoesNotSeedAgain() throws Exception {
		launch();
		// The second launch must find the table already filled and add nothing.
		launch();

		assertEquals(22, rows("SELECT id FROM kamaTest").size());
	}

	@Test
	public void statisticsWithNoSavedCoupleWarnsAndStays() throws Exception {
		Activity main = launch();

		touch(main, R.id.button4);

		assertEquals("[" + string(R.string.msgMancanoStatistiche) + "]", dialogs().toString());
		// The warning is the only effect: no screen was requested.
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
