// Stand-in for the CryptoPro myDSS SDK (ru.cryptopro.mydss.sdk.v2), an electronic signature
// service that cannot be had here: only the members this app calls. Nothing can be signed: a
// confirmation ends in an error carrying a request with no confirmed and no declined documents.
package ru.cryptopro.mydss.sdk.v2;

import java.util.List;

import ru.cryptopro.mydss.sdk.v2.utils.DSSApproveRequestNetworkCallback;

public class DSSOperationsManager {

	public enum SignMode {
		Online
	}

	public static void confirmOperation(DSSUser user, DSSOperation operation, SignMode mode, boolean a, boolean b,
			DSSApproveRequestNetworkCallback callback) {
		callback.error(new ApproveRequest());
	}

	/** The outcome of a confirmation: the documents the user signed and those declined. */
	public static class ApproveRequest {

		private List<String> confirmedDocuments;
		private List<String> declinedDocuments;

		public List<String> getConfirmedDocuments() {
			return confirmedDocuments;
		}

		public List<String> getDeclinedDocuments() {
			return declinedDocuments;
		}
	}
}
