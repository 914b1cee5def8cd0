// Stand-in for the CryptoPro myDSS SDK (ru.cryptopro.mydss.sdk.v2), an electronic signature
// service that cannot be had here: only the members this app calls.
package ru.cryptopro.mydss.sdk.v2.utils;

import ru.cryptopro.mydss.sdk.v2.DSSOperationsManager;

public interface DSSApproveRequestNetworkCallback {

	void success(DSSOperationsManager.ApproveRequest request);

	void error(DSSOperationsManager.ApproveRequest request);
}
