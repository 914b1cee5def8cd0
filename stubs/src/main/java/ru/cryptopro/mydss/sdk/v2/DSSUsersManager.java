// Stand-in for the CryptoPro myDSS SDK (ru.cryptopro.mydss.sdk.v2), an electronic signature
// service that cannot be had here: only the members this app calls. It keeps on the device the
// users registered through it (the storage lives as long as the app that initialised it); a new
// user gets one certificate and operations to confirm: issuing that certificate and binding the
// device. An unregistered device has no user.
package ru.cryptopro.mydss.sdk.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.cryptopro.mydss.sdk.v2.utils.DSSError;
import ru.cryptopro.mydss.sdk.v2.utils.DSSUserCallback;

public class DSSUsersManager {

	private static final List<DSSUser> storage = new ArrayList<>();
	private static Context app;

	/** Starts the SDK for the app; another app (a new start) finds an empty storage. */
	public static boolean init(Context context) {
		if (app != context.getApplicationContext()) {
			app = context.getApplicationContext();
			storage.clear();
		}
		return true;
	}

	/** The users registered on this device. */
	public static List<DSSUser> listStorage() {
		return new ArrayList<>(storage);
	}

	/** Registers the user on this device; the new user has to accept the account's changes first. */
	public static void createDSSUserWithInitQR(String externalId, String phone, String login, String deviceName,
			String initQr, boolean biometric, DSSUserCallback callback) {
		if (login == null || login.isEmpty()) {
			callback.error(new DSSError("Не указан пользователь"));
			return;
		}
		DSSUser user = new DSSUser(new DSSCertificate(externalId + " " + login));
		user.operations.add(new DSSOperation("Выпуск сертификата", "Сертификат электронной подписи " + login));
		user.operations.add(new DSSOperation("Привязка устройства", deviceName));
		storage.add(user);
		callback.success(user);
	}

	public static void updateStatus(DSSUser user, DSSUserCallback callback) {
		if (storage.contains(user)) {
			callback.success(user);
		} else {
			callback.error(new DSSError("Пользователь не зарегистрирован на устройстве"));
		}
	}

	public static void acceptAccountChanges(DSSUser user, DSSUserCallback callback) {
		if (storage.contains(user)) {
			user.status = DSSDevice.DSSDeviceStatus.Active;
			callback.success(user);
		} else {
			callback.error(new DSSError("Пользователь не зарегистрирован на устройстве"));
		}
	}
}
