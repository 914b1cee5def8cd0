package ru.taltavia.faktura.multibank.datamanager;

/**
 * No account of the user can pay for the form.
 */
public class NoPayAccountsException extends Exception {
}
