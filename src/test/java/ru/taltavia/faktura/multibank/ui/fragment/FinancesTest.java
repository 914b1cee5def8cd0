/*
 * Tests the finances screens using the activity and controller inherited from LoggedInTest,
 * already logged in. open() selects the drawer item whose fragment class matches. openLoan() then
 * taps the loan's row, which withText finds by its visible text. Each step is followed by idle()
 * and a check of the fragment in the main container via top(). The dates, counts and amounts
 * checked are those the test server returns.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.forms.TextboxControl;
import ru.taltavia.faktura.multibank.ui.DrawerMenuItem;
import ru.taltavia.faktura.multibank.LoggedInTest;
import ru.taltavia.faktura.multibank.ui.dialog.DetailSchedulePaymentDialog;
import ru.taltavia.faktura.multibank.ui.dialog.calendar.CalendarDialog;
import ru.taltavia.faktura.multibank.ui.fragment.operations_fragment.OperationsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.ProductDetailFragment;
import ru.taltavia.faktura.multibank.ui.view.DrawerMenuHelper;
import ru.taltavia.faktura.multibank.util.TimeUtils;

/**
 * Finances, the loan's details, its schedule and its early repayment, and the history of operations,
 * logged in as demo.
 */
@RunWith(RobolectricTestRunner.class)
public class FinancesTest extends LoggedInTest {

  @Test
  public void loanRowOfFinancesOpensDetailsScheduleAndEarlyRepayment() throws Exception {
    openLoan();
    assertEquals(ProductDetailFragment.class, top().getClass());
    // withText searches the view tree depth first and returns null when no TextView holds exactly
    // this text, so assertNotNull checks that the date is shown.
    assertNotNull(withText(top().getView(), "15.06.2027"));
    top().getView().findViewById(R.id.schedule).performClick();
    idle();
    assertEquals(LoanScheduleFragment.class, top().getClass());
    ((BaseFragment) top()).onBackPressed();
    idle();
    top().getView().findViewById(R.id.early_repayment).performClick();
    idle();
    assertEquals(LoanEarlyRepaymentFragment.class, top().getClass());
    // The amount field opens with the value "1000.0" filled in.
    assertEquals("1000.0", amount((LoanEarlyRepaymentFragment) top()).getValue());
  }

  @Test
  public void scheduleTabsSplitPlannedAndCompletedPayments() throws Exception {
    openLoan();
    top().getView().findViewById(R.id.schedule).performClick();
    idle();
    View view = top().getView();
    // Each tab title carries its count. The planned tab lists its earliest payment first, and the
    // completed tab, once tapped, shows a different first date.
    assertEquals("Предстоящие (6)", ((TextView) view.findViewById(R.id.textPlanned)).getText().toString());
    assertEquals("Совершённые (6)", ((TextView) view.findViewById(R.id.textCompleted)).getText().toString());
    assertEquals("15.01.2027", firstRowDate(view));
    view.findViewById(R.id.constraintCompleted).performClick();
    idle();
    assertEquals("15.07.2026", firstRowDate(view));
    ((RecyclerView) view.findViewById(R.id.content)).getChildAt(0).performClick();
    idle();
    // Tapping a schedule row shows the payment's details as a DetailSchedulePaymentDialog under
    // the tag "up".
    Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("up");
    assertTrue(dialog instanceof DetailSchedulePaymentDialog && ((DialogFragment) dialog).getDialog().isShowing());
  }

  @Test
  public void earlyRepaymentRecalculatesOnModeAndDateThenSubmits() throws Exception {
    openEarlyRepayment();
    // The activity made again, as when the device turns: the form comes back from the saved state.
    activity = controller.recreate().get();
    idle();
    LoanEarlyRepaymentFragment form = (LoanEarlyRepaymentFragment) top();
    TextView comment = form.getView().findViewById(R.id.comment);
    // In the default mode the comment shows the remaining principal; the "full" option switches it
    // to debt plus interest.
    assertEquals("Остаток основного долга 61790.56", comment.getText().toString());
    form.getView().findViewById(R.id.full).performClick();
    idle();
    assertTrue(comment.getText().toString().startsWith("Долг 61790.56 и проценты"));

    // The year list (to the next year and back) keeps the calendar open; a day of the next year,
    // within the window up to the January payment, is taken at its first tap.
    form.getView().findViewById(R.id.date).performClick();
    idle();
    DatePicker picker = calendar().getView().findViewById(R.id.date_picker);
    // The server's day (bank.today, set for the tests), which the window starts on.
    Calendar day = Calendar.getInstance();
    // bank.today is a date string that TimeUtils turns into milliseconds, and the calendar's
    // window starts on that day.
    day.setTimeInMillis(TimeUtils.getMilSecDate(System.getProperty("bank.today")));
    // Moving the picker to next year and back only scrolls the year list, so calendar() must still
    // find the dialog open.
    picker.updateDate(day.get(Calendar.YEAR) + 1, day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    idle();
    assertNotNull(calendar());
    // The same day of 10 January next year is kept in day, so the expected text below is formatted
    // from exactly the date that was picked.
    day.set(day.get(Calendar.YEAR) + 1, Calendar.JANUARY, 10);
    picker.updateDate(day.get(Calendar.YEAR), Calendar.JANUARY, 10);
    idle();
    assertNull(calendar());
    String date = TimeUtils.formatServerDate(day.getTime());
    // The comment's text is the assertion message, so a failure shows what date it named instead.
    assertTrue(comment.getText().toString(), comment.getText().toString().endsWith(" на " + date));

    form.getView().findViewById(R.id.btn).performClick();
    idle();
    TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
    // The confirmation message must carry exactly one clickable span, and clicking it opens
    // DocsFragment.
    ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
    assertEquals(1, links.length);
    links[0].onClick(message);
    idle();
    assertEquals(DocsFragment.class, top().getClass());
  }

  @Test
  public void wrongAmountIsRefusedBeforeAnyRequest() throws Exception {
    LoanEarlyRepaymentFragment form = openEarlyRepayment();
    amount(form).setValue("10");
    // The request count is taken before the click; if it is unchanged afterwards, the amount "10"
    // was refused before any request was queued.
    int sent = form.requestList.size();
    form.getView().findViewById(R.id.btn).performClick();
    assertEquals(sent, form.requestList.size());
    TextInputLayout input = form.getView().findViewById(R.id.amount).findViewById(R.id.input_layout);
    // The refusal shows as an error on the amount field's TextInputLayout.
    assertNotNull(input.getError());
  }

  private static TextboxControl amount(LoanEarlyRepaymentFragment form) {
    // The amount control is looked up by its id inside the form's layout.
    return form.formLayout.findViewById(R.id.amount);
  }

  @Test
  public void historyFiltersByAccountAndByPeriod() throws Exception {
    open(OperationsFragment.class);
    View view = top().getView();
    LinearLayout rows = view.findViewById(R.id.content);
    // All accounts together give four operations; choosing spinner entry 2 leaves that account's
    // two.
    assertEquals(4, rows.getChildCount());
    ((Spinner) view.findViewById(R.id.accounts)).setSelection(2);
    idle();
    assertEquals(2, rows.getChildCount());
    // Newest first.
    assertNotNull(withText(rows.getChildAt(0), "05.12.2026"));
    assertNotNull(withText(rows.getChildAt(1), "05.11.2026"));

    view.findViewById(R.id.period).performClick();
    idle();
    View period = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("operations_period")).getView();
    DatePicker picker = period.findViewById(R.id.date_picker);
    // The first date set on the picker is taken as the start of the period and the second as its
    // end, giving 01.12.2026 to 10.12.2026.
    picker.updateDate(2026, Calendar.DECEMBER, 1);
    picker.updateDate(2026, Calendar.DECEMBER, 10);
    period.findViewById(R.id.button_ok_period).performClick();
    idle();
    assertEquals("01.12.2026 – 10.12.2026", ((TextView) view.findViewById(R.id.period)).getText().toString());
    // Of that account's two operations, only the one of 05.12.2026 falls within the period.
    assertEquals(1, rows.getChildCount());
    assertNotNull(withText(rows, "05.12.2026"));
  }

  private LoanEarlyRepaymentFragment openEarlyRepayment() throws Exception {
    openLoan();
    top().getView().findViewById(R.id.early_repayment).performClick();
    idle();
    return (LoanEarlyRepaymentFragment) top();
  }

  /** The side menu's "Финансы", then the loan's row. */
  private void openLoan() throws Exception {
    open(FinancesFragment.class);
    ((View) withText(top().getView(), "Потребительский кредит").getParent()).performClick();
    idle();
  }

  /** The item of the side menu that opens this screen. */
  private void open(Class<?> screen) throws Exception {
    List<DrawerMenuItem> items = DrawerMenuHelper.getItems();
    for (int i = 0; i < items.size(); i++) {
      // Every index whose item opens this screen is selected; with no match nothing is selected,
      // and the lookups that follow find nothing.
      if (items.get(i) != null && items.get(i).getFragment() == screen) {
        activity.getDrawerList().setSelectedItem(i);
      }
    }
    idle();
  }

  private CalendarDialog calendar() {
    Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("calendar");
    // A null answer, when there is no calendar or it is no longer added, is how the tests tell
    // that the calendar has closed.
    return dialog != null && dialog.isAdded() ? (CalendarDialog) dialog : null;
  }

  private static String firstRowDate(View schedule) {
    RecyclerView list = schedule.findViewById(R.id.content);
    // The list is measured and laid out by hand, so rows for the current tab exist before child 0
    // is read.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    return ((TextView) list.getChildAt(0).findViewById(R.id.left_top)).getText().toString();
  }


  private static TextView withText(View view, String text) {
    // contentEquals compares the text as a CharSequence, so styled text matches on its characters
    // alone.
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return (TextView) view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      TextView found = withText(((ViewGroup) view).getChildAt(i), text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** Lets the requests' threads and the main looper finish. */
  private static void idle() throws InterruptedException {
    // Twenty rounds of running due main-looper tasks plus a 50 ms sleep give the request threads
    // about a second to post their answers.
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
  }
}
