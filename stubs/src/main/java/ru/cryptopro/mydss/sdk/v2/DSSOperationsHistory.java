// Stand-in for the CryptoPro myDSS SDK (ru.cryptopro.mydss.sdk.v2), an electronic signature
// service that cannot be had here: only the members this app calls.
package ru.cryptopro.mydss.sdk.v2;

import java.util.Date;

public class DSSOperationsHistory {

	/** One entry of the user's operations history. */
	public static class AuditRecord {

		private String text;
		private Date date;

		public String getText() {
			return text;
		}

		public Date getDate() {
			return date;
		}
	}
}
