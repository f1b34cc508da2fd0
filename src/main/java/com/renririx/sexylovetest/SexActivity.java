/*
 * Shows the kamaTest rows as a list and opens GraphicsActivity from a button. onCreate reads every
 * row through GetSearchResults, ordered by descrizione, into ItemDetailServizi items and hands
 * them to ItemListaSexAdapter. The button's touch listener tints the background on press. On
 * release it sets Globali.calcola_grafico to "N" before starting GraphicsActivity, so that screen
 * finds the flag already set. onStart and onStop report the activity's visibility to Google
 * Analytics through EasyTracker.
 */
package com.renririx.sexylovetest;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;

public class SexActivity extends Activity {  
	
	private DatiDBTestHelper DatiDBTestHelper;

	public SexActivity() 
	{	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sex);
				
		ArrayList<ItemDetailServizi> image_details = GetSearchResults();
		final ListView lv2 = (ListView) findViewById(R.id.listV_classifica);
		lv2.setAdapter(new ItemListaSexAdapter(this, image_details));
		
		final Button orderButtonGrafico = (Button) findViewById(R.id.buttonCalcolaGrafico); 
    	// Returning true consumes every touch event, so the button reacts only through this
    	// listener. ACTION_DOWN and ACTION_UP are told apart so the button tints on press and acts
    	// on release.
    	orderButtonGrafico.setOnTouchListener(new View.OnTouchListener() { 
    		@Override
    		public boolean onTouch(View v, MotionEvent event) {
    			if (event.getAction()==MotionEvent.ACTION_DOWN)
    			{
    				orderButtonGrafico.getBackground().setColorFilter(new LightingColorFilter(0xFFFFFFFF, 0xFF33FFFF));
    			}
    			else if(event.getAction()==MotionEvent.ACTION_UP)
    			{
    				Globali.calcola_grafico="N";
    				orderButtonGrafico.getBackground().setColorFilter(new LightingColorFilter(0xFFFFFFFF, 0xFFAA0000));
            	Intent scelta = new Intent(SexActivity.this, GraphicsActivity.class);
          	   	 startActivity(scelta);
    			}
    			return true;
    		}
		});
	}
		
	  private ArrayList<ItemDetailServizi> GetSearchResults()
	    {
	        ArrayList<ItemDetailServizi> results = new ArrayList<ItemDetailServizi>();
	    	ItemDetailServizi item_details_servizi;
	    	
	    	//Serve per leggere i dati dal database in modalità LETTURA
	        DatiDBTestHelper = new DatiDBTestHelper(this); 
	        SQLiteDatabase db1 = DatiDBTestHelper.getReadableDatabase();

	        // Lettura dati della tabella kamaTest
            String query = "SELECT id, imm, descrizione, valore, risultato FROM kamaTest ORDER BY descrizione" ;
            // The cursor from this first run is closed without being read; only the cursor from
            // the next line fills the list.
            db1.rawQuery(query, null).close();
            Cursor c = db1.rawQuery(query, null);
            c.moveToFirst();

            // The do/while reads the row that moveToFirst placed the cursor on, and moveToNext
            // returning false after the last row ends the loop.
            do{			     			 		
	            item_details_servizi = new ItemDetailServizi();
	            // Columns are read by position in the SELECT list: 1 is imm, 2 is descrizione and
	            // 4 is risultato; id and valore are fetched but not used here.
	            item_details_servizi.setImageNumber(c.getInt(1));
                item_details_servizi.setDescser(c.getString(2));
                item_details_servizi.setRisultatoser(c.getString(4));               
	            
	            results.add(item_details_servizi);
	        } 	            
            while(c.moveToNext());
            c.close();
	                            
	        return results;	  
	    }
	 

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.sex, menu);
		return true;
	}
	
	/** Inserire questi due metodi per ottenere i dati per il sito GOOGLE ANALYTICS **/
    @Override
    protected void onStart() {
        super.onStart();
        // activityStart here and activityStop in onStop bracket the time the activity is visible
        // for the tracker.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

}
