// Stand-in for the CryptoPro myDSS SDK (ru.cryptopro.mydss.sdk.v2), an electronic signature
// service that cannot be had here: only the members this app calls. Without the service no
// certificate can be listed, so the request ends in a network error.
package ru.cryptopro.mydss.sdk.v2;

import ru.cryptopro.mydss.sdk.v2.utils.DSSCertificatesNetworkCallback;
import ru.cryptopro.mydss.sdk.v2.utils.DSSNetworkError;

public class DSSCertificatesManager {

	private static final String NOT_AVAILABLE = "Сервис электронной подписи myDSS недоступен";

	public static void listCertificates(DSSUser user, DSSCertificatesNetworkCallback callback) {
		callback.error(new DSSNetworkError(NOT_AVAILABLE));
	}
}
