package ru.taltavia.faktura.multibank.ui.view;

import android.app.Activity;
import android.view.View;

/**
 * The states of a screen's content as its requests see them: a progress in place of the content or
 * over it, and an error in place of it.
 */
public interface ViewStateInterface {

	/**
	 * A progress in place of the content.
	 */
	void progressShow();

	/**
	 * A progress over the content, which stays on screen but takes no touches.
	 */
	void setProgressAdd();

	/**
	 * Ends either progress; the content comes back unless an empty or error state is shown.
	 */
	void progressHide();

	/**
	 * The message in place of the content, with the repeat button when the screen can repeat.
	 */
	void setErrorShow(String message);

	/**
	 * What the repeat button of the error state does.
	 */
	void setOnRepeatClickListener(View.OnClickListener listener);

	/**
	 * The message as a dialog over the activity, the content staying as it is, or with asDialog
	 * false in place of the content.
	 */
	void showError(String message, Activity activity, boolean asDialog);
}
