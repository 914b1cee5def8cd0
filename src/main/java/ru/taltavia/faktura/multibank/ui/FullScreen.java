package ru.taltavia.faktura.multibank.ui;

/**
 * A screen that may take the whole screen: while it is on top the activity hides its action bar.
 */
public interface FullScreen {
	boolean isFullScreen();
}
