/*
 * Drives the logged-in app through payment screens inside Robolectric. Native graphics mode lets
 * the QR test draw and compress a real bitmap. Each test reaches a screen through the drawer or
 * the activity, then taps views that it finds by text, by id or by a form control's request key.
 * After each action it runs idle so that requests and the main looper settle before the top
 * fragment and its views are checked. The search helpers walk the view tree depth first and return
 * the first match, so sibling order decides which of two equal texts is found.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.forms.ValidateControl;
import ru.taltavia.faktura.multibank.model.forms.WeekDaysControl;
import ru.taltavia.faktura.multibank.LoggedInTest;
import ru.taltavia.faktura.multibank.ui.dialog.calendar.MounthControl;
import ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates.PaymentsWithTemplatesFragment;
import ru.taltavia.faktura.multibank.ui.view.DrawerMenuHelper;

/** Payments and transfers: the templates' auto-payment, the budget form, the QR scanner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaymentsTest extends LoggedInTest {

	/**
	 * Only day 20 is tapped, yet the dates and the final template text also show day 5, so day 5
	 * comes already set in the template's schedule.
	 */
	@Test
	public void autoPayMonthDaysAreSavedAndTheTemplatesShowThem() throws Exception {
		drawer(R.string.payments_and_transfers);
		// find needs the whole text to match, so this reaches the template named exactly Телефон
		// and not a longer name such as Телефон мамы.
		click(find(top().getView(), "Телефон"));
		top().getView().findViewById(R.id.autopay_button).performClick();
		idle();
		// The auto-pay screen has to be on top before its controls are looked up, because top()
		// always reads the current fragment.
		assertTrue(top() instanceof RegularPayFragment);
		top().getView().findViewById(R.id.month_control).performClick();
		idle();
		// The day is searched in the dialog's decor view, not in the fragment; click climbs from
		// the label to the first clickable parent.
		click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "20"));
		((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The next dates come from the server for the days 5 and 20.
		ViewGroup dates = top().getView().findViewById(R.id.content);
		// The date text is passed as the assertion message, so a failing row shows its actual
		// value.
		for (int i = 0; i < dates.getChildCount(); i++) {
			String date = ((TextView) dates.getChildAt(i)).getText().toString();
			assertTrue(date, date.startsWith("05.") || date.startsWith("20."));
		}
		// The schedule list is expected to hold exactly three upcoming dates.
		assertEquals(3, dates.getChildCount());
		// Saving goes back to the templates list, where the template row now carries the auto-pay
		// summary.
		top().getView().findViewById(R.id.btn).performClick();
		idle();
		assertTrue(top() instanceof PaymentsWithTemplatesFragment);
		// find returns null when nothing matches, so this checks the exact summary: amount,
		// period, the days 5 and 20, and the date range.
		assertNotNull(find(top().getView(), "500 ₽ · Автоплатёж: Ежемесячно, дни 5, 20, 01.01.2026 – 31.12.2027"));
	}

	@Test
	public void weekDaysGiveTheNextDatesOnThoseDays() throws Exception {
		// Here the second template is used, so the weekly period starts from that template's own
		// state.
		drawer(R.string.payments_and_transfers);
		click(find(top().getView(), "Телефон мамы"));
		top().getView().findViewById(R.id.autopay_button).performClick();
		idle();
		// The period is chosen by its localized label, which the test reads from resources and
		// does not hard-code.
		click(find(top().getView(), activity.getString(R.string.autopay_period_week)));
		WeekDaysControl week = top().getView().findViewById(R.id.week_control);
		// Saturday is set directly through the control's API; Wednesday is then tapped through its
		// listener, and the date list is checked only after that tap.
		week.setPeriodDays(new ArrayList<>(Arrays.asList(Calendar.SATURDAY)));
		click(week.findViewById(R.id.wednesday));
		ViewGroup dates = top().getView().findViewById(R.id.content);
		assertEquals(3, dates.getChildCount());
		for (int i = 0; i < dates.getChildCount(); i++) {
			// Each row must parse as dd.MM.yyyy; a row in any other form throws and fails the
			// test.
			LocalDate date = LocalDate.parse(((TextView) dates.getChildAt(i)).getText(), DateTimeFormatter.ofPattern("dd.MM.yyyy"));
			assertTrue(date.toString(), date.getDayOfWeek() == DayOfWeek.SATURDAY || date.getDayOfWeek() == DayOfWeek.WEDNESDAY);
		}
	}

	@Test
	public void budgetFormIsFilledByTheServerAndPaid() throws Exception {
		// The budget form is opened directly, without the drawer; the second argument is passed as
		// null.
		activity.innerClick(BudgetFragment.newInstance(BudgetFragment.TYPE_PAYMENT.BUDGET), null);
		idle();
		View form = top().getView().findViewById(R.id.form_layout);
		// Setting the UIN triggers a server request, and idle lets its answer fill the other
		// fields.
		control(form, "uin").setValue("18810177260000012345");
		idle();
		// Error 6 brought the charge's payee and amount.
		assertEquals("7707089101", control(form, "inn").getValue());
		assertEquals("500", control(form, "amount").getValue());
		// The taxPeriod control is cast to the month picker so the test can open its dialog.
		MounthControl month = (MounthControl) control(form, "taxPeriod");
		month.performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The period value must be the first day of a month, for example 01.03.2025: two digits, a
		// dot, two digits, a dot, four digits.
		assertTrue(month.getValue().matches("01\\.\\d\\d\\.\\d{4}"));
		top().getView().findViewById(R.id.pay_button).performClick();
		idle();
		// The confirmation reports the 500 filled from the charge lookup and the balance after the
		// payment.
		assertEquals("Платёж исполнен: 500 ₽, остаток на счёте 149500 ₽", dialogText());
	}

	@Test
	public void budgetPaymentWithoutARequiredFieldShowsTheServersError() throws Exception {
		// The customs form gets only an amount, so the required KBK field stays empty when Pay is
		// tapped.
		activity.innerClick(BudgetFragment.newInstance(BudgetFragment.TYPE_PAYMENT.CUSTOMS), null);
		idle();
		control(top().getView(), "amount").setValue("100");
		idle();
		top().getView().findViewById(R.id.pay_button).performClick();
		idle();
		// The error text names the missing field, and it comes back from the server.
		assertEquals("Не заполнено поле «КБК»", dialogText());
	}

	@Test
	public void qrPictureFromTheGalleryReachesTheCaller() throws Exception {
		// The withdrawal screen is opened from the drawer by its menu name.
		drawer(R.string.cash_withdrawal);
		top().getView().findViewById(R.id.scan_button).performClick();
		idle();
		Fragment scanner = top();
		assertTrue(scanner instanceof QrScannerFragment);
		// In this environment the scanner shows its init error as a toast, so the code reaches it
		// only through the gallery result below.
		assertEquals(activity.getString(R.string.qr_scanner_init_error), ShadowToast.getTextOfLatestToast());

		// A 300 by 300 matrix of the payload is encoded; each cell is true where the QR code is
		// dark.
		BitMatrix matrix = new QRCodeWriter().encode("ATM-7731:WITHDRAW:5000", BarcodeFormat.QR_CODE, 300, 300);
		Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		// Each cell is copied to one pixel, black or white, for 90,000 pixels in all.
		for (int x = 0; x < 300; x++) {
			for (int y = 0; y < 300; y++) {
				bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		// The image goes to a temporary PNG file; PNG is lossless, so the quality value of 100
		// leaves the pixels as drawn.
		File file = File.createTempFile("qrcode", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The gallery result is delivered straight to the scanner with request code 20 and the
		// file's URI, with no picker in between.
		scanner.onActivityResult(20, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		idle();
		assertTrue(top() instanceof CashWithdrawalByQrCodeFragment);
		// The decoded payload must reach the withdrawal screen unchanged.
		assertEquals("ATM-7731:WITHDRAW:5000", ((TextView) top().getView().findViewById(R.id.qr_code)).getText().toString());
	}

	/**
	 * Opens the drawer without animation and taps each row whose menu item has the given string
	 * id. Row i of menu_items must match item i of DrawerMenuHelper.getItems(). Null items are
	 * skipped, and every matching row is tapped, not just the first.
	 */
	private void drawer(int name) throws InterruptedException {
		DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
		drawer.openDrawer(GravityCompat.START, false);
		idle();
		ViewGroup rows = activity.findViewById(R.id.menu_items);
		for (int i = 0; i < DrawerMenuHelper.getItems().size(); i++) {
			// getName() is compared with the string resource id, not with its text.
			if (DrawerMenuHelper.getItems().get(i) != null && DrawerMenuHelper.getItems().get(i).getName() == name) {
				rows.getChildAt(i).performClick();
			}
		}
		// The drawer's closing slide is completed at once.
		drawer.closeDrawer(GravityCompat.START, false);
		idle();
	}

	/**
	 * Depth-first search for the form control whose request key equals reqKey. The view itself is
	 * checked before its children, and null is returned when no control in the tree has that key.
	 */
	private static ValidateControl control(View form, String reqKey) {
		if (form instanceof ValidateControl && reqKey.equals(((ValidateControl) form).getReqKey())) {
			return (ValidateControl) form;
		}
		for (int i = 0; form instanceof ViewGroup && i < ((ViewGroup) form).getChildCount(); i++) {
			ValidateControl found = control(((ViewGroup) form).getChildAt(i), reqKey);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Depth-first search for the first TextView whose whole text equals text, using contentEquals
	 * so styled text compares by its characters; null means no match.
	 */
	private static View find(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the view or the nearest parent that takes the tap. */
	private static void click(View view) throws InterruptedException {
		// A label is often not clickable itself, so the loop climbs parents until one takes
		// clicks.
		while (!view.isClickable()) {
			view = (View) view.getParent();
		}
		view.performClick();
		idle();
	}

	/**
	 * Reads the message view of the latest platform dialog, as AlertDialog lays it out under
	 * android.R.id.message.
	 */
	private static String dialogText() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
	}


	/**
	 * Twenty rounds that each advance the main looper's clock by 50 ms and run what is due, then
	 * sleep 50 ms of real time. Together they cover about one second of delayed posts and give
	 * background request threads about one second to answer.
	 */
	private static void idle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
	}
}
