package ru.taltavia.faktura.multibank.ui.fragment.login_fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.taltavia.faktura.multibank.ui.activity.SignedInTest.idle;

import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.forms.TextboxControl;
import ru.taltavia.faktura.multibank.ui.activity.MainActivity;
import ru.taltavia.faktura.multibank.ui.dialog.DialogWithClickableLink;
import ru.taltavia.faktura.multibank.ui.fragment.ChangePasswordFragment;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.network.request.Request;
import ru.taltavia.faktura.server.BankServer;

/** The login page against the bank server: its errors by code, as a user meets them. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

  private final BankServer server = new BankServer();
  private MainActivity activity;

  @Before
  public void start() throws Exception {
    Request.setBaseUrl("http://127.0.0.1:" + server.start(0) + "/");
    FakturaApp.getPrefs().edit().putBoolean("greetings_fragment_show_greetings_page", false).commit();
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    idle();
  }

  @After
  public void stop() {
    server.stop();
  }

  @Test
  public void confirmedWarningsSendTheLoginAgainAsSure() throws Exception {
    signIn("warned", "demo123");
    // Two warnings, the first with a link: one dialog each, the login passes after the last.
    for (int i = 0; i < 2; i++) {
      assertFalse(activity.getDrawerList().isLogged());
      for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
        if (fragment instanceof DialogWithClickableLink) {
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
    assertEquals(ChangePasswordFragment.class,
        activity.getSupportFragmentManager().findFragmentById(R.id.main_container).getClass());
    assertFalse(activity.getDrawerList().isLogged());
  }

  @Test
  public void hiddenTesterButtonStaysHiddenAfterAnError() throws Exception {
    signIn("demo", "nope");
    assertEquals(View.GONE, activity.findViewById(R.id.loginTestButton).getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in).getVisibility());
  }

  private void signIn(String login, String password) throws Exception {
    ((TextboxControl) activity.findViewById(R.id.login)).setText(login);
    ((TextboxControl) activity.findViewById(R.id.password)).setText(password);
    activity.findViewById(R.id.sign_in).performClick();
    idle();
  }
}
