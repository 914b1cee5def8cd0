/*
 * Holds one story: a preview title, its colour, a preview image URL and an ordered list of
 * StoryFrame pages. It is built either from a JSON object, where every element of storyFrames is
 * parsed into a StoryFrame, or from a Parcel. The Parcel constructor and writeToParcel must keep
 * the same field order, and the read flag lives only in memory.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.util.UiUtils;

public class Story implements Parcelable {

	private String   previewTitle;
	private int      previewTitleColor;
	private String   previewUrl;
	private ArrayList<StoryFrame> storyFrames;

	/**
	 * Not written to the Parcel, so a Story rebuilt by CREATOR always starts with isRead false.
	 */
	private boolean isRead = false;

	/**
	 * Leaves every field at its default, so getStoryFrames returns null for an object made here.
	 */
	public Story () {

	}

	public String getPreviewTitle () {
		return previewTitle;
	}

	public int getPreviewTitleColor () {
		return previewTitleColor;
	}

	public String getPreviewUrl () {
		return previewUrl;
	}

	public ArrayList<StoryFrame> getStoryFrames () {
		return storyFrames;
	}

	/**
	 * A null jo gives empty strings, an empty frame list and whatever colour UiUtils.getColor
	 * returns for an empty string. A non-object array element reaches StoryFrame as null and
	 * becomes a frame of empty fields.
	 */
	public Story ( JSONObject jo ) {
		previewTitle = jo == null ? "" : jo.optString ("previewTitle");
		previewTitleColor = UiUtils.getColor (jo == null ? "" : jo.optString ("previewTitleColor"), UiUtils
				.TEMPLATE_OTHERS_COLOR);
		previewUrl = jo == null ? "" : jo.optString ("previewUrl");
		JSONArray arr = jo == null ? null : jo.optJSONArray ("storyFrames");
		int storyFramesCount = arr == null ? 0 : arr.length ();
		ArrayList<StoryFrame> list = new ArrayList<> (storyFramesCount);
		if (storyFramesCount > 0) {
			for (int i = 0; i < storyFramesCount; i++) {
				list.add (new StoryFrame (arr.optJSONObject (i)));
			}
		}
		storyFrames = list;
	}

	public Story ( Parcel in ) {
		previewTitle = in.readString ();
		previewTitleColor = in.readInt ();
		previewUrl = in.readString ();
		storyFrames = in.createTypedArrayList (StoryFrame.CREATOR);
	}

	@Override
	public int describeContents () {
		return 0;
	}

	@Override
	public void writeToParcel ( Parcel dest, int flags ) {
		dest.writeString (previewTitle);
		dest.writeInt (previewTitleColor);
		dest.writeString (previewUrl);
		dest.writeTypedList (storyFrames);
	}

	public static final Creator<Story> CREATOR = new Creator<Story> () {
		@Override
		public Story createFromParcel ( Parcel in ) {
			return new Story (in);
		}

		@Override
		public Story[] newArray ( int size ) {
			return new Story[size];
		}
	};

	public boolean isRead () {
		return isRead;
	}

	public void setRead ( boolean read ) {
		isRead = read;
	}
}
