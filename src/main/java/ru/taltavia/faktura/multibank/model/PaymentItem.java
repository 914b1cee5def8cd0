package ru.taltavia.faktura.multibank.model;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

/**
 * A row of a payments list: its caption, its kind, and the form that opens on a tap.
 */
public interface PaymentItem extends Parcelable {

	String getId();

	String getName();

	String getTypeName();

	Fragment getFormFragment();
}
