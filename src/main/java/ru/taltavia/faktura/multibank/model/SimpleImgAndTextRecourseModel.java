package ru.taltavia.faktura.multibank.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * A menu item of an icon and a text, both resources. The code tells the click handler which item
 * was tapped; number is a badge count, 0 for none.
 */
public class SimpleImgAndTextRecourseModel {

	@DrawableRes
	private final int imageRes;
	@StringRes
	private final int textRes;
	private final int code;
	private int number;

	public SimpleImgAndTextRecourseModel(@DrawableRes int imageRes, @StringRes int textRes, int code) {
		this.imageRes = imageRes;
		this.textRes = textRes;
		this.code = code;
	}

	@DrawableRes
	public int getImageRes() {
		return imageRes;
	}

	@StringRes
	public int getTextRes() {
		return textRes;
	}

	public int getCode() {
		return code;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
