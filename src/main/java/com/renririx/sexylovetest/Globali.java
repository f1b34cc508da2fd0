package com.renririx.sexylovetest;

//Classe dove saranno dichiarate variabili globali che si useranno in più classi
public class Globali {
	/**
	 * Static fields shared by all activities. They go back to these values whenever the process
	 * restarts.
	 */
	public static String versione_install = "1.0";
	public static String nome_lei = "";
	public static String nome_lui = "";
	public static String chiamata = "";
	public static String calcola_grafico  = "";
}
