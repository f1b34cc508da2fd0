package com.renririx.sexylovetest;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;

/**
 * Lists the saved couples from AffinitaTest, sorted by the "lui" name, each row with a button for
 * its chart and one to delete it.
 */
public class Statistic2Activity extends Activity {

	private DatiDBTestHelper DatiDBTestHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistic2);

		ArrayList<User> users = new ArrayList<User>();

		DatiDBTestHelper = new DatiDBTestHelper(this);
		SQLiteDatabase db1 = DatiDBTestHelper.getReadableDatabase();
		Cursor c = db1.rawQuery("SELECT id, lei, lui, lovetest, sextest FROM AffinitaTest ORDER BY lui", null);
		while (c.moveToNext()) {
			// Like StatisticActivity, only the love score gets a "%" suffix.
			users.add(new User(c.getString(2), c.getString(1), c.getString(3) + "%", String.valueOf(c.getString(4))));
		}
		c.close();

		ListView listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(new UserCustomAdapter(this, R.layout.row, users));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.statistic2, menu);
		return true;
	}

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
}
