package ru.taltavia.faktura.multibank.model;

import android.os.Parcelable;

/**
 * A product that can pay or receive money in a form control: an account, a card, a loan, a
 * deposit, another bank's card or an additional field of the control.
 */
public interface PayProduct extends Parcelable {

	/**
	 * A product of the user in the bank: account, card, loan, deposit.
	 */
	int PAY_TYPE_PRODUCT = 0;
	/**
	 * A product the user can delete from the list (another bank's card).
	 */
	int PAY_TYPE_DELETABLE = 2;
	/**
	 * An additional field of the control, shown as a plain row.
	 */
	int PAY_TYPE_ADDITIONAL_FIELD = 3;

	int getPayType();

	String getPayName();

	String getNumber();

	/**
	 * Amount available for paying when related is on the other side of the payment; null when
	 * unknown.
	 */
	Double getPaySum(PayProduct related);

	Double getTotalSum();

	Currency getCurrency();

	/**
	 * Drawable of the product's logo.
	 */
	int getPayLogo();

	/**
	 * Id of the product as the server takes it back in a request.
	 */
	String getProductId();
}
