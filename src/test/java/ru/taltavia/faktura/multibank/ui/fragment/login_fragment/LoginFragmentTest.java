/*
 * Runs the login page against a local bank server, one server per test, with Request's base URL
 * pointed at the port that server.start returns. Setup turns off the greeting page through
 * preferences, then builds MainActivity. Each test types a login and password, or a PIN or card
 * digits, into fields found by id, taps a button, waits with idle, and checks the top fragment,
 * dialogs, toasts and whether the drawer shows the user as logged in. The server names the
 * scenario by login, so logins such as warned, newpass, device and notice each lead to a different
 * answer.
 */
package ru.taltavia.faktura.multibank.ui.fragment.login_fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.taltavia.faktura.multibank.ui.activity.SignedInTest.idle;

import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.android.material.tabs.TabLayout;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.datamanager.Session;
import ru.taltavia.faktura.multibank.model.forms.TextboxControl;
import ru.taltavia.faktura.multibank.ui.activity.MainActivity;
import ru.taltavia.faktura.multibank.ui.dialog.DialogWithClickableLink;
import ru.taltavia.faktura.multibank.network.ApiProvider;
import ru.taltavia.faktura.multibank.ui.fragment.ChangePasswordFragment;
import ru.taltavia.faktura.multibank.ui.fragment.PinCodeFragment;
import ru.taltavia.faktura.multibank.ui.fragment.PushActivateFragment;
import ru.taltavia.faktura.multibank.ui.fragment.TestFragment;
import ru.taltavia.faktura.multibank.ui.view.DrawerMenuHelper;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.network.request.Request;
import ru.taltavia.faktura.server.BankServer;

/** The login page against the bank server: its errors by code, as a user meets them. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

  /**
   * JUnit creates a new test instance for each test, so each test gets its own server.
   */
  private final BankServer server = new BankServer();
  private MainActivity activity;

  @Before
  public void start() throws Exception {
    // Port 0 lets the server take any free port; the returned port builds the base URL.
    Request.setBaseUrl("http://127.0.0.1:" + server.start(0) + "/");
    // commit writes the preference synchronously, before the activity reads it during setup.
    FakturaApp.getPrefs().edit().putBoolean("greetings_fragment_show_greetings_page", false).commit();
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    idle();
  }

  @After
  public void stop() {
    // The tester screen's server is the app's static state, which outlives a test: an empty one
    // is none (the requests' own server).
    ApiProvider.Companion.changeBaseUrl("");
    server.stop();
  }

  @Test
  public void confirmedWarningsSendTheLoginAgainAsSure() throws Exception {
    // The login warned answers with warnings that must be confirmed before the login goes through.
    signIn("warned", "demo123");
    // Two warnings, the first with a link: one dialog each, the login passes after the last.
    for (int i = 0; i < 2; i++) {
      // Each round starts logged out: the login passes only after the last warning is confirmed.
      assertFalse(activity.getDrawerList().isLogged());
      for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
        if (fragment instanceof DialogWithClickableLink) {
          // Every link dialog present gets its OK tapped; the next warning comes after idle.
          fragment.requireView().findViewById(R.id.button_dialog_ok).performClick();
        }
      }
      idle();
    }
    assertTrue(activity.getDrawerList().isLogged());
  }

  @Test
  public void passwordToChangeOpensThePasswordChange() throws Exception {
    signIn("newpass", "demo123");
    // A password due for change puts the change-password screen in main_container, without logging
    // in.
    assertEquals(ChangePasswordFragment.class,
        activity.getSupportFragmentManager().findFragmentById(R.id.main_container).getClass());
    assertFalse(activity.getDrawerList().isLogged());
  }

  @Test
  public void hiddenTesterButtonStaysHiddenAfterAnError() throws Exception {
    signIn("demo", "nope");
    // A wrong password shows its error but leaves the hidden tester button gone and the sign-in
    // button visible.
    assertEquals(View.GONE, activity.findViewById(R.id.loginTestButton).getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in).getVisibility());
  }

  @Test
  public void eachLoginPageMadeAgainShowsAnErrorOnce() throws Exception {
    TabLayout tabs = activity.findViewById(R.id.registrationModeTabLayout);
    // Selecting tab 1 first, then tab 0 in the loop, makes the login page build its view again.
    tabs.getTabAt(1).select();
    idle();
    // Back from the other tab, a page's view is made again: the login page, then the phone page.
    String[] logins = {"demo", "9161234567"};
    for (int page = 0; page < 2; page++) {
      tabs.getTabAt(page).select();
      idle();
      // The count of shown dialogs before the attempt must grow by exactly one, so a rebuilt page
      // does not show the error twice.
      int shown = ShadowDialog.getShownDialogs().size();
      signIn(logins[page], "nope");
      assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
      // The error dialog is dismissed, so the next page's attempt starts with none on screen.
      ShadowDialog.getLatestDialog().dismiss();
    }
  }

  @Test
  public void pinSetByAMatchingRepeatLogsInAfterTheExit() throws Exception {
    signIn("demo", "demo123");
    // The login offers the PIN setup: a repeat that differs starts over.
    enter(R.id.pin_code, "1111", R.id.pin_code_button);
    // After a second PIN that differs, the prompt asks for a new PIN again, and the PIN still
    // needs setup.
    enter(R.id.pin_code, "2222", R.id.pin_code_button);
    assertEquals("Введите новый ПИН-код",
        ((TextView) activity.findViewById(R.id.pin_code_text)).getText().toString());
    assertTrue(PinCodeFragment.isNeedConfigurePin());
    enter(R.id.pin_code, "1111", R.id.pin_code_button);
    // Two matching entries finish the setup.
    enter(R.id.pin_code, "1111", R.id.pin_code_button);
    assertFalse(PinCodeFragment.isNeedConfigurePin());
    // The drawer's exit row: the entry page is now the PIN login.
    ((ViewGroup) activity.findViewById(R.id.menu_items)).getChildAt(DrawerMenuHelper.LOGOUT_ORDER).performClick();
    idle();
    assertFalse(activity.getDrawerList().isLogged());
    assertEquals(PinCodeFragment.class, top().getClass());
    enter(R.id.pin_code, "2222", R.id.pin_code_button);
    // A wrong PIN shows the error and does not log in; the right one then logs in.
    assertEquals("Неверный PIN-код", dialogText());
    assertFalse(activity.getDrawerList().isLogged());
    enter(R.id.pin_code, "1111", R.id.pin_code_button);
    assertTrue(activity.getDrawerList().isLogged());
  }

  @Test
  public void newDeviceIsConfirmedByTheCardTail() throws Exception {
    signIn("device", "demo123");
    assertEquals(PushActivateFragment.class, top().getClass());
    // The device login first offers a card tail that matches no card and gets the not-found error,
    // then one that passes.
    enter(R.id.pantail, "9999", R.id.push_activate_button);
    assertEquals("Карта с такими последними цифрами не найдена", dialogText());
    assertFalse(activity.getDrawerList().isLogged());
    enter(R.id.pantail, "1234", R.id.push_activate_button);
    assertTrue(activity.getDrawerList().isLogged());
  }

  @Test
  public void messageWithALinkIsShownWithTheLink() throws Exception {
    signIn("notice", "demo123");
    Fragment dialog = activity.getSupportFragmentManager().getFragments().stream()
        .filter(DialogWithClickableLink.class::isInstance).findFirst().get();
    TextView message = dialog.requireView().findViewById(R.id.text_message);
    assertEquals("Вход временно ограничен, подробнее на странице банка", message.getText().toString());
    // The first URLSpan in the message must carry the bank's access page.
    URLSpan link = ((Spanned) message.getText()).getSpans(0, message.length(), URLSpan.class)[0];
    assertEquals("https://test-bank.example/access", link.getURL());
    assertFalse(activity.getDrawerList().isLogged());
  }

  @Test
  public void testerScreenSetsTheAppCodeAndAValidServerThenDeletesThePin() throws Exception {
    // The current base URL is kept so the test can check that a bad address leaves it alone.
    String url = Request.getBaseUrl();
    // A PIN kept on this device, as its setup leaves it.
    Session.setInstanceId("instance");
    FakturaApp.getPrefs().edit().putBoolean("has_user_pin_code?", true).commit();
    activity.findViewById(R.id.loginTestButton).performClick();
    idle();
    assertEquals(TestFragment.class, top().getClass());

    activity.findViewById(R.id.app_code).performClick();
    idle();
    AlertDialog codeDialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) ((ViewGroup) codeDialog.findViewById(R.id.custom)).getChildAt(0)).setText("lite");
    codeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals("lite", FakturaApp.getApplicationCode());

    activity.findViewById(R.id.custom_check_box).performClick();
    // The custom-server box is ticked first; an address that does not parse sets an error on the
    // field.
    enter(R.id.custom_url, "not an address", R.id.button_set);
    assertEquals("Неверный адрес", ((TextView) activity.findViewById(R.id.custom_url)).getError().toString());
    assertEquals(url, Request.getBaseUrl());
    // The valid address entered is the one already in use, so the base URL stays the same and the
    // toast and dialog are the real checks.
    enter(R.id.custom_url, url, R.id.button_set);
    assertEquals("Адрес сервера изменён", ShadowToast.getTextOfLatestToast());
    assertEquals(url, Request.getBaseUrl());
    // With a device's PIN the new server offers to delete it.
    assertEquals("Удалить ПИН-код и идентификатор устройства?", dialogText());
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertNull(Session.getInstanceId());
    assertTrue(PinCodeFragment.isNeedConfigurePin());
  }

  /**
   * Fills the login and password controls and taps sign-in, then waits for the server's answer.
   */
  private void signIn(String login, String password) throws Exception {
    ((TextboxControl) activity.findViewById(R.id.login)).setText(login);
    ((TextboxControl) activity.findViewById(R.id.password)).setText(password);
    activity.findViewById(R.id.sign_in).performClick();
    idle();
  }

  /** Types the text into the field, then taps the button. */
  private void enter(int field, String text, int button) throws Exception {
    ((TextView) activity.findViewById(field)).setText(text);
    activity.findViewById(button).performClick();
    idle();
  }

  /**
   * The screen on top is whatever fragment main_container holds now.
   */
  private Fragment top() {
    return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
  }

  /**
   * Reads the message of the latest platform dialog from its android.R.id.message view.
   */
  private static String dialogText() {
    return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
  }
}
