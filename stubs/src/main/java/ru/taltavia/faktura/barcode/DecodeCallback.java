// Stand-in for the maker's code-scanner module (ru.taltavia.faktura.barcode), not in this
// repository: the callback through which MlCodeScaner reports its result.
package ru.taltavia.faktura.barcode;

public interface DecodeCallback {

	/** The text of the decoded code. */
	void onDecoded(String text);

	/** An empty message means the scanner could not start; "not_decoded" means no code was found. */
	void onError(String message);
}
