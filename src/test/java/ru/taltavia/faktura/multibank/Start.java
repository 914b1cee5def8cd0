package ru.taltavia.faktura.multibank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import ru.taltavia.faktura.multibank.ui.activity.MainActivity;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.network.request.Request;
import ru.taltavia.faktura.server.BankServer;

/**
 * The start command (README): the app under Robolectric, talking to the bank server replacement
 * on 127.0.0.1, driven by commands from standard input. After each command it prints what the
 * screen shows: the visible views with their id names and texts. Commands: tap ID|TEXT,
 * type ID TEXT, drawer [TEXT], back, wait, shot FILE, clip TEXT, pick FILE, push KIND, code CODE.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private int toasts;
	private final Map<WebView, String> loaded = new WeakHashMap<>();

	@Test
	public void run() throws Exception {
		BankServer server = new BankServer();
		Request.setBaseUrl("http://127.0.0.1:" + server.start(0) + "/");
		// The device has a fingerprint sensor with an enrolled finger.
		Context context = RuntimeEnvironment.getApplication();
		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
		ShadowFingerprintManager fingerprints = Shadow.extract(context.getSystemService(FingerprintManager.class));
		fingerprints.setIsHardwareDetected(true);
		fingerprints.setDefaultFingerprints(1);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		waitIdle();
		print();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null; ) {
			if (line.trim().isEmpty()) {
				continue;
			}
			String[] words = line.trim().split("\\s+", 2);
			String argument = words.length > 1 ? words[1] : "";
			System.out.println("> " + line.trim());
			try {
				run(words[0], argument);
			} catch (IllegalArgumentException e) {
				System.out.println(e.getMessage());
				continue;
			}
			waitIdle();
			if (finishLoads(activity.getWindow().getDecorView())) {
				waitIdle();
			}
			print();
		}
		server.stop();
	}

	private void run(String command, String argument) throws Exception {
		switch (command) {
			case "tap":
				// A link in a text first: the topmost window's.
				Runnable link = null;
				for (View root : roots()) {
					Runnable found = link(root, argument);
					link = found != null ? found : link;
				}
				if (link != null) {
					link.run();
					break;
				}
				View view = find(argument);
				if (view.getParent() instanceof AdapterView) {
					// A row of a list: the list takes the tap.
					AdapterView<?> list = (AdapterView<?>) view.getParent();
					int position = list.getPositionForView(view);
					list.performItemClick(view, position, list.getItemIdAtPosition(position));
				} else {
					view.performClick();
				}
				break;
			case "type":
				String[] idAndText = argument.split("\\s+", 2);
				View field = find(idAndText[0]);
				if (field instanceof android.widget.DatePicker) {
					// A date picker takes a date as dd.MM.yyyy, as a tap on that day would give it.
					String[] date = idAndText[1].split("\\.");
					((android.widget.DatePicker) field).updateDate(Integer.parseInt(date[2]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[0]));
					break;
				}
				EditText editText = field instanceof EditText ? (EditText) field : first(field, EditText.class);
				editText.setText(idAndText.length > 1 ? idAndText[1] : "");
				break;
			case "drawer":
				// The drawer's slide is not played here: it opens, and after the pick the app's
				// closing slide is completed at once. Without a text it stays open.
				DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
				drawer.openDrawer(GravityCompat.START, false);
				waitIdle();
				if (argument.isEmpty()) {
					break;
				}
				try {
					find(argument).performClick();
				} finally {
					drawer.closeDrawer(GravityCompat.START, false);
				}
				break;
			case "back":
				// As the system does: the topmost window (an open dialog or popup) gets the key first.
				View top = roots().get(roots().size() - 1);
				if (top == activity.getWindow().getDecorView()) {
					activity.onBackPressed();
					// A closing side menu slides: the frame a device draws once its time has passed.
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
					activity.findViewById(R.id.drawer_layout).computeScroll();
				} else {
					top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
					top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				}
				break;
			case "clip":
				// Copied in another app: the app leaves the front and comes back.
				controller.pause().stop();
				((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
						.setPrimaryClip(ClipData.newPlainText("text", argument));
				controller.restart().resume();
				break;
			case "pick":
				// The system picker answers the last activity started for a result with the file.
				ShadowActivity.IntentForResult started = null;
				for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
					if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
						started = next;
					}
				}
				if (started == null) {
					throw new IllegalArgumentException("nothing waits for a pick");
				}
				File file = new File(argument);
				Uri uri = Uri.fromFile(file);
				shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> {
					try {
						return new FileInputStream(file);
					} catch (IOException e) {
						throw new UncheckedIOException(e);
					}
				});
				shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(uri));
				break;
			case "code":
				// The application code of the build (as the tester screen sets it), e.g. lite.
				FakturaApp.setApplicationCode(argument);
				break;
			case "push":
				// The tap on a push notification of this kind: its intent comes to the activity.
				controller.newIntent(new Intent(activity, MainActivity.class).putExtra(MainActivity.PUSH_KIND, argument));
				break;
			case "wait":
				break;
			case "shot":
				View root = roots().get(roots().size() - 1);
				Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
				root.draw(new Canvas(bitmap));
				try (FileOutputStream out = new FileOutputStream(argument)) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				}
				break;
			default:
				throw new IllegalArgumentException("unknown command: " + command);
		}
	}

	/**
	 * Lets the requests' threads and the main looper finish their work.
	 */
	private static void waitIdle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
	}

	/**
	 * A web view finishes loading its page as a device's does: its client hears of each new page
	 * once (a script run in the page is no page). True when one did.
	 */
	private boolean finishLoads(View view) {
		boolean finished = false;
		if (view instanceof WebView) {
			WebView webView = (WebView) view;
			String url = shadowOf(webView).getLastLoadedUrl();
			if (url != null && !url.startsWith("javascript:") && !url.equals(loaded.put(webView, url))) {
				shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
				finished = true;
			}
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			finished |= finishLoads(((ViewGroup) view).getChildAt(i));
		}
		return finished;
	}

	/**
	 * The windows on screen, the topmost last: the activity, then dialogs and popups.
	 */
	private static List<View> roots() {
		List<View> roots = new ArrayList<>();
		WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
		for (String name : windows.getViewRootNames()) {
			roots.add(windows.getRootView(name));
		}
		return roots;
	}

	/**
	 * The shown view of the topmost window that has this id name, else this text.
	 */
	private View find(String key) {
		List<View> roots = roots();
		int id = activity.getResources().getIdentifier(key, "id", activity.getPackageName());
		for (int i = roots.size() - 1; i >= 0; i--) {
			View view = id == 0 ? null : withId(roots.get(i), id);
			if (view == null || !view.isShown()) {
				view = withText(roots.get(i), key);
			}
			if (view != null) {
				return view;
			}
		}
		throw new IllegalArgumentException("nothing on screen is " + key);
	}

	/** The first shown view with that id: a list repeats ids in rows whose view is hidden. */
	private static View withId(View view, int id) {
		if (!view.isShown() || view.getId() == id) {
			return view.isShown() ? view : null;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withId(((ViewGroup) view).getChildAt(i), id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static View withText(View view, String text) {
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view.isClickable() || !(view.getParent() instanceof View) ? view : clickable(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * The tap on the link (a clickable part of a shown text) that reads this text; null for none.
	 */
	private static Runnable link(View view, String text) {
		if (view.isShown() && view instanceof TextView && ((TextView) view).getText() instanceof android.text.Spanned) {
			android.text.Spanned spanned = (android.text.Spanned) ((TextView) view).getText();
			for (android.text.style.ClickableSpan span : spanned.getSpans(0, spanned.length(), android.text.style.ClickableSpan.class)) {
				if (text.contentEquals(spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)))) {
					return () -> span.onClick(view);
				}
			}
		}
		for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			Runnable link = link(((ViewGroup) view).getChildAt(i), text);
			if (link != null) {
				return link;
			}
		}
		return null;
	}

	/**
	 * The view itself or the nearest parent that takes the tap, as a finger would: a row of a list
	 * takes it for the list.
	 */
	private static View clickable(View view) {
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v.isClickable() || v.getParent() instanceof AdapterView) {
				return v;
			}
		}
		return view;
	}

	private static <T extends View> T first(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = first(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private void print() {
		System.out.println("title: " + activity.getTitle());
		// A toast shown since the last command: the latest one's text.
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		for (View root : roots()) {
			print(root, "");
		}
		System.out.println();
	}

	private void print(View view, String indent) {
		if (!view.isShown()) {
			return;
		}
		String name = view.getId() > 0 && view.getId() >>> 24 == 0x7f
				? activity.getResources().getResourceEntryName(view.getId()) : null;
		CharSequence text = view instanceof TextView ? ((TextView) view).getText()
				: view instanceof WebView ? shadowOf((WebView) view).getLastLoadedUrl() : null;
		if (name != null || text != null && text.length() > 0) {
			System.out.println(indent + (name == null ? view.getClass().getSimpleName() : name)
					+ (text == null || text.length() == 0 ? "" : ": " + text));
			indent += "  ";
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
