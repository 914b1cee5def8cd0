package ru.taltavia.faktura.multibank.model;

/**
 * Keys of one QR-scan analytics event: where the image came from ("internal_storage",
 * "scan_camera") and what came of it ("decoded_success", "decoded_error", "not_decoded").
 */
public class QrBundleKeysAnalytics {

	private final String source;
	private final String result;

	public QrBundleKeysAnalytics(String source, String result) {
		this.source = source;
		this.result = result;
	}

	public String getSource() {
		return source;
	}

	public String getResult() {
		return result;
	}
}
