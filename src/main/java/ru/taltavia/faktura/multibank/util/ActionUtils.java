/*
 * Static helpers that build Android intents and start them for the app's screens. They cover
 * opening links and dialers, picking contacts, files and gallery images, capturing photos into
 * shared files, opening and sharing files, starting file downloads, opening system settings, and
 * routing push taps to screens in MainActivity. The class holds no state. Every FileProvider call
 * here uses the same provider authority. takeCachePhoto and getUriCachePhotoFile both point at
 * "Receipt.jpg" in the external cache directory, so the second returns the address of the photo
 * the first asked the camera to write.
 */
package ru.taltavia.faktura.multibank.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

import ru.taltavia.faktura.filemanager.ChooseFileActivity;
import ru.taltavia.faktura.filemanager.utils.FileUtilities;
import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.RequestManager;
import ru.taltavia.faktura.multibank.api.datadroid.listener.FileDownloadListener;
import ru.taltavia.faktura.multibank.api.datadroid.request.DownloadFile;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.datamanager.Session;
import ru.taltavia.faktura.multibank.model.BankInfo;
import ru.taltavia.faktura.multibank.ui.FragmentHelper;
import ru.taltavia.faktura.multibank.ui.activity.MainActivity;
import ru.taltavia.faktura.multibank.ui.dialog.SimpleDialogFragment;
import ru.taltavia.faktura.multibank.ui.fragment.ChatFragment;
import ru.taltavia.faktura.multibank.ui.fragment.NotificationDevicesFragment;
import ru.taltavia.faktura.multibank.ui.view.DrawerMenuHelper;
import ru.taltavia.faktura.multibank.ui.view.DrawerMenuLayout;
import ru.taltavia.faktura.multibank.util.deeplink.DeepLinkUtils;
import ru.taltavia.faktura.network.request.Request;

public class ActionUtils {

	/**
	 * Builds a filter with the DEFAULT category and one action per name. With no names, the filter
	 * holds the category but no action.
	 */
	public static IntentFilter createIntentFilter(String... intentNames) {
		IntentFilter filter = new IntentFilter();
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		for (String action : intentNames) {
			filter.addAction(action);
		}
		return filter;
	}

	/**
	 * An app deep link is handed to MainActivity only when the context resolves to that activity;
	 * any other context falls through and opens the link as a web address. Null context or empty
	 * url does nothing.
	 */
	public static void actionView(Context context, String url) {
		if (context == null || TextUtils.isEmpty(url)) {
			return;
		}
		if (DeepLinkUtils.isFakturaLink(context, url)) {
			Activity activity = UiUtils.getActivity(context);
			if (activity instanceof MainActivity) {
				((MainActivity) activity).doAction(DeepLinkUtils.getIntent(url));
				return;
			}
		}

		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
		// NEW_TASK is set so the start also works when the context is not an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Null phone still builds "tel:null", because string concatenation turns null into that text.
	 * When no dialer exists, the failure is recorded and a short toast is shown instead of a
	 * crash.
	 */
	public static void actionDial(Context context, final CharSequence phone) {
		if (context == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + phone));
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			FakturaApp.crashlytics.recordException(e);
			Toast.makeText(context, R.string.no_apps_for_dial, Toast.LENGTH_SHORT).show();
		}
	}

	public static void chooseContact(Fragment fragment, int reqCode) {
        FakturaApp.crashlytics.log("chooseContact() called with: fragment = [" + fragment + "], reqCode = [" + reqCode + "]");
		Intent intent = new Intent(Intent.ACTION_PICK);
		// Asks the picker for a contact of phone type. The chosen item comes back in the
		// fragment's onActivityResult under reqCode.
		intent.setDataAndType(Uri.parse("content://contacts"), ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
		fragment.startActivityForResult(intent, reqCode);
	}

	/**
	 * Both the system picker and the in-app ChooseFileActivity return to the fragment under the
	 * same reqCode, so the caller handles either source the same way.
	 */
	public static void chooseFile(Fragment fragment, int reqCode) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		try {
			// A chooser always opens: with no app for the file itself, the app's own picker does.
			if (intent.resolveActivity(fragment.requireContext().getPackageManager()) == null) {
				throw new ActivityNotFoundException();
			}
			fragment.startActivityForResult(Intent.createChooser(intent,
					fragment.getString(R.string.choose_a_file)), reqCode);
		} catch (ActivityNotFoundException e) {
			FakturaApp.crashlytics.recordException(e);
			Intent intentFk = new Intent(fragment.getContext(), ChooseFileActivity.class);
			fragment.startActivityForResult(intentFk, reqCode);
		}
	}

	/**
	 * The picker is limited to images in external media. When nothing can handle it, a toast is
	 * shown and no result is delivered.
	 */
	public static void chooseGalleryFile(Fragment fragment, int reqCode) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		try {
			fragment.startActivityForResult(intent, reqCode);
		} catch (ActivityNotFoundException e) {
			FakturaApp.crashlytics.recordException(e);
			Toast.makeText(fragment.getContext(), R.string.no_apps_for_opening_file, Toast.LENGTH_SHORT).show();
		}
	}


	/**
	 * Returns null for a null context. Otherwise it returns a content address from the app's
	 * FileProvider, so other apps can be given access to the file.
	 */
	public static Uri getUriForFile(Context context, File file) {
		if (context == null) {
			return null;
		}
		return FileProvider.getUriForFile(context, "ru.taltavia.faktura.alefbank.provider", file);
	}

	public static Uri getUriCachePhotoFile(Context context) {
		if (context == null) {
			return null;
		}
		// Must use the same directory and name as takeCachePhoto, or the returned address will not
		// point at the captured photo.
		File imagePath = new File(context.getExternalCacheDir(), "Receipt.jpg");
		return FileProvider.getUriForFile(context, "ru.taltavia.faktura.alefbank.provider", imagePath);
	}

	/**
	 * Does nothing when the fragment is not attached to a context.
	 */
	public static void takeCachePhoto(Fragment fragment, int reqCode) {
		Context context = fragment.getContext();
		if (context != null) {
			takePhoto(fragment, reqCode, context.getExternalCacheDir(), "Receipt.jpg");
		}

	}

	/**
	 * When no camera app resolves, the call returns silently and the fragment gets no result. The
	 * output file's address is passed as EXTRA_OUTPUT, and each camera app gets write permission
	 * to it first, so it can store the full image there.
	 */
	public static void takePhoto(Fragment fragment, int reqCode, File filesDir, String fileName) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
			File photoFile = new File(filesDir, fileName);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, grantUriPermission(
					fragment.getContext(), intent, photoFile, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
			));
			fragment.startActivityForResult(intent, reqCode);
		}
	}

	public static void openFile(FragmentActivity activity, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The viewer is looked for by the file's address and type.
		Uri fileUri = FileProvider.getUriForFile(activity, "ru.taltavia.faktura.alefbank.provider", file);
		intent.setDataAndType(fileUri, FileUtilities.getMimeType(fileUri));
		if (intent.resolveActivity(activity.getPackageManager()) != null) {
			// Read access is granted to each package that can view the file. The intent is
			// launched through a chooser, so the picked app needs that grant to open the content
			// address.
			grantUriPermission(activity, intent, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.open_a_file)));
		} else {
			Toast.makeText(activity, R.string.no_apps_for_opening_file, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Turns the file into its FileProvider address, grants access, and returns the address so the
	 * caller can put it into the intent.
	 */
	private static Uri grantUriPermission(Context context, Intent intent, File file, int flags) {
		Uri fileUri = FileProvider.getUriForFile(context, "ru.taltavia.faktura.alefbank.provider", file);
		grantUriPermission(context, intent, fileUri, flags);
		return fileUri;
	}

	private static void grantUriPermission(Context context, Intent intent, Uri uri, int flags) {
		// Only activities matching with MATCH_DEFAULT_ONLY get the grant. An app that does not
		// match the intent gets no access.
		for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
			String packageName = resolveInfo.activityInfo.packageName;
			context.grantUriPermission(packageName, uri, flags);
		}
	}

	/**
	 * Скачивание файла
	 * @param fileName   имя файла
	 * @param parameters параметры запроса
	 */
	public static void downloadFile(FragmentActivity activity, String fileName, String parameters) {
		// When newInstance returns null, nothing happens: no toast, no request. Otherwise the
		// default FileDownloadListener for this file name handles the result.
		Request request = DownloadFile.newInstance(fileName, parameters);
		if (request != null) {
			Toast.makeText(activity, R.string.downloading, Toast.LENGTH_LONG).show();
			request.addListener(new FileDownloadListener(fileName));
			RequestManager.from().execute(request);
		}
	}

	/**
	 * Same as the overload above, but with no toast and with a listener supplied by the caller.
	 */
	public static void downloadFile(String fileName, String parameters, FileDownloadListener fileDownloadListener) {
		Request request = DownloadFile.newInstance(fileName, parameters);
		if (request != null) {
			request.addListener(fileDownloadListener);
			RequestManager.from().execute(request);
		}
	}

	//region cashChecks
	public static void sendText(final Context context, final String text, final int title) {
		if (context == null) {
			return;
		}
		// The subject comes from the string resource passed in title, and the text goes in
		// EXTRA_TEXT.
		Intent shareIntent = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, text)
				.putExtra(Intent.EXTRA_SUBJECT, context.getString(title));
		Intent chooserIntent = Intent.createChooser(shareIntent, context.getString(R.string.check_mode_send));
		context.startActivity(chooserIntent);
	}

	public static void sendTextAndImage(final Context context, String text, Uri imageUri, final int title) {
		if (context == null) {
			return;
		}
		// The type is always image/jpeg, whatever the address points to. The read grant flag goes
		// on the shared intent, not on the chooser around it.
		Intent shareIntent = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
				.putExtra(Intent.EXTRA_TEXT, text)
				.putExtra(Intent.EXTRA_SUBJECT, context.getString(title))
				.putExtra(Intent.EXTRA_STREAM, imageUri)
				.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		Intent chooserIntent = Intent.createChooser(shareIntent, context.getString(R.string.check_mode_send));
		context.startActivity(chooserIntent);
	}
	//endregion

	/**
	 * Открываем настройки системы для приложения
	 */
	public static void goToPermissionSettings(FragmentActivity activity) {
		// Uses request code 42 and NEW_TASK.
		goToPermissionSettings(activity, 42, true);
	}

	/**
	 * Открываем настройки системы для приложения
	 */
	public static void goToPermissionSettings(FragmentActivity activity, int requestCode, boolean isSetFlagNewTask) {
		if (activity != null) {
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			if (isSetFlagNewTask) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			// The result comes back to the activity under requestCode.
			activity.startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * Открываем настройки системы для приложения
	 */
	public static void goToPermissionSettings(FragmentActivity activity, Fragment fragment, int requestCode,
											  boolean isSetFlagNewTask) {
		// Only fragment is null-checked. activity is still used for the package name, and the
		// result goes to the fragment.
		if (fragment != null) {
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			if (isSetFlagNewTask) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			fragment.startActivityForResult(intent, requestCode);
		}
	}

	public static void goToNotificationFromPush(MainActivity activity) {
		if (activity == null) {
			return;
		}

		// No navigation happens if the notification devices screen is already on top or any dialog
		// is open, so a repeated push does not stack a second copy.
		Fragment lastInBackStack = FragmentHelper.getLastInBackStack(activity.getSupportFragmentManager());
		if (lastInBackStack instanceof NotificationDevicesFragment ||
				FragmentHelper.hasOpenedDialogs(activity.getSupportFragmentManager())) {
			return;
		}

		if (!Session.logged()) {
			SimpleDialogFragment.createBuilder(activity).setMessage(R.string.notifications_hint_before_login).show();
			return;
		}

		// Logged-in users are sent to the devices screen only when a bank is selected and it
		// allows push management.
		BankInfo selectedBank = BanksHelper.getSelectedBank();
		if (selectedBank == null || !selectedBank.canManagePush()) {
			return;
		}
		activity.innerClick(NotificationDevicesFragment.newInstance(true), null);
	}

	/**
	 * Returns false only when the user is not logged in. In that case it switches to the main page
	 * and posts a login hint. Every other path returns true, including a null activity, chat
	 * already on top, or chat disabled.
	 */
	public static boolean goToChatFromPush(MainActivity activity, DrawerMenuLayout drawerList) {
		if (activity == null) {
			return true;
		}
		Fragment lastInBackStack = FragmentHelper.getLastInBackStack(activity.getSupportFragmentManager());
		if (lastInBackStack instanceof ChatFragment) {
			return true;
		}

		if (!Session.logged()) {
			goToMain(drawerList);
			// The dialog is posted to the drawer's queue with a 2 ms delay, so it is shown after
			// this method and the page switch have returned.
			drawerList.postDelayed(() -> SimpleDialogFragment.createBuilder(activity)
					.setMessage(R.string.chat_hint_before_login)
					.show(), 2L);
			return false;
		}
		if (BanksHelper.getSelectedBankSettings().isChatEnabled()) {
			activity.innerClick(new ChatFragment(), null);
		}
		return true;
	}

	public static void goToMain(DrawerMenuLayout drawerList) {
		// Selection changes only when the drawer is not already on the default page, so the main
		// page is not selected again.
		if (drawerList.getCurrentSelectedPos() != DrawerMenuHelper.DEFAULT_PAGE_ORDER) {
			drawerList.setSelectedItem(DrawerMenuHelper.DEFAULT_PAGE_ORDER);
		}
	}

	public static void goToNotificationsSettings(FragmentActivity activity) {
		if (activity == null) {
			return;
		}

		final Intent intent = new Intent();
		// From Android O the app's own notification settings screen is opened. Older versions fall
		// back to the app details screen. Both paths return the result under request code 433.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
			intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
			activity.startActivityForResult(intent, 433);
		} else {
			ActionUtils.goToPermissionSettings(activity, 433, false);
		}
	}

	/**
	 * true maps to VISIBLE and false to GONE, so a hidden view takes up no layout space.
	 */
	public static int getVisIntFromBool(final boolean isVisible) {
		return isVisible? View.VISIBLE : View.GONE;
	}

	public static void goToFinevest() {
	}
}
