// Stand-in for the CryptoPro myDSS SDK (ru.cryptopro.mydss.sdk.v2), an electronic signature
// service that cannot be had here: only the members this app calls. A user registered on the
// device, with what the service holds for it: its certificate, the operations waiting for its
// confirmation and the history of those done.
package ru.cryptopro.mydss.sdk.v2;

import java.util.ArrayList;
import java.util.List;

public class DSSUser {

	DSSDevice.DSSDeviceStatus status = DSSDevice.DSSDeviceStatus.NotVerified;
	final DSSCertificate certificate;
	final List<DSSOperation> operations = new ArrayList<>();
	final List<DSSOperationsHistory.AuditRecord> history = new ArrayList<>();

	DSSUser(DSSCertificate certificate) {
		this.certificate = certificate;
	}

	public DSSDevice.DSSDeviceStatus getStatus() {
		return status;
	}
}
