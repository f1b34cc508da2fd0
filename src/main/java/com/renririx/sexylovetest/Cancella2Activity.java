/*
 * Deletes the stored result for the couple held in Globali.nome_lei and Globali.nome_lui.
 * Releasing the delete button looks that exact pair up in AffinitaTest. A single match is deleted;
 * otherwise a warning dialog is shown. In both cases the shared names are cleared. After a
 * deletion a confirmation dialog appears, and its OK button moves on to MainActivity and finishes
 * this screen.
 */
package com.renririx.sexylovetest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.analytics.tracking.android.EasyTracker;

public class Cancella2Activity extends Activity {

	/**
	 * Kept as a field so the anonymous listeners below can build dialogs on this activity.
	 */
	final Context context = this;
	/**
	 * The field shadows its own class name, so every call on DatiDBTestHelper in this class goes
	 * to this instance, not to static members.
	 */
	private DatiDBTestHelper DatiDBTestHelper;
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cancella2);
		
		
		DatiDBTestHelper = new DatiDBTestHelper(this);
		
		// The edit boxes only display the names; the lookup below reads Globali, not whatever is
		// typed here.
		EditText tvlei = (EditText) findViewById(R.id.editText1cancella);
		tvlei.setText(String.valueOf(Globali.nome_lei));
		
		EditText tvlui = (EditText) findViewById(R.id.editText2cancella);
		tvlui.setText(String.valueOf(Globali.nome_lui));
		
		final Button orderButtonCancella = (Button)this.findViewById(R.id.buttonCancella);
		// A touch listener is used so the button can be tinted on press and on release. Returning
		// true consumes every event, so no click is ever delivered to the button.
		orderButtonCancella.setOnTouchListener(new View.OnTouchListener()
		{
	    public boolean onTouch(View v, MotionEvent event)  {
		        
		        if (event.getAction() == MotionEvent.ACTION_DOWN)
		        	orderButtonCancella.getBackground().setColorFilter(new LightingColorFilter(0xFFFFFFFF, 0xFF33FFFF));

		        else if (event.getAction() == MotionEvent.ACTION_UP) {
		             // The release tint is restored first, then the lookup and delete run.
		             orderButtonCancella.getBackground().setColorFilter(new LightingColorFilter(0xFFFFFFFF, 0xFFAA0000));
		                 
		             String v_nome_lui = Globali.nome_lui;
		     		 String v_nome_lei = Globali.nome_lei;

		     		 Cursor c;
		     		 SQLiteDatabase db1;
		
		     		 db1 = DatiDBTestHelper.getReadableDatabase();
		     		 // names are bound as parameters, not concatenated into the SQL
		     		 String query = "SELECT id, lei FROM AffinitaTest WHERE lei=? AND lui=?";
		     		 // String.valueOf turns a null global into the text "null" instead of passing
		     		 // null as a bound argument.
		     		 String[] args = new String[] {String.valueOf(v_nome_lei), String.valueOf(v_nome_lui)};
		     		 db1.rawQuery(query, args).close();
		     		 c = db1.rawQuery(query, args);
		     		 c.moveToFirst();
		     		 
		     		 // Only an exact single match is deleted. With two rows for the same pair
		     		 // nothing is removed and the warning is shown, just as with none.
		     		 if(c.getCount() == 1)
		     		 {
		     			 SQLiteDatabase db = DatiDBTestHelper.getWritableDatabase();
				     	 // The id comes from the cursor as an int, so a number is the only value
				     	 // concatenated into this statement.
				     	 db.execSQL("DELETE FROM AffinitaTest WHERE id="+c.getInt(0));
		     		 }
		     		 else
		     		 {
		     			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			    		
			    		// set title
			    		alertDialogBuilder.setTitle("Sexy Love Test");
			    		alertDialogBuilder.setIcon(R.drawable.ic_launcher);
			 
			    		
			     		// set dialog message
			    		alertDialogBuilder
			    			.setMessage(R.string.msgCancellaNOOK)
			    			.setCancelable(false)
			    			.setPositiveButton("OK",new DialogInterface.OnClickListener() {
			    				public void onClick(DialogInterface dialog,int id) {
			    			
			    				}
			    			});
			    		
			    		
			    		// create alert dialog
			    		AlertDialog alertDialog = alertDialogBuilder.create();
			    		
			    		// show it
			    		alertDialog.show();
		     		 }
		     		 c.close();	
					 // The names are cleared whether or not a row was deleted, so later screens
					 // see no couple selected.
					 Globali.nome_lei = "";
			    	 Globali.nome_lui = "";
			    	 // With nothing deleted only the warning above is shown, and the user stays here.
			    	 if (c.getCount() != 1)
			    		 return true;
		     
		        			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
				    		
				    		// set title
				    		alertDialogBuilder.setTitle("Sexy Love Test");
				    		alertDialogBuilder.setIcon(R.drawable.ic_launcher);
				 
				    		// set dialog message
				    		alertDialogBuilder
				    			.setMessage(R.string.msgOperazioneOK)
				    			.setCancelable(false)
				    			.setPositiveButton("OK",new DialogInterface.OnClickListener() {
				    				// The screen is left when OK is pressed, so the message is read first.
				    				public void onClick(DialogInterface dialog,int id) {
				    					// The query runs again with the captured args, which still
				    					// hold the names from before they were cleared.
				    					SQLiteDatabase db1 = DatiDBTestHelper.getReadableDatabase();
				    					db1.rawQuery(query, args).close();
				    					Cursor c = db1.rawQuery(query, args);
				    					c.moveToFirst();

				    					// Statistic2Activity is started only if rows for the pair
				    					// still exist; MainActivity is started after it in every
				    					// case.
				    					if(c.getCount() > 0)
				    					{
				    						Intent scelta = new Intent(Cancella2Activity.this, Statistic2Activity.class);
				    						startActivity(scelta);
				    					}
				    					c.close();

				    					Intent scelta = new Intent(Cancella2Activity.this, MainActivity.class);
				    					startActivity(scelta);
				    					// finish removes this screen, so Back from MainActivity
				    					// does not return here.
				    					Cancella2Activity.this.finish();
				    				}
				    			});
				    		
				    		// create alert dialog
				    		AlertDialog alertDialog = alertDialogBuilder.create();
				    		
				    		// show it
				    		alertDialog.show();
	      }

		        return true;
		    }
		});

	}
	@Override
	protected void onStart() {
	   super.onStart();
	   // Starts analytics tracking for this activity; it is paired with activityStop in onStop.
	   EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
	   super.onStop();
	   EasyTracker.getInstance(this).activityStop(this);
	}
}
