package ru.taltavia.faktura.multibank.model.forms;

/**
 * Which accounts an account field offers.
 */
public enum AccountComboboxType {
	/**
	 * The client's own accounts, money is credited to the chosen one.
	 */
	OWN_ACC_WRITE_ON
}
