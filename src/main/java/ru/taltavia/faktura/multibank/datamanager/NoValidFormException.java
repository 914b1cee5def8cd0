package ru.taltavia.faktura.multibank.datamanager;

/**
 * The form the server gave cannot be shown; the message tells the user why.
 */
public class NoValidFormException extends Exception {

	public NoValidFormException(String message) {
		super(message);
	}
}
