package ru.taltavia.faktura.multibank.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The documents of the bank for the user to sign.
 */
public class DocsToSign {

	private ArrayList<DocToSign> documents;

	/**
	 * A null object or a missing "documents" array gives an empty list; documents that
	 * DocToSign.parse turns into null are dropped.
	 */
	public static DocsToSign parse(JSONObject o) {
		return new DocsToSign(o == null ? null : o.optJSONArray("documents"));
	}

	private DocsToSign(JSONArray documentsJson) {
		final int count = documentsJson == null ? 0 : documentsJson.length();
		documents = new ArrayList<>(count);
		for (int i = 0; i < count; i++) {
			DocToSign document = DocToSign.parse(documentsJson.optJSONObject(i));
			if (document != null)
				documents.add(document);
		}
	}

	/**
	 * Never null.
	 */
	public ArrayList<DocToSign> getDocuments() {
		return documents;
	}
}
