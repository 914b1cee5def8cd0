package ru.taltavia.faktura.multibank.model;

/**
 * Values of one analytics event of a dialog.
 */
public class DialogAnalyticsEvent {

	private final String fragmentName;
	private final String dialogName;
	private final String title;
	private final String message;
	private final Long timeStart;

	/**
	 * @param fragmentName name of the screen the dialog was opened from
	 * @param dialogName   name of the dialog, also the event name
	 * @param timeStart    time the dialog was shown, in milliseconds; null when unknown
	 */
	public DialogAnalyticsEvent(String fragmentName, String dialogName, String title, String message, Long timeStart) {
		this.fragmentName = fragmentName;
		this.dialogName = dialogName;
		this.title = title;
		this.message = message;
		this.timeStart = timeStart;
	}

	public String getFragmentName() {
		return fragmentName;
	}

	public String getDialogName() {
		return dialogName;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public Long getTimeStart() {
		return timeStart;
	}
}
