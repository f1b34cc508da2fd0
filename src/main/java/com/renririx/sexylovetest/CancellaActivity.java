/*
 * Shows the activity_cancella layout and has no handlers of its own.
 */
package com.renririx.sexylovetest;

import android.app.Activity;
import android.os.Bundle;

public class CancellaActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cancella);
	}
}
