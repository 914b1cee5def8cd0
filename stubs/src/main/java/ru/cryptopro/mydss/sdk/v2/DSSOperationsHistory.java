// Stand-in for the CryptoPro myDSS SDK (ru.cryptopro.mydss.sdk.v2), an electronic signature
// service that cannot be had here: only the members this app calls.
package ru.cryptopro.mydss.sdk.v2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DSSOperationsHistory {

	/** The operations the user confirmed or declined, the latest first. */
	public static List<AuditRecord> getHistory(DSSUser user) {
		return new ArrayList<>(user.history);
	}

	/** One entry of the user's operations history. */
	public static class AuditRecord {

		private final String text;
		private final Date date;

		AuditRecord(String text, Date date) {
			this.text = text;
			this.date = date;
		}

		public String getText() {
			return text;
		}

		public Date getDate() {
			return date;
		}
	}
}
