/*
 * Checks transfers by phone, their settings screens, the product sheet, phone input helpers, the
 * me2me request and the bank search against the test bank server. Screens are pushed through the
 * activity with open, which returns the same fragment so its views can be read. Rows in lists and
 * sheets are found by text: row scrolls until the text is laid out, then climbs to the list's
 * direct child. dialogText reads and dismisses the shown dialog fragment, so each call sees the
 * next dialog.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.forms.AccountsControl;
import ru.taltavia.faktura.multibank.model.forms.MaskControl;
import ru.taltavia.faktura.multibank.model.forms.TextboxControl;
import ru.taltavia.faktura.multibank.LoggedInTest;
import ru.taltavia.faktura.multibank.ui.dialog.control_bottomsheet.ControlBottomSheetDialog;
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.FpsSettingsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.me2me_fragment.Me2MeRequestMoneyFragment;
import ru.taltavia.faktura.multibank.ui.fragment.search_bank_fragment.SearchBankFragment;
import ru.taltavia.faktura.multibank.ui.fragment.transfer_by_phone.TransferByPhoneSettingsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.transfer_by_phone.inta_settings_fragment.IntraSettingsFragment;
import ru.taltavia.faktura.multibank.ui.text_buffer_analytic.TextBufferAnalytic;
import ru.taltavia.faktura.multibank.ui.view.PrefixEditText;

/** Transfers by phone and their settings, the product sheet, the me2me request and the bank search. */
@RunWith(RobolectricTestRunner.class)
public class TransfersTest extends LoggedInTest {

	@Test
	public void accountChosenInTheSheetIsSavedForTransfersByPhone() throws Exception {
		// The intra-bank settings show account 101 as the default product for transfers.
		AccountsControl control = open(new IntraSettingsFragment()).requireView().findViewById(R.id.intraSettingsAccount);
		assertEquals("101", control.getPayProduct().getProductId());
		control.performClick();
		idle();
		// Picking the salary card in the sheet changes the control's product to 102.
		row(sheet(), "Зарплатная карта").performClick();
		idle();
		assertEquals("102", control.getPayProduct().getProductId());
		// Saving sends the choice to the server; a new settings screen must then read 102 back.
		activity.findViewById(R.id.intraSettingsButton).performClick();
		idle();
		control = open(new IntraSettingsFragment()).requireView().findViewById(R.id.intraSettingsAccount);
		assertEquals("102", control.getPayProduct().getProductId());
	}

	@Test
	public void payerCardOfAnotherBankIsDeletedFromTheSheet() throws Exception {
		Fragment transfer = open(TransferByPhoneFragment.newInstance("8 (916) 123-45-67"));
		// The number passed in as 8 (916) 123-45-67 is shown as +79161234567.
		assertEquals("+79161234567", ((EditText) activity.findViewById(R.id.transferByPhoneNumber)).getText().toString());
		AccountsControl payer = transfer.requireView().findViewById(R.id.transferByPhonePayer);
		payer.performClick();
		idle();
		RecyclerView list = sheet();
		// The row count is kept so that the deletion can be checked as exactly one row fewer.
		int rows = list.getAdapter().getItemCount();
		// The row of an account has no delete button shown, the card of another bank has.
		assertFalse(row(list, "Текущий счёт").findViewById(R.id.delete_btn).isShown());
		// The card's row bound again to the account, as a scrolled list reuses it, hides the button.
		RecyclerView.ViewHolder card = list.getChildViewHolder(row(list, "Карта другого банка"));
		// The card's holder is bound to the account's position to see how it looks when reused,
		// then bound back to its own position before the delete tap.
		list.getAdapter().onBindViewHolder(card, list.getChildAdapterPosition(row(list, "Текущий счёт")));
		assertEquals(View.GONE, card.itemView.findViewById(R.id.delete_btn).getVisibility());
		list.getAdapter().onBindViewHolder(card, card.getAdapterPosition());
		row(list, "Карта другого банка").findViewById(R.id.delete_btn).performClick();
		idle();
		// The list must lose exactly one row, and no view in it may still show the card's name.
		assertEquals(rows - 1, list.getAdapter().getItemCount());
		assertEquals(0, texts(list, "Карта другого банка").size());
		// The server dropped it: the screen opened again does not offer it.
		payer = open(TransferByPhoneFragment.newInstance("+79161234567")).requireView().findViewById(R.id.transferByPhonePayer);
		payer.performClick();
		idle();
		// A freshly opened transfer screen offers the same reduced list, so the deletion came from
		// the server and not just from the local adapter.
		assertEquals(rows - 1, sheet().getAdapter().getItemCount());

		activity.findViewById(R.id.transferByPhoneSettings).performClick();
		idle();
		assertTrue(top() instanceof TransferByPhoneSettingsFragment);
		ViewPager pager = activity.findViewById(R.id.transferByPhoneSettingsViewPager);
		// The settings pager has two tabs: to a card, and into this bank.
		assertEquals("На карту", pager.getAdapter().getPageTitle(0));
		assertEquals("В наш банк", pager.getAdapter().getPageTitle(1));
	}

	@Test
	public void phoneFieldKeepsItsPrefix() {
		PrefixEditText phone = new PrefixEditText(activity);
		phone.setPrefix("+7");
		// Clearing the text still leaves the +7 prefix.
		phone.setText("");
		assertEquals("+7", phone.getText().toString());
		// A number pasted whole after the prefix keeps one prefix.
		phone.getText().insert(2, "+79161234567");
		assertEquals("+79161234567", phone.getText().toString());
		// A backspace into the prefix takes nothing of it.
		phone.getText().delete(1, 2);
		assertEquals("+79161234567", phone.getText().toString());
	}

	@Test
	public void copiedPhoneNumberIsPastedIntoAnEmptyPhoneField() {
		((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
				.setPrimaryClip(ClipData.newPlainText("text", "+7 (916) 123-45-67"));
		MaskControl phone = new MaskControl(activity);
		// pastePhone reads the clipboard and fills an empty mask field, keeping the formatted
		// number as it was copied.
		new TextBufferAnalytic((BaseFragment) top()).pastePhone(phone);
		assertEquals("+7 (916) 123-45-67", phone.getValue());
		// The paste is confirmed with a toast.
		assertEquals("Номер телефона вставлен", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void me2meRefusesAnAmountOverTheLimitAndSendsAValidOne() throws Exception {
		Fragment me2me = open(new Me2MeRequestMoneyFragment());
		TextboxControl bank = me2me.requireView().findViewById(R.id.me2MeRequestFragmentBanksSelect);
		// Tapping the bank field's edit text opens the bank search instead of a keyboard.
		bank.getEditText().performClick();
		idle();
		assertTrue(top() instanceof SearchBankFragment);
		((EditText) activity.findViewById(R.id.filter)).setText("сосед");
		idle();
		RecyclerView banks = top().requireView().findViewById(R.id.content);
		assertEquals(1, banks.getAdapter().getItemCount());
		row(banks, "Соседний банк").performClick();
		idle();
		assertEquals("Соседний банк", bank.getText().toString());
		TextboxControl amount = activity.findViewById(R.id.me2MeRequestFragmentFragmentAmount);
		// 1000000.01 is just above the 1000000 the error message names as the maximum.
		amount.setText("1000000.01");
		activity.findViewById(R.id.me2MeRequestFragmentFragmentButton).performClick();
		idle();
		assertEquals("Сумма должна быть больше нуля и не больше 1000000", dialogText());
		// 1500 passes the check, and the request is confirmed by the server's reply.
		amount.setText("1500");
		activity.findViewById(R.id.me2MeRequestFragmentFragmentButton).performClick();
		idle();
		assertEquals("Отправлено", dialogText());
	}

	@Test
	public void fpsSettingsChooseSeveralBanks() throws Exception {
		// The FPS settings open the bank selection list, where rows are tapped by their names.
		open(new FpsSettingsFragment());
		activity.findViewById(R.id.fpsSettingsSelectBanks).performClick();
		idle();
		RecyclerView banks = top().requireView().findViewById(R.id.content);
		// If each tap toggles a bank and the list keeps selection order, the four taps yield the
		// expected text: the third tap drops Другой банк, and the fourth adds it back after
		// Соседний банк.
		row(banks, "Другой банк").performClick();
		row(banks, "Соседний банк").performClick();
		row(banks, "Другой банк").performClick();
		row(banks, "Другой банк").performClick();
		idle();
		// Back leaves the selection list, and the settings screen then shows the chosen banks
		// joined by commas.
		activity.onBackPressed();
		idle();
		assertEquals("Соседний банк, Другой банк", ((TextView) activity.findViewById(R.id.fpsSettingsBanks)).getText().toString());
	}

	/**
	 * Pushes the fragment with a null second argument, waits, and returns the same instance so its
	 * requireView() can be used.
	 */
	private Fragment open(Fragment fragment) throws InterruptedException {
		activity.innerClick(fragment, null);
		idle();
		return fragment;
	}


	/**
	 * Looks for the product sheet first among the top fragment's child fragments, then among the
	 * activity's fragments whose dialog is showing. An AssertionError is thrown when neither has
	 * one.
	 */
	private RecyclerView sheet() {
		for (Fragment fragment : top().getChildFragmentManager().getFragments()) {
			if (fragment instanceof ControlBottomSheetDialog) {
				return fragment.requireView().findViewById(R.id.recyclerContainer);
			}
		}
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof ControlBottomSheetDialog && ((DialogFragment) fragment).getDialog().isShowing()) {
				return fragment.requireView().findViewById(R.id.recyclerContainer);
			}
		}
		throw new AssertionError("no product sheet");
	}

	/** The row of the list that shows the text. */
	private static View row(RecyclerView list, String text) throws InterruptedException {
		// The loop stops as soon as the text is found or when the adapter has no more positions;
		// get(0) then fails if the text was never shown.
		for (int i = 0; texts(list, text).isEmpty() && i < list.getAdapter().getItemCount(); i++) {
			list.scrollToPosition(i);
			idle();
		}
		View view = texts(list, text).get(0);
		while (view.getParent() != list) {
			view = (View) view.getParent();
		}
		return view;
	}

	/**
	 * Collects every view under view whose whole text equals text, parents before children in
	 * child order.
	 */
	private static List<View> texts(View view, String text) {
		List<View> found = new ArrayList<>();
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(texts(((ViewGroup) view).getChildAt(i), text));
			}
		}
		return found;
	}

	/**
	 * Finds the first dialog fragment in the top fragment's manager whose dialog is showing, reads
	 * its message and dismisses it, so a later call can reach the next dialog.
	 */
	private String dialogText() {
		for (Fragment fragment : top().getFragmentManager().getFragments()) {
			if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
					&& ((DialogFragment) fragment).getDialog().isShowing()) {
				String text = ((TextView) ((DialogFragment) fragment).getDialog().findViewById(android.R.id.message)).getText().toString();
				((DialogFragment) fragment).dismiss();
				return text;
			}
		}
		throw new AssertionError("no dialog");
	}

	/**
	 * idle() runs only tasks already due and does not move the clock; the sleeps give request
	 * threads about one second to answer.
	 */
	private static void idle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}
}
