/*
 * Returns the distinct characters of a string, each kept once in the order of its first
 * appearance. The comparison is case-sensitive, so "Anna" gives "Ana". Each character is checked
 * against those collected so far and appended only if none matched.
 */
package com.renririx.sexylovetest;

public class TrovaDifferentiCaratteri {
	private String v_Differenti_Caratteri;
	
	public String getDifferentiCaratteri (String entrambi)
	{
		String differenti_caratteri = "";
		String Carattere_Stringa = "";
		String carattere_stringa_diff = "";
		Integer v_trovato = 0;
		boolean uguale = false;
		// The loop runs one step past the end, where the character taken is the empty string. The
		// inner loop likewise compares against an empty string at j equal to its length, so that
		// step adds nothing.
		for (int i=0; i <= entrambi.length(); i++)
		{
			//Zona in cui è stata costruita una stringa" con i caratteri differenti ma con la presenza di spazi "
			if (i < entrambi.length())
			{
				Carattere_Stringa = entrambi.substring(i, i + 1);	
			}
			else
			{
				Carattere_Stringa = entrambi.substring(i, i);
			}
			
			if (differenti_caratteri.length() != 0)
			{
				v_trovato = 0;
				for (int j=0; j <= (differenti_caratteri.length()); j++)
				{
					if (j < differenti_caratteri.length())
					{
						carattere_stringa_diff = differenti_caratteri.substring(j, j + 1);	
					}
					else
					{
						carattere_stringa_diff = differenti_caratteri.substring(j, j);
					}

					if (Carattere_Stringa.equals(carattere_stringa_diff) && v_trovato == 0)
					{
						uguale = true;
					}
					else 
					{
						uguale = false;
					}

					if (uguale) 
					{
						v_trovato = 1;
					}

				}
				if (v_trovato == 0)
				{
					differenti_caratteri = differenti_caratteri + Carattere_Stringa;   
				}
			}
			else
			{
				differenti_caratteri = Carattere_Stringa;
			}
			
		}	

		v_Differenti_Caratteri = differenti_caratteri;
		
		return v_Differenti_Caratteri;
		
	}
}
