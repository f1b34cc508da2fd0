/*
 * Plain data holder for one row of ItemListaSexAdapter: imageNumber is a 1-based index into that
 * adapter's image table, and descser and risultatoser are the row's two texts.
 */
package com.renririx.sexylovetest;

public class ItemDetailServizi {

	private int imageNumber;
	private String descser;
	private String risultatoser;

	public int getImageNumber() {
		return imageNumber;
	}

	public void setImageNumber(int imageNumber) {
		this.imageNumber = imageNumber;
	}

	public String getDescser() {
		return descser;
	}

	public void setDescser(String descser) {
		this.descser = descser;
	}

	public String getRisultatoser() {
		return risultatoser;
	}

	public void setRisultatoser(String risultatoser) {
		this.risultatoser = risultatoser;
	}

}
