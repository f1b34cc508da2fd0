/*
 * Scores each kamaTest row against a couple's names and stores the score in the row's risultato
 * column. AlgoritmoSex opens the database through a helper built from mContext and reads every row
 * ordered by imm. For each row it sums CalcoloCarattere points over the matching character pairs,
 * caps the sum at 100 and updates the row. It closes the helper at the end.
 */
package com.renririx.sexylovetest;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class Utility {

    protected Context mContext;
    private DatiDBTestHelper DatiDBTestHelper;
    protected SQLiteDatabase db1;

	public void AlgoritmoSex (String NomeLei, String NomeLui)
	{
		String entrambi = NomeLei + NomeLui;
		
		//Serve per leggere i dati dal database in modalità LETTURA
		DatiDBTestHelper = new DatiDBTestHelper(mContext);
		// This local db1 shadows the field of the same name, which the method leaves untouched.
		SQLiteDatabase db1 = DatiDBTestHelper.getReadableDatabase();
					
		// Lettura tabella + modifica risultato sex
		String query = "SELECT id, imm, descrizione, valore, risultato FROM kamaTest ORDER BY imm" ;
		// The cursor from this first run is closed unread; the next query is the one iterated.
		db1.rawQuery(query, null).close();
								
		Cursor c = db1.rawQuery(query, null);
									
		c.moveToFirst();

		int v_risultato = 0;
		int v_punti_carattere = 0;

		do{
			v_risultato = 0;
			String c_valore = c.getString(3); // valore
			int v_ID = c.getInt(0); // id = chiave

			// Each character of valore is compared case-sensitively with every character of the
			// names, so a letter that occurs more than once in the names scores each time.
			// Example: valore "e" against "EveLee" matches three lowercase e's, so it scores 3 × 5
			// = 15.
			for (int i = 0; i < c_valore.length(); i++) 
			{
				for (int j = 0; j < entrambi.length(); j++) 
				{ 
					if (c_valore.substring(i, i + 1).equals(entrambi.substring(j, j + 1))) 
					{           		  
						v_punti_carattere = CalcoloCarattere (c_valore.substring(i, i + 1));    	  
						v_risultato = v_risultato + v_punti_carattere;		        
					}
				}
			}

			// The cap keeps the stored score within 0 to 100; a raw sum of 130 is saved as 100.
			if (v_risultato > 100)
			{
				v_risultato = 100;
			}

			// AGGIORNA il record
			SQLiteDatabase sqlDB = DatiDBTestHelper.getWritableDatabase();
			sqlDB.execSQL("UPDATE kamatest SET risultato="+ v_risultato + " WHERE id=" + v_ID);
		}
		while(c.moveToNext());
		c.close();
		// Closing the helper releases the database it opened for the reads and updates; each call
		// builds a fresh helper.
		DatiDBTestHelper.close();
	 }
	
	
	/**
	 * Maps letters to points the same way as the adapter's method: a to v give 1 to 22, z 23, x
	 * 24, y 25 and w 26, in either case. Anything else scores 0.
	 */
	public int CalcoloCarattere (String carattere)
	{	   
		// MEtodo per calcolare il carattere 
	   	   
		int v_punti = 0; 
		if (carattere.equals("a") || carattere.equals("A")){ v_punti = 1; }
		if (carattere.equals("b") || carattere.equals("B")){ v_punti = 2; }
		if (carattere.equals("c") || carattere.equals("C")){ v_punti = 3; }
		if (carattere.equals("d") || carattere.equals("D")){ v_punti = 4; }
		if (carattere.equals("e") || carattere.equals("E")){ v_punti = 5; }
		if (carattere.equals("f") || carattere.equals("F")){ v_punti = 6; }
		if (carattere.equals("g") || carattere.equals("G")){ v_punti = 7; }
		if (carattere.equals("h") || carattere.equals("H")){ v_punti = 8; }
		if (carattere.equals("i") || carattere.equals("I")){ v_punti = 9; }
		if (carattere.equals("j") || carattere.equals("J")){ v_punti = 10; }
		if (carattere.equals("k") || carattere.equals("K")){ v_punti = 11; }
		if (carattere.equals("l") || carattere.equals("L")){ v_punti = 12; }
		if (carattere.equals("m") || carattere.equals("M")){ v_punti = 13; }
		if (carattere.equals("n") || carattere.equals("N")){ v_punti = 14; }
		if (carattere.equals("o") || carattere.equals("O")){ v_punti = 15; }
		if (carattere.equals("p") || carattere.equals("P")){ v_punti = 16; }
		if (carattere.equals("q") || carattere.equals("Q")){ v_punti = 17; }
		if (carattere.equals("r") || carattere.equals("R")){ v_punti = 18; }
		if (carattere.equals("s") || carattere.equals("S")){ v_punti = 19; }
		if (carattere.equals("t") || carattere.equals("T")){ v_punti = 20; }
		if (carattere.equals("u") || carattere.equals("U")){ v_punti = 21; }
		if (carattere.equals("v") || carattere.equals("V")){ v_punti = 22; }
		if (carattere.equals("z") || carattere.equals("Z")){ v_punti = 23; }
		if (carattere.equals("x") || carattere.equals("X")){ v_punti = 24; }
		if (carattere.equals("y") || carattere.equals("Y")){ v_punti = 25; }
		if (carattere.equals("w") || carattere.equals("W")){ v_punti = 26; }

		return v_punti;
	}
	
}
