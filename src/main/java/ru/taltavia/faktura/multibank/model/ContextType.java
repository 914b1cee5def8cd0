package ru.taltavia.faktura.multibank.model;

/**
 * Context a payment form is asked for in, sent to the server by name.
 */
public enum ContextType {
}
