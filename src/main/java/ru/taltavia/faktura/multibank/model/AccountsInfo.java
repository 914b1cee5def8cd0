/*
 * Holds a client's products: accounts, B2P cards, bonus totals and brokerage accounts, plus a flag
 * saying whether the accounts may be cached. The static parse fills an existing instance from a
 * server JSON object, choosing by TypeMode which sections to read. The lookups then search those
 * lists by position, by id or by a combined account-card id string. Cards can be added or removed
 * afterwards, and the whole object moves between components as a Parcel.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.util.NumberUtils;

public class AccountsInfo implements Parcelable {

	public ArrayList<Account> accounts;
	protected ArrayList<B2PCard> b2pCards;

	private ArrayList<BonusTotal> bonusTotals;
	protected ArrayList<Account> brokerageAccount;

	private boolean canCacheAccounts;

	/**
	 * Only ALL and ACCOUNTS read accounts, B2P cards and bonus totals; for other modes those
	 * fields keep whatever the passed instance already had, while brokerage accounts are read in
	 * every mode. Without an "accounts" object, accounts and b2pCards are also left as they were.
	 */
	protected static AccountsInfo parse(AccountsInfo productsInfo,
										JSONObject data,
										ProductsInfo.TypeMode typeMode,
										BankSettings bankSettings) throws JSONException {

		JSONObject allCardsJson = data.optJSONObject("accounts");
		if (typeMode == ProductsInfo.TypeMode.ALL || typeMode == ProductsInfo.TypeMode.ACCOUNTS) {
			if (allCardsJson != null) {

				//accounts
				productsInfo.accounts = parse(allCardsJson.optJSONArray("accounts"));

				//b2pCards
				JSONArray b2psJson = allCardsJson.optJSONArray("b2pCards");
				int b2psSize = b2psJson == null ? 0 : b2psJson.length();
				productsInfo.b2pCards = new ArrayList<>(b2psSize);
				if (b2psSize > 0) {
					for (int i = 0; i < b2psSize; i++) {
						final JSONObject jsonObject = b2psJson.optJSONObject(i);
						final B2PCard b2PCard = B2PCard.parse(jsonObject);
						productsInfo.b2pCards.add(b2PCard);
					}
				}
			}

			//bonusTotals
			JSONArray bonusTotalsJSONArray = data.optJSONArray("bonusTotals");
			final int bonusTotalsCount = bonusTotalsJSONArray == null ? 0 : bonusTotalsJSONArray.length();
			// Bonus totals are replaced by a new list even when the array is absent, and null
			// parse results are dropped.
			productsInfo.bonusTotals = new ArrayList<>(bonusTotalsCount);
			if (bonusTotalsCount > 0) {
				for (int i = 0; i < bonusTotalsCount; i++) {
					final JSONObject bonusTotalJSONObject = bonusTotalsJSONArray.optJSONObject(i);
					final BonusTotal bonusTotal = BonusTotal.parse(bonusTotalJSONObject, bankSettings);
					if (bonusTotal != null)
						productsInfo.bonusTotals.add(bonusTotal);
				}
			}
		}
		//brokerageAccount
		productsInfo.brokerageAccount = parse(data.optJSONArray("brokerageAccountList"));

		return productsInfo;
	}

	/**
	 * A null array gives an empty list. An account is kept unless it is CRD with no limits or with
	 * no cards in its first limit; for example, a CRD account whose first limit has two cards is
	 * kept, while one whose first limit has none is dropped even if a later limit has cards.
	 */
	public static ArrayList<Account> parse(JSONArray accountsJson){

		final int count = accountsJson == null ? 0 : accountsJson.length();
		final ArrayList<Account> accounts = new ArrayList<>(count);

		for (int i = 0; i < count; i++) {
			final Account account = Account.parse(accountsJson.optJSONObject(i));
			if (account != null &&
					(!account.isCRD() ||
							(!account.getLimits().isEmpty() &&
									!account.getLimits().get(0).getCards().isEmpty()))) {
				accounts.add(account);
			}
		}
		return accounts;
	}

	/**
	 * Leaves b2pCards, bonusTotals and brokerageAccount null.
	 */
	public AccountsInfo(ArrayList<Account> accounts) {
		this.accounts = accounts;
	}

	protected AccountsInfo(ArrayList<Account> accounts, ArrayList<B2PCard> b2pCards) {
		this.accounts = accounts;
		this.b2pCards = b2pCards;
	}

	/**
	 * Starts with empty account and card lists; bonus totals and brokerage accounts stay null
	 * until parsed.
	 */
	protected AccountsInfo() {
		accounts = new ArrayList<>(0);
		b2pCards = new ArrayList<>(0);
	}

	public ArrayList<Account> getAccounts() {
		return accounts;
	}

	public Account getAccountByPos(int accountPos) {
		// Negative or out-of-range positions return null rather than throwing.
		if (accounts == null || accounts.isEmpty() || accountPos < 0 || accountPos >= accounts.size())
			return null;
		return accounts.get(accountPos);
	}

	public ArrayList<B2PCard> getB2pCards() {
		return b2pCards;
	}

	public Account getAccountById(long accountId) {
		if (accounts != null && !accounts.isEmpty()) {
			for (Account account : accounts) {
				if (account.getId() == accountId) {
					return account;
				}
			}
		}
		return null;
	}

	public BonusTotal getBonusTotalById(Long loyaltyId) {
		if (loyaltyId != null) {
			if (bonusTotals != null && !bonusTotals.isEmpty()) {
				for (BonusTotal bonusTotal : bonusTotals) {
					if (loyaltyId.longValue() == bonusTotal.getLoyaltyId()) {
						return bonusTotal;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Builds a new list of the cards that can pay; when the list is null or empty the field itself
	 * is returned, so the result may be null.
	 */
	public ArrayList<B2PCard> getPayerB2pCards() {
		if (b2pCards != null && !b2pCards.isEmpty()) {
			final ArrayList<B2PCard> payerCards = new ArrayList<>(b2pCards.size());
			for (B2PCard card : b2pCards) {
				if (card.canPay()) {
					payerCards.add(card);
				}
			}
			return payerCards;
		}
		return b2pCards;
	}

	/**
	 * Returns this same instance unchanged.
	 */
	public AccountsInfo optimizeForCache() {
		return this;
	}

	public boolean isEmptyAccounts() {
		return accounts == null || accounts.isEmpty();
	}

	public boolean isEmptyPayProducts() {
		return (accounts == null || accounts.isEmpty()) && (b2pCards == null || b2pCards.isEmpty());
	}

	/**
	 * Creates the list on first use if it is null.
	 */
	public void addB2pCard(B2PCard b2PCard) {
		if (b2pCards == null) {
			b2pCards = new ArrayList<>(5);
		}
		b2pCards.add(b2PCard);
	}

	/**
	 * Removes only the first card with the given id; no match leaves the list unchanged.
	 */
	public void removeB2pCard(long id) {
		if (b2pCards != null) {
			B2PCard cardToRemove = null;
			for (B2PCard b2PCard : b2pCards) {
				if (b2PCard.getId() == id) {
					cardToRemove = b2PCard;
					break;
				}
			}
			if (cardToRemove != null)
				b2pCards.remove(cardToRemove);
		}
	}

	public ArrayList<Account> getBrokerageAccount() {
		return brokerageAccount;
	}

	/**
	 * Ищет продукт по строке формата: [AC]accountId[#auxInfo]
	 *
	 * @param accountCardId - строка формата: [AC]accountId[#auxInfo]
	 * @return Account при формате строки: [AC]accountId
	 * Card при формате строки: [AC]accountId#auxInfo
	 * null иначе
	 */
	public PayProduct getAccountOrCardById(final String accountCardId) {
		// Example: "AC123#XYZ" splits into "AC123" and "XYZ", the prefix is stripped to give
		// account 123, and the cards in every limit of that account are searched for aux code XYZ,
		// ignoring case. "AC123#" has no second part after split, so it returns the account
		// itself.
		if (!TextUtils.isEmpty(accountCardId) && accounts != null && !accounts.isEmpty()) {
			final String[] idParts = accountCardId.split("#");
			if (idParts[0].startsWith("AC")) {
				idParts[0] = idParts[0].substring(2);
			}
			// An id that does not parse falls back to 0, which ends the search with null.
			final long accountId = NumberUtils.parseLong(idParts[0], 0L);
			final String auxInfo = idParts.length > 1 ? idParts[1] : null;
			if (accountId != 0) {
				if (TextUtils.isEmpty(auxInfo)) {
					for (Account a : accounts) {
						if (accountId == a.getId()) {
							return a;
						}
					}
				} else {
					for (Account a : accounts) {
						if (accountId == a.getId()) {
							for (Limit limit : a.getLimits()) {
								for (Card card : limit.getCards()) {
									if (auxInfo.equalsIgnoreCase(card.getAuxInfoCode())) {
										return card;
									}
								}
							}
						}
					}
				}
			}
		}
		return null;
	}

	public boolean isCanCacheAccounts() {
		return canCacheAccounts;
	}

	public void setCanCacheAccounts(boolean canCacheAccounts) {
		this.canCacheAccounts = canCacheAccounts;
	}

	protected AccountsInfo(final Parcel in) {
		accounts = in.createTypedArrayList(Account.CREATOR);
		b2pCards = in.createTypedArrayList(B2PCard.CREATOR);
		bonusTotals = in.createTypedArrayList(BonusTotal.CREATOR);
		brokerageAccount = in.createTypedArrayList(Account.CREATOR);
		// Read order must match writeToParcel exactly.
		canCacheAccounts = in.readByte() == 1;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeTypedList(accounts);
		dest.writeTypedList(b2pCards);
		dest.writeTypedList(bonusTotals);
		dest.writeTypedList(brokerageAccount);
		dest.writeByte((byte) (canCacheAccounts ? 1 : 0));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Удаляет карту из списка b2pCards
	 *
	 * @param origin - карта удаления
	 */
	public void dellCard(B2PCard origin) {
		b2pCards.remove(origin);
	}

	public static final Parcelable.Creator<AccountsInfo> CREATOR = new Parcelable.Creator<AccountsInfo>() {
		@Override
		public AccountsInfo createFromParcel(final Parcel in) {
			return new AccountsInfo(in);
		}

		@Override
		public AccountsInfo[] newArray(final int size) {
			return new AccountsInfo[size];
		}
	};


}
