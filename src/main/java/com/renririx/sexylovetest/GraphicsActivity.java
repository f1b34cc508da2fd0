/*
 * Shows a line graph of the KamaTest scores for the current couple, together with their average.
 * When Globali.calcola_grafico asks for it, AlgoritmoSex first recomputes each row's risultato
 * from the letters the couple's names share with that row's valore, using CalcoloCarattere for the
 * points. onCreate then reads the rows ordered by descrizione into up to 22 fixed slots and shows
 * the mean. When calcola_grafico says so, ScrivePuntiSex stores that mean in AffinitaTest, through
 * InserisceAffinitaDB or an update.
 */
package com.renririx.sexylovetest;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GraphView.GraphViewData;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.LineGraphView;

public class GraphicsActivity extends Activity {

	/**
	 * Slot n holds the x position n, the risultato and the descrizione of the n-th row by
	 * descrizione. Slots with no row stay at 0, 0 and null and are still plotted.
	 */
	private int v_pos1 = 0, v_ris1 = 0; private String v_desc1 = null;
	private int v_pos2 = 0, v_ris2 = 0; private String v_desc2 = null;
	private int v_pos3 = 0, v_ris3 = 0; private String v_desc3 = null;
	private int v_pos4 = 0, v_ris4 = 0; private String v_desc4 = null;
	private int v_pos5 = 0, v_ris5 = 0; private String v_desc5 = null;
	private int v_pos6 = 0, v_ris6 = 0; private String v_desc6 = null;
	private int v_pos7 = 0, v_ris7 = 0; private String v_desc7 = null;
	private int v_pos8 = 0, v_ris8 = 0; private String v_desc8 = null;
	private int v_pos9 = 0, v_ris9 = 0; private String v_desc9 = null;
	private int v_pos10 = 0, v_ris10 = 0; private String v_desc10 = null;
	private int v_pos11 = 0, v_ris11 = 0; private String v_desc11 = null;
	private int v_pos12 = 0, v_ris12 = 0; private String v_desc12 = null;
	private int v_pos13 = 0, v_ris13 = 0; private String v_desc13 = null;
	private int v_pos14 = 0, v_ris14 = 0; private String v_desc14 = null;
	private int v_pos15 = 0, v_ris15 = 0; private String v_desc15 = null;
	private int v_pos16 = 0, v_ris16 = 0; private String v_desc16 = null;
	private int v_pos17 = 0, v_ris17 = 0; private String v_desc17 = null;
	private int v_pos18 = 0, v_ris18 = 0; private String v_desc18 = null;
	private int v_pos19 = 0, v_ris19 = 0; private String v_desc19 = null;
	private int v_pos20 = 0, v_ris20 = 0; private String v_desc20 = null;
	private int v_pos21 = 0, v_ris21= 0; private String v_desc21 = null;
	private int v_pos22 = 0, v_ris22 = 0; private String v_desc22 = null;
	/**
	 * Each method that touches the database creates this helper again and closes it when done.
	 */
	private DatiDBTestHelper DatiDBTestHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_graphics);
		
		TextView tvlei = (TextView) findViewById(R.id.textNomeLei);
		tvlei.setText(String.valueOf(Globali.nome_lei));
		
		TextView tvlui = (TextView) findViewById(R.id.textNomeLui);
		tvlui.setText(String.valueOf(Globali.nome_lui));
		
		//esegue l'algoritmo sex
		if(Globali.calcola_grafico == "S")
			AlgoritmoSex();
		
	    GraphViewSeries.GraphViewSeriesStyle seriesStyle = new GraphViewSeries.GraphViewSeriesStyle();
	    
		
		
	    
		// attivo il database
		DatiDBTestHelper = new DatiDBTestHelper(this);

		// lancio la query
		Cursor c;
		SQLiteDatabase db1;

		// questo database è readable
		db1 = DatiDBTestHelper.getReadableDatabase();
		// SQLite table names ignore case, so kamaTest reads the KamaTest table.
		String query = "SELECT id, imm, descrizione, valore, risultato FROM kamaTest ORDER BY descrizione";
		db1.rawQuery(query, null).close();
		c = db1.rawQuery(query, null);
		// The loop body runs once before moveToNext is tested, so it expects the cursor to be on a
		// row.
		c.moveToFirst();

		// i is the 1-based slot for the current row, and the total sums risultato over every row.
		int i = 1, v_tot_risultato = 0;
		float v_media;
		
		do {

			// Every row adds to the total, including rows past the 22nd. Those rows get no slot
			// and are not plotted, so the mean can cover more rows than the graph shows.
			v_tot_risultato += c.getInt(4);

			if (i == 1) {
				v_pos1 = i;
				v_ris1 = c.getInt(4);
				v_desc1 = c.getString(2);
			} else if (i == 2)
			{
				v_pos2 = i;
				v_ris2 =  c.getInt(4);
				v_desc2 = c.getString(2);
			}
			else if (i == 3)
			{
				v_pos3 = i;
				v_ris3 = c.getInt(4);
				v_desc3 = c.getString(2);
			}
			else if (i == 4)
			{
				v_pos4 = i;
				v_ris4 = c.getInt(4);
				v_desc4 = c.getString(2);
			}
			else if (i == 5)
			{
				v_pos5 = i;
				v_ris5 = c.getInt(4);
				v_desc5 = c.getString(2);
			}
			else if (i == 6)
			{
				v_pos6 = i;
				v_ris6 = c.getInt(4);
				v_desc6 = c.getString(2);
			}
			else if (i == 7)
			{
				v_pos7 = i;
				v_ris7 = c.getInt(4);
				v_desc7 = c.getString(2);
			}
			else if (i == 8)
			{
				v_pos8 = i;
				v_ris8 = c.getInt(4);
				v_desc8 = c.getString(2);
			}
			else if (i == 9)
			{
				v_pos9 = i;
				v_ris9 = c.getInt(4);
				v_desc9 = c.getString(2);
			}
			else if (i == 10)
			{
				v_pos10 = i;
				v_ris10 = c.getInt(4);
				v_desc10 = c.getString(2);
			}
			else if (i == 11)
			{
				v_pos11 = i;
				v_ris11 = c.getInt(4);
				v_desc11 = c.getString(2);
			}
			else if (i == 12)
			{
				v_pos12 = i;
				v_ris12 = c.getInt(4);
				v_desc12 = c.getString(2);
			}
			else if (i == 13)
			{
				v_pos13 = i;
				v_ris13 = c.getInt(4);
				v_desc13 = c.getString(2);
			}
			else if (i == 14)
			{
				v_pos14 = i;
				v_ris14 = c.getInt(4);
				v_desc14 = c.getString(2);
			}
			else if (i == 15)
			{
				v_pos15 = i;
				v_ris15 = c.getInt(4);
				v_desc15 = c.getString(2);
			}
			else if (i == 16)
			{
				v_pos16 = i;
				v_ris16 = c.getInt(4);
				v_desc16 = c.getString(2);
			}
			else if (i == 17)
			{
				v_pos17 = i;
				v_ris17 = c.getInt(4);
				v_desc17 = c.getString(2);
			}
			else if (i == 18)
			{
				v_pos18 = i;
				v_ris18 = c.getInt(4);
				v_desc18 = c.getString(2);
			}
			else if (i == 19)
			{
				v_pos19 = i;
				v_ris19 = c.getInt(4);
				v_desc19 = c.getString(2);
			}
			else if (i == 20)
			{
				v_pos20 = i;
				v_ris20 = c.getInt(4);
				v_desc20 = c.getString(2);
			}
			else if (i == 21)
			{
				v_pos21 = i;
				v_ris21 = c.getInt(4);
				v_desc21 = c.getString(2);
			}
			else if (i == 22)
			{
				v_pos22 = i;
				v_ris22 = c.getInt(4);
				v_desc22 =  c.getString(2);
			}
			i++;
		} while (c.moveToNext());
		
		c.close();
		DatiDBTestHelper.close();
		
		
		// The mean is computed, shown and possibly stored only when there is at least one row.
		if(c.getCount() > 0)
		{
			// The total is widened to float before dividing, so 7 rows totalling 250 give 35.714287.
			v_media = (float) v_tot_risultato/c.getCount();
			TextView media = (TextView) findViewById(R.id.textMedia);
			media.setText(String.valueOf(v_media));
			
			//scrive sul db il punteggio
			if(Globali.calcola_grafico == "N")
				ScrivePuntiSex(v_media, Globali.nome_lei, Globali.nome_lui);
		}
		
		// All 22 points go into the series in slot order, so unused slots add points at 0, 0.
		GraphViewSeries seriesRisultati = new GraphViewSeries("aaa", seriesStyle,new GraphViewData[] {
		    new GraphViewData(v_pos1, v_ris1),  new GraphViewData(v_pos2, v_ris2), new GraphViewData(v_pos3, v_ris3),
		    new GraphViewData(v_pos4, v_ris4),  new GraphViewData(v_pos5, v_ris5), new GraphViewData(v_pos6, v_ris6),
		    new GraphViewData(v_pos7, v_ris7),  new GraphViewData(v_pos8, v_ris8), new GraphViewData(v_pos9, v_ris9),
		    new GraphViewData(v_pos10, v_ris10),  new GraphViewData(v_pos11, v_ris11), new GraphViewData(v_pos12, v_ris12),
		    new GraphViewData(v_pos13, v_ris13),  new GraphViewData(v_pos14, v_ris14), new GraphViewData(v_pos15, v_ris15),
		    new GraphViewData(v_pos16, v_ris16),  new GraphViewData(v_pos17, v_ris17), new GraphViewData(v_pos18, v_ris18),
		    new GraphViewData(v_pos19, v_ris19),  new GraphViewData(v_pos20, v_ris20), new GraphViewData(v_pos21, v_ris21),
		    new GraphViewData(v_pos22, v_ris22),
		});
		
		GraphView graphView = new LineGraphView(
		    this // context
		    , "Love Graphics" // heading
		);
		
		graphView.getGraphViewStyle().setHorizontalLabelsColor(Color.RED);
		graphView.getGraphViewStyle().setVerticalLabelsColor(Color.BLUE);
		graphView.getGraphViewStyle().setTextSize(18);
		
		// Five labels are given for the 22 points, taken from the descriptions in slots 1, 6, 12,
		// 17 and 22.
		graphView.setHorizontalLabels(new String[] {v_desc1, v_desc6, v_desc12, v_desc17, v_desc22});
		graphView.addSeries(seriesRisultati); // data

		LinearLayout layout = (LinearLayout) findViewById(R.id.subLayout);
		layout.addView(graphView);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.graphics, menu);
		// Returning true makes the inflated menu show.
		return true;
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
	
	/**
	 * Scores each KamaTest row. Every character of valore is compared with every character of the
	 * joined names, and each equal pair adds that character's points; the total is capped at 100
	 * and written back as risultato. The comparison is case-sensitive, but the points are not. For
	 * valore "ab" and names Anna and Bob, "AnnaBob" matches a once and b once, giving 1 + 2 = 3. A
	 * valore of "n" scores 14 for each of the two n's, giving 28.
	 */
	private void AlgoritmoSex()
	{
		// The names are joined with no separator, and counting matches over the joined string does
		// not depend on which name comes first.
		String entrambi = Globali.nome_lei + Globali.nome_lui;

		// attivo il database
		DatiDBTestHelper = new DatiDBTestHelper(this);

		// lancio la query
		Cursor c;
		SQLiteDatabase db1;

		// questo database è readable
		db1 = DatiDBTestHelper.getReadableDatabase();
		String query = "SELECT id, imm, descrizione, valore, risultato FROM kamaTest ORDER BY imm";
		db1.rawQuery(query, null).close();
		c = db1.rawQuery(query, null);
		c.moveToFirst();

		String c_valore;
		int v_risultato, v_ID;

		do {

			v_risultato = 0;
			c_valore = c.getString(3);
			v_ID = c.getInt(0);

			// Repeats multiply: a letter appearing twice in valore and three times in the names
			// adds its points six times.
			for (int i = 0; i < c_valore.length(); i++) {

				for (int j = 0; j < entrambi.length(); j++) {

					if (c_valore.substring(i, i + 1).equals(
							entrambi.substring(j, j + 1))) {
						int v_punti_carattere = CalcoloCarattere(c_valore
								.substring(i, i + 1));
						v_risultato += v_punti_carattere;
					}
				}

			}

			// The cap keeps each recomputed row at most 100, so a mean taken over such rows is
			// also at most 100.
			if (v_risultato > 100)
				v_risultato = 100;

			SQLiteDatabase sqlDB = DatiDBTestHelper.getWritableDatabase();
			// v_risultato and v_ID are ints, so only numbers are concatenated into the statement.
			sqlDB.execSQL("UPDATE kamatest SET risultato=" + v_risultato
					+ " WHERE id=" + v_ID);

		} while (c.moveToNext());

		c.close();
		DatiDBTestHelper.close();
		

	}

	/**
	 * Maps a one-character string to points. The letters a to v give 1 to 22 in alphabet order,
	 * then z gives 23, x 24, y 25 and w 26. Any other string, such as a digit or an accented
	 * letter, gives 0. The ifs are not chained with else, but at most one can match, so the result
	 * is the same. For example, "Z" gives 23 and "é" gives 0.
	 */
	public int CalcoloCarattere(String carattere)
	{
		int v_punti = 0;
		
		if (carattere.equals("a") || carattere.equals("A"))  
			v_punti = 1;
		
		if (carattere.equals("b") || carattere.equals("B")) 
			v_punti = 2;
		
		if (carattere.equals("c") || carattere.equals("C")) 
			v_punti = 3;
		
		if (carattere.equals("d") || carattere.equals("D")) 
			v_punti = 4;
		
		if (carattere.equals("e") || carattere.equals("E")) 
			v_punti = 5;
		
		if (carattere.equals("f") || carattere.equals("F")) 
			v_punti = 6;
		
		if (carattere.equals("g") || carattere.equals("G")) 
			v_punti = 7;
		
		if (carattere.equals("h") || carattere.equals("H")) 
			v_punti =8;
		
		if (carattere.equals("i") || carattere.equals("I")) 
			v_punti = 9;
		
		if (carattere.equals("j") || carattere.equals("J")) 
			v_punti = 10;
		
		if (carattere.equals("k") || carattere.equals("K")) 
			v_punti = 11;
		
		if (carattere.equals("l") || carattere.equals("L")) 
			v_punti = 12;
		
		if (carattere.equals("m") || carattere.equals("M")) 
			v_punti =13;
		
		if (carattere.equals("n") || carattere.equals("N")) 
			v_punti = 14;
		
		if (carattere.equals("o") || carattere.equals("O")) 
			v_punti = 15;
		
		if (carattere.equals("p") || carattere.equals("P"))
			v_punti = 16;
		
		if (carattere.equals("q") || carattere.equals("Q")) 
			v_punti = 17;
		
		if (carattere.equals("r") || carattere.equals("R")) 
			v_punti = 18;
		
		if (carattere.equals("s") || carattere.equals("S")) 
			v_punti = 19;
		
		if (carattere.equals("t") || carattere.equals("T")) 
			v_punti =20;
		
		if (carattere.equals("u") || carattere.equals("U")) 
			v_punti = 21;
		
		if (carattere.equals("v") || carattere.equals("V")) 
			v_punti = 22;
		
		if (carattere.equals("z") || carattere.equals("Z")) 
			v_punti = 23;
		
		if (carattere.equals("x") || carattere.equals("X")) 
			v_punti =24;
		
		if (carattere.equals("y") || carattere.equals("Y")) 
			v_punti = 25;
		
		if (carattere.equals("w") || carattere.equals("W")) 
			v_punti = 26;
		
		return v_punti;
	}

	/**
	 * Stores the mean as sextest for the couple. The pair is looked up with both names as bound
	 * arguments. When no row exists a new one is inserted; otherwise the first match is updated by
	 * id, so with duplicate rows only that first row changes.
	 */
	private void ScrivePuntiSex(float v_media, String v_nome_lei, String v_nome_lui) {
		
		// attivo il database
		DatiDBTestHelper = new DatiDBTestHelper(this);

		// lancio la query
		Cursor c1;
		SQLiteDatabase db1;

		// questo database è readable
		db1 = DatiDBTestHelper.getReadableDatabase();
		// names are bound as parameters, not concatenated into the SQL
		String query_2 = "SELECT id, lei FROM AffinitaTest WHERE lei=? AND lui=?";
		String[] args = new String[] {String.valueOf(v_nome_lei), String.valueOf(v_nome_lui)};
		db1.rawQuery(query_2, args).close();
		c1 = db1.rawQuery(query_2, args);
		c1.moveToFirst();
		
		//non ci sono dati su questa coppia
		if(c1.getCount() == 0)
			InserisceAffinitaDB(db1, v_nome_lei, v_nome_lui, null, v_media);
		//aggiorno ricerca dati
		else
		{
			SQLiteDatabase db = DatiDBTestHelper.getWritableDatabase();
			// The float is concatenated in its string form, for example 35.714287, so SQLite
			// stores that decimal text parsed as a number.
			db.execSQL("UPDATE AffinitaTest SET sextest=" + v_media + " WHERE id=" + c1.getInt(0));
		}
		c1.close();
		DatiDBTestHelper.close();
		
	}

	/**
	 * Adds one AffinitaTest row. risultato_love may be null, which ContentValues stores as SQL
	 * NULL; ScrivePuntiSex passes null here because it has no love score.
	 */
	private void InserisceAffinitaDB(SQLiteDatabase db, String lei, String lui, Integer risultato_love, float risultato_sex) {
		
		//aggiunto il db
		ContentValues v = new ContentValues();
 	    v.put("lei", lei);
 	    v.put("lui", lui);
 	    v.put("lovetest", risultato_love);
 	    v.put("sextest", risultato_sex);
 	    db.insert("AffinitaTest", null, v);
	
	}
}
