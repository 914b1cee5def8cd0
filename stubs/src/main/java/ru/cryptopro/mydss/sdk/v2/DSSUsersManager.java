// Stand-in for the CryptoPro myDSS SDK (ru.cryptopro.mydss.sdk.v2), an electronic signature
// service that cannot be had here: only the members this app calls. The storage holds no user,
// and registering or updating one ends in an error through the callback.
package ru.cryptopro.mydss.sdk.v2;

import java.util.ArrayList;
import java.util.List;

import ru.cryptopro.mydss.sdk.v2.utils.DSSError;
import ru.cryptopro.mydss.sdk.v2.utils.DSSUserCallback;

public class DSSUsersManager {

	private static final String NOT_AVAILABLE = "Сервис электронной подписи myDSS недоступен";

	/** The users registered on this device. */
	public static List<DSSUser> listStorage() {
		return new ArrayList<>();
	}

	public static void createDSSUserWithInitQR(String externalId, String phone, String login, String deviceName,
			String initQr, boolean biometric, DSSUserCallback callback) {
		callback.error(new DSSError(NOT_AVAILABLE));
	}

	public static void updateStatus(DSSUser user, DSSUserCallback callback) {
		callback.error(new DSSError(NOT_AVAILABLE));
	}

	public static void acceptAccountChanges(DSSUser user, DSSUserCallback callback) {
		callback.error(new DSSError(NOT_AVAILABLE));
	}
}
