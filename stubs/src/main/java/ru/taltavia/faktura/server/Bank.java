// Part of the stand-in for the bank's server (which is not available here): the test bank and its
// customer, loaded from bank.json and kept in memory, and one method per request of the app that
// builds the answer's "object" from the data and the request's parameters. Payments, deletions and
// settings change the data in memory.
package ru.taltavia.faktura.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Bank {

	static final int WRONG_LOGIN = 1;
	static final int BAD_PARAMETER = 2;
	static final int NOT_FOUND = 3;
	static final int REFUSED = 4;
	static final int WARNINGS = 5;
	static final int FORM_CHANGED = 6;
	static final int NOT_LOGGED_IN = 7;
	static final int CHANGE_PASSWORD = 9;
	static final int ACTIVATE_DEVICE = 11;
	static final int MESSAGE_WITH_LINK = -101;
	static final int UNKNOWN_INSTANCE = -99;

	private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");

	/** An error answer: its code, message and optional object. */
	static final class Failure extends Exception {
		final int code;
		final Object object;

		Failure(int code, String message) {
			this(code, message, null);
		}

		Failure(int code, String message, Object object) {
			super(message);
			this.code = code;
			this.object = object;
		}
	}

	interface Handler {
		Object handle(Map<String, String> params) throws Failure;
	}

	/** A request the server answers; open ones need no session, the login one starts it. */
	static final class Endpoint {
		final Handler handler;
		final boolean open;
		final boolean login;

		Endpoint(Handler handler, boolean open, boolean login) {
			this.handler = handler;
			this.open = open;
			this.login = login;
		}
	}

	private final Map<String, Object> data;
	private final Map<String, Endpoint> endpoints = new HashMap<>();
	private long nextId = 9000;

	private Bank(Map<String, Object> data) {
		this.data = data;
		open("json/login", this::login, true);
		open("json/objectsLocationUpdate", this::objectsLocationUpdate, false);
		open("json/getNews", this::news, false);
		open("json/activateDevice", this::activateDevice, true);
		add("json/setPinCode", this::setPinCode);
		add("json/getMyFinancesPage", this::myFinances);
		add("json/chargesList", this::chargesList);
		add("json/formParams", this::formParams);
		add("json/payBudget", this::payBudget);
		add("json/budgetPayFormChangeEvent", this::budgetFormChange);
		add("json/getOnlineRate", this::onlineRate);
		add("json/deleteMPICard", this::deleteMpiCard);
		add("json/downloadFile", this::downloadFile);
		add("json/getDocsToSign", this::docsToSign);
		add("json/signDoc", this::signDoc);
		add("json/getCardIssueProducts", p -> obj("products", list("cardProducts")));
		add("json/getOperations", this::operations);
		add("json/getLoanSchedule", this::loanSchedule);
		add("json/getEarlyRepaymentParams", this::earlyRepaymentParams);
		add("json/sendEarlyRepayment", this::sendEarlyRepayment);
		add("json/getIntraSetDefAccForm", this::intraForm);
		add("json/intraSetDefAcc", this::intraSetDefAcc);
		add("json/getMe2MeRequestForm", this::me2MeForm);
		add("json/me2MeRequest", this::me2Me);
		add("json/openBrokerageAccount", this::openBrokerageAccount);
		add("json/getDepositOpenForm", this::depositOpenForm);
		add("json/getCreditProductsVariants", this::creditVariants);
		add("json/getTemplates", this::templates);
		add("json/nextAutoPayments", this::nextAutoPayments);
		add("json/updateTemplate", this::updateTemplate);
	}

	static Bank load() throws IOException {
		try (InputStream in = Bank.class.getResourceAsStream("bank.json")) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			Map<String, Object> data = map(Json.parse(new String(out.toByteArray(), StandardCharsets.UTF_8)));
			// The data stands on its "today": each of its dates keeps its place relative to the server's day.
			return new Bank(map(moveDates(data, ChronoUnit.DAYS.between(LocalDate.parse((String) data.get("today"), DATE), today()))));
		}
	}

	/** The server's day: the one the system property bank.today (dd.MM.yyyy) names, else the machine's. */
	static LocalDate today() {
		String day = System.getProperty("bank.today");
		return day != null ? LocalDate.parse(day, DATE) : LocalDate.now();
	}

	/** The value with each date (dd.MM.yyyy) in it moved by these days. */
	private static Object moveDates(Object value, long days) {
		if (value instanceof Map) {
			map(value).replaceAll((name, item) -> moveDates(item, days));
		} else if (value instanceof List) {
			list(value).replaceAll(item -> moveDates(item, days));
		} else if (value instanceof String && ((String) value).matches("\\d\\d\\.\\d\\d\\.\\d{4}")) {
			return LocalDate.parse((String) value, DATE).plusDays(days).format(DATE);
		}
		return value;
	}

	private void add(String path, Handler handler) {
		endpoints.put(path, new Endpoint(handler, false, false));
	}

	private void open(String path, Handler handler, boolean login) {
		endpoints.put(path, new Endpoint(handler, true, login));
	}

	/** The request at this path, or null. */
	Endpoint endpoint(String path) {
		return endpoints.get(path);
	}

	/** The answer's object; a bankId that names no bank answers an error. */
	Object answer(Endpoint endpoint, Map<String, String> params) throws Failure {
		if (params.containsKey("bankId")) {
			bank(params);
		}
		return endpoint.handler.handle(params);
	}

	// Login

	/** By login (or phone number) and password, or by the instance id of a device and its PIN code. */
	private Object login(Map<String, String> p) throws Failure {
		Map<String, Object> customer = map(data.get("customer"));
		if (p.containsKey("instanceId")) {
			Object pinCode = pinCodes().get(p.get("instanceId"));
			if (pinCode == null) {
				throw new Failure(UNKNOWN_INSTANCE, "PIN-код на этом устройстве не задан, войдите по логину и паролю");
			}
			if (!pinCode.equals(need(p, "pinCode"))) {
				throw new Failure(WRONG_LOGIN, "Неверный PIN-код");
			}
		} else {
			String login = need(p, "login");
			String phone = digits(login);
			// The test logins of the same customer, each with a case the server answers at login.
			Map<String, Object> testLogin = null;
			for (Object item : list("testLogins")) {
				if (map(item).get("login").equals(login)) {
					testLogin = map(item);
				}
			}
			boolean known = customer.get("login").equals(login) || testLogin != null
					|| phone.length() >= 10 && digits(customer.get("phone")).endsWith(phone.substring(phone.length() - 10));
			Object password = (testLogin != null ? testLogin : customer).get("password");
			if (!known || !password.equals(need(p, "password"))) {
				throw new Failure(WRONG_LOGIN, "Неверный логин или пароль");
			}
			if (testLogin != null) {
				checkTestLogin(testLogin, p);
			}
		}
		return loginAnswer();
	}

	private Object loginAnswer() {
		Map<String, Object> customer = map(data.get("customer"));
		return obj("name", customer.get("name"), "phone", customer.get("phone"), "userId", customer.get("userId"),
				"banks", list("banks"));
	}

	/**
	 * A password that must be changed; a message with a link; warnings, passed once the login comes
	 * again marked sure with every warning's parameters; a device that must be activated.
	 */
	private void checkTestLogin(Map<String, Object> testLogin, Map<String, String> p) throws Failure {
		if (Boolean.TRUE.equals(testLogin.get("mustChangePassword"))) {
			throw new Failure(CHANGE_PASSWORD, "Срок действия пароля истёк, смените пароль");
		}
		if (testLogin.get("message") != null) {
			throw new Failure(MESSAGE_WITH_LINK, (String) testLogin.get("message"));
		}
		List<Object> warnings = new ArrayList<>();
		for (Object warning : list(testLogin.get("warnings"))) {
			for (Map.Entry<String, Object> param : map(map(warning).get("params")).entrySet()) {
				if (!param.getValue().equals(p.get(param.getKey())) && !warnings.contains(warning)) {
					warnings.add(warning);
				}
			}
		}
		if (testLogin.containsKey("warnings") && (!warnings.isEmpty() || !"true".equals(p.get("sure")))) {
			throw new Failure(WARNINGS, "Подтвердите вход", obj("warnings", warnings.isEmpty() ? testLogin.get("warnings") : warnings));
		}
		if (Boolean.TRUE.equals(testLogin.get("activateDevice"))) {
			String activationId = UUID.randomUUID().toString();
			activations().put(activationId, testLogin);
			Map<String, Object> answer = map(loginAnswer());
			answer.put("activationId", activationId);
			throw new Failure(ACTIVATE_DEVICE, "Вход с нового устройства: подтвердите его", answer);
		}
	}

	/** Activates the device of a login answered with error 11 by the last four digits of a card. */
	private Object activateDevice(Map<String, String> p) throws Failure {
		Map<String, Object> testLogin = map(activations().get(need(p, "activationId")));
		if (testLogin == null) {
			throw new Failure(NOT_FOUND, "Активация не найдена, войдите снова");
		}
		String panTail = need(p, "panTail");
		for (Object account : list("accounts")) {
			for (Object limit : list(map(account).get("limits"))) {
				for (Object card : list(map(limit).get("cards"))) {
					if (panTail.length() == 4 && String.valueOf(map(card).get("number")).endsWith(panTail)) {
						activations().remove(p.get("activationId"));
						testLogin.put("activateDevice", false);
						return loginAnswer();
					}
				}
			}
		}
		throw new Failure(REFUSED, "Карта с такими последними цифрами не найдена");
	}

	/** The test logins waiting for the activation of their device, by activation id. */
	private Map<String, Object> activations() {
		return map(data.computeIfAbsent("activations", k -> new LinkedHashMap<String, Object>()));
	}

	/** Keeps a PIN code of four digits for the customer under a new instance id of the device. */
	private Object setPinCode(Map<String, String> p) throws Failure {
		String pinCode = need(p, "pinCode");
		if (!pinCode.matches("\\d{4}")) {
			throw new Failure(BAD_PARAMETER, "PIN-код: 4 цифры");
		}
		String instanceId = UUID.randomUUID().toString();
		pinCodes().put(instanceId, pinCode);
		return obj("instanceId", instanceId);
	}

	/** The PIN codes by instance id. */
	private Map<String, Object> pinCodes() {
		return map(data.computeIfAbsent("pinCodes", k -> new LinkedHashMap<String, Object>()));
	}

	// Products

	/**
	 * The customer's products: with type ACCOUNTS the accounts (with their cards), the other
	 * banks' cards and the bonus totals; with ALL also the deposits and loans.
	 */
	private Object myFinances(Map<String, String> p) throws Failure {
		String type = p.getOrDefault("type", "ALL");
		if (!type.equals("ALL") && !type.equals("ACCOUNTS")) {
			throw new Failure(BAD_PARAMETER, "Неверное значение параметра type");
		}
		List<Object> accounts = new ArrayList<>();
		for (Object account : list("accounts")) {
			accounts.add(account(map(account)));
		}
		List<Object> b2pCards = new ArrayList<>();
		for (Object card : list("b2pCards")) {
			Map<String, Object> c = new LinkedHashMap<>(map(card));
			c.put("currency", currency((String) c.get("currency")));
			b2pCards.add(c);
		}
		Map<String, Object> answer = obj("accounts", obj("accounts", accounts, "b2pCards", b2pCards),
				"bonusTotals", list("bonusTotals"), "brokerageAccountList", new ArrayList<>());
		answer.put("banners", list("banners"));
		if (type.equals("ALL")) {
			List<Object> deposits = new ArrayList<>();
			for (Object deposit : list("deposits")) {
				Map<String, Object> d = new LinkedHashMap<>(map(deposit));
				d.put("totalSum", d.remove("balance"));
				d.put("paySum", d.get("totalSum"));
				d.put("currency", currency((String) d.get("currency")));
				deposits.add(d);
			}
			List<Object> loans = new ArrayList<>();
			for (Object loan : list("loans")) {
				Map<String, Object> l = map(loan);
				loans.add(obj("id", l.get("id"), "name", l.get("name"), "number", l.get("number"),
						"openDate", l.get("openDate"), "maturityDate", l.get("maturityDate"),
						"totalSum", debt(l), "currency", currency((String) l.get("currency")),
						"canEarlyRepayment", l.get("canEarlyRepayment"), "canEarlyFullRepayment", l.get("canEarlyFullRepayment")));
			}
			answer.put("deposits", deposits);
			answer.put("loans", loans);
		}
		return answer;
	}

	/** An account as the app reads it: sums from the balance (a card account adds its credit limit). */
	private Map<String, Object> account(Map<String, Object> a) {
		Map<String, Object> out = new LinkedHashMap<>(a);
		Map<String, Object> currency = currency((String) a.get("currency"));
		double balance = num(a.get("balance"));
		double paySum = round(balance + (a.containsKey("creditLimit") ? num(a.get("creditLimit")) : 0));
		out.remove("balance");
		out.remove("creditLimit");
		out.put("totalSum", balance);
		out.put("paySum", paySum);
		out.put("currency", currency);
		if (a.containsKey("limits")) {
			List<Object> limits = new ArrayList<>();
			for (Object limit : list(a.get("limits"))) {
				List<Object> cards = new ArrayList<>();
				for (Object card : list(map(limit).get("cards"))) {
					Map<String, Object> c = new LinkedHashMap<>(map(card));
					c.put("accountId", a.get("id"));
					c.put("totalSum", balance);
					c.put("paySum", paySum);
					c.put("currency", currency);
					cards.add(c);
				}
				limits.add(obj("cards", cards));
			}
			out.put("limits", limits);
		}
		return out;
	}

	private Object deleteMpiCard(Map<String, String> p) throws Failure {
		long id = needLong(p, "cardId");
		for (Iterator<Object> it = list("b2pCards").iterator(); it.hasNext(); ) {
			if (num(map(it.next()).get("id")) == id) {
				it.remove();
				return obj();
			}
		}
		throw new Failure(NOT_FOUND, "Карта " + id + " не найдена");
	}

	// Charges and payment forms

	private Object chargesList(Map<String, String> p) {
		List<Object> subscriptions = new ArrayList<>();
		for (Object item : list("subscriptions")) {
			Map<String, Object> s = map(item);
			List<Object> charges = new ArrayList<>();
			double sum = 0;
			for (Object charge : list(s.get("charges"))) {
				if (!Boolean.TRUE.equals(map(charge).get("paid"))) {
					charges.add(charge);
					sum += num(map(charge).get("amount"));
				}
			}
			subscriptions.add(obj("subscriptionId", s.get("subscriptionId"), "subscriptionServiceCode", s.get("subscriptionServiceCode"),
					"subscriptionTypeName", s.get("subscriptionTypeName"), "fio", s.get("fio"), "sumAmount", round(sum), "charges", charges));
		}
		return obj("object", subscriptions);
	}

	/**
	 * The fields of a payment form, filled from a template, an earlier operation, a charge or an
	 * incoming request when the parameters name one.
	 */
	private Object formParams(Map<String, String> p) throws Failure {
		String type = p.containsKey("advancedFormType") && forms().containsKey(p.get("advancedFormType"))
				? p.get("advancedFormType") : need(p, "orderFormType");
		Map<String, Object> form = forms().get(type);
		if (form == null) {
			throw new Failure(NOT_FOUND, "Форма " + type + " не найдена");
		}
		Map<String, String> values = new HashMap<>();
		String title = (String) form.get("title");
		if (p.containsKey("serviceId")) {
			Map<String, Object> service = find("services", "id", p.get("serviceId"), "услуга");
			title = (String) service.get("name");
			values.put("serviceId", p.get("serviceId"));
		}
		if (p.containsKey("templateId")) {
			values.putAll(strings(find("templates", "id", p.get("templateId"), "шаблон").get("fields")));
		}
		if (p.containsKey("pfmOperationId")) {
			values.putAll(strings(find("operations", "pfmOperationId", p.get("pfmOperationId"), "операция").get("fields")));
		}
		if (p.containsKey("subscriptionChargeUin")) {
			Map<String, Object> charge = charge(p.get("subscriptionChargeUin"));
			if (Boolean.TRUE.equals(charge.get("paid"))) {
				throw new Failure(REFUSED, "Начисление " + charge.get("uin") + " уже оплачено");
			}
			values.putAll(strings(charge));
		}
		if (p.containsKey("sbpRequestId")) {
			Map<String, Object> request = find("incomingMe2MeRequests", "id", p.get("sbpRequestId"), "запрос");
			values.putAll(strings(request));
		}
		if (p.containsKey("additionalInfo")) {
			values.put("additionalInfo", p.get("additionalInfo"));
		}
		return obj("orderFormType", type, "title", title, "fromQR", "true".equals(p.get("fromQR")),
				"fields", fields(form, values, false));
	}

	@SuppressWarnings("unchecked")
	private Map<String, Map<String, Object>> forms() {
		return (Map<String, Map<String, Object>>) data.get("forms");
	}

	/** The form's fields with these values; the payer account field lists the accounts in roubles. */
	private List<Object> fields(Map<String, Object> form, Map<String, String> values, boolean lockFilled) {
		List<Object> fields = new ArrayList<>();
		for (Object item : list(form.get("fields"))) {
			Map<String, Object> field = new LinkedHashMap<>(map(item));
			String name = (String) field.get("name");
			if (values.containsKey(name)) {
				field.put("value", values.get(name));
				if (lockFilled && Boolean.TRUE.equals(field.get("lockable"))) {
					field.put("readOnly", true);
				}
			}
			field.remove("lockable");
			if ("accountId".equals(name)) {
				List<Object> items = new ArrayList<>();
				for (Object account : list("accounts")) {
					Map<String, Object> a = map(account);
					if ("RUB".equals(a.get("currency"))) {
						items.add(obj("id", String.valueOf(a.get("id")), "name", a.get("name") + " " + a.get("number")));
					}
				}
				field.put("items", items);
				if (!field.containsKey("value") && !items.isEmpty()) {
					field.put("value", map(items.get(0)).get("id"));
				}
			}
			fields.add(field);
		}
		return fields;
	}

	/**
	 * The budget or customs form after the field lastParamName changed: a known UIN fills the
	 * charge's amount and payee, a known BIK the payee's bank. When the server changed a value the
	 * form comes with error 6.
	 */
	private Object budgetFormChange(Map<String, String> p) throws Failure {
		String type = need(p, "type");
		Map<String, Object> form = forms().get(type);
		if (form == null) {
			throw new Failure(NOT_FOUND, "Форма " + type + " не найдена");
		}
		Map<String, String> values = new HashMap<>(p);
		String last = need(p, "lastParamName");
		String value = p.get(last);
		if ("uin".equals(last) && value != null) {
			for (Object item : list("subscriptions")) {
				for (Object charge : list(map(item).get("charges"))) {
					Map<String, Object> c = map(charge);
					if (value.equals(c.get("uin")) && !Boolean.TRUE.equals(c.get("paid"))) {
						values.putAll(strings(c));
					}
				}
			}
		}
		if ("bik".equals(last) && value != null) {
			Object bank = map(data.get("bics")).get(value);
			if (bank == null) {
				throw new Failure(NOT_FOUND, "Банк с БИК " + value + " не найден");
			}
			values.put("payeeBankName", (String) bank);
		}
		boolean changed = false;
		for (Map.Entry<String, String> entry : values.entrySet()) {
			changed |= !entry.getValue().equals(p.get(entry.getKey())) && hasField(form, entry.getKey());
		}
		Map<String, Object> answer = obj("fields", fields(form, values, true));
		if (changed) {
			throw new Failure(FORM_CHANGED, "Форма платежа обновлена", answer);
		}
		return answer;
	}

	private static boolean hasField(Map<String, Object> form, String name) {
		for (Object field : list(form.get("fields"))) {
			if (name.equals(map(field).get("name"))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Pays a budget or customs payment from the rouble account named by accountId: checks the
	 * required fields and their patterns, debits the account, marks a charge with this UIN paid
	 * when the amount covers it and records the operation.
	 */
	private Object payBudget(Map<String, String> p) throws Failure {
		String type = need(p, "type");
		Map<String, Object> form = forms().get(type);
		if (form == null) {
			throw new Failure(NOT_FOUND, "Форма " + type + " не найдена");
		}
		Map<String, String> values = new LinkedHashMap<>();
		for (Object item : list(form.get("fields"))) {
			Map<String, Object> field = map(item);
			String name = (String) field.get("name");
			String value = p.get(name);
			if (value == null || value.trim().isEmpty()) {
				if (Boolean.TRUE.equals(field.get("required"))) {
					throw new Failure(BAD_PARAMETER, "Не заполнено поле «" + field.get("title") + "»");
				}
				continue;
			}
			for (Object validator : list(field.get("validators"))) {
				Map<String, Object> v = map(validator);
				if ("REGEXP".equals(v.get("type")) && !value.matches((String) v.get("value"))) {
					throw new Failure(BAD_PARAMETER, "Поле «" + field.get("title") + "»: " + v.get("message"));
				}
			}
			values.put(name, value);
		}
		String uin = p.get("uin");
		if (p.containsKey("ks")) {
			values.put("ks", p.get("ks"));
		}
		double amount = amount(p, "amount");
		Map<String, Object> account = find("accounts", "id", p.get("accountId"), "счёт");
		if (!"RUB".equals(account.get("currency"))) {
			throw new Failure(REFUSED, "Платежи в бюджет возможны только со счёта в рублях");
		}
		debit(account, amount);
		if (uin != null) {
			for (Object item : list("subscriptions")) {
				for (Object charge : list(map(item).get("charges"))) {
					if (uin.equals(map(charge).get("uin")) && amount >= num(map(charge).get("amount"))) {
						map(charge).put("paid", true);
					}
				}
			}
		}
		return operation(type, values, account, amount, p.get("purpose"), p.get("templateId"), p.get("category"));
	}

	/** Takes the amount from the account (a card account may use its credit limit); refuses too little money. */
	private static void debit(Map<String, Object> account, double amount) throws Failure {
		if (amount <= 0) {
			throw new Failure(BAD_PARAMETER, "Сумма должна быть больше нуля");
		}
		double available = num(account.get("balance")) + (account.containsKey("creditLimit") ? num(account.get("creditLimit")) : 0);
		if (amount > available) {
			throw new Failure(REFUSED, "Недостаточно средств на счёте " + account.get("number"));
		}
		account.put("balance", round(num(account.get("balance")) - amount));
	}

	/** Records an executed payment in the operations and answers its result. */
	private Map<String, Object> operation(String type, Map<String, String> fields, Map<String, Object> account,
										  double amount, String detail, String templateId, String category) {
		long id = ++nextId;
		String date = today().format(DATE);
		list("operations").add(obj("pfmOperationId", id, "orderFormType", type, "dateS", date, "amount", -amount,
				"currency", account.get("currency"), "detail", detail, "fields", new LinkedHashMap<String, Object>(fields)));
		return obj("pfmOperationId", id, "state", "EXECUTED", "date", date, "amount", amount,
				"currency", currency((String) account.get("currency")), "accountId", account.get("id"),
				"balance", account.get("balance"), "templateId", templateId, "category", category);
	}

	/**
	 * The operations of an account (of all without accountId) between dateFrom and dateTo, each
	 * bound optional, the newest first.
	 */
	private Object operations(Map<String, String> p) throws Failure {
		String accountId = p.containsKey("accountId") ? text(find("accounts", "id", p.get("accountId"), "счёт").get("id")) : null;
		LocalDate from = p.containsKey("dateFrom") ? date(p, "dateFrom") : LocalDate.MIN;
		LocalDate to = p.containsKey("dateTo") ? date(p, "dateTo") : LocalDate.MAX;
		List<Object> operations = new ArrayList<>();
		for (Object item : list("operations")) {
			Map<String, Object> operation = new LinkedHashMap<>(map(item));
			LocalDate date = LocalDate.parse((String) operation.get("dateS"), DATE);
			if ((accountId == null || accountId.equals(strings(operation.remove("fields")).get("accountId")))
					&& !date.isBefore(from) && !date.isAfter(to)) {
				operation.put("currency", currency((String) operation.get("currency")));
				operations.add(operation);
			}
		}
		operations.sort(Comparator.comparing((Object o) -> LocalDate.parse((String) map(o).get("dateS"), DATE))
				.thenComparing(o -> num(map(o).get("pfmOperationId"))).reversed());
		return obj("operations", operations);
	}

	// Exchange

	/**
	 * Converts between two currencies (or the currencies of two accounts) at the bank's rates: the
	 * bank buys the first currency and sells the second. Either amount gives the other.
	 */
	private Object onlineRate(Map<String, String> p) throws Failure {
		String from = currencyOf(need(p, "from"));
		String to = currencyOf(need(p, "to"));
		if (from.equals(to)) {
			throw new Failure(BAD_PARAMETER, "Валюты списания и зачисления совпадают");
		}
		double buy = from.equals("RUB") ? 1 : num(map(map(data.get("rates")).get(from)).get("buy"));
		double sell = to.equals("RUB") ? 1 : num(map(map(data.get("rates")).get(to)).get("sell"));
		double factor = buy / sell;
		double rate = to.equals("RUB") ? buy : from.equals("RUB") ? sell : round4(factor);
		Double sumFrom;
		Double sumTo;
		if (p.containsKey("sumFrom")) {
			sumFrom = amount(p, "sumFrom");
			sumTo = round(sumFrom * factor);
		} else if (p.containsKey("sumTo")) {
			sumTo = amount(p, "sumTo");
			sumFrom = round(sumTo / factor);
		} else {
			sumFrom = null;
			sumTo = null;
		}
		if (sumFrom != null && sumFrom <= 0 || sumTo != null && sumTo <= 0) {
			throw new Failure(BAD_PARAMETER, "Сумма должна быть больше нуля");
		}
		return obj("from", from, "to", to, "rate", rate, "sumFrom", sumFrom, "sumTo", sumTo);
	}

	/** A currency code, or the currency of the account with this id. */
	private String currencyOf(String value) throws Failure {
		if (map(data.get("currencies")).containsKey(value)) {
			if (!value.equals("RUB") && !map(data.get("rates")).containsKey(value)) {
				throw new Failure(REFUSED, "Нет курса для валюты " + value);
			}
			return value;
		}
		return (String) find("accounts", "id", value, "счёт").get("currency");
	}

	// Loans

	private Object loanSchedule(Map<String, String> p) throws Failure {
		Map<String, Object> loan = find("loans", "id", need(p, "loanId"), "кредит");
		List<Object> plan = new ArrayList<>();
		List<Object> fact = new ArrayList<>();
		for (Object item : list(loan.get("schedule"))) {
			Map<String, Object> payment = map(item);
			Map<String, Object> out = obj("date", payment.get("date"), "amount", payment.get("amount"),
					"principalAmount", payment.get("principalAmount"), "interestAmount", payment.get("interestAmount"));
			(Boolean.TRUE.equals(payment.get("paid")) ? fact : plan).add(out);
		}
		return obj("planPayments", plan, "factPayments", fact);
	}

	/** The principal still owed: the principal of the unpaid scheduled payments. */
	private static double debt(Map<String, Object> loan) {
		double debt = 0;
		for (Object payment : list(loan.get("schedule"))) {
			if (!Boolean.TRUE.equals(map(payment).get("paid"))) {
				debt += num(map(payment).get("principalAmount"));
			}
		}
		return round(debt);
	}

	/** The date of the last paid payment (or the opening date): interest runs from it. */
	private static LocalDate lastPaid(Map<String, Object> loan) {
		String date = (String) loan.get("openDate");
		for (Object payment : list(loan.get("schedule"))) {
			if (Boolean.TRUE.equals(map(payment).get("paid"))) {
				date = (String) map(payment).get("date");
			}
		}
		return LocalDate.parse(date, DATE);
	}

	/** The latest date of an early repayment: the next scheduled payment. */
	private static LocalDate nextPayment(Map<String, Object> loan) {
		for (Object payment : list(loan.get("schedule"))) {
			if (!Boolean.TRUE.equals(map(payment).get("paid"))) {
				return LocalDate.parse((String) map(payment).get("date"), DATE);
			}
		}
		return LocalDate.parse((String) loan.get("maturityDate"), DATE);
	}

	private static double interest(Map<String, Object> loan, LocalDate date) {
		long days = Math.max(0, ChronoUnit.DAYS.between(lastPaid(loan), date));
		return round(debt(loan) * num(loan.get("rate")) / 100 / 365 * days);
	}

	/** The loan named by loanId, if it can be repaid early. */
	private Map<String, Object> earlyRepaymentLoan(Map<String, String> p) throws Failure {
		Map<String, Object> loan = find("loans", "id", need(p, "loanId"), "кредит");
		if (!Boolean.TRUE.equals(loan.get("canEarlyRepayment"))) {
			throw new Failure(REFUSED, "Досрочное погашение кредита недоступно");
		}
		return loan;
	}

	/** The date (default today), between today and the next scheduled payment. */
	private LocalDate earlyRepaymentDate(Map<String, Object> loan, Map<String, String> p) throws Failure {
		LocalDate date = p.containsKey("date") ? date(p, "date") : today();
		if (date.isBefore(today()) || date.isAfter(nextPayment(loan))) {
			throw new Failure(BAD_PARAMETER, "Дата погашения должна быть с " + today().format(DATE)
					+ " по " + nextPayment(loan).format(DATE));
		}
		return date;
	}

	/**
	 * What an early repayment on a date (default today) may be: a part of the principal between the
	 * bank's minimum and the debt, or the debt with the interest accrued since the last paid
	 * payment; the date lies between today and the next scheduled payment.
	 */
	private Object earlyRepaymentParams(Map<String, String> p) throws Failure {
		Map<String, Object> loan = earlyRepaymentLoan(p);
		LocalDate date = earlyRepaymentDate(loan, p);
		double debt = debt(loan);
		String today = today().format(DATE);
		String last = nextPayment(loan).format(DATE);
		List<Object> dateValidators = listOf(obj("type", "MIN", "value", today, "message", "Не раньше " + today),
				obj("type", "MAX", "value", last, "message", "Не позже " + last));
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("partialRepayment", obj(
				"amountValidators", listOf(obj("type", "SUM", "value", null, "message", "Введите сумму"),
						obj("type", "MIN", "value", text(loan.get("minEarlyRepayment")), "message", "Не меньше " + text(loan.get("minEarlyRepayment"))),
						obj("type", "MAX", "value", text(debt), "message", "Не больше " + text(debt))),
				"dateValidators", dateValidators, "currentAmount", null, "currentDate", date.format(DATE),
				"minPaymentDate", today, "maxPaymentDate", last, "dateCanBeChanged", true, "hidePaymentDate", false,
				"comment", "Остаток основного долга " + text(debt)));
		if (Boolean.TRUE.equals(loan.get("canEarlyFullRepayment"))) {
			double interest = interest(loan, date);
			answer.put("fullRepayment", obj("amountValidators", new ArrayList<>(), "dateValidators", dateValidators,
					"currentAmount", round(debt + interest), "currentDate", date.format(DATE),
					"minPaymentDate", today, "maxPaymentDate", last, "dateCanBeChanged", true, "hidePaymentDate", false,
					"comment", "Долг " + text(debt) + " и проценты " + text(interest) + " на " + date.format(DATE)));
		}
		answer.put("mode", "ANY");
		answer.put("infoBlock", obj("bottomInfoBlock", "Деньги спишутся со счёта " + find("accounts", "id",
				text(loan.get("accountId")), "счёт").get("number") + " в дату погашения"));
		return answer;
	}

	/**
	 * An application for early repayment: the full debt with interest or a part of the principal,
	 * from the loan's account, one pending application at a time.
	 */
	private Object sendEarlyRepayment(Map<String, String> p) throws Failure {
		Map<String, Object> loan = earlyRepaymentLoan(p);
		if (loan.get("earlyRepayment") != null) {
			throw new Failure(REFUSED, "Заявка на досрочное погашение уже подана");
		}
		LocalDate date = earlyRepaymentDate(loan, p);
		boolean full = "true".equals(p.get("full"));
		double amount;
		String mode = p.get("reduceMode");
		if (full) {
			if (!Boolean.TRUE.equals(loan.get("canEarlyFullRepayment"))) {
				throw new Failure(REFUSED, "Полное досрочное погашение недоступно");
			}
			amount = round(debt(loan) + interest(loan, date));
		} else {
			amount = amount(p, "amount");
			if (amount < num(loan.get("minEarlyRepayment")) || amount > debt(loan)) {
				throw new Failure(BAD_PARAMETER, "Сумма должна быть от " + text(loan.get("minEarlyRepayment")) + " до " + text(debt(loan)));
			}
			if (!"TERM".equals(mode) && !"AMOUNT".equals(mode)) {
				throw new Failure(BAD_PARAMETER, "Не выбран способ уменьшения кредита");
			}
		}
		Map<String, Object> account = find("accounts", "id", text(loan.get("accountId")), "счёт");
		if (num(account.get("balance")) < amount) {
			throw new Failure(REFUSED, "На счёте " + account.get("number") + " недостаточно средств для погашения");
		}
		Map<String, Object> application = obj("docId", ++nextId, "loanId", loan.get("id"), "full", full, "amount", amount,
				"date", date.format(DATE), "reduceMode", full ? null : mode);
		loan.put("earlyRepayment", application);
		return application;
	}

	/**
	 * Opening a loan of a type: the customer's applications of that type (or the one named by
	 * pprId) with their offered variants, else the bank's products of the type to apply for.
	 */
	private Object creditVariants(Map<String, String> p) throws Failure {
		Map<String, Object> credit = map(data.get("credit"));
		if (p.containsKey("pprId")) {
			Map<String, Object> application = null;
			for (Object item : list(credit.get("applications"))) {
				if (text(map(item).get("pprId")).equals(p.get("pprId"))) {
					application = map(item);
				}
			}
			if (application == null) {
				throw new Failure(NOT_FOUND, "Не найдено: заявка " + p.get("pprId"));
			}
			return obj("creditApplications", listOf(application), "comment", application.get("comment"));
		}
		String type = p.getOrDefault("creditType", "LOAN");
		String setting = type.equals("LOAN") ? "openCreditEnabled" : type.equals("REFINANCE") ? "refinanceEnabled" : "openIpotekaEnabled";
		if (!Boolean.TRUE.equals(map(bank(p).get("settings")).get(setting))) {
			throw new Failure(REFUSED, "Банк не принимает заявки на этот вид кредита");
		}
		List<Object> applications = new ArrayList<>();
		for (Object item : list(credit.get("applications"))) {
			if (type.equals(map(item).get("creditType"))) {
				applications.add(item);
			}
		}
		if (!applications.isEmpty()) {
			return obj("creditApplications", applications,
					"comment", applications.size() == 1 ? map(applications.get(0)).get("comment") : null);
		}
		List<Object> products = list(map(credit.get("products")).get(type));
		if (products.isEmpty()) {
			throw new Failure(REFUSED, "Нет кредитных продуктов этого вида");
		}
		return obj("creditProducts", products, "creditApplications", new ArrayList<>());
	}

	// Templates and auto-payments

	/** The customer's templates: name, sum and auto-payment (none when it was never set). */
	private Object templates(Map<String, String> p) {
		List<Object> templates = new ArrayList<>();
		for (Object item : list("templates")) {
			Map<String, Object> t = map(item);
			templates.add(obj("templateId", t.get("id"), "name", t.get("name"),
					"amount", map(t.get("fields")).get("amount"), "autoPay", t.get("autoPay")));
		}
		return obj("templates", templates);
	}

	/**
	 * The next three dates of an auto-payment schedule, from today (or its first date) to its last
	 * date: the given days of each month (a day past the month's end falls on its last day) or
	 * of each week (1 = Sunday ... 7 = Saturday); a message when there are none.
	 */
	private Object nextAutoPayments(Map<String, String> p) throws Failure {
		if (!"true".equals(p.get("autoPayActive"))) {
			return obj("dates", new ArrayList<>(), "message", "Автоплатёж выключен");
		}
		String type = need(p, "autoPayPeriodType");
		List<Integer> days = days(p, type);
		LocalDate begin = p.containsKey("autoPayPeriodBegin") ? date(p, "autoPayPeriodBegin") : null;
		LocalDate end = p.containsKey("autoPayPeriodEnd") ? date(p, "autoPayPeriodEnd") : null;
		LocalDate day = begin != null && begin.isAfter(today()) ? begin : today();
		List<Object> dates = new ArrayList<>();
		for (int i = 0; i < 400 && dates.size() < 3 && (end == null || !day.isAfter(end)); i++, day = day.plusDays(1)) {
			int length = day.lengthOfMonth();
			boolean due = type.equals("WEEK")
					? days.contains(day.getDayOfWeek().getValue() % 7 + 1)
					: days.contains(day.getDayOfMonth())
					|| day.getDayOfMonth() == length && days.stream().anyMatch(d -> d > length);
			if (due) {
				dates.add(day.format(DATE));
			}
		}
		return obj("dates", dates, "message", dates.isEmpty() ? "В выбранном периоде нет дат автоплатежа" : null);
	}

	/** The days of the schedule: 1-31 for MONTH, 1-7 for WEEK, at least one. */
	private static List<Integer> days(Map<String, String> p, String type) throws Failure {
		int max = type.equals("MONTH") ? 31 : type.equals("WEEK") ? 7 : 0;
		if (max == 0) {
			throw new Failure(BAD_PARAMETER, "Неверное значение параметра autoPayPeriodType");
		}
		List<Integer> days = new ArrayList<>();
		try {
			for (String day : need(p, "periodDays").split(",")) {
				int d = Integer.parseInt(day.trim());
				if (d < 1 || d > max) {
					throw new NumberFormatException();
				}
				days.add(d);
			}
		} catch (NumberFormatException e) {
			throw new Failure(BAD_PARAMETER, "Неверное значение параметра periodDays");
		}
		return days;
	}

	/** Saves a template's auto-payment schedule when changeAutoPay is set. */
	private Object updateTemplate(Map<String, String> p) throws Failure {
		Map<String, Object> template = find("templates", "id", need(p, "templateId"), "шаблон");
		if ("true".equals(p.get("changeAutoPay"))) {
			boolean active = "true".equals(p.get("autoPayActive"));
			Map<String, Object> autoPay = obj("autoPayActive", active);
			if (active) {
				String type = need(p, "autoPayPeriodType");
				List<Object> days = new ArrayList<>(days(p, type));
				LocalDate begin = p.containsKey("autoPayPeriodBegin") ? date(p, "autoPayPeriodBegin") : null;
				LocalDate end = p.containsKey("autoPayPeriodEnd") ? date(p, "autoPayPeriodEnd") : null;
				if (begin != null && end != null && end.isBefore(begin)) {
					throw new Failure(BAD_PARAMETER, "Дата окончания раньше даты начала");
				}
				autoPay.put("autoPayPeriodType", type);
				autoPay.put("periodDays", days);
				autoPay.put("autoPayPeriodBegin", p.get("autoPayPeriodBegin"));
				autoPay.put("autoPayPeriodEnd", p.get("autoPayPeriodEnd"));
			}
			template.put("autoPay", autoPay);
		}
		return obj("templateId", template.get("id"), "autoPay", template.get("autoPay"));
	}

	// Transfers by phone and FPS

	/** The accounts in roubles (and their cards) that can take transfers by phone, and the current one. */
	private Object intraForm(Map<String, String> p) {
		return obj("accountList", intraAccounts(), "defAccount", data.get("intraDefAccount"));
	}

	private List<Object> intraAccounts() {
		List<Object> ids = new ArrayList<>();
		for (Object item : list("accounts")) {
			Map<String, Object> a = map(item);
			if ("RUB".equals(a.get("currency"))) {
				ids.add(String.valueOf(a.get("id")));
				for (Object limit : list(a.get("limits"))) {
					for (Object card : list(map(limit).get("cards"))) {
						ids.add(a.get("id") + "#" + map(card).get("auxInfoCode"));
					}
				}
			}
		}
		return ids;
	}

	/** Sets the default account: no message on success, else the reason. */
	private Object intraSetDefAcc(Map<String, String> p) throws Failure {
		String account = p.getOrDefault("account", "");
		if (!intraAccounts().contains(account)) {
			return obj("message", "Счёт не может быть выбран для переводов по номеру телефона");
		}
		data.put("intraDefAccount", account);
		return obj("message", null);
	}

	/**
	 * The form of a request for money through the FPS: the banks it can come from, and where it goes
	 * and how much it may be.
	 */
	private Object me2MeForm(Map<String, String> p) throws Failure {
		String account = String.valueOf(data.get("intraDefAccount")).split("#")[0];
		Object number = find("accounts", "id", account, "счёт").get("number");
		double max = num(map(data.get("fpsLimits")).get("me2meMax"));
		return obj("banks", list("fpsBanks"), "infoBlock", obj("bottomInfoBlock",
				"Деньги поступят на счёт " + number + ". Сумма запроса — не больше " + text(max) + " ₽"));
	}

	/** A request for money from the customer's account at another bank through the FPS. */
	private Object me2Me(Map<String, String> p) throws Failure {
		Map<String, Object> bank = find("fpsBanks", "id", need(p, "payerBankId"), "банк");
		double amount = amount(p, "amount");
		double max = num(map(data.get("fpsLimits")).get("me2meMax"));
		if (amount <= 0 || amount > max) {
			throw new Failure(BAD_PARAMETER, "Сумма должна быть больше нуля и не больше " + text(max));
		}
		Object account = data.get("intraDefAccount");
		Map<String, Object> request = obj("requestId", "M2M" + (++nextId), "state", "SENT", "payerBankId", bank.get("id"),
				"payerBankName", bank.get("name"), "amount", amount, "message", p.get("message"), "account", account,
				"date", today().format(DATE));
		list("me2meRequests").add(request);
		return request;
	}

	// Documents, links, reference data

	/**
	 * The bank's documents for the customer: signed ones, ones to sign, and ones whose signing time
	 * is over.
	 */
	private Object docsToSign(Map<String, String> p) {
		List<Object> documents = new ArrayList<>();
		for (Object item : list("docsToSign")) {
			Map<String, Object> doc = map(item);
			Map<String, Object> status;
			if (doc.get("signed") != null) {
				status = obj("code", "SIGNED", "comment", "Подписан " + doc.get("signed"));
			} else if (doc.get("signBefore") != null && LocalDate.parse((String) doc.get("signBefore"), DATE).isBefore(today())) {
				status = obj("code", "NEED_TO_SIGN_WASTED", "comment", "Срок подписания истёк " + doc.get("signBefore"));
			} else {
				status = obj("code", "NEED_TO_SIGN", "comment", doc.get("signBefore") == null ? null : "Подписать до " + doc.get("signBefore"));
			}
			documents.add(obj("docId", doc.get("docId"), "docName", doc.get("docName"), "comment", doc.get("comment"),
					"fileName", doc.get("fileName"), "detailInfo", doc.get("detailInfo"), "status", status,
					"options", doc.get("options")));
		}
		return obj("documents", documents);
	}

	/**
	 * Signs a document that waits for signing, when every statement it asks to confirm is among
	 * the confirmed options.
	 */
	private Object signDoc(Map<String, String> p) throws Failure {
		Map<String, Object> doc = find("docsToSign", "docId", need(p, "docId"), "документ");
		if (doc.get("signed") != null) {
			throw new Failure(REFUSED, "Документ уже подписан");
		}
		if (doc.get("signBefore") != null && LocalDate.parse((String) doc.get("signBefore"), DATE).isBefore(today())) {
			throw new Failure(REFUSED, "Срок подписания документа истёк");
		}
		List<String> confirmed = java.util.Arrays.asList(p.getOrDefault("options", "").split(","));
		for (Object option : list(doc.get("options"))) {
			if (!confirmed.contains(text(map(option).get("id")))) {
				throw new Failure(BAD_PARAMETER, "Подтвердите: " + map(option).get("text"));
			}
		}
		doc.put("signed", today().format(DATE));
		return obj("docId", doc.get("docId"), "signed", doc.get("signed"));
	}

	/** A file as Base64: a document to sign is its text. */
	private Object downloadFile(Map<String, String> p) throws Failure {
		String type = need(p, "type");
		if (!type.equals("docToSign")) {
			throw new Failure(NOT_FOUND, "Файлы типа " + type + " не выдаются");
		}
		Map<String, Object> doc = find("docsToSign", "docId", need(p, "docId"), "документ");
		String text = doc.get("docName") + "\n\n" + doc.get("text");
		return obj("fileName", doc.get("fileName"),
				"content", Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)));
	}

	/**
	 * The deposit products, each with its term's currencies (limits, rate, whether the customer
	 * has an account in the currency for the interest and the return), and the customer's
	 * accounts. With a currency and an amount within its limits, that currency also gets the
	 * income over the term at its rate and the amount written off.
	 */
	private Object depositOpenForm(Map<String, String> p) throws Failure {
		String code = p.get("currency");
		Double amount = code == null ? null : amount(p, "amount");
		List<Object> accounts = new ArrayList<>();
		for (Object account : list("accounts")) {
			accounts.add(account(map(account)));
		}
		List<Object> products = new ArrayList<>();
		for (Object item : list("depositProducts")) {
			Map<String, Object> product = map(item);
			List<Object> terms = new ArrayList<>();
			for (Object t : list(product.get("currencies"))) {
				Map<String, Object> term = map(t);
				String currency = (String) term.get("currency");
				boolean hasAccount = false;
				for (Object account : list("accounts")) {
					hasAccount |= currency.equals(map(account).get("currency"));
				}
				Map<String, Object> out = obj("currency", currency(currency), "rate", term.get("rate"), "periods", product.get("period"),
						"minDepositAmount", term.get("minDepositAmount"), "maxDepositAmount", term.get("maxDepositAmount"),
						"minDepositCurrency", currency(currency), "maxDepositCurrency", currency(currency),
						"hasAccountsForPercent", hasAccount, "hasAccountsForReturn", hasAccount);
				if (currency.equals(code)) {
					if (amount < num(term.get("minDepositAmount")) || amount > num(term.get("maxDepositAmount"))) {
						throw new Failure(BAD_PARAMETER, "Сумма вклада вне допустимых пределов");
					}
					out.put("amountOfIncome", round(amount * num(term.get("rate")) / 100 * num(product.get("months")) / 12));
					out.put("entryAmount", amount);
				}
				terms.add(out);
			}
			products.add(obj("id", product.get("id"), "name", product.get("name"), "terms", terms));
		}
		return obj("products", products, "accounts", accounts);
	}

	private Object openBrokerageAccount(Map<String, String> p) throws Failure {
		Map<String, Object> bank = bank(p);
		if (!Boolean.TRUE.equals(map(bank.get("settings")).get("openBrokerageAccountsEnabled"))) {
			throw new Failure(REFUSED, "Банк не открывает брокерские счета");
		}
		Map<String, Object> links = map(bank.get("links"));
		return obj("openBrokerageAccount", links.get("openBrokerageAccount"), "openIIS", links.get("openIIS"));
	}

	/** The bank's news, newest first. */
	private Object news(Map<String, String> p) {
		List<Object> news = new ArrayList<>(list("rss"));
		news.sort((a, b) -> LocalDate.parse((String) map(b).get("date"), DATE).compareTo(LocalDate.parse((String) map(a).get("date"), DATE)));
		return obj("news", news);
	}

	/** The offices and ATMs when the app's copy is older than the bank's. */
	private Object objectsLocationUpdate(Map<String, String> p) {
		Map<String, Object> locations = map(data.get("locations"));
		long version = (long) num(locations.get("version"));
		long known = p.containsKey("version") ? Long.parseLong(p.get("version")) : 0;
		return known < version ? obj("version", version, "objects", locations.get("objects")) : obj("version", version);
	}

	// Data access

	private Map<String, Object> bank(Map<String, String> p) throws Failure {
		String id = p.get("bankId");
		if (id == null) {
			return map(list("banks").get(0));
		}
		return find("banks", "id", id, "банк");
	}

	private Map<String, Object> charge(String uin) throws Failure {
		for (Object item : list("subscriptions")) {
			for (Object charge : list(map(item).get("charges"))) {
				if (uin.equals(map(charge).get("uin"))) {
					return map(charge);
				}
			}
		}
		throw new Failure(NOT_FOUND, "Начисление с УИН " + uin + " не найдено");
	}

	/** The element of a data list whose key equals id (compared as text), or error 3. */
	private Map<String, Object> find(String listName, String key, String id, String what) throws Failure {
		for (Object item : list(listName)) {
			Object value = map(item).get(key);
			if (value != null && text(value).equals(id)) {
				return map(item);
			}
		}
		throw new Failure(NOT_FOUND, "Не найдено: " + what + " " + id);
	}

	private Map<String, Object> currency(String code) {
		return map(map(data.get("currencies")).get(code));
	}

	private List<Object> list(String name) {
		return list(data.computeIfAbsent(name, k -> new ArrayList<>()));
	}

	// Parameters

	private static String need(Map<String, String> p, String name) throws Failure {
		String value = p.get(name);
		if (value == null || value.isEmpty()) {
			throw new Failure(BAD_PARAMETER, "Не указан параметр " + name);
		}
		return value;
	}

	private static long needLong(Map<String, String> p, String name) throws Failure {
		try {
			return Long.parseLong(need(p, name));
		} catch (NumberFormatException e) {
			throw new Failure(BAD_PARAMETER, "Неверное значение параметра " + name);
		}
	}

	/** An amount as typed: spaces ignored, a comma as the decimal point. */
	private static double amount(Map<String, String> p, String name) throws Failure {
		try {
			return round(Double.parseDouble(need(p, name).replaceAll("[\\s\u00a0]", "").replace(',', '.')));
		} catch (NumberFormatException e) {
			throw new Failure(BAD_PARAMETER, "Неверная сумма в параметре " + name);
		}
	}

	private static LocalDate date(Map<String, String> p, String name) throws Failure {
		try {
			return LocalDate.parse(need(p, name), DATE);
		} catch (DateTimeParseException e) {
			throw new Failure(BAD_PARAMETER, "Неверная дата в параметре " + name);
		}
	}

	// Values

	private static double round(double value) {
		return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	private static double round4(double value) {
		return BigDecimal.valueOf(value).setScale(4, RoundingMode.HALF_UP).doubleValue();
	}

	private static double num(Object value) {
		return value == null ? 0 : ((Number) value).doubleValue();
	}

	/** A value as text; whole numbers without a decimal part. */
	private static String text(Object value) {
		if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
			return String.valueOf(((Double) value).longValue());
		}
		return String.valueOf(value);
	}

	private static String digits(Object value) {
		return String.valueOf(value).replaceAll("\\D", "");
	}

	/** The plain values of an object as text, for filling form fields. */
	private static Map<String, String> strings(Object object) {
		Map<String, String> values = new HashMap<>();
		for (Map.Entry<String, Object> entry : map(object).entrySet()) {
			Object value = entry.getValue();
			if (value != null && !(value instanceof Map) && !(value instanceof List)) {
				values.put(entry.getKey(), text(value));
			}
		}
		return values;
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> map(Object value) {
		return (Map<String, Object>) value;
	}

	@SuppressWarnings("unchecked")
	static List<Object> list(Object value) {
		return value == null ? new ArrayList<>() : (List<Object>) value;
	}

	static List<Object> listOf(Object... items) {
		List<Object> list = new ArrayList<>();
		for (Object item : items) {
			list.add(item);
		}
		return list;
	}

	/** An object from name, value pairs. */
	static Map<String, Object> obj(Object... pairs) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < pairs.length; i += 2) {
			map.put((String) pairs[i], pairs[i + 1]);
		}
		return map;
	}
}
