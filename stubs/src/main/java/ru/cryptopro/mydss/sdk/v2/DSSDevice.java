// Stand-in for the CryptoPro myDSS SDK (ru.cryptopro.mydss.sdk.v2), an electronic signature
// service that cannot be had here: only the members this app calls.
package ru.cryptopro.mydss.sdk.v2;

public class DSSDevice {

	public enum DSSDeviceStatus {
		NotVerified,
		Active
	}
}
