package com.renririx.sexylovetest;

/**
 * One saved couple for UserCustomAdapter: his name, her name, the love score and the sex score,
 * all as shown.
 */
public class User {

	private String nomeLui;
	private String nomeLei;
	private String percLove;
	private String percSex;

	public User(String nomeLui, String nomeLei, String percLove, String percSex) {
		this.nomeLui = nomeLui;
		this.nomeLei = nomeLei;
		this.percLove = percLove;
		this.percSex = percSex;
	}

	public String getNomeLui() {
		return nomeLui;
	}

	public String getNomeLei() {
		return nomeLei;
	}

	public String getPercLove() {
		return percLove;
	}

	public String getPercSex() {
		return percSex;
	}
}
