/*
 * Checks the logged-in main page, profile, product showcase, deposit form and drawer links against
 * the test bank server. Tests find views by id, push fragments with innerClick and pop them off
 * the back stack, and then check the top fragment's class, texts or a web view's last loaded URL.
 * RecyclerView rows exist only once the list has been measured and laid out, so the list helpers
 * force a fixed 480 by 800 layout before asking for a view holder. The bank switcher test changes
 * the selected bank, which is global state, and restores it in a finally block.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.LoggedInTest;
import ru.taltavia.faktura.multibank.ui.adapter.BannersAdapter;
import ru.taltavia.faktura.multibank.ui.fragment.card_webview.CardWebViewFragment;
import ru.taltavia.faktura.multibank.ui.fragment.product_showcase.CardIssueProductsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ProductShowcaseFragment;
import ru.taltavia.faktura.multibank.ui.fragment.profile_fragment.ProfileFragment;
import ru.taltavia.faktura.multibank.ui.fragment.settings_profile_fragment.SettingsProfileFragment;
import ru.taltavia.faktura.multibank.ui.fragment.signed_documents.documents_for_sign_fragment.DocumentsForSignFragment;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions.SubscriptionsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.WebViewFragment;
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.personal_cabinet_loyalty.PersonalCabinetLoyaltyWebViewFragment;
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.self_employed.SelfEmployedWebViewFragment;
import ru.taltavia.faktura.multibank.util.FakturaApp;

/** The main page, the profile, the showcase and the deposit form, logged in against the bank server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ProfileShowcaseTest extends LoggedInTest {

  @Test
  public void bannerCloseRemovesItFromThePager() throws Exception {
    // The banner test starts from the main page, which the logged-in setup leaves on top.
    assertTrue(top() instanceof MainPageFragment);
    ViewPager pager = activity.findViewById(R.id.banners_pager);
    // The banner list is read back from the fragment as the adapter's host, so the list and the
    // pager's count can be compared.
    BannersAdapter.Host host = (BannersAdapter.Host) top();
    assertEquals(2, host.getBanners().size());
    // The close button is taken from the page now shown, found by its left edge lining up with the
    // pager's scroll.
    currentPage(pager).findViewById(R.id.close_btn).performClick();
    idle();
    assertEquals(1, host.getBanners().size());
    // After a close, the pager's adapter count must follow the host's list, from two banners down
    // to one.
    assertEquals(1, pager.getAdapter().getCount());
    // The remaining page must be the pay-by-phone banner, which shows the first banner was the one
    // removed.
    assertEquals(activity.getString(R.string.pay_banner_pay_by_phone),
        ((TextView) currentPage(pager).findViewById(R.id.title)).getText().toString());
  }

  @Test
  public void profileItemsOpenTheirScreensAndExitLogsOut() throws Exception {
    TextView name = activity.findViewById(R.id.main_page_profile);
    // The profile name on the main page comes from the logged-in user's data, and tapping it opens
    // the profile.
    assertEquals("Иванов Иван Иванович", name.getText().toString());
    name.performClick();
    idle();
    assertTrue(top() instanceof ProfileFragment);
    // A LinkedHashMap keeps insertion order, so the profile items are visited top to bottom as
    // listed.
    Map<Integer, Class<?>> screens = new LinkedHashMap<>();
    screens.put(R.string.profile_item_doc, DocumentsForSignFragment.class);
    screens.put(R.string.free_docs, DocsFragment.class);
    screens.put(R.string.subscriptions, SubscriptionsFragment.class);
    screens.put(R.string.open_new_product, ProductShowcaseFragment.class);
    screens.put(R.string.self_employed, SelfEmployedWebViewFragment.class);
    screens.put(R.string.about_app, AboutAppFragment.class);
    screens.put(R.string.settings, SettingsProfileFragment.class);
    for (Map.Entry<Integer, Class<?>> screen : screens.entrySet()) {
      clickProfileItem(screen.getKey());
      // The item's label is the assertion message, so a failure names the row that opened the
      // wrong screen.
      assertEquals(activity.getString(screen.getKey()), screen.getValue(), top().getClass());
      // Popping right away returns to the profile, so the next item can be found in its list.
      activity.getSupportFragmentManager().popBackStackImmediate();
      idle();
    }
    // Of the four documents the documents screen loaded, one is signed and one expired: two wait.
    assertEquals("2", ((TextView) profileItem(R.string.profile_item_doc).findViewById(R.id.drawer_right_text)).getText().toString());
    // The exit row is tapped last, because after it the user is logged out.
    clickProfileItem(R.string.profile_item_exit);
    assertFalse(activity.getDrawerList().isLogged());
  }

  @Test
  public void profileBankSwitcherSelectsTheOtherHeadBank() throws Exception {
    // The selected bank is static state shared by all tests, so it is saved here and put back in
    // finally.
    long before = BanksHelper.getSelectedBankId();
    BanksHelper.selectBank(1);
    try {
      activity.findViewById(R.id.main_page_profile).performClick();
      idle();
      TextView current = activity.findViewById(R.id.fragmentProfileCurrentBankName);
      assertEquals("Тестовый банк", current.getText().toString());
      current.performClick();
      RecyclerView banks = activity.findViewById(R.id.fragmentProfileBankList);
      // Forcing a 480 by 800 measure and layout makes the list create holders;
      // findViewHolderForAdapterPosition returns null for positions not laid out.
      banks.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
      banks.layout(0, 0, 480, 800);
      // Position 1 is the second bank in the switcher's list.
      banks.findViewHolderForAdapterPosition(1).itemView.performClick();
      idle();
      assertEquals(2, BanksHelper.getSelectedBankId());
      assertEquals("Второй банк", current.getText().toString());
      // The second bank offers no showcase, so its menu has no such item.
      RecyclerView menu = activity.findViewById(R.id.recycler_profile);
      for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
        // Each position is scrolled to and laid out again, so even rows below the first screen get
        // a holder to check.
        menu.scrollToPosition(i);
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 480, 800);
        TextView text = menu.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.drawer_text);
        assertFalse(text.getText().toString().equals(activity.getString(R.string.open_new_product)));
      }
    } finally {
      BanksHelper.selectBank(before);
    }
  }

  @Test
  public void cardProductAndProductRoutes() throws Exception {
    open(new ProductShowcaseFragment());
    RecyclerView cards = activity.findViewById(R.id.recycler_card_issue);
    // The showcase offers two card products, and the first one opens the card product screen.
    assertEquals(2, cards.getAdapter().getItemCount());
    cards.findViewHolderForAdapterPosition(0).itemView.performClick();
    idle();
    assertTrue(top() instanceof CardIssueProductsFragment);
    assertEquals("Цифровая карта Мир", ((TextView) activity.findViewById(R.id.plain_text)).getText().toString());
    // back pops the card screen, so the showcase is on top again for clickText.
    back();

    // Express builds ask for the variants first: the one loan application goes to the list.
    FakturaApp.setApplicationCode("express");
    clickText(R.string.open_loan);
    assertTrue(top() instanceof CreditApplicationsFragment);
    back();
    // No refinance application: the bank's refinance products.
    clickText(R.string.loan_refinance);
    assertTrue(top() instanceof CreditProductsFragment);
    back();

    clickText(R.string.investment_services_title);
    assertTrue(top() instanceof WebViewFragment);
    // The investment link must load the broker page URL exactly, as the web view's shadow recorded
    // it.
    assertEquals("https://broker.test-bank.example/open", shadowOf(((WebViewFragment) top()).webView).getLastLoadedUrl());
  }

  @Test
  public void aCopiedCardNumberFillsTheAddCardPageOnceLoaded() throws Exception {
    ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
        .setPrimaryClip(ClipData.newPlainText("text", "4276 1234 5678 9012"));
    open(new ProductShowcaseFragment());
    activity.findViewById(R.id.text_add_card).performClick();
    idle();
    WebView webView = ((CardWebViewFragment) top()).webView;
    // The page load is simulated by calling the client's onPageFinished directly; the fragment
    // then answers with a javascript: URL.
    shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://mpi.test-bank.example/");
    // The clipboard text is inserted into the page's pan field as a JavaScript string.
    assertEquals("javascript:document.getElementById('pan').value = '4276 1234 5678 9012';", shadowOf(webView).getLastLoadedUrl());
  }

  @Test
  public void depositFormRefusesSumsOutOfItsRulesAndPassesAValidOne() throws Exception {
    open(DepositProductsFragment.newFragmentForOpenDeposit());
    // The form shows one block per currency, and the first block's error and income views are the
    // ones checked.
    ViewGroup currencies = activity.findViewById(R.id.deposit_currencies);
    assertEquals(2, currencies.getChildCount());
    TextView error = currencies.getChildAt(0).findViewById(R.id.error_text);
    TextView income = currencies.getChildAt(0).findViewById(R.id.income);
    String wrongSum = activity.getString(R.string.specify_correct_amount_of_deposit_at_least_one_currency);

    // With no sum the error appears with no idle call, so this check runs without a server round
    // trip.
    activity.findViewById(R.id.deposit_check).performClick();
    assertEquals(wrongSum, error.getText().toString());
    ((EditText) activity.findViewById(R.id.deposit_sum)).setText("9999");
    activity.findViewById(R.id.deposit_check).performClick();
    idle();
    assertEquals(wrongSum, error.getText().toString());
    assertEquals(View.GONE, income.getVisibility());

    ((EditText) activity.findViewById(R.id.deposit_sum)).setText("10000");
    activity.findViewById(R.id.deposit_check).performClick();
    idle();
    // The currency blocks are looked up again instead of reusing the earlier reference, so the
    // answer is read from the views that hold those ids now.
    currencies = activity.findViewById(R.id.deposit_currencies);
    assertEquals("", ((TextView) currencies.getChildAt(0).findViewById(R.id.error_text)).getText().toString());
    // With 10000 the first currency shows an income of 850 and no error, and the second block has
    // no error either.
    assertEquals("Доход: 850 ₽", ((TextView) currencies.getChildAt(0).findViewById(R.id.income)).getText().toString());
    assertEquals("", ((TextView) currencies.getChildAt(1).findViewById(R.id.error_text)).getText().toString());
  }

  @Test
  public void specialOffersOpenTheLoyaltyPageWithTheBackUrl() throws Exception {
    ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
    idle();
    ViewGroup rows = activity.findViewById(R.id.menu_items);
    View item = null;
    // The loop does not break, so if two rows carry the label the last one is tapped; rows without
    // drawer_text are skipped.
    for (int i = 0; i < rows.getChildCount(); i++) {
      TextView text = rows.getChildAt(i).findViewById(R.id.drawer_text);
      if (text != null && text.getText().toString().equals(activity.getString(R.string.special_offers))) {
        item = rows.getChildAt(i);
      }
    }
    item.performClick();
    idle();
    assertTrue(top() instanceof PersonalCabinetLoyaltyWebViewFragment);
    // The loyalty page gets the app's back URL as a query parameter, percent-encoded.
    assertEquals("https://loyalty.test-bank.example/cabinet?backUrl=https%3A%2F%2Fapp.bank.example",
        shadowOf(((WebViewFragment) top()).webView).getLastLoadedUrl());
  }

  private void clickProfileItem(int text) throws InterruptedException {
    profileItem(text).performClick();
    idle();
  }

  /**
   * Scrolls to each position and forces a 480 by 800 layout so that the row has a holder, then
   * compares its label with the string. An AssertionError naming the label is thrown when no row
   * matches.
   */
  private View profileItem(int text) {
    RecyclerView list = activity.findViewById(R.id.recycler_profile);
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      list.scrollToPosition(i);
      list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
      list.layout(0, 0, 480, 800);
      View row = list.findViewHolderForAdapterPosition(i).itemView;
      if (((TextView) row.findViewById(R.id.drawer_text)).getText().toString().equals(activity.getString(text))) {
        return row;
      }
    }
    throw new AssertionError("no profile item " + activity.getString(text));
  }

  /** Taps the row of the showcase's product list with that text. */
  private void clickText(int text) throws InterruptedException {
    RecyclerView list = activity.findViewById(R.id.application_list);
    for (int i = 0; i < list.getChildCount(); i++) {
      if (((TextView) list.getChildAt(i).findViewById(R.id.drawer_text)).getText().toString().equals(activity.getString(text))) {
        list.getChildAt(i).performClick();
        idle();
        return;
      }
    }
    throw new AssertionError("no product " + activity.getString(text));
  }

  /**
   * The page on screen is the child whose left edge equals the pager's scrollX; null is returned
   * when no child lines up, as happens partway through a scroll.
   */
  private static View currentPage(ViewPager pager) {
    for (int i = 0; i < pager.getChildCount(); i++) {
      View child = pager.getChildAt(i);
      if (child.getLeft() == pager.getScrollX()) {
        return child;
      }
    }
    return null;
  }

  /**
   * Pushes the fragment through the current top fragment, so the top must be a BaseFragment when
   * this is called.
   */
  private void open(Fragment fragment) throws InterruptedException {
    ((BaseFragment) top()).innerClick(fragment);
    idle();
  }

  private void back() throws InterruptedException {
    activity.getSupportFragmentManager().popBackStackImmediate();
    idle();
  }


  /** Lets the requests' threads and the main looper finish. */
  private static void idle() throws InterruptedException {
    // idle() runs only tasks already due and does not move the clock; the 50 ms sleeps give
    // request threads about one second in all.
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
  }
}
