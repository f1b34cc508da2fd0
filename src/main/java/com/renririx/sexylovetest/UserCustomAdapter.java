/*
 * Binds a list of User records to rows of a given layout and gives each row two buttons. getView
 * inflates a row once, caches its views in a UserHolder kept as the row's tag, and on reuse only
 * refreshes texts and listeners. The chart button stores the couple's names in Globali with
 * calcola_grafico set to "S" and starts GraphicsActivity. The delete button stores the names and
 * starts Cancella2Activity. AlgoritmoSex scores each kamaTest row against the combined names using
 * CalcoloCarattere.
 */
package com.renririx.sexylovetest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class UserCustomAdapter extends ArrayAdapter<User> 
{

   int layoutResourceId;   
   final Context context;
   private DatiDBTestHelper DatiDBTestHelper;
   protected Context mContext;
     
   /**
    * Holds the same list passed to the ArrayAdapter superclass, so positions used here match the
    * adapter's items.
    */
   ArrayList<User> data = new ArrayList<User>();
   
   public UserCustomAdapter(Context context, int layoutResourceId, ArrayList<User> data) {
       super(context, layoutResourceId, data);
       this.layoutResourceId = layoutResourceId;
       this.context = context;
       this.data = data;
   }
   
   @Override
   public View getView(final int position, View convertView, ViewGroup parent) {

       View row = convertView;
       UserHolder holder = null;
      
       if(row == null)
       {
           // The context has to be an Activity, since the inflater is taken from it by a cast.
           LayoutInflater inflater = ((Activity)context).getLayoutInflater();
           row = inflater.inflate(layoutResourceId, parent, false);
          
           holder = new UserHolder();
           holder.textNomeLui = (TextView)row.findViewById(R.id.textView1);
           holder.textNomeLei = (TextView)row.findViewById(R.id.textView4);
           holder.textPercLove = (TextView)row.findViewById(R.id.textView2);
           holder.textPercSex = (TextView)row.findViewById(R.id.textView3);
           holder.btnGrafico = (Button)row.findViewById(R.id.button1);
           holder.btnDelete = (Button)row.findViewById(R.id.button2);
           // Storing the holder as the tag lets recycled rows skip the findViewById lookups.
           row.setTag(holder);
       }
       else
       {
           holder = (UserHolder)row.getTag();
       }
              
       User user = data.get(position);
       holder.textNomeLui.setText(user.getNomeLui());
       holder.textNomeLei.setText(user.getNomeLei());
       holder.textPercLove.setText(user.getPercLove());
       holder.textPercSex.setText(user.getPercSex());
      
       // Listeners are set on every call, not only on inflation, because a recycled row must act
       // on its new position rather than the one it last showed.
       holder.btnGrafico.setOnClickListener(new View.OnClickListener() {             
           @Override
           public void onClick(View v) {
        	   
        	   // The user is read again at click time from the captured position.
        	   User user = data.get(position);
			
        	   // The couple goes to the next screen through Globali statics rather than Intent
        	   // extras.
        	   Globali.nome_lui = user.getNomeLui();
        	   Globali.nome_lei = user.getNomeLei();
        	   Globali.calcola_grafico="S";
        	                    	
        	   Intent intent = new Intent(context, GraphicsActivity.class);
        	   context.startActivity(intent);
           }
       });
      
       holder.btnDelete.setOnClickListener(new View.OnClickListener() {             
           @Override
           public void onClick(View v) {
  
        	   User user = data.get(position);
        	   Globali.nome_lui = user.getNomeLui();
			
        	   Globali.nome_lei = user.getNomeLei();

        	   Intent intent = new Intent(context, Cancella2Activity.class);
               context.startActivity(intent);
           }
       });

       return row;
   }
   
   /**
    * For each kamaTest row, ordered by imm, adds the points of every character of valore once for
    * each equal character in the combined names. It then caps the sum at 100 and writes it to
    * risultato. Matching is case-sensitive. Example: lei "Ana" and lui "Ian" give "AnaIan"; valore
    * "an" matches 'a' twice (1+1) and 'n' twice (14+14), so the score is 30.
    */
   private void AlgoritmoSex ()
   {
	   String entrambi = Globali.nome_lei + Globali.nome_lui;
	   
	   SQLiteDatabase db1 = DatiDBTestHelper.getReadableDatabase();
		
	   // Lettura tabella + modifica risultato sex
	   	String query = "SELECT id, imm, descrizione, valore, risultato FROM kamaTest ORDER BY imm" ;
			db1.rawQuery(query, null);
			
			Cursor c = db1.rawQuery(query, null);
			
			c.moveToFirst();

		int v_risultato = 0;
		int v_punti_carattere = 0;

		do{
			v_risultato = 0;
			String c_valore = c.getString(3); // valore
	        int v_ID = c.getInt(0); // id = chiave
	        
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
			  
			  if (v_risultato > 100)
			  {
				  v_risultato = 100;
			  }
	        
			  // AGGIORNA il record
		  	SQLiteDatabase sqlDB = DatiDBTestHelper.getWritableDatabase();
		  	// The score and the id are ints, so the UPDATE string holds only numbers.
		  	sqlDB.execSQL("UPDATE kamatest SET risultato="+ v_risultato + " WHERE id=" + v_ID);
	 	   
		}
		while(c.moveToNext());
		c.close();
   }
   
   /**
    * Maps one letter, in either case, to a point value: a to v score 1 to 22 in alphabet order,
    * then z 23, x 24, y 25 and w 26. Any other string, including a longer one, scores 0, and at
    * most one of the tests can match.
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
   
   /**
    * Inner Activity whose CancellaRecord looks up AffinitaTest rows by lei and lui, with the names
    * placed between double quotes in the SQL. It deletes a row by its id only when exactly one row
    * matches.
    */
   public class CancellaActivity extends Activity
   {
	   private DatiDBTestHelper DatiDBTestHelper;

		private void CancellaRecord()
		{		
			  String v_nome_lei = null;
			  String v_nome_lui = null;
			  
			SQLiteDatabase db1 = DatiDBTestHelper.getReadableDatabase();
			
			String query = "SELECT id, lei FROM AffinitaTest WHERE lei=\"" + v_nome_lei + "\" AND lui=\"" + v_nome_lui + "\"";

		  db1.rawQuery(query, null);
		  Cursor c1 = db1.rawQuery(query, null); 
		  				
		  c1.moveToFirst();
		  
		  // With zero or several matches nothing is deleted. The count check also ensures that
		  // moveToFirst left the cursor on a row before getInt reads it.
		  if (c1.getCount() == 1)
		  {			  
			  //CANCELLA il record
		      SQLiteDatabase db = DatiDBTestHelper.getWritableDatabase();
		      db.execSQL("DELETE FROM AffinitaTest WHERE id=" + c1.getInt(0));
		  } 
		  c1.close();
		}
   }
   
   /**
    * Holds a row's views so getView can reach them through the row's tag.
    */
   static class UserHolder
   {
	   TextView textNomeLui;
	   TextView textNomeLei;
	   TextView textPercLove;
	   TextView textPercSex;
	   Button btnGrafico;
	   Button btnDelete;
   }
}
