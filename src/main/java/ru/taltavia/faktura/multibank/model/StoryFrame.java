/*
 * Describes one page of a story: title and text with a text colour, a picture URL, an optional
 * link, and an optional button with its text, colours and target. It is filled either from a JSON
 * object or from a Parcel written by writeToParcel. From JSON, absent keys become empty strings
 * and colours go through UiUtils.getColor with TEMPLATE_OTHERS_COLOR. Both Parcel methods handle
 * the same twelve fields in the same order, so adding a field means changing both together.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.util.UiUtils;

public class StoryFrame implements Parcelable {

	private String title;
	private String text;
	private int    textColor;
	private String pictureUrl;
	private String linkText;
	private String linkUrl;
	private boolean isButtonVisible;
	private String  buttonText;
	private int     buttonTextColor;
	private int     buttonBackgroundColor;
	@Deprecated
	private String  buttonUri;
	private String  buttonUrl;

	/**
	 * The order must mirror writeToParcel exactly; reading one field out of step shifts all the
	 * values that follow it.
	 */
	public StoryFrame ( Parcel in ) {
		title = in.readString ();
		text = in.readString ();
		textColor = in.readInt ();
		pictureUrl = in.readString ();
		linkText = in.readString ();
		linkUrl = in.readString ();
		// The flag travels as a single byte, 1 for true and 0 for false.
		isButtonVisible = in.readByte () == 1;
		buttonText = in.readString ();
		buttonTextColor = in.readInt ();
		buttonBackgroundColor = in.readInt ();
		buttonUri = in.readString ();
		buttonUrl = in.readString ();
	}

	/**
	 * Any key missing from jo yields an empty string. A null jo yields a frame with empty texts, a
	 * hidden button and the colours getColor gives for an empty string.
	 */
	public StoryFrame ( JSONObject jo ) {
		title = jo == null ? "" : jo.optString ("title");
		text = jo == null ? "" : jo.optString ("text");
		textColor = UiUtils.getColor (jo == null ? "" : jo.optString ("textColor"), UiUtils.TEMPLATE_OTHERS_COLOR);
		pictureUrl = jo == null ? "" : jo.optString ("pictureUrl");
		linkText = jo == null ? "" : jo.optString ("linkText");
		linkUrl = jo == null ? "" : jo.optString ("linkUrl");
		// optBoolean returns false when the key is absent, so the button stays hidden unless the
		// JSON turns it on.
		isButtonVisible = ( jo != null && jo.optBoolean ("buttonVisible") );
		buttonText = jo == null ? "" : jo.optString ("buttonText");
		buttonTextColor = UiUtils.getColor (jo == null ? "" : jo.optString ("buttonTextColor"), UiUtils
				.TEMPLATE_OTHERS_COLOR);
		buttonBackgroundColor = UiUtils.getColor (jo == null ? "" : jo.optString ("buttonBackgroundColor"), UiUtils
				.TEMPLATE_OTHERS_COLOR);
		buttonUri = jo == null ? "" : jo.optString ("buttonUri");
		buttonUrl = jo == null ? "" : jo.optString ("buttonUrl");
	}

	public String getTitle () {
		return title;
	}

	public String getText () {
		return text;
	}

	public int getTextColor () {
		return textColor;
	}

	public String getLinkText () {
		return linkText;
	}

	public String getLinkUrl () {
		return linkUrl;
	}

	public boolean isButtonVisible () {
		return isButtonVisible;
	}

	public String getButtonText () {
		return buttonText;
	}

	public int getButtonTextColor () {
		return buttonTextColor;
	}

	public int getButtonBackgroundColor () {
		return buttonBackgroundColor;
	}

	@Deprecated
	public String getButtonUri () {
		return buttonUri;
	}

	public String getPictureUrl () {
		return pictureUrl;
	}

	public String getButtonUrl () {
		return buttonUrl;
	}

	@Override
	public int describeContents () {
		return 0;
	}

	@Override
	public void writeToParcel ( Parcel dest, int flags ) {
		dest.writeString (title);
		dest.writeString (text);
		dest.writeInt (textColor);
		dest.writeString (pictureUrl);
		dest.writeString (linkText);
		dest.writeString (linkUrl);
		dest.writeByte ( (byte) ( isButtonVisible ? 1 : 0 ));
		dest.writeString (buttonText);
		dest.writeInt (buttonTextColor);
		dest.writeInt (buttonBackgroundColor);
		dest.writeString (buttonUri);
		dest.writeString (buttonUrl);
	}

	public static final Creator<StoryFrame> CREATOR = new Creator<StoryFrame> () {
		@Override
		public StoryFrame createFromParcel ( Parcel in ) {
			return new StoryFrame (in);
		}

		@Override
		public StoryFrame[] newArray ( int size ) {
			return new StoryFrame[size];
		}
	};
}
