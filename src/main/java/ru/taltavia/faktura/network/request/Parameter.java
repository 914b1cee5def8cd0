/*
 * Holds one name and value fixed at creation; NetworkConnection.encode URL-encodes both into the
 * query or form body.
 */
package ru.taltavia.faktura.network.request;

/**
 * One name/value parameter of a request.
 */
public class Parameter {

	private final String name;
	private final String value;

	public Parameter(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
