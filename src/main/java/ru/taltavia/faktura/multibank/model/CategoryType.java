package ru.taltavia.faktura.multibank.model;

/**
 * Codes of payment categories, as the services database keeps them.
 */
public enum CategoryType {
	/**
	 * Mobile phone payments.
	 */
	BILLING_ITEM1
}
