package ru.taltavia.faktura.multibank.model;

/**
 * A payment order.
 */
public class Order {

	/**
	 * Type of the payment form, sent to the server by name.
	 */
	public enum Type {
		SUBSCRIPTION_PAYMENT
	}
}
