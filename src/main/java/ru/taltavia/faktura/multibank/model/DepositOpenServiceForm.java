package ru.taltavia.faktura.multibank.model;

/**
 * What the user filled in the deposit-open form, as it goes to the server.
 */
public class DepositOpenServiceForm {

	/**
	 * The part of the form for one currency: the amount and the accounts chosen for it. Each may
	 * be null while not chosen.
	 */
	public static class Term {

		private final Double amount;
		private final PayProduct accountForOpen;
		private final PayProduct accountForPercent;
		private final PayProduct accountForReturn;

		public Term(Double amount, PayProduct accountForOpen, PayProduct accountForPercent, PayProduct accountForReturn) {
			this.amount = amount;
			this.accountForOpen = accountForOpen;
			this.accountForPercent = accountForPercent;
			this.accountForReturn = accountForReturn;
		}

		public Double getAmount() {
			return amount;
		}

		/**
		 * Account the deposit amount is written off.
		 */
		public PayProduct getAccountForOpen() {
			return accountForOpen;
		}

		/**
		 * Account the interest goes to.
		 */
		public PayProduct getAccountForPercent() {
			return accountForPercent;
		}

		/**
		 * Account the deposit returns to at its end.
		 */
		public PayProduct getAccountForReturn() {
			return accountForReturn;
		}
	}
}
