// Stand-in for the CryptoPro myDSS SDK (ru.cryptopro.mydss.sdk.v2), an electronic signature
// service that cannot be had here: only the members this app calls. A registered user of the
// service; the stand-in never registers one.
package ru.cryptopro.mydss.sdk.v2;

public class DSSUser {

	private DSSDevice.DSSDeviceStatus status;

	public DSSDevice.DSSDeviceStatus getStatus() {
		return status;
	}
}
