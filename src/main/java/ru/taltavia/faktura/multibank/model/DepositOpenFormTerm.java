package ru.taltavia.faktura.multibank.model;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * One currency of the deposit-open form: the terms the server gives for it and what the user
 * chose for it (the service term, null while nothing was chosen).
 */
public class DepositOpenFormTerm {

	private Currency currency;
	private Double minDepositAmount;
	private Double maxDepositAmount;
	private Currency minDepositCurrency;
	private Currency maxDepositCurrency;
	private boolean hasAccountsForPercent;
	private boolean hasAccountsForReturn;
	private Double rate;
	private String periods;
	private Double amountOfIncome;
	private Double entryAmount;
	private Double exchangeAmount;

	private DepositOpenServiceForm.Term serviceTerm;

	/**
	 * A null JSON object gives no term.
	 */
	public static DepositOpenFormTerm parse(JSONObject o) {
		if (o == null)
			return null;

		return new DepositOpenFormTerm(o);
	}

	private DepositOpenFormTerm(JSONObject o) {
		currency = Currency.parse(o.optJSONObject("currency"));
		minDepositAmount = JsonParser.getNullableDouble(o, "minDepositAmount");
		maxDepositAmount = JsonParser.getNullableDouble(o, "maxDepositAmount");
		minDepositCurrency = Currency.parse(o.optJSONObject("minDepositCurrency"));
		maxDepositCurrency = Currency.parse(o.optJSONObject("maxDepositCurrency"));
		hasAccountsForPercent = JsonParser.getBoolean(o, "hasAccountsForPercent");
		hasAccountsForReturn = JsonParser.getBoolean(o, "hasAccountsForReturn");
		rate = JsonParser.getNullableDouble(o, "rate");
		periods = JsonParser.getNullableString(o, "periods");
		// Computed by the server for the amount chosen; null before one is.
		amountOfIncome = JsonParser.getNullableDouble(o, "amountOfIncome");
		entryAmount = JsonParser.getNullableDouble(o, "entryAmount");
		exchangeAmount = JsonParser.getNullableDouble(o, "exchangeAmount");
	}

	public DepositOpenServiceForm.Term getServiceTerm() {
		return serviceTerm;
	}

	public void setServiceTerm(DepositOpenServiceForm.Term serviceTerm) {
		this.serviceTerm = serviceTerm;
	}

	public Currency getCurrency() {
		return currency;
	}

	/**
	 * Least deposit amount, in minDepositCurrency.
	 */
	public Double getMinDepositAmount() {
		return minDepositAmount;
	}

	/**
	 * Greatest deposit amount, in maxDepositCurrency.
	 */
	public Double getMaxDepositAmount() {
		return maxDepositAmount;
	}

	public Currency getMinDepositCurrency() {
		return minDepositCurrency;
	}

	public Currency getMaxDepositCurrency() {
		return maxDepositCurrency;
	}

	public boolean hasAccountsForPercent() {
		return hasAccountsForPercent;
	}

	public boolean hasAccountsForReturn() {
		return hasAccountsForReturn;
	}

	/**
	 * Interest rate, percent a year.
	 */
	public Double getRate() {
		return rate;
	}

	/**
	 * The deposit's period, as text.
	 */
	public String getPeriods() {
		return periods;
	}

	public Double getAmountOfIncome() {
		return amountOfIncome;
	}

	/**
	 * Amount written off the account for opening, in the account's currency.
	 */
	public Double getEntryAmount() {
		return entryAmount;
	}

	/**
	 * Amount bought in exchange when the account's currency differs from the deposit's.
	 */
	public Double getExchangeAmount() {
		return exchangeAmount;
	}

	/**
	 * The amount the user chose; null while none was.
	 */
	public Double getSelectedDepositAmount() {
		return serviceTerm == null ? null : serviceTerm.getAmount();
	}

	public PayProduct getSelectedAccountForOpen() {
		return serviceTerm == null ? null : serviceTerm.getAccountForOpen();
	}

	public Currency getSelectedAccountForOpenCurrency() {
		PayProduct account = getSelectedAccountForOpen();
		return account == null ? null : account.getCurrency();
	}
}
