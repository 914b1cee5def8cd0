// Stand-in for the CryptoPro myDSS SDK (ru.cryptopro.mydss.sdk.v2), an electronic signature
// service that cannot be had here: only the members this app calls. A certificate held on
// the device.
package ru.cryptopro.mydss.sdk.v2;

public class DSSCertificate {

	final String subject;

	DSSCertificate(String subject) {
		this.subject = subject;
	}
}
