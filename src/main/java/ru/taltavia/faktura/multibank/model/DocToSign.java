package ru.taltavia.faktura.multibank.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * A document of the bank that waits for the user's signature, or was signed.
 */
public class DocToSign {

	/**
	 * Where the document stands, with the bank's comment on it.
	 */
	public static class Status {

		public enum DocToSignStatus {
			SIGNED,
			NEED_TO_SIGN,
			/**
			 * The time for signing is over.
			 */
			NEED_TO_SIGN_WASTED,
			/**
			 * To sign, with a warning shown.
			 */
			WARNING_SIGN
		}

		private final DocToSignStatus code;
		private final String comment;

		private Status(DocToSignStatus code, String comment) {
			this.code = code;
			this.comment = comment;
		}

		/**
		 * Never null.
		 */
		public DocToSignStatus getCode() {
			return code;
		}

		public String getComment() {
			return comment;
		}
	}

	/**
	 * A statement the user ticks before signing; its id goes to the server with the signature.
	 */
	public static class OptionToConfirm {

		private final String id;
		private final String text;

		private OptionToConfirm(JSONObject o) {
			id = JsonParser.getNullableString(o, "id");
			text = JsonParser.getNullableString(o, "text");
		}

		public String getId() {
			return id;
		}

		public String getText() {
			return text;
		}
	}

	private long docId;
	private String docName;
	private String comment;
	private String fileName;
	private String detailInfo;
	private ArrayList<OptionToConfirm> options;
	private Status status;

	/**
	 * Null for a null object and for a document whose status code is missing or unknown, since
	 * what may be done with it is not known.
	 */
	public static DocToSign parse(JSONObject o) {
		if (o == null)
			return null;

		JSONObject statusJson = o.optJSONObject("status");
		Status.DocToSignStatus code = null;
		if (statusJson != null) {
			try {
				code = Status.DocToSignStatus.valueOf(statusJson.optString("code"));
			} catch (IllegalArgumentException e) {
				// an unknown code leaves code null
			}
		}
		if (code == null)
			return null;

		return new DocToSign(o, new Status(code, JsonParser.getNullableString(statusJson, "comment")));
	}

	private DocToSign(JSONObject o, Status status) {
		this.status = status;
		docId = o.optLong("docId");
		docName = JsonParser.getNullableString(o, "docName");
		comment = JsonParser.getNullableString(o, "comment");
		// Never null: an absent name is an empty string.
		fileName = o.optString("fileName");
		detailInfo = JsonParser.getNullableString(o, "detailInfo");

		// Stays null when the document has no "options" array.
		JSONArray optionsJson = o.optJSONArray("options");
		if (optionsJson != null) {
			options = new ArrayList<>(optionsJson.length());
			for (int i = 0; i < optionsJson.length(); i++) {
				JSONObject optionJson = optionsJson.optJSONObject(i);
				if (optionJson != null)
					options.add(new OptionToConfirm(optionJson));
			}
		}
	}

	public long getDocId() {
		return docId;
	}

	public String getDocName() {
		return docName;
	}

	public String getComment() {
		return comment;
	}

	/**
	 * Name of the document's file; never null.
	 */
	public String getFileName() {
		return fileName;
	}

	public String getDetailInfo() {
		return detailInfo;
	}

	/**
	 * Null when there is nothing to confirm.
	 */
	public ArrayList<OptionToConfirm> getOptions() {
		return options;
	}

	/**
	 * Never null.
	 */
	public Status getStatus() {
		return status;
	}
}
