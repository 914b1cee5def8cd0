package ru.taltavia.faktura.multibank.datamanager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

import ru.taltavia.faktura.multibank.model.BankInfo;
import ru.taltavia.faktura.multibank.model.BankSettings;
import ru.taltavia.faktura.multibank.util.FakturaApp;

/**
 * The banks the server gave for the user and the one chosen among the head banks. Requests send
 * the chosen bank's id; screens read its settings.
 */
public final class BanksHelper {

	/**
	 * Told when the user picked another bank.
	 */
	public interface Changed {
		void onBankChanged();
	}

	/**
	 * Application code of the build whose bank is chosen by a BIC set on the tester screen.
	 */
	private static final String CUSTOM_APPLICATION_CODE = "custom";
	private static final String PREF_SKIN_BIC = "skinBicForTest";

	/**
	 * Lists are replaced whole, never changed in place, so a reader on another thread sees either
	 * the old or the new one.
	 */
	private static volatile List<BankInfo> bankInfos = Collections.emptyList();
	private static volatile List<BankInfo> headBankInfos = Collections.emptyList();
	private static volatile BankInfo selectedBank;

	private BanksHelper() {
	}

	/**
	 * Takes the bank list the server gave ([{bank}, ...], see BankInfo.parse). The chosen bank
	 * stays chosen while it is still a head bank of the list; otherwise the first head bank is
	 * chosen, or none for an empty list.
	 */
	public static synchronized void setBanks(JSONArray banksJson) {
		final int count = banksJson == null ? 0 : banksJson.length();
		List<BankInfo> banks = new ArrayList<>(count);
		List<BankInfo> heads = new ArrayList<>(count);
		for (int i = 0; i < count; i++) {
			BankInfo bank = BankInfo.parse(banksJson.optJSONObject(i));
			if (bank != null) {
				banks.add(bank);
				if (bank.isHead()) {
					heads.add(bank);
				}
			}
		}

		BankInfo selected = heads.isEmpty() ? null : heads.get(0);
		if (selectedBank != null) {
			for (BankInfo bank : heads) {
				if (bank.getId() == selectedBank.getId()) {
					selected = bank;
					break;
				}
			}
		}

		bankInfos = Collections.unmodifiableList(banks);
		headBankInfos = Collections.unmodifiableList(heads);
		selectedBank = selected;
	}

	/**
	 * Chooses the head bank with this id. Returns whether the choice changed: false for the bank
	 * already chosen and for an id that is not a head bank.
	 */
	public static synchronized boolean selectBank(long bankId) {
		for (BankInfo bank : headBankInfos) {
			if (bank.getId() == bankId) {
				boolean changed = selectedBank == null || selectedBank.getId() != bankId;
				selectedBank = bank;
				return changed;
			}
		}
		return false;
	}

	/**
	 * 0 while no bank is chosen.
	 */
	public static long getSelectedBankId() {
		BankInfo bank = selectedBank;
		return bank == null ? 0 : bank.getId();
	}

	public static BankInfo getSelectedBank() {
		return selectedBank;
	}

	/**
	 * Null while no bank is chosen.
	 */
	public static BankSettings getSelectedBankSettings() {
		BankInfo bank = selectedBank;
		return bank == null ? null : bank.getSettings();
	}

	/**
	 * Null while no bank is chosen.
	 */
	public static String getSelectedBankName() {
		BankInfo bank = selectedBank;
		return bank == null ? null : bank.getName();
	}

	/**
	 * Settings of any bank of the list, head or branch; null for an unknown id.
	 */
	public static BankSettings getBankSettings(long bankId) {
		for (BankInfo bank : bankInfos) {
			if (bank.getId() == bankId) {
				return bank.getSettings();
			}
		}
		return null;
	}

	/**
	 * The banks the user can choose from; never null, empty before the list came.
	 */
	public static List<BankInfo> getHeadBankInfos() {
		return headBankInfos;
	}

	/**
	 * Whether at least one head bank lets the user manage its push devices.
	 */
	public static boolean canHeadBanksManagePush() {
		for (BankInfo bank : headBankInfos) {
			if (bank.canManagePush()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether at least one head bank allows subscription notifications.
	 */
	public static boolean enableHeadBanksSubscriptions() {
		for (BankInfo bank : headBankInfos) {
			if (bank.getSettings().isAllowSubscriptionNotifications()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether at least one head bank shows discounts. The section is open before login too.
	 */
	public static boolean isShowDiscounts() {
		for (BankInfo bank : headBankInfos) {
			if (bank.getSettings().isShowDiscounts()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether this build's bank is chosen by a BIC, which the tester screen may change.
	 */
	public static boolean isCustomBank() {
		return CUSTOM_APPLICATION_CODE.equals(FakturaApp.getApplicationCode());
	}

	/**
	 * The BIC set on the tester screen; empty when none was set.
	 */
	public static String getSkinBic() {
		return FakturaApp.getPrefs().getString(PREF_SKIN_BIC, "");
	}
}
