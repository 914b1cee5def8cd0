// Stand-in for the CryptoPro myDSS SDK (ru.cryptopro.mydss.sdk.v2), an electronic signature
// service that cannot be had here: only the members this app calls. An operation waiting for
// the user's signature.
package ru.cryptopro.mydss.sdk.v2;

public class DSSOperation {

	private final Description description;

	DSSOperation(String caption, String description) {
		this.description = new Description(caption, description);
	}

	public Description getDescription() {
		return description;
	}

	public static class Description {

		private final String caption;
		private final String description;

		Description(String caption, String description) {
			this.caption = caption;
			this.description = description;
		}

		public String getCaption() {
			return caption;
		}

		public String getDescription() {
			return description;
		}
	}
}
