package com.renririx.sexylovetest;

/**
 * One saved couple for UserCustomAdapter: name is his name, name2 her name, address the love score
 * and location the sex score, all as shown.
 */
public class User {

	private String name;
	private String name2;
	private String address;
	private String location;

	public User(String name, String name2, String address, String location) {
		this.name = name;
		this.name2 = name2;
		this.address = address;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public String getName2() {
		return name2;
	}

	public String getAddress() {
		return address;
	}

	public String getLocation() {
		return location;
	}
}
