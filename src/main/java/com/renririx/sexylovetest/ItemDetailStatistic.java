/*
 * Plain data holder for one row of ItemListaStatisticAdapter: the two names and the love and sex
 * percentages, all kept as strings exactly as the adapter puts them into the row's text views.
 */
package com.renririx.sexylovetest;

public class ItemDetailStatistic {

	private String NomeLei;
	private String NomeLui;
	private String PercLove;
	private String PercSex;

	public String getNomeLei() {
		return NomeLei;
	}

	public void setNomeLei(String NomeLei) {
		this.NomeLei = NomeLei;
	}

	public String getNomeLui() {
		return NomeLui;
	}

	public void setNomeLui(String NomeLui) {
		this.NomeLui = NomeLui;
	}

	public String getPercLove() {
		return PercLove;
	}

	public void setPercLove(String PercLove) {
		this.PercLove = PercLove;
	}

	public String getPercSex() {
		return PercSex;
	}

	public void setPercSex(String PercSex) {
		this.PercSex = PercSex;
	}

}
