package ru.taltavia.faktura.multibank.model.forms;

/**
 * A form field as sent to the server: its request key and value.
 */
public class FieldToServer {

	private final String reqKey;
	private final String value;

	public FieldToServer(String reqKey, String value) {
		this.reqKey = reqKey;
		this.value = value;
	}

	public String getReqKey() {
		return reqKey;
	}

	public String getValue() {
		return value;
	}
}
