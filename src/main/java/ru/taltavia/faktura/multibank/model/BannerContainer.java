package ru.taltavia.faktura.multibank.model;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/**
 * Banners to show, in order. Also keeps, for each bank, the pay banners that the user's
 * accounts call for.
 */
public class BannerContainer extends ArrayList<BannerSmall> {

	/**
	 * Type of the banner that offers paying by phone with a card.
	 */
	public static final int TYPE_PAY_BY_PHONE = 3;

	private static final Map<Long, BannerContainer> PAYS_BANNERS = new ConcurrentHashMap<>();
	private static final Map<Long, BannerContainer> BANNERS = new ConcurrentHashMap<>();

	/**
	 * Decides the pay banners of the bank from the user's accounts, replacing those defined
	 * before: the pay-by-phone banner when any account has a card. Called on a worker thread.
	 */
	public static void definePaysBanners(long bankId, ArrayList<Account> accounts) {
		BannerContainer banners = new BannerContainer();
		if (hasCards(accounts)) {
			banners.add(new PayBanner(TYPE_PAY_BY_PHONE, R.string.pay_banner_pay_by_phone));
		}
		PAYS_BANNERS.put(bankId, banners);
	}

	/**
	 * The pay banners last defined for the bank; empty when none were.
	 */
	public static BannerContainer getPaysBanners(long bankId) {
		BannerContainer banners = PAYS_BANNERS.get(bankId);
		return banners == null ? new BannerContainer() : banners;
	}

	/**
	 * Keeps the banners of the bank's finances answer, replacing those defined before; a null
	 * array keeps none. Called on a worker thread.
	 */
	public static void defineBanners(long bankId, JSONArray array) {
		BannerContainer banners = new BannerContainer();
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			if (o != null) {
				banners.add(new LinkBanner(o));
			}
		}
		BANNERS.put(bankId, banners);
	}

	/**
	 * What the bank's main page shows: the banners of its last finances answer, then its pay
	 * banners. A new container on each call.
	 */
	public static BannerContainer getBanners(long bankId) {
		BannerContainer banners = new BannerContainer();
		BannerContainer fromAnswer = BANNERS.get(bankId);
		if (fromAnswer != null) {
			banners.addAll(fromAnswer);
		}
		banners.addAll(getPaysBanners(bankId));
		return banners;
	}

	private static boolean hasCards(ArrayList<Account> accounts) {
		if (accounts != null) {
			for (Account account : accounts) {
				for (Limit limit : account.getLimits()) {
					if (!limit.getCards().isEmpty()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * A banner of the bank's answer: a picture by address, a text and the link a tap opens.
	 */
	public static class LinkBanner implements BannerSmall {

		private final int type;
		private final String image;
		private final String text;
		private final String link;
		private final boolean closeable;

		LinkBanner(JSONObject o) {
			type = o.optInt("type");
			image = JsonParser.getNullableString(o, "image");
			text = JsonParser.getNullableString(o, "text");
			link = JsonParser.getNullableString(o, "link");
			closeable = JsonParser.getBoolean(o, "closeable");
		}

		/**
		 * Address of the page the banner opens; null for none.
		 */
		public String getLink() {
			return link;
		}

		@Override
		public String bannerImageRef() {
			return image;
		}

		@Override
		public int getBannerType() {
			return type;
		}

		@Override
		public int bannerImageRes() {
			return R.drawable.ic_stub_card_for_finance;
		}

		@Override
		public CharSequence bannerText(Context context) {
			return text;
		}

		@Override
		public boolean bannerCloseable() {
			return closeable;
		}
	}

	/**
	 * A pay banner: a local pay icon and text, closeable.
	 */
	private static class PayBanner implements BannerSmall {

		private final int type;
		private final int textRes;

		PayBanner(int type, int textRes) {
			this.type = type;
			this.textRes = textRes;
		}

		@Override
		public String bannerImageRef() {
			return null;
		}

		@Override
		public int getBannerType() {
			return type;
		}

		@Override
		public int bannerImageRes() {
			return R.drawable.ic_stub_card_for_finance;
		}

		@Override
		public CharSequence bannerText(Context context) {
			return context.getString(textRes);
		}

		@Override
		public boolean bannerCloseable() {
			return true;
		}
	}
}
