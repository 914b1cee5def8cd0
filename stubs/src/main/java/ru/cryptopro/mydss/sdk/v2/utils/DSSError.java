// Stand-in for the CryptoPro myDSS SDK (ru.cryptopro.mydss.sdk.v2), an electronic signature
// service that cannot be had here: only the members this app calls.
package ru.cryptopro.mydss.sdk.v2.utils;

public class DSSError {

	private final String message;

	public DSSError(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
