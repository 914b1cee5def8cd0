// Stand-in for the CryptoPro myDSS SDK (ru.cryptopro.mydss.sdk.v2), an electronic signature
// service that cannot be had here: only the members this app calls. Confirming an operation of
// a registered user moves it from the waiting ones to the user's history.
package ru.cryptopro.mydss.sdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import ru.cryptopro.mydss.sdk.v2.utils.DSSApproveRequestNetworkCallback;

public class DSSOperationsManager {

	public enum SignMode {
		Online
	}

	/** The operations waiting for the user's confirmation. */
	public static List<DSSOperation> getOperations(DSSUser user) {
		return new ArrayList<>(user.operations);
	}

	public static void confirmOperation(DSSUser user, DSSOperation operation, SignMode mode, boolean a, boolean b,
			DSSApproveRequestNetworkCallback callback) {
		if (!DSSUsersManager.listStorage().contains(user) || !user.operations.remove(operation)) {
			callback.error(new ApproveRequest(null, null));
			return;
		}
		String caption = operation.getDescription().getCaption();
		user.history.add(0, new DSSOperationsHistory.AuditRecord("Подтверждено: " + caption, new Date()));
		callback.success(new ApproveRequest(Collections.singletonList(caption), Collections.emptyList()));
	}

	/** The outcome of a confirmation: the documents the user signed and those declined. */
	public static class ApproveRequest {

		private final List<String> confirmedDocuments;
		private final List<String> declinedDocuments;

		ApproveRequest(List<String> confirmedDocuments, List<String> declinedDocuments) {
			this.confirmedDocuments = confirmedDocuments;
			this.declinedDocuments = declinedDocuments;
		}

		public List<String> getConfirmedDocuments() {
			return confirmedDocuments;
		}

		public List<String> getDeclinedDocuments() {
			return declinedDocuments;
		}
	}
}
