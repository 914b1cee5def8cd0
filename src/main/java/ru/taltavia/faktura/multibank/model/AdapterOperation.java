package ru.taltavia.faktura.multibank.model;

/**
 * A row of the operations list: the texts shown, the bonus data, and what the user may do with
 * the operation.
 */
public interface AdapterOperation {

	boolean showSecondSum();

	boolean canSendPrintedForm();

	long getPfmOperationId();

	boolean canAddToFavorite();

	boolean canRepeat();

	String getSbpId();

	String getSbpOperDateTime();

	LoyaltySettings getLoyaltySettings(long bankId);

	Double getBonusAmount();

	boolean isBonusAvailable();

	boolean isBonusCashbackAvailable();

	Double getCashbackAmount();

	Double getBonusCashbackAmount();

	Double getSubAmount();

	Currency getSubCurrency();

	String getTopString();

	String getBottomString();

	String getPfmIcon();

	boolean hce();
}
