package ru.taltavia.faktura.multibank.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.taltavia.faktura.multibank.R;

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
