package ru.taltavia.faktura.multibank;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import ru.taltavia.faktura.multibank.api.datadroid.RequestManager;
import ru.taltavia.faktura.multibank.api.datadroid.request.LoginRequest;
import ru.taltavia.faktura.multibank.ui.activity.MainActivity;
import ru.taltavia.faktura.network.listener.RequestListener;
import ru.taltavia.faktura.network.request.Request;
import ru.taltavia.faktura.server.BankServer;

/**
 * A test on the main activity, logged in as demo against the bank server replacement on
 * 127.0.0.1.
 */
public abstract class LoggedInTest {

	private final BankServer server = new BankServer();
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void logIn() throws Exception {
		Request.setBaseUrl("http://127.0.0.1:" + server.start(0) + "/");
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		sendLogin(activity);
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	/**
	 * Sends the login of demo; the activity takes the server's answer as the login screen passes it.
	 */
	public static void sendLogin(MainActivity activity) {
		RequestManager.from().execute(LoginRequest.login("demo", "demo123").addListener(new RequestListener() {
			@Override
			public void setBundle(Bundle data) {
				activity.onLogin(data.getParcelable(LoginRequest.BUNDLE_LOGIN_RESPONSE), false);
			}
		}));
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * The screen on top of the main container.
	 */
	protected Fragment top() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
	}
}
