package com.renririx.sexylovetest;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Shows the saved couples from AffinitaTest, sorted by the "lui" name, with their love and sex
 * scores.
 */
public class StatisticActivity extends Activity {
	
	private DatiDBTestHelper DatiDBTestHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistic);
		
		ArrayList<ItemDetailStatistic> statistic_details = GetSearchResults();
        final ListView lv2 = (ListView) findViewById(R.id.listV_statistic);
        lv2.setAdapter(new ItemListaStatisticAdapter(this, statistic_details));
	
	}	
	
	private ArrayList<ItemDetailStatistic> GetSearchResults(){
		ArrayList<ItemDetailStatistic> results = new ArrayList<ItemDetailStatistic>();
	    ItemDetailStatistic Item_Detail_Statistic;
	    
	  //Serve per leggere i dati dal database in modalità LETTURA
        DatiDBTestHelper = new DatiDBTestHelper(this);
        SQLiteDatabase db1 = DatiDBTestHelper.getReadableDatabase();
        
        // Lettura nomi
        String query = "SELECT id, lei, lui, lovetest, sextest FROM AffinitaTest ORDER BY lui";
        
        db1.rawQuery(query, null).close();
        Cursor c = db1.rawQuery(query, null); 

		// Each row is read before advancing; moveToNext returning false after the last row ends
		// the loop. An empty table skips it.
		if (c.moveToFirst())
		do{			     			 		
			Item_Detail_Statistic = new ItemDetailStatistic();
			Item_Detail_Statistic.setNomeLei(c.getString(1));
			Item_Detail_Statistic.setNomeLui(c.getString(2));
			// Only the love score gets a "%" suffix: a stored "73" shows as "73%" for love but
			// stays "73" for sex.
			Item_Detail_Statistic.setPercLove(c.getString(3)+ "%");		
			Item_Detail_Statistic.setPercSex(String.valueOf(c.getString(4)));
					       
			results.add(Item_Detail_Statistic);
		} 	             
		while(c.moveToNext());	     
	
		c.close();

		return results;	
			      
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.statistic, menu);
		return true;
	}

}
