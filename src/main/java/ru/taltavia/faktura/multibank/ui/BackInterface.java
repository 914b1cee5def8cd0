package ru.taltavia.faktura.multibank.ui;

/**
 * A screen that may handle Back itself.
 */
public interface BackInterface {
	/**
	 * True when the screen has handled Back; false leaves it to the activity.
	 */
	boolean customBackBehaviour();
}
