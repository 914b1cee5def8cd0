/*
 * Checks the intents that ActionUtils builds for dialling, picking, the camera, opening and
 * sharing files, settings and links, all started from one Robolectric MainActivity. Each call is
 * followed by next(), which takes the started intent off the shadow activity and asserts its
 * action; chooser intents are unwrapped through EXTRA_INTENT. Fake apps registered with
 * ShadowPackageManager let the picker, camera and viewer intents resolve, and removing one of them
 * shows the fallback. forgetFileProviderFolders is static, so SignedDocumentsTest calls it as
 * well.
 */
package ru.taltavia.faktura.multibank.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import ru.taltavia.faktura.filemanager.ChooseFileActivity;
import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.activity.MainActivity;
import ru.taltavia.faktura.multibank.ui.activity.SignedInTest;
import ru.taltavia.faktura.multibank.ui.fragment.ContactsFragment;

/** The intents of the system screens that ActionUtils starts: pickers, camera, sharing, settings and links. */
@RunWith(RobolectricTestRunner.class)
public class ActionUtilsTest {

  private MainActivity activity;

  @Test
  public void eachActionStartsItsIntent() throws Exception {
    // Cleared before the activity is built so that getUriForFile below maps to this test's
    // folders.
    forgetFileProviderFolders();
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Kept for the calls that need a fragment; after the app link replaces the top screen, top()
    // is read again.
    Fragment screen = top();
    ActionUtils.actionDial(activity, "+79161234567");
    assertEquals("tel:+79161234567", next(Intent.ACTION_DIAL).getDataString());
    ActionUtils.chooseContact(screen, 1);
    assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE, next(Intent.ACTION_PICK).getType());
    ActionUtils.chooseGalleryFile(screen, 2);
    assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, next(Intent.ACTION_PICK).getData());

    // A file manager, a camera and a PDF viewer are installed.
    ResolveInfo app = new ResolveInfo();
    app.activityInfo = new ActivityInfo();
    app.activityInfo.packageName = "com.example.viewer";
    ShadowPackageManager packages = shadowOf(activity.getPackageManager());
    // This has to match the intent that chooseFile queries, with its type and both categories, or
    // the fake app would not resolve for it.
    packages.addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
        .addCategory(Intent.CATEGORY_OPENABLE).addCategory(Intent.CATEGORY_DEFAULT), app);
    packages.addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), app);
    File file = new File(activity.getFilesDir(), "statement.pdf");
    // Data and type are those of the view intent that openFile starts for this file.
    packages.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW)
        .setDataAndType(ActionUtils.getUriForFile(activity, file), "application/pdf"), app);
    ActionUtils.chooseFile(screen, 3);
    Intent picker = next(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
    ActionUtils.takeCachePhoto(screen, 4);
    // The URI is built again here and compared with EXTRA_OUTPUT, so both calls have to give equal
    // URIs.
    Uri photo = ActionUtils.getUriCachePhotoFile(activity);
    assertEquals(photo, next(MediaStore.ACTION_IMAGE_CAPTURE).getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    ActionUtils.openFile(activity, file);
    Intent view = next(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(ActionUtils.getUriForFile(activity, file), view.getData());

    ActionUtils.sendText(activity, "Чек", R.string.check_mode_send);
    Intent text = next(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("Чек", text.getStringExtra(Intent.EXTRA_TEXT));
    ActionUtils.sendTextAndImage(activity, "Чек", photo, R.string.check_mode_send);
    Intent image = next(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(photo, image.getParcelableExtra(Intent.EXTRA_STREAM));

    String appPackage = "package:" + activity.getPackageName();
    ActionUtils.goToPermissionSettings(activity);
    assertEquals(appPackage, next(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).getDataString());
    // The overload that takes a fragment and a request code opens the same settings screen for
    // this package.
    ActionUtils.goToPermissionSettings(activity, screen, 5, false);
    assertEquals(appPackage, next(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).getDataString());
    ActionUtils.goToNotificationsSettings(activity);
    assertEquals(activity.getPackageName(), next(Settings.ACTION_APP_NOTIFICATION_SETTINGS).getStringExtra(Settings.EXTRA_APP_PACKAGE));

    // An app link opens its screen in place, any other one goes to the browser.
    ActionUtils.actionView(activity, "faktura://contacts");
    SignedInTest.idle();
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertEquals(ContactsFragment.class, top().getClass());
    // A link without a scheme gets the http prefix before being viewed.
    ActionUtils.actionView(activity, "bank.example/offices");
    assertEquals("http://bank.example/offices", next(Intent.ACTION_VIEW).getDataString());

    // With no app for the file picker, the app's own one opens.
    packages.removeResolveInfosForIntent(picker, "com.example.viewer");
    ActionUtils.chooseFile(top(), 6);
    assertEquals(ChooseFileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  private Fragment top() {
    return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
  }

  /** The intent started last, of that action. */
  private Intent next(String action) {
    // Consumes the started intent, so each check sees only what its own action started.
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(action, intent.getAction());
    return intent;
  }

  /**
   * FileProvider keeps the folders of the first test that used it, but each test has folders of
   * its own.
   */
  public static void forgetFileProviderFolders() throws Exception {
    Field cache = FileProvider.class.getDeclaredField("sCache");
    cache.setAccessible(true);
    ((Map<?, ?>) cache.get(null)).clear();
  }
}
