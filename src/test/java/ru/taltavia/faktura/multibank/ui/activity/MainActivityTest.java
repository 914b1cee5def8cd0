/*
 * Drives MainActivity under Robolectric. Each test builds a fresh activity with start(), then acts
 * through clicks, new intents or drawer opens. It waits with idle() and then checks the fragment
 * that top() finds in the main container. Tests that need a login first start a local BankServer
 * and point Request's base URL at the port that start(0) returns. They stop the server in a
 * finally block, so a failed assertion still shuts it down. The controller and activity fields are
 * replaced on every start(), so the helpers always act on the newest activity.
 */
package ru.taltavia.faktura.multibank.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ru.taltavia.faktura.multibank.LoggedInTest;
import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.DrawerMenuItem;
import ru.taltavia.faktura.multibank.ui.fragment.ChatFragment;
import ru.taltavia.faktura.multibank.ui.fragment.EnterModeFragment;
import ru.taltavia.faktura.multibank.ui.fragment.NotificationDevicesFragment;
import ru.taltavia.faktura.multibank.ui.fragment.greetings_fragment.GreetingsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.WebViewFragment;
import ru.taltavia.faktura.multibank.ui.view.DrawerMenuHelper;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.network.request.Request;
import ru.taltavia.faktura.server.BankServer;

/** The first screen, and the screen that each item of the side menu opens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  private ActivityController<MainActivity> controller;
  private MainActivity activity;

  @Test
  public void startsOnGreetingsThenOnEnterMode() throws Exception {
    start();
    assertEquals(GreetingsFragment.class, top().getClass());
    // commit() writes the flag synchronously, so the second start() reads it and opens
    // EnterModeFragment, while the first start() still got the greetings page.
    FakturaApp.getPrefs().edit().putBoolean("greetings_fragment_show_greetings_page", false).commit();
    start();
    assertEquals(EnterModeFragment.class, top().getClass());
  }

  @Test
  public void eachDrawerItemOpensItsScreen() throws Exception {
    BankServer server = new BankServer();
    // The base URL is set before start(), so the activity's first requests already go to the local
    // server.
    Request.setBaseUrl("http://127.0.0.1:" + server.start(0) + "/");
    try {
      start();
      // Failures are collected instead of asserted at once, so one run reports every broken item,
      // first logged out and then logged in.
      List<String> failures = clickItems(false);
      logIn();
      failures.addAll(clickItems(true));
      // The joined list is the assertion message, so a failing run names each item with the
      // fragment that was on top instead.
      assertEquals(String.join("\n", failures), 0, failures.size());
    } finally {
      server.stop();
    }
  }

  @Test
  public void greetingsProductLinkOpensItsPage() throws Exception {
    start();
    activity.findViewById(R.id.peekContainer).performClick();
    idle();
    RecyclerView links = activity.findViewById(R.id.linksList);
    assertEquals(3, links.getChildCount());
    assertEquals("Вклады", ((TextView) links.getChildAt(1)).getText().toString());
    // The second row of the links list is the deposits link; tapping it opens a WebViewFragment,
    // whose last loaded URL is then checked.
    links.getChildAt(1).performClick();
    idle();
    assertEquals("https://bank.example/deposits", shadowOf(((WebViewFragment) top()).webView).getLastLoadedUrl());
  }

  @Test
  public void pushOpensChatAndDevicesOnlyLoggedIn() throws Exception {
    BankServer server = new BankServer();
    Request.setBaseUrl("http://127.0.0.1:" + server.start(0) + "/");
    try {
      start();
      push("chat");
      // Before login a push does not change the screen; it only shows a hint dialog, which
      // dialogText() reads and dismisses so the next push's dialog is the latest one.
      assertEquals(GreetingsFragment.class, top().getClass());
      assertEquals(activity.getString(R.string.chat_hint_before_login), dialogText());
      push("devices");
      assertEquals(activity.getString(R.string.notifications_hint_before_login), dialogText());
      logIn();
      push("devices");
      assertEquals(NotificationDevicesFragment.class, top().getClass());
      push("chat");
      assertEquals(ChatFragment.class, top().getClass());
    } finally {
      server.stop();
    }
  }

  /** The tap on a push notification of this kind, as its intent comes to the activity. */
  private void push(String kind) throws InterruptedException {
    // newIntent hands the intent to the running activity, as a tap on a notification does. idleFor
    // advances the looper clock by one second, so delayed posts run before idle() lets the
    // requests finish.
    controller.newIntent(new Intent(activity, MainActivity.class).putExtra(MainActivity.PUSH_KIND, kind));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    idle();
  }

  /** The message of the dialog shown last, which it then closes. */
  private static String dialogText() {
    // Both calls return the same latest dialog: the text is read first, and only then is the
    // dialog dismissed.
    String text = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    ShadowDialog.getLatestDialog().dismiss();
    return text;
  }

  /** Logs in as demo, the activity taking the server's answer as the login screen passes it. */
  private void logIn() throws InterruptedException {
    LoggedInTest.sendLogin(activity);
    idle();
    // Checked here so that a login failure shows up as such rather than as a wrong screen later.
    assertTrue(activity.getDrawerList().isLogged());
  }

  /** Opens the menu and clicks each shown row (and the settings icon), the exit row last. */
  private List<String> clickItems(boolean logged) throws Exception {
    ViewGroup rows = activity.findViewById(R.id.menu_items);
    List<DrawerMenuItem> items = DrawerMenuHelper.getItems();
    List<Integer> positions = new ArrayList<>();
    // Rows run from 0 up to LOGOUT_ORDER - 1, then comes settings, then the exit row; with
    // LOGOUT_ORDER 3 and SETTINGS_ORDER 7 the order would be 0, 1, 2, 7, 3, so logging out cannot
    // hide later rows.
    for (int i = 0; i < DrawerMenuHelper.LOGOUT_ORDER; i++) {
      positions.add(i);
    }
    positions.addAll(Arrays.asList(DrawerMenuHelper.SETTINGS_ORDER, DrawerMenuHelper.LOGOUT_ORDER));
    List<String> failures = new ArrayList<>();
    int clicked = 0;
    for (int i : positions) {
      ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      // The settings icon is a separate view rather than one of the menu_items rows, so it is
      // found by its id and not by its index.
      View view = i == DrawerMenuHelper.SETTINGS_ORDER ? activity.findViewById(R.id.settings) : rows.getChildAt(i);
      DrawerMenuItem item = items.get(i);
      // Null items and rows that are not shown are skipped without counting, so the logged-out and
      // logged-in passes may click different sets.
      if (item == null || !view.isShown()) {
        continue;
      }
      Class<?> type = item.getFragment();
      String name = activity.getString(item.getName()) + (logged ? " (logged in)" : "");
      // Keeping the previous top fragment makes the check require a new instance: the same
      // fragment left on top fails even if it has the right type.
      Fragment before = top();
      try {
        view.performClick();
        idle();
        clicked++;
        // A screen that opens as a dialog counts as opened when any fragment of the item's type is
        // a DialogFragment whose dialog is showing.
        boolean dialog = false;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
          dialog |= type.isInstance(fragment) && fragment instanceof DialogFragment
              && ((DialogFragment) fragment).getDialog().isShowing();
        }
        if (!dialog && (!type.isInstance(top()) || top() == before)) {
          failures.add(name + ": " + top() + " instead of a new " + type.getSimpleName());
        }
      } catch (Throwable e) {
        failures.add(name + ": " + e);
      }
    }
    // More than two clicks guards against a pass where views were not found and every row was
    // skipped.
    assertTrue(clicked > 2);
    return failures;
  }

  private void start() throws InterruptedException {
    // setup() takes the activity through creation to resumed and visible, so its views and first
    // fragment exist before idle().
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
    idle();
  }

  private Fragment top() {
    return activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
  }

  /** Lets the requests' threads and the main looper finish. */
  private static void idle() throws InterruptedException {
    // Twenty rounds of running due main-looper tasks plus a 50 ms sleep give background request
    // threads about a second to post their results back.
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
  }
}
