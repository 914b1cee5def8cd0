// Stand-in for the CryptoPro myDSS SDK (ru.cryptopro.mydss.sdk.v2), an electronic signature
// service that cannot be had here: only the members this app calls. Lists the certificate of a
// user registered on the device.
package ru.cryptopro.mydss.sdk.v2;

import ru.cryptopro.mydss.sdk.v2.utils.DSSCertificatesNetworkCallback;
import ru.cryptopro.mydss.sdk.v2.utils.DSSNetworkError;

public class DSSCertificatesManager {

	public static void listCertificates(DSSUser user, DSSCertificatesNetworkCallback callback) {
		if (DSSUsersManager.listStorage().contains(user)) {
			callback.success(new DSSCertificate[]{user.certificate});
		} else {
			callback.error(new DSSNetworkError("Пользователь не зарегистрирован на устройстве"));
		}
	}
}
