/*
 * Turns one bank's settings JSON into on/off switches, links, a credit form mode and a list of
 * loyalty programmes, and carries them across a Parcel. The JSON constructor reads each switch by
 * its key name. It also reads the texts and the mode, and builds the programme list, skipping
 * entries that do not parse. The Parcel constructor and writeToParcel share one fixed layout: all
 * switches packed into one boolean array, where each switch's position is its index. After that
 * come the four texts, the mode's name and the programmes. CreditFormMode turns a name back into a
 * constant, and getLoyaltySettingsById looks programmes up by id.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * Settings of one bank: which sections and services the app offers for it, its links and its
 * loyalty programmes.
 */
public class BankSettings implements Parcelable {

	/**
	 * Where the credit application form comes from: the app's own form or the bank's web page.
	 */
	public enum CreditFormMode {
		/**
		 * These constant names are matched against the server's string and are what writeToParcel
		 * stores, so renaming one makes both parsed and parcelled values with the old name read
		 * back as null.
		 */
		INTERNAL,
		EXTERNAL;

		/**
		 * Null and unknown names give null.
		 */
		static CreditFormMode getCreditFormMode(String name) {
			// Enum.valueOf throws NullPointerException on a null name, not
			// IllegalArgumentException, so the catch below would not cover it without this check.
			if (name == null)
				return null;
			try {
				// The match is case-sensitive: "EXTERNAL" gives EXTERNAL, while "external" falls
				// into the catch and gives null.
				return valueOf(name);
			} catch (IllegalArgumentException e) {
				return null;
			}
		}
	}

	/**
	 * The 34 switches below, in this order, occupy indexes 0 to 33 of the parcel's boolean array;
	 * the order here, in writeToParcel and in the Parcel constructor must agree.
	 */
	private boolean openCreditEnabled;
	private boolean refinanceEnabled;
	private boolean openIpotekaEnabled;
	private boolean openAccountEnabled;
	private boolean openDepositEnabled;
	private boolean openBrokerageAccountsEnabled;
	private boolean cardIssueEnabled;
	private boolean enableMpiSettings;
	private boolean signKonturReestroEnabled;
	private boolean signOnlineAbsEnabled;
	private boolean allowSubscriptionNotifications;
	private boolean allowShowProductShowcaseFragment;
	private boolean showSectionPensioner;
	private boolean npdEnable;
	private boolean showSectionIndividualEntrepreneur;
	private boolean fpsSetDefBankEnabled;
	private boolean intrabankTransferByPhoneSettingDefAccEnabled;
	private boolean setVisaAlias;
	private boolean getVisaAlias;
	private boolean qrPayEnabled;
	private boolean chatEnabled;
	private boolean cashWithdrawalByQrCode;
	private boolean enableAdmitadCashBackSettings;
	private boolean showDocsSection;
	private boolean showMessageHistory;
	private boolean showCourses;
	private boolean showCBRate;
	private boolean showDiscounts;
	private boolean transferFpsEnabled;
	private boolean showTransfersByPhone;
	private boolean enableOwnBankC2c;
	private boolean enableOtherBankC2c;
	private boolean scanBufferEnabled;
	private boolean fsgEnabled;

	private String biometricInfoUrl;
	private String referrerHyperlink;
	private String sweetCardUrl;
	private String mpiSettings;
	/**
	 * Null when the server sent no mode or a name that matches no constant, so callers must handle
	 * a third case besides INTERNAL and EXTERNAL.
	 */
	private CreditFormMode creditFormMode;
	/**
	 * The JSON constructor always assigns a list, possibly empty, and getLoyaltySettingsById
	 * iterates it without a null check.
	 */
	private ArrayList<LoyaltySettings> loyaltySettings;

	/**
	 * Every switch is read by its own name and is off when absent. A null object gives settings
	 * with everything off, no links and no loyalty programmes.
	 */
	public BankSettings(JSONObject o) {
		// Substituting an empty object lets every lookup below run unchanged and find nothing,
		// instead of guarding each read against null.
		if (o == null)
			o = new JSONObject();

		// Each key equals its field name. Adding a switch needs a read here, a slot in
		// writeToParcel's array and an index in the Parcel constructor, or parcelled copies will
		// get the wrong values.
		openCreditEnabled = JsonParser.getBoolean(o, "openCreditEnabled");
		refinanceEnabled = JsonParser.getBoolean(o, "refinanceEnabled");
		openIpotekaEnabled = JsonParser.getBoolean(o, "openIpotekaEnabled");
		openAccountEnabled = JsonParser.getBoolean(o, "openAccountEnabled");
		openDepositEnabled = JsonParser.getBoolean(o, "openDepositEnabled");
		openBrokerageAccountsEnabled = JsonParser.getBoolean(o, "openBrokerageAccountsEnabled");
		cardIssueEnabled = JsonParser.getBoolean(o, "cardIssueEnabled");
		enableMpiSettings = JsonParser.getBoolean(o, "enableMpiSettings");
		signKonturReestroEnabled = JsonParser.getBoolean(o, "signKonturReestroEnabled");
		signOnlineAbsEnabled = JsonParser.getBoolean(o, "signOnlineAbsEnabled");
		allowSubscriptionNotifications = JsonParser.getBoolean(o, "allowSubscriptionNotifications");
		allowShowProductShowcaseFragment = JsonParser.getBoolean(o, "allowShowProductShowcaseFragment");
		showSectionPensioner = JsonParser.getBoolean(o, "showSectionPensioner");
		npdEnable = JsonParser.getBoolean(o, "npdEnable");
		showSectionIndividualEntrepreneur = JsonParser.getBoolean(o, "showSectionIndividualEntrepreneur");
		fpsSetDefBankEnabled = JsonParser.getBoolean(o, "fpsSetDefBankEnabled");
		intrabankTransferByPhoneSettingDefAccEnabled = JsonParser.getBoolean(o, "intrabankTransferByPhoneSettingDefAccEnabled");
		setVisaAlias = JsonParser.getBoolean(o, "setVisaAlias");
		getVisaAlias = JsonParser.getBoolean(o, "getVisaAlias");
		qrPayEnabled = JsonParser.getBoolean(o, "qrPayEnabled");
		chatEnabled = JsonParser.getBoolean(o, "chatEnabled");
		cashWithdrawalByQrCode = JsonParser.getBoolean(o, "cashWithdrawalByQrCode");
		enableAdmitadCashBackSettings = JsonParser.getBoolean(o, "enableAdmitadCashBackSettings");
		showDocsSection = JsonParser.getBoolean(o, "showDocsSection");
		showMessageHistory = JsonParser.getBoolean(o, "showMessageHistory");
		showCourses = JsonParser.getBoolean(o, "showCourses");
		showCBRate = JsonParser.getBoolean(o, "showCBRate");
		showDiscounts = JsonParser.getBoolean(o, "showDiscounts");
		transferFpsEnabled = JsonParser.getBoolean(o, "transferFpsEnabled");
		showTransfersByPhone = JsonParser.getBoolean(o, "showTransfersByPhone");
		enableOwnBankC2c = JsonParser.getBoolean(o, "enableOwnBankC2c");
		enableOtherBankC2c = JsonParser.getBoolean(o, "enableOtherBankC2c");
		scanBufferEnabled = JsonParser.getBoolean(o, "scanBufferEnabled");
		fsgEnabled = JsonParser.getBoolean(o, "fsgEnabled");

		// Never null: an absent address is an empty string.
		biometricInfoUrl = o.optString("biometricInfoUrl");
		// Unlike biometricInfoUrl, these three are read with getNullableString, so code that uses
		// them must check them for null.
		referrerHyperlink = JsonParser.getNullableString(o, "referrerHyperlink");
		sweetCardUrl = JsonParser.getNullableString(o, "sweetCardUrl");
		mpiSettings = JsonParser.getNullableString(o, "mpiSettings");
		// An absent key and an unrecognised name both end up null here, through the same
		// conversion the Parcel constructor uses.
		creditFormMode = CreditFormMode.getCreditFormMode(JsonParser.getNullableString(o, "creditFormMode"));

		// A missing array gives an empty list. Entries that LoyaltySettings.parse turns into null
		// are dropped, so if the second of three entries parses to null, the list holds two and
		// positions no longer match the JSON.
		JSONArray loyaltyJson = o.optJSONArray("loyaltySettings");
		final int count = loyaltyJson == null ? 0 : loyaltyJson.length();
		loyaltySettings = new ArrayList<>(count);
		for (int i = 0; i < count; i++) {
			final LoyaltySettings settings = LoyaltySettings.parse(loyaltyJson.optJSONObject(i));
			if (settings != null)
				loyaltySettings.add(settings);
		}
	}

	public boolean isOpenCreditEnabled() {
		return openCreditEnabled;
	}

	public boolean isRefinanceEnabled() {
		return refinanceEnabled;
	}

	public boolean isOpenIpotekaEnabled() {
		return openIpotekaEnabled;
	}

	public boolean isOpenAccountEnabled() {
		return openAccountEnabled;
	}

	public boolean isOpenDepositEnabled() {
		return openDepositEnabled;
	}

	public boolean isOpenBrokerageAccountsEnabled() {
		return openBrokerageAccountsEnabled;
	}

	public boolean isCardIssueEnabled() {
		return cardIssueEnabled;
	}

	public boolean isEnableMpiSettings() {
		return enableMpiSettings;
	}

	public boolean isSignKonturReestroEnabled() {
		return signKonturReestroEnabled;
	}

	public boolean isSignOnlineAbsEnabled() {
		return signOnlineAbsEnabled;
	}

	public boolean isAllowSubscriptionNotifications() {
		return allowSubscriptionNotifications;
	}

	public boolean isAllowShowProductShowcaseFragment() {
		return allowShowProductShowcaseFragment;
	}

	public boolean isShowSectionPensioner() {
		return showSectionPensioner;
	}

	public boolean isNpdEnable() {
		return npdEnable;
	}

	public boolean isShowSectionIndividualEntrepreneur() {
		return showSectionIndividualEntrepreneur;
	}

	public boolean isFpsSetDefBankEnabled() {
		return fpsSetDefBankEnabled;
	}

	public boolean isIntrabankTransferByPhoneSettingDefAccEnabled() {
		return intrabankTransferByPhoneSettingDefAccEnabled;
	}

	public boolean isSetVisaAlias() {
		return setVisaAlias;
	}

	public boolean isGetVisaAlias() {
		return getVisaAlias;
	}

	public boolean isQrPayEnabled() {
		return qrPayEnabled;
	}

	public boolean isChatEnabled() {
		return chatEnabled;
	}

	public boolean isCashWithdrawalByQrCode() {
		return cashWithdrawalByQrCode;
	}

	public boolean isEnableAdmitadCashBackSettings() {
		return enableAdmitadCashBackSettings;
	}

	public boolean isShowDocsSection() {
		return showDocsSection;
	}

	public boolean isShowMessageHistory() {
		return showMessageHistory;
	}

	public boolean isShowCourses() {
		return showCourses;
	}

	public boolean isShowCBRate() {
		return showCBRate;
	}

	public boolean isShowDiscounts() {
		return showDiscounts;
	}

	public boolean isTransferFpsEnabled() {
		return transferFpsEnabled;
	}

	public boolean isShowTransfersByPhone() {
		return showTransfersByPhone;
	}

	public boolean isEnableOwnBankC2c() {
		return enableOwnBankC2c;
	}

	public boolean isEnableOtherBankC2c() {
		return enableOtherBankC2c;
	}

	public boolean isScanBufferEnabled() {
		return scanBufferEnabled;
	}

	public boolean isFsgEnabled() {
		return fsgEnabled;
	}

	/**
	 * Address of the page about biometric login; empty when the bank has none.
	 */
	public String getBiometricInfoUrl() {
		return biometricInfoUrl;
	}

	/**
	 * Link for inviting a friend; null when the bank has none.
	 */
	public String getReferrerHyperlink() {
		return referrerHyperlink;
	}

	public String getSweetCardUrl() {
		return sweetCardUrl;
	}

	/**
	 * Address of the page where a card of another bank is added.
	 */
	public String getMpiSettings() {
		return mpiSettings;
	}

	public CreditFormMode getCreditFormMode() {
		return creditFormMode;
	}

	/**
	 * The bank's programme with this id; null for a null id or an unknown programme.
	 */
	public LoyaltySettings getLoyaltySettingsById(Long loyaltyId) {
		// A null id skips the search entirely, so the operation counts as having no programme.
		if (loyaltyId != null) {
			for (LoyaltySettings settings : loyaltySettings) {
				// The first match wins: if two programmes share an id, the one earlier in the JSON
				// array is returned.
				if (settings.getId() == loyaltyId) {
					return settings;
				}
			}
		}
		return null;
	}

	/**
	 * Read order must mirror writeToParcel: the switches as one boolean array, then the texts,
	 * the mode and the programmes.
	 */
	private BankSettings(Parcel in) {
		// The array's length and order come from writeToParcel; index n here must be the nth entry
		// written there, or switches silently swap values.
		boolean[] switches = in.createBooleanArray();

		openCreditEnabled = switches[0];
		refinanceEnabled = switches[1];
		openIpotekaEnabled = switches[2];
		openAccountEnabled = switches[3];
		openDepositEnabled = switches[4];
		openBrokerageAccountsEnabled = switches[5];
		cardIssueEnabled = switches[6];
		enableMpiSettings = switches[7];
		signKonturReestroEnabled = switches[8];
		signOnlineAbsEnabled = switches[9];
		allowSubscriptionNotifications = switches[10];
		allowShowProductShowcaseFragment = switches[11];
		showSectionPensioner = switches[12];
		npdEnable = switches[13];
		showSectionIndividualEntrepreneur = switches[14];
		fpsSetDefBankEnabled = switches[15];
		intrabankTransferByPhoneSettingDefAccEnabled = switches[16];
		setVisaAlias = switches[17];
		getVisaAlias = switches[18];
		qrPayEnabled = switches[19];
		chatEnabled = switches[20];
		cashWithdrawalByQrCode = switches[21];
		enableAdmitadCashBackSettings = switches[22];
		showDocsSection = switches[23];
		showMessageHistory = switches[24];
		showCourses = switches[25];
		showCBRate = switches[26];
		showDiscounts = switches[27];
		transferFpsEnabled = switches[28];
		showTransfersByPhone = switches[29];
		enableOwnBankC2c = switches[30];
		enableOtherBankC2c = switches[31];
		scanBufferEnabled = switches[32];
		fsgEnabled = switches[33];
		// The texts follow the array in the order they were written; a null text is written and
		// read back as null.
		biometricInfoUrl = in.readString();
		referrerHyperlink = in.readString();
		sweetCardUrl = in.readString();
		mpiSettings = in.readString();
		// The mode travels as its name and goes through the same conversion as the JSON value, so
		// a null mode stays null.
		creditFormMode = CreditFormMode.getCreditFormMode(in.readString());
		// The programmes come last because writeToParcel writes them last.
		loyaltySettings = in.createTypedArrayList(LoyaltySettings.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Listing order defines the indexes the Parcel constructor reads. Inserting a switch
		// anywhere but the end shifts every later index, so both methods must change together.
		dest.writeBooleanArray(new boolean[]{
				openCreditEnabled,
				refinanceEnabled,
				openIpotekaEnabled,
				openAccountEnabled,
				openDepositEnabled,
				openBrokerageAccountsEnabled,
				cardIssueEnabled,
				enableMpiSettings,
				signKonturReestroEnabled,
				signOnlineAbsEnabled,
				allowSubscriptionNotifications,
				allowShowProductShowcaseFragment,
				showSectionPensioner,
				npdEnable,
				showSectionIndividualEntrepreneur,
				fpsSetDefBankEnabled,
				intrabankTransferByPhoneSettingDefAccEnabled,
				setVisaAlias,
				getVisaAlias,
				qrPayEnabled,
				chatEnabled,
				cashWithdrawalByQrCode,
				enableAdmitadCashBackSettings,
				showDocsSection,
				showMessageHistory,
				showCourses,
				showCBRate,
				showDiscounts,
				transferFpsEnabled,
				showTransfersByPhone,
				enableOwnBankC2c,
				enableOtherBankC2c,
				scanBufferEnabled,
				fsgEnabled
		});
		dest.writeString(biometricInfoUrl);
		dest.writeString(referrerHyperlink);
		dest.writeString(sweetCardUrl);
		dest.writeString(mpiSettings);
		// Writing the name rather than the ordinal means reordering the enum's constants does not
		// change what a parcelled copy reads back.
		dest.writeString(creditFormMode == null ? null : creditFormMode.name());
		dest.writeTypedList(loyaltySettings);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * BankInfo's Parcel constructor rebuilds its settings through readParcelable, which depends on
	 * this CREATOR and, through it, on the private Parcel constructor.
	 */
	public static final Creator<BankSettings> CREATOR = new Creator<BankSettings>() {
		@Override
		public BankSettings createFromParcel(Parcel in) {
			return new BankSettings(in);
		}

		@Override
		public BankSettings[] newArray(int size) {
			return new BankSettings[size];
		}
	};
}
