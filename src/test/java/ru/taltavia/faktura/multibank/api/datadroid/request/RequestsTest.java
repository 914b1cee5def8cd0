/*
 * Runs real request objects through RequestManager against a local BankServer, logging in and
 * selecting bank 1 before each test and stopping the server after it. Each test hands its request
 * to run, which registers a listener, executes the request and pumps the main looper until one of
 * the three callbacks stores an outcome or ten seconds pass. The test then casts that outcome to a
 * Bundle, a CustomRequestException or a connection error String, so a wrong outcome fails as a
 * ClassCastException. The expected numbers and texts come from the server's canned data for bank
 * 1.
 */
package ru.taltavia.faktura.multibank.api.datadroid.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.taltavia.faktura.multibank.api.datadroid.RequestManager;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.model.FormParams;
import ru.taltavia.faktura.multibank.model.LoginResponse;
import ru.taltavia.faktura.multibank.model.Operation;
import ru.taltavia.faktura.multibank.model.OnlineRate;
import ru.taltavia.faktura.multibank.model.Order;
import ru.taltavia.faktura.multibank.model.ProductsInfo;
import ru.taltavia.faktura.multibank.model.SubscriptionCharges;
import ru.taltavia.faktura.multibank.model.forms.BudgetForm;
import ru.taltavia.faktura.multibank.model.forms.Field;
import ru.taltavia.faktura.multibank.model.forms.FormLayout;
import ru.taltavia.faktura.multibank.model.forms.ValidateControl;
import ru.taltavia.faktura.multibank.ui.fragment.BudgetFragment;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.listener.RequestListener;
import ru.taltavia.faktura.network.request.Parameter;
import ru.taltavia.faktura.server.BankServer;

/** The requests through RequestManager against the bank server replacement, logged in to bank 1. */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

	/**
	 * Sent as the uin field by the budget tests and by fromSubscription, which must echo it back
	 * unchanged.
	 */
	private static final String UIN = "18810177260000012345";
	/**
	 * JUnit creates a new test instance for each test method, so each test gets its own server
	 * object.
	 */
	private final BankServer server = new BankServer();

	@Before
	public void logIn() throws Exception {
		// The base URL is static, so it must point at this run's port before the login request is
		// built; every later request in the test uses it too.
		Request.setBaseUrl("http://127.0.0.1:" + server.start(0) + "/");
		// If login fails, the outcome is not a Bundle and setup breaks here, so every test fails
		// before its own assertions.
		Bundle login = (Bundle) run(LoginRequest.login("demo", "demo123"));
		// The banks from the login answer are stored before selecting bank 1, and the expected
		// values below assume that bank's data.
		BanksHelper.setBanks(login.<LoginResponse>getParcelable(LoginRequest.BUNDLE_LOGIN_RESPONSE).getBanks());
		BanksHelper.selectBank(1);
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void budgetPaymentDebitsTheAccount() throws Exception {
		// The pairs become a FormLayout through form(String...), each name used as a control's
		// request key.
		Bundle result = (Bundle) run(BudgetRequest.pay(form("accountId", "101", "uin", UIN, "payeeName", "УФК",
				"inn", "7707089101", "kpp", "770731005", "bik", "004525988", "payeeAccount", "03100643000000017300",
				"kbk", "18811601123010001140", "oktmo", "45379000", "amount", "500", "purpose", "Штраф"),
				null, null, BudgetFragment.TYPE_PAYMENT.BUDGET, null));
		// The payment answer comes back as raw JSON text under this bundle key.
		JSONObject answer = new JSONObject(result.getString("json/payBudget"));
		assertEquals("EXECUTED", answer.getString("state"));
		// 149500.0 is the balance left after the form's 500 is taken from account 101.
		assertEquals(149500.0, answer.getDouble("balance"), 0);
	}

	@Test
	public void budgetFormChangeComesAsError6WithTheForm() throws Exception {
		// A field-change event does not arrive as a Bundle: the server answers with error code 6,
		// and the refreshed form rides in the exception's details.
		CustomRequestException e = (CustomRequestException) run(BudgetRequest.onChangeEvent(form("uin", UIN), "uin",
				BudgetFragment.TYPE_PAYMENT.BUDGET));
		assertEquals(6, e.getErrorCode());
		BudgetForm form = e.getDetails().getParcelable(BudgetRequest.CHANGE_EVENT_URL);
		// Index 2 is where the server's form places payeeName.
		Field payee = form.getFields().get(2);
		assertEquals("payeeName", payee.getName());
		assertEquals("УФК по г. Москве (ГУ МВД России по г. Москве)", payee.getValue());
		// The payee name is filled in from the UIN and locked against editing.
		assertTrue(payee.isReadOnly());
	}

	@Test
	public void chargesListsTheUnpaidCharges() throws Exception {
		ArrayList<SubscriptionCharges> list = ((Bundle) run(new ChargesRequest()))
				.getParcelableArrayList(ChargesRequest.BUNDLE_CHARGES);
		// Two subscriptions are unpaid; the first holds two fines totalling 2000.
		assertEquals(2, list.size());
		SubscriptionCharges fines = list.get(0);
		assertEquals(11, fines.getSubscriptionId());
		assertEquals("Штрафы ГИБДД", fines.getSubscriptionTypeName());
		assertEquals(2000.0, fines.getSumAmount(), 0);
		assertEquals(2, fines.getCharges().size());
	}

	@Test
	public void formParamsVariantsSendTheirParameters() throws Exception {
		// Each factory variant sends different parameters, and the server's form shows which
		// arrived through its type, title or prefilled field values.
		JSONObject form = form(new FormParamsRequest(Order.Type.SUBSCRIPTION_PAYMENT, 7001, null, null, false));
		assertEquals("SUBSCRIPTION_PAYMENT", form.getString("orderFormType"));
		assertEquals("300", value(form, "amount"));

		form = form(FormParamsRequest.fromService(0, "401", "BILLING_ITEM1", "beeline", true, null, null, null));
		assertEquals("Билайн", form.getString("title"));
		// The QR flag passed as true comes back as fromQR.
		assertTrue(form.getBoolean("fromQR"));
		assertEquals("500", value(form, "amount"));

		form = form(FormParamsRequest.fromSubscription(UIN, 11, false));
		assertEquals(UIN, value(form, "uin"));
		assertEquals("500", value(form, "amount"));

		form = form(FormParamsRequest.fromSelfEmployed(Order.Type.SUBSCRIPTION_PAYMENT, "НПД 03.2026"));
		// The self-employed variant reports professionalTax even though SUBSCRIPTION_PAYMENT was
		// passed.
		assertEquals("professionalTax", form.getString("orderFormType"));
		assertEquals("НПД 03.2026", value(form, "additionalInfo"));

		form = form(FormParamsRequest.fromMe2MePush(Order.Type.SUBSCRIPTION_PAYMENT, "SBP-7001"));
		assertEquals("5000", value(form, "amount"));
	}

	@Test
	public void financesGiveTheAccountsAndTheCacheAnswersOnlyCachedRequests() throws Exception {
		Bundle fresh = (Bundle) run(GetFinancesRequest.newAccountsRequestWithoutCache());
		ProductsInfo info = fresh.getParcelable(GetFinancesRequest.BUNDLE_EXTRA_PRODUCT_RESPONSE);
		assertEquals(3, info.getAccounts().size());
		// A card is addressed as the account id, a hash and its code, as in ModelsTest's lookup of
		// "102#a1".
		assertEquals("4276 **** **** 1234", info.getAccountOrCardById("102#a1").getNumber());
		assertEquals(1, info.getPayerB2pCards().size());
		assertEquals(1, info.getBonusTotalById(1L).getLoyaltyId());
		assertTrue(info.isCanCacheAccounts());

		// With the server down, the cached variant must return the very same Bundle object, and
		// the uncached one must fail with a connection error text.
		server.stop();
		assertSame(fresh, run(GetFinancesRequest.newAccountsRequest()));
		assertTrue(run(GetFinancesRequest.newAccountsRequestWithoutCache()) instanceof String);
	}

	@Test
	public void onlineRateIsComputed() throws Exception {
		// 100 RUB from account 103; the server's rate of 90.15 gives 100 × 90.15 = 9015.
		OnlineRate rate = ((Bundle) run(new GetOnlineRateRequest("103", "RUB", 100.0, null, null, null, null, null,
				false, null, null, null, null))).getParcelable("saved_bundle_data");
		assertEquals(90.15, rate.getRate(), 0);
		assertEquals(9015.0, rate.getSumTo(), 0);
	}

	@Test
	public void serverOnAnotherDayMovesItsDates() throws Exception {
		// The server started in setup is stopped so logIn can restart it while the shifted day is
		// set.
		server.stop();
		String day = System.setProperty("bank.today", "20.02.2027");
		try {
			logIn();
		} finally {
			// The previous value is restored before the operations request runs, so the server
			// must already have taken the shifted day.
			System.setProperty("bank.today", day);
		}
		ArrayList<Operation> operations = ((Bundle) run(new GetOperationsRequest(null, null, null)))
				.getParcelableArrayList(GetOperationsRequest.URL);
		// Its newest, 8 days before the data's own day, 18.12.2026.
		assertEquals("12.02.2027", operations.get(0).getDate());
	}

	@Test
	public void serverErrorReachesTheListener() throws Exception {
		// A wrong password is a custom error, not a connection error: code 1 with the server's
		// message text.
		CustomRequestException e = (CustomRequestException) run(LoginRequest.login("demo", "wrong"));
		assertEquals(1, e.getErrorCode());
		assertEquals("Неверный логин или пароль", e.getMessage());
	}

	@Test
	public void appendParameterKeepsOneNonEmptyValuePerName() {
		Request request = new ChargesRequest();
		request.appendParameter("bankId", "7");
		// An empty value is dropped.
		request.appendParameter("a", "");
		// An empty name is dropped too.
		request.appendParameter("", "1");
		// A fresh ChargesRequest starts with no parameters, so only bankId remains.
		assertEquals(1, request.getParameters().size());
		Parameter bankId = request.getParameters().get(0);
		assertEquals("bankId=7", bankId.getName() + "=" + bankId.getValue());
	}

	/** The outcome the listener got: a Bundle, a CustomRequestException or a connection error text. */
	private static Object run(Request request) throws InterruptedException {
		// A one-slot array lets the anonymous listener store the outcome, since a captured local
		// variable cannot be reassigned.
		Object[] out = new Object[1];
		request.addListener(new RequestListener() {
			@Override
			public void setBundle(Bundle resultData) {
				out[0] = resultData;
			}

			@Override
			public void onRequestCustomError(ru.taltavia.faktura.network.request.Request r, CustomRequestException e) {
				out[0] = e;
			}

			@Override
			public void onRequestConnectionError(ru.taltavia.faktura.network.request.Request r, String message) {
				out[0] = message;
			}
		});
		// The request runs off the test thread; its callbacks are posted to the main looper, which
		// stays paused under Robolectric until idled.
		RequestManager.from().execute(request);
		// Each turn runs the posted main-looper tasks, then sleeps 5 ms so the worker can
		// progress; the loop stops at the first outcome or after 10 000 ms.
		for (long end = System.currentTimeMillis() + 10000; out[0] == null && System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		// This is null if no callback came within the ten seconds.
		return out[0];
	}

	/**
	 * Pairs are name then value; an odd count throws ArrayIndexOutOfBoundsException on the last
	 * name.
	 */
	private static FormLayout form(String... pairs) {
		FormLayout form = new FormLayout(RuntimeEnvironment.getApplication());
		for (int i = 0; i < pairs.length; i += 2) {
			ValidateControl control = new ValidateControl(form.getContext()).setReqKey(pairs[i]);
			control.setValue(pairs[i + 1]);
			form.addView(control);
		}
		return form;
	}

	/** The form the server described (FormParams keeps it as its JSON text). */
	private static JSONObject form(FormParamsRequest request) throws Exception {
		// FormParams exposes no getter for its JSON here, so it is written to a Parcel and the
		// first string read back is that JSON text.
		FormParams params = ((Bundle) run(request)).getParcelable("saved_bundle_data");
		Parcel parcel = Parcel.obtain();
		params.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		return new JSONObject(parcel.readString());
	}

	private static String value(JSONObject form, String name) throws Exception {
		JSONArray fields = form.getJSONArray("fields");
		for (int i = 0; i < fields.length(); i++) {
			if (name.equals(fields.getJSONObject(i).getString("name"))) {
				// Null either when the named field has no value or, below, when no field has that
				// name.
				return fields.getJSONObject(i).optString("value", null);
			}
		}
		return null;
	}
}
