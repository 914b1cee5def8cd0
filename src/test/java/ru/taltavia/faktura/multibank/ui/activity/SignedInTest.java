/*
 * Runs each test on a MainActivity already logged in against a local BankServer. The @Before
 * method starts the server, points Request at it, sets up the activity and sends the login. The
 * @After method restores the selected bank and stops the server. The tests reach the drawer,
 * settings, clipboard dialogs and news list through clicks and fragment tags, and wait with
 * idle(). That idle() advances the main looper clock in 50 ms steps, so delayed posts also run.
 * top() returns whatever fragment sits in main_container.
 */
package ru.taltavia.faktura.multibank.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import ru.taltavia.faktura.multibank.LoggedInTest;
import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.datamanager.FingerprintModule;
import ru.taltavia.faktura.multibank.ui.fragment.C2cFragment;
import ru.taltavia.faktura.multibank.ui.fragment.RssFragment;
import ru.taltavia.faktura.multibank.ui.fragment.SettingsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.TransferByPhoneFragment;
import ru.taltavia.faktura.multibank.ui.view.DrawerMenuHelper;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.network.request.Request;
import ru.taltavia.faktura.server.BankServer;

/**
 * After a login against the bank server: the drawer's user and news, the clipboard watcher of the
 * main page, the bank choice and the fingerprint login.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedInTest {

  private final BankServer server = new BankServer();
  private ActivityController<MainActivity> controller;
  private MainActivity activity;

  @Before
  public void logIn() throws Exception {
    // start(0) returns the port the server listens on; the URL is set before the activity is built
    // so its first requests reach this server.
    Request.setBaseUrl("http://127.0.0.1:" + server.start(0) + "/");
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
    // The login is sent through the activity itself, and idle() waits until the server's answer
    // has been handled.
    LoggedInTest.sendLogin(activity);
    idle();
  }

  /**
   * Runs even after a failed test, so the next test starts with the first bank and a free server.
   */
  @After
  public void stop() {
    // The chosen bank is the app's static state, which outlives a test.
    BanksHelper.selectBank(1);
    server.stop();
  }

  @Test
  public void copiedPhoneNumberOffersATransferToIt() throws Exception {
    // The clip is placed between pause and resume, so it is on the clipboard when the activity
    // comes back, as after a switch from another app.
    controller.pause();
    ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
        .setPrimaryClip(ClipData.newPlainText("text", "9161234567"));
    controller.resume();
    idle();
    // The offer is a dialog fragment found by its tag; its first action row leads to the transfer
    // by phone.
    DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("copy_phone_number_key");
    RecyclerView actions = dialog.getDialog().findViewById(R.id.actionDialogActionsList);
    actions.getChildAt(0).performClick();
    idle();
    assertEquals(TransferByPhoneFragment.class, top().getClass());
    // The ten copied digits come back with "+7" in front, so "9161234567" shows as "+79161234567".
    assertEquals("+79161234567", ((TextView) activity.findViewById(R.id.transferByPhoneNumber)).getText().toString());
  }

  @Test
  public void copiedCardNumberOpensTheCardTransferWithIt() throws Exception {
    controller.pause();
    ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
        .setPrimaryClip(ClipData.newPlainText("text", "4276 1234 5678 9012"));
    controller.resume();
    idle();
    DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("copy_card_pan_number_key");
    ((RecyclerView) dialog.getDialog().findViewById(R.id.actionDialogActionsList)).getChildAt(0).performClick();
    idle();
    assertEquals(C2cFragment.class, top().getClass());
    // Only the end of the field is checked, since the card number follows other text in it.
    assertTrue(((TextView) activity.findViewById(R.id.plain_text)).getText().toString().endsWith("4276 1234 5678 9012"));
  }

  @Test
  public void choosingAnotherBankSelectsIt() throws Exception {
    // The application code is static app state, set before the settings screen is opened so that
    // screen is built under "lite".
    FakturaApp.setApplicationCode("lite");
    // innerClick opens SettingsFragment directly, without going through the drawer.
    activity.innerClick(new SettingsFragment(), null);
    idle();
    activity.findViewById(R.id.select_bank).performClick();
    idle();
    Fragment picker = activity.getSupportFragmentManager().findFragmentByTag("up");
    ListView banks = ((AlertDialog) ((DialogFragment) picker).getDialog()).getListView();
    // Position 1 is the second bank of the dialog's list; choosing it makes bank id 2, shown as
    // "Второй банк", the selected one.
    banks.performItemClick(banks.getChildAt(1), 1, banks.getItemIdAtPosition(1));
    idle();
    assertEquals(2, BanksHelper.getSelectedBankId());
    assertEquals("Второй банк", ((TextView) activity.findViewById(R.id.value)).getText().toString());
  }

  @Test
  public void drawerShowsTheSignedInUser() {
    assertEquals("Иванов Иван Иванович", ((TextView) activity.findViewById(R.id.user)).getText().toString());
  }

  @Test
  public void readNewsStaysReadAndLowersTheBadge() throws Exception {
    // The news row is found by RSS_ORDER among the drawer rows; its right-hand badge holds the
    // unread count, 2 after login.
    View newsRow = ((ViewGroup) activity.findViewById(R.id.menu_items)).getChildAt(DrawerMenuHelper.RSS_ORDER);
    TextView badge = newsRow.findViewById(R.id.drawer_right_text);
    assertEquals("2", badge.getText().toString());
    newsRow.performClick();
    idle();
    RecyclerView list = top().getView().findViewById(R.id.recycler);
    // A bold title marks an unread item, so the second item starts out bold.
    TextView title = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rss_title);
    assertEquals("Новый вклад «Надёжный»", title.getText().toString());
    assertEquals(Typeface.DEFAULT_BOLD, title.getTypeface());
    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    idle();
    DialogFragment popup = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("up");
    // The popup's pager opens on the item that was tapped, index 1.
    assertEquals(1, ((ViewPager) popup.getDialog().findViewById(R.id.rss_pager)).getCurrentItem());
    ((AlertDialog) popup.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertNotEquals(Typeface.DEFAULT_BOLD, ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rss_title)).getTypeface());
    assertEquals("1", badge.getText().toString());
    // Opened again and refreshed: the server's list is saved again and read back.
    newsRow.performClick();
    idle();
    ((RssFragment) top()).onRefresh();
    idle();
    // The list is looked up again because the reopened fragment has a new view.
    list = top().getView().findViewById(R.id.recycler);
    assertEquals(Typeface.DEFAULT_BOLD, ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rss_title)).getTypeface());
    assertNotEquals(Typeface.DEFAULT_BOLD, ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rss_title)).getTypeface());
    assertEquals("1", badge.getText().toString());
  }

  @Test
  public void fingerprintLoginTurnsOnWithThePinAndOff() throws Exception {
    // The feature flag, detected hardware and one enrolled fingerprint together let the settings
    // screen offer the fingerprint login.
    shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
    ShadowFingerprintManager fingerprints = Shadow.extract(activity.getSystemService(FingerprintManager.class));
    fingerprints.setIsHardwareDetected(true);
    fingerprints.setDefaultFingerprints(1);
    activity.findViewById(R.id.settings).performClick();
    idle();
    TextView fingerprint = activity.findViewById(R.id.fingerprint_block);
    // The fingerprint option stays disabled until a PIN exists.
    assertFalse(fingerprint.isEnabled());
    // A new PIN, typed twice.
    activity.findViewById(R.id.pin_block).performClick();
    idle();
    ((EditText) activity.findViewById(R.id.pin_code)).setText("1234");
    activity.findViewById(R.id.pin_code_button).performClick();
    ((EditText) activity.findViewById(R.id.pin_code)).setText("1234");
    activity.findViewById(R.id.pin_code_button).performClick();
    idle();
    // The fingerprint option is enabled only after the second, matching PIN entry.
    assertTrue(fingerprint.isShown() && fingerprint.isEnabled());
    // Turned on with the PIN checked by the server.
    fingerprint.performClick();
    idle();
    ((EditText) activity.findViewById(R.id.pin_code)).setText("1234");
    activity.findViewById(R.id.pin_code_button).performClick();
    idle();
    assertTrue(FingerprintModule.hasSavedPin());
    assertEquals("Отключить вход по отпечатку", fingerprint.getText().toString());
    fingerprint.performClick();
    idle();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertFalse(FingerprintModule.hasSavedPin());
    assertEquals("Включить вход по отпечатку", fingerprint.getText().toString());
  }

  private Fragment top() {
    return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
  }

  /** Lets the requests' threads and the main looper (with its delayed posts) finish. */
  public static void idle() throws InterruptedException {
    for (int i = 0; i < 20; i++) {
      // idleFor moves the looper clock on by 50 ms each round, about one second in all, so posts
      // delayed up to then run while request threads get their sleeps.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(50);
    }
  }
}
