package ru.taltavia.faktura.network;

/**
 * The user's session with the bank server.
 */
public abstract class AbstractSession {

	/**
	 * A screen that can stay as it is when the app resumes after the session has expired.
	 */
	public interface ResetHost {
		boolean noNeedResetWhenResumeAndSessionExpired();
	}
}
