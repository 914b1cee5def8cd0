// Stand-in for the CryptoPro myDSS SDK (ru.cryptopro.mydss.sdk.v2), an electronic signature
// service that cannot be had here: only the members this app calls.
package ru.cryptopro.mydss.sdk.v2.utils;

public class DSSNetworkError {

	private final String message;

	public DSSNetworkError(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
