package ru.taltavia.faktura.multibank.model;

/**
 * The user as MyDSS registration knows him before a login is known: no id and no phone.
 */
public final class User {

	public static final String USER_ID = "";
	public static final String USER_PHONE = "";

	private User() {
	}
}
