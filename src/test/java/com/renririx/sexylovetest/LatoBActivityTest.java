/*
 * Drives the quiz through the app's menu with real touch events. It checks the counter and the
 * question text, the warning for an unanswered question, and the score with its band for uniform
 * answers.
 */
package com.renririx.sexylovetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;

/** The Lato B quiz, from the menu's third button. */
public class LatoBActivityTest extends AppTest {

	/**
	 * Opens the quiz as a user does: it launches the app, taps the third menu button and starts
	 * the activity that the menu asked for.
	 */
	private static Activity quiz() throws Exception {
		Activity main = launch();
		touch(main, R.id.button3);
		Activity quiz = next(main);
		assertTrue(quiz instanceof LatoBActivity);
		return quiz;
	}

	/** Answers every question with the same choice and returns the score and its description. */
	private static String answerAll(int radio) throws Exception {
		Activity quiz = quiz();
		// The radio is checked again each round because every Next clears the group's check.
		for (int i = 0; i < 26; i++) {
			((RadioButton) quiz.findViewById(radio)).setChecked(true);
			touch(quiz, R.id.buttonNext);
		}
		assertEquals(string(R.string.titoloPunti), text(quiz, R.id.textTitoloDomanda));
		assertEquals(View.INVISIBLE, quiz.findViewById(R.id.radioScelta).getVisibility());
		assertEquals(View.INVISIBLE, quiz.findViewById(R.id.buttonNext).getVisibility());
		// The score is the float's String.valueOf form, so 32.5 reads "32.5" and 16.25 reads
		// "16.25".
		return text(quiz, R.id.textNumDomanda) + " " + text(quiz, R.id.textTestoDomanda);
	}

	@Test
	public void answeringEveryQuestionGivesTheScoreAndItsDescription() throws Exception {
		// (S + C) * (B + F) / T - V = (10 + 8) * (10 + 8) / 8 - 8
		assertEquals("32.5 " + string(R.string.testoDescTest3), answerAll(R.id.radio2));
	}

	@Test
	public void scoreBandsAndPoints() throws Exception {
		// (5 + 4) * (5 + 4) / 4 - 4 and (15 + 12) * (15 + 12) / 12 - 12
		assertEquals("16.25 " + string(R.string.testoDescTest1), answerAll(R.id.radio1));
		// Each answerAll call starts a fresh quiz activity, so its punti begin at zero rather than
		// adding to the earlier run.
		assertEquals("48.75 " + string(R.string.testoDescTest4), answerAll(R.id.radio3));
	}

	@Test
	public void nextWithoutAnAnswerWarnsAndStays() throws Exception {
		Activity quiz = quiz();
		assertMenu(quiz);
		assertEquals(string(R.string.titoloS), text(quiz, R.id.textTitoloDomanda));
		assertEquals("1/26", text(quiz, R.id.textNumDomanda));
		assertEquals(string(R.string.s1), text(quiz, R.id.textTestoDomanda));
		assertEquals(-1, ((RadioGroup) quiz.findViewById(R.id.radioScelta)).getCheckedRadioButtonId());

		// Nothing is checked yet, so this release must raise the S warning and leave the counter
		// unchanged.
		touch(quiz, R.id.buttonNext);

		assertEquals("[" + string(R.string.msgSceltaLatoBS) + "]", dialogs().toString());
		assertEquals("1/26", text(quiz, R.id.textNumDomanda));

		((RadioButton) quiz.findViewById(R.id.radio1)).setChecked(true);
		touch(quiz, R.id.buttonNext);
		assertEquals("2/26", text(quiz, R.id.textNumDomanda));
		assertEquals(string(R.string.s2), text(quiz, R.id.textTestoDomanda));
		// -1 is View.NO_ID: moving to the next question cleared the previous choice.
		assertEquals(-1, ((RadioGroup) quiz.findViewById(R.id.radioScelta)).getCheckedRadioButtonId());
	}
}
