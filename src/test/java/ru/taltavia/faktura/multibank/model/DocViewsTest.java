/*
 * Parses each document view from JSON with its static parse, runs it through ModelsTest.parcel
 * (which also checks that the reader consumes every byte the writer wrote) and checks the getters.
 * The json helper adds the shared bankId 5 and two empty states after the caller's fields. Some
 * tests also check that missing required fields throw JSONException. The last test checks that
 * parse(null) yields an empty view that still parcels.
 */
package ru.taltavia.faktura.multibank.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static ru.taltavia.faktura.multibank.model.ModelsTest.RUB;
import static ru.taltavia.faktura.multibank.model.ModelsTest.parcel;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The document views parsed from JSON and taken through a Parcel, with the shared bankId and states. */
@RunWith(RobolectricTestRunner.class)
public class DocViewsTest {

	private static JSONObject json(String fields) throws JSONException {
		// Caller fields must end with a comma, or be empty, because the shared part is appended
		// directly after them.
		return new JSONObject("{" + fields + "\"bankId\":5,\"states\":[{},{}]}");
	}

	@Test
	public void accountOpen() throws Exception {
		AccountOpenDocView view = parcel(AccountOpenDocView.parse(json("\"amount\":1500.5," + RUB)), AccountOpenDocView.CREATOR);
		assertEquals(5, view.getBankId());
		assertEquals(2, view.getStates().size());
		assertEquals(1500.5, view.getAmount(), 0);
		assertEquals("RUB", view.getCurrency().getCode());
		// Parse requires fields that the empty object lacks, so it throws instead of returning a
		// half-filled view.
		assertThrows(JSONException.class, () -> AccountOpenDocView.parse(new JSONObject("{}")));
	}

	@Test
	public void accountCloseTakesItsOwnBankId() throws Exception {
		AccountCloseDocView view = parcel(AccountCloseDocView.parse(json("\"accountCloseBankId\":7,\"accNumber\":\"40817\","
				+ "\"cashless\":true,\"payeeAccount\":\"40702\",\"payeeBank\":\"Банк\",\"payeeName\":\"Иванов\"," + RUB)),
				AccountCloseDocView.CREATOR);
		// 7 wins over the shared bankId of 5.
		assertEquals(7, view.getBankId());
		// Passing null still yields the currency's transferMoneyName, Рубли, from the RUB
		// fragment.
		assertEquals("40817 Рубли 40702 Банк Иванов", String.join(" ", view.getAccNumber(), view.getTransferMoneyName(null),
				view.getPayeeAccount(), view.getPayeeBank(), view.getPayeeName()));
		assertTrue(view.isCashless());
		// The shared bankId and states alone are not enough for an account-close view.
		assertThrows(JSONException.class, () -> AccountCloseDocView.parse(json("")));
	}

	@Test
	public void depositOpen() throws Exception {
		DepositOpenDocView view = parcel(DepositOpenDocView.parse(json("\"period\":12,\"terms\":[{" + RUB
				+ "\"amount\":10000},{\"currency\":{\"code\":\"USD\"}}],")), DepositOpenDocView.CREATOR);
		assertEquals(12, (int) view.getPeriod());
		assertEquals(2, view.getStates().size());
		assertEquals(10000.0, view.getTerms().get(0).getAmount(), 0);
		assertEquals("USD", view.getTerms().get(1).getCurrency().getCode());
		// A term without an amount keeps it null rather than 0.
		assertNull(view.getTerms().get(1).getAmount());
	}

	@Test
	public void depositCloseHintsNumberAndDate() throws Exception {
		DepositCloseDocView view = parcel(DepositCloseDocView.parse(json("\"period\":6,\"depositNumber\":\"42305\","
				+ "\"depositOpenDate\":\"01.02.2026\",\"reason\":\"Срочно\",\"accounts\":[{" + RUB
				+ "\"depositAccountNumber\":\"42305\",\"returnAccountNumber\":\"40817\",\"returnBankName\":\"Банк\"}],")),
				DepositCloseDocView.CREATOR);
		// The hint joins number and open date as "№ number от date".
		assertEquals("6 № 42305 от 01.02.2026 Срочно", view.getPeriod() + " " + view.getHint() + " " + view.getReason());
		DepositCloseDocView.Account account = view.getAccounts().get(0);
		// The account's currency supplies Рубли here, as in the account-close view.
		assertEquals("Рубли 42305 40817 Банк", String.join(" ", account.getDepositFilterName(null),
				account.getDepositAccountNumber(), account.getReturnAccountNumber(), account.getReturnBankName()));
	}

	@Test
	public void loanEarlyRepaymentKeepsItsRevoke() throws Exception {
		LoanEarlyRepaymentDocView view = parcel(LoanEarlyRepaymentDocView.parse(json("\"loanNumber\":\"КД-301\","
				+ "\"loanOpenDate\":\"15.06.2026\",\"amount\":50000," + RUB + "\"comment\":\"Досрочно\","
				+ "\"rescheduledDecreaseMode\":\"TERM\",\"canRevoke\":true,")), LoanEarlyRepaymentDocView.CREATOR);
		assertEquals("№ КД-301 от 15.06.2026 Досрочно RUB", view.getHint() + " " + view.getComment() + " "
				+ view.getCurrency().getCode());
		assertEquals(50000.0, view.getAmount(), 0);
		// The rescheduledDecreaseMode text maps onto the Mode enum.
		assertEquals(EarlyRepaymentParams.Mode.TERM, view.getMode());
		assertTrue(view.isCanRevoke());
		// Revoke info survives the parcel when canRevoke is set.
		assertNotNull(view.getRevokeInfo());
	}

	@Test
	public void vCardIssueKeepsNullAmountsAndItsRevoke() throws Exception {
		VCardIssueDocView view = parcel(VCardIssueDocView.parse(json("\"linkToAccount\":\"40817\",\"commissionAmount\":12.5,"
				+ "\"totalAmount\":112.5,\"accountDebitNumber\":\"40820\",\"canRevoke\":true,")), VCardIssueDocView.CREATOR);
		assertEquals("40817 40820", view.getLinkToAccount() + " " + view.getAccountDebitNumber());
		// The amount is absent from the JSON and stays null, while the commission and total are
		// read.
		assertNull(view.getAmount());
		assertEquals(12.5, view.getCommissionAmount(), 0);
		assertEquals(112.5, view.getTotalAmount(), 0);
		assertTrue(view.isCanRevoke());
		assertNotNull(view.getRevokeInfo());
	}

	@Test
	public void nullJsonGivesEmptyViewsThatParcel() throws Exception {
		// parse(null) returns a view rather than null; its fields stay null, and writing and
		// reading them must still match.
		assertNull(parcel(AccountOpenDocView.parse(null), AccountOpenDocView.CREATOR).getAmount());
		assertNull(parcel(AccountCloseDocView.parse(null), AccountCloseDocView.CREATOR).getAccNumber());
		assertNull(parcel(DepositOpenDocView.parse(null), DepositOpenDocView.CREATOR).getTerms());
		assertNull(parcel(DepositCloseDocView.parse(null), DepositCloseDocView.CREATOR).getAccounts());
		assertNull(parcel(LoanEarlyRepaymentDocView.parse(null), LoanEarlyRepaymentDocView.CREATOR).getRevokeInfo());
		assertNull(parcel(VCardIssueDocView.parse(null), VCardIssueDocView.CREATOR).getStates());
	}
}
