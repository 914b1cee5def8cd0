/*
 * Application object that sets up process-wide services at start and then gives static access to
 * the context, the preferences and the build checks. onCreate stores the instance first, since
 * every static getter goes through it, then sets the network base URL, the AppGallery flag, the
 * DSS users manager and Koin. All build checks compare one application code, so a stored code
 * changes them all together. A lifecycle callback keeps the resumed activity so that a bank change
 * can reach it.
 */
package ru.taltavia.faktura.multibank.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.koin.android.ext.android.ComponentCallbacksExtKt;

import java.util.Collections;

import ru.cryptopro.mydss.sdk.v2.DSSUsersManager;
import ru.taltavia.faktura.multibank.ModuleKt;
import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.network.request.Request;

/**
 * The application: its context and preferences, the crash reporter, and the build checks, which
 * are answered from the application code (a resource value that the tester screen may change).
 */
public class FakturaApp extends Application {

	private static final String PREF_APPLICATION_CODE = "applicationCode";

	private static FakturaApp instance;

	public static FirebaseCrashlytics crashlytics;
	public static boolean isAppGallery;
	public static boolean IS_DOCUMENTS_ALREADY_LOAD;
	public static boolean isMyDssInit;

	/**
	 * The activity on screen; null while there is none.
	 */
	private Activity currentActivity;

	@Override
	public void onCreate() {
		super.onCreate();
		// Must come first: isCode, called a few lines below, reads the preferences through
		// instance.
		instance = this;
		crashlytics = FirebaseCrashlytics.getInstance();
		Request.setBaseUrl(getString(R.string.server_url));
		// Read only once here, so a code stored later with setApplicationCode leaves this flag
		// unchanged until the next start.
		isAppGallery = isCode("appgallery");
		isMyDssInit = DSSUsersManager.init(this);
		ComponentCallbacksExtKt.startKoin(this, this, Collections.singletonList(ModuleKt.getAppModule()));
		registerActivityLifecycleCallbacks(new CurrentActivityCallbacks());
	}

	/**
	 * The user picked another bank: the activity on screen tells its screens.
	 */
	public void onBankChanged() {
		// Does nothing when no activity is resumed or when the resumed one does not implement
		// BanksHelper.Changed.
		if (currentActivity instanceof BanksHelper.Changed) {
			((BanksHelper.Changed) currentActivity).onBankChanged();
		}
	}

	public static FakturaApp getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}

	public static Context getAppContext() {
		return instance.getApplicationContext();
	}

	public static SharedPreferences getPrefs() {
		return instance.getSharedPreferences("faktura", MODE_PRIVATE);
	}

	public static String getApplicationCode() {
		// A stored code wins over the resource value; for example, after
		// setApplicationCode("lite"), isLiteMode is true whatever the resource holds.
		return getPrefs().getString(PREF_APPLICATION_CODE, instance.getString(R.string.application_code));
	}

	public static void setApplicationCode(String code) {
		// apply writes to disk later, but the in-memory preferences change at once, so the next
		// getApplicationCode already returns the new code.
		getPrefs().edit().putString(PREF_APPLICATION_CODE, code).apply();
	}

	private static boolean isCode(String code) {
		// An exact, case-sensitive match, so at most one single-code check is true at a time.
		return code.equals(getApplicationCode());
	}

	public static boolean isLiteMode() {
		return isCode("lite");
	}

	public static boolean isVesta() {
		return isCode("vesta");
	}

	public static boolean isVenets() {
		return isCode("venets");
	}

	public static boolean hasFullscreenBg() {
		return isVesta() || isVenets();
	}

	public static boolean isNordea() {
		return isCode("nordea");
	}

	public static boolean isExpress() {
		return isCode("express");
	}

	public static boolean isNskbl() {
		return isCode("nskbl");
	}

	public static boolean isBmw() {
		return isCode("bmw");
	}

	public static boolean isAgropromkredit() {
		return isCode("agropromkredit");
	}

	public static boolean isAbsolut() {
		return isCode("absolut");
	}

	public static boolean isAvtograbank() {
		return isCode("avtograbank");
	}

	private class CurrentActivityCallbacks implements ActivityLifecycleCallbacks {
		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		}

		@Override
		public void onActivityStarted(Activity activity) {
		}

		@Override
		public void onActivityResumed(Activity activity) {
			currentActivity = activity;
		}

		@Override
		public void onActivityPaused(Activity activity) {
			// Cleared only when the pausing activity is the stored one, so a pause that arrives
			// after another activity's resume keeps the newer activity.
			if (currentActivity == activity) {
				currentActivity = null;
			}
		}

		@Override
		public void onActivityStopped(Activity activity) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
		}
	}
}
