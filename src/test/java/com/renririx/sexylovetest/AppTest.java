package com.renririx.sexylovetest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as a user does and follows the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void resetGlobals() {
		Globali.nome_lei = "";
		Globali.nome_lui = "";
		Globali.chiamata = "";
		Globali.calcola_grafico = "";
	}

	/** Starts the activity that the manifest's launcher entry names. */
	static Activity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return start(intent);
	}

	@SuppressWarnings("unchecked")
	static Activity start(Intent intent) throws Exception {
		ComponentName component = intent.getComponent();
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens the screen that the activity asked for last, or returns null when it asked for none. */
	static Activity next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : start(intent);
	}

	/** A finger goes down on the view and up again. */
	static void touch(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	static void touch(Activity activity, int id) {
		touch(activity.findViewById(id));
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The screen's own options menu inflates, with its settings item. */
	static void assertMenu(Activity activity) {
		Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.action_settings));
	}

	/** Messages of the dialogs shown so far, oldest first. */
	static List<String> dialogs() {
		List<String> messages = new ArrayList<String>();
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			messages.add(String.valueOf(((ShadowAlertDialog) shadowOf(d)).getMessage()));
		}
		return messages;
	}

	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Rows of a query, each as its columns' text. */
	static List<List<String>> rows(String sql, String... args) {
		Cursor c = new DatiDBTestHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, args);
		List<List<String>> rows = new ArrayList<List<String>>();
		while (c.moveToNext()) {
			List<String> row = new ArrayList<String>();
			for (int i = 0; i < c.getColumnCount(); i++) {
				row.add(c.getString(i));
			}
			rows.add(row);
		}
		c.close();
		return rows;
	}
}
