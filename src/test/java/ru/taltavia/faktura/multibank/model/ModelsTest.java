/*
 * Builds model objects from JSON or from their factories, runs each through parcel and checks the
 * getters. The checks cover edge cases: entries that are not objects, items missing a required
 * key, colours with and without a leading #, and a null or empty source. parcel and RUB are
 * package-private so DocViewsTest reuses them.
 */
package ru.taltavia.faktura.multibank.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.fragment.ServicePaymentFragment;
import ru.taltavia.faktura.multibank.ui.fragment.TransferByPhoneFragment;
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsFragment;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.multibank.util.NumberUtils;
import ru.taltavia.faktura.multibank.util.UiUtils;

/** The models parsed from JSON and taken through a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

	/**
	 * The trailing comma lets the fragment be spliced between other fields of a JSON object.
	 */
	static final String RUB = "\"currency\":{\"code\":\"RUB\",\"displayName\":\"₽\",\"transferMoneyName\":\"Рубли\"},";

	/** Writes and reads back; the reader must take exactly what the writer wrote. */
	static <T extends Parcelable> T parcel(T in, Parcelable.Creator<T> creator) {
		Parcel parcel = Parcel.obtain();
		in.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		T out = creator.createFromParcel(parcel);
		// A reader that stops short of what the writer wrote leaves the position below the size,
		// which catches field-order or field-count mismatches.
		assertEquals(parcel.dataSize(), parcel.dataPosition());
		parcel.recycle();
		return out;
	}

	@Test
	public void accountsInfoFindsAccountsAndCardsById() throws Exception {
		// Account 104 is a card with no limits or cards and is not kept, leaving 2 accounts; of
		// the b2p cards only 501 has canPay.
		AccountsInfo info = AccountsInfo.parse(new AccountsInfo(), new JSONObject("{\"accounts\":{\"accounts\":[{\"id\":101},"
				+ "{\"id\":102,\"type\":\"CRD\",\"limits\":[{\"cards\":[{\"auxInfoCode\":\"A1\",\"number\":\"1234\"}]}]},"
				+ "{\"id\":104,\"type\":\"CRD\"}],\"b2pCards\":[{\"id\":501,\"canPay\":true},{\"id\":502}]},"
				+ "\"brokerageAccountList\":[{\"id\":900}]}"), ProductsInfo.TypeMode.ACCOUNTS, null);
		info = parcel(info, AccountsInfo.CREATOR);
		assertEquals(2, info.getAccounts().size());
		assertNull(info.getAccountById(104));
		// An "AC" prefix before the id resolves the account itself.
		assertEquals("102", info.getAccountOrCardById("AC102").getProductId());
		// The card is found by its auxInfoCode A1 written after a hash in lower case; an unknown
		// code such as b2 gives null.
		assertEquals("1234", info.getAccountOrCardById("102#a1").getNumber());
		assertNull(info.getAccountOrCardById("102#b2"));
		assertEquals(1, info.getPayerB2pCards().size());
		assertEquals(900, info.getBrokerageAccount().get(0).getId());
	}

	@Test
	public void operationKeepsItsFields() throws Exception {
		Operation op = parcel(Operation.parse(new JSONObject("{\"date\":\"x\",\"dateS\":\"10.12.2026\",\"detail\":\" МТС \","
				+ "\"shortDetail\":\" +79161234567 \",\"amount\":-300," + RUB + "\"cardNum\":\"1234\",\"hce\":true,"
				+ "\"pfmIcon\":\"mobile\",\"bonus\":{\"bonusAmount\":15},\"pfmOperationId\":7001}")), Operation.CREATOR);
		// toString uses dateS rather than date, the formatted amount, the currency's display sign
		// and the detail untrimmed, hence the two spaces.
		assertEquals("10.12.2026: " + NumberUtils.formatSum(-300.0) + " ₽,  МТС ", op.toString());
		// The top and bottom strings are the trimmed detail and shortDetail.
		assertEquals("МТС|+79161234567|1234|mobile",
				String.join("|", op.getTopString(), op.getBottomString(), op.getCardNum(), op.getPfmIcon()));
		assertTrue(op.hce());
		assertEquals(7001, op.getPfmOperationId());
		assertEquals(15.0, op.getBonusAmount(), 0);

		// With an empty object the operation id falls back to 0 and no bonus is available.
		Operation bare = parcel(Operation.parse(new JSONObject("{}")), Operation.CREATOR);
		assertEquals(0, bare.getPfmOperationId());
		assertFalse(bare.isBonusAvailable());
	}

	@Test
	public void paymentContactOpensTheFormOfItsType() {
		// The FPS contact is given no phone.
		PaymentContact[] contacts = {PaymentContact.paymentCellular("Анна", "+79161234567"),
				PaymentContact.transferByPhone("Анна", "+79161234567"), PaymentContact.transferByFps("Анна", null)};
		int[] names = {R.string.pay_phone, R.string.transfer_to_other_by_phone, R.string.fps};
		Class<?>[] forms = {ServicePaymentFragment.class, TransferByPhoneFragment.class, FpsFragment.class};
		for (int i = 0; i < contacts.length; i++) {
			PaymentContact contact = parcel(contacts[i], PaymentContact.CREATOR);
			// Each factory sets its type name from resources and the fragment class its form
			// opens.
			assertEquals(FakturaApp.getContext().getString(names[i]), contact.getTypeName());
			assertEquals(forms[i], contact.getFormFragment().getClass());
		}
		PaymentContact cellular = parcel(contacts[0], PaymentContact.CREATOR);
		// A contact with a phone shows "name: phone" and passes the phone to its form as the
		// "phone" argument.
		assertEquals("Анна: +79161234567", cellular.getName());
		assertEquals("+79161234567", cellular.getFormFragment().getArguments().getString("phone"));
		// Without a phone, only the name remains.
		assertEquals("Анна", contacts[2].getName());
	}

	@Test
	public void storyKeepsItsFrames() throws Exception {
		Story story = parcel(new Story(new JSONObject("{\"previewTitle\":\"Вклад\",\"previewTitleColor\":\"FF0000\","
				+ "\"previewUrl\":\"p.png\",\"storyFrames\":[{\"title\":\"Т\",\"text\":\"x\",\"textColor\":\"#00FF00\","
				+ "\"pictureUrl\":\"f.png\",\"linkText\":\"l\",\"linkUrl\":\"u\",\"buttonVisible\":true,\"buttonText\":\"Открыть\","
				+ "\"buttonTextColor\":\"bad\",\"buttonBackgroundColor\":\"0000FF\",\"buttonUri\":\"old\",\"buttonUrl\":\"new\"},5]}")),
				Story.CREATOR);
		assertEquals("Вклад p.png", story.getPreviewTitle() + " " + story.getPreviewUrl());
		// A colour without a # is read as opaque: FF0000 gives 0xFFFF0000, and #00FF00 gives
		// 0xFF00FF00 the same way.
		assertEquals(0xFFFF0000, story.getPreviewTitleColor());
		StoryFrame frame = story.getStoryFrames().get(0);
		assertEquals("Т|x|f.png|l|u|Открыть|old|new", String.join("|", frame.getTitle(), frame.getText(),
				frame.getPictureUrl(), frame.getLinkText(), frame.getLinkUrl(), frame.getButtonText(), frame.getButtonUri(),
				frame.getButtonUrl()));
		// The unparsable button text colour falls back to UiUtils.TEMPLATE_OTHERS_COLOR.
		assertArrayEquals(new int[] {0xFF00FF00, UiUtils.TEMPLATE_OTHERS_COLOR, 0xFF0000FF},
				new int[] {frame.getTextColor(), frame.getButtonTextColor(), frame.getButtonBackgroundColor()});
		assertTrue(frame.isButtonVisible());
		// The bare number 5 in storyFrames still yields a frame, with an empty title and a hidden
		// button.
		StoryFrame empty = story.getStoryFrames().get(1);
		assertEquals("", empty.getTitle());
		assertFalse(empty.isButtonVisible());
	}

	@Test
	public void subscriptionChargesKeepOnlyChargesWithUin() throws Exception {
		// The second charge has no uin and subscription 13 has no charges at all.
		ArrayList<SubscriptionCharges> list = SubscriptionCharges.parseSubscriptionChargesList(new JSONObject(
				"{\"object\":[{\"subscriptionId\":12,\"subscriptionServiceCode\":2,\"subscriptionTypeName\":\"Налоги\","
						+ "\"fio\":\"Иванов\",\"sumAmount\":3240,\"charges\":[{\"uin\":\"1820\",\"amount\":3240},{\"amount\":5}]},"
						+ "{\"subscriptionId\":13}]}"));
		SubscriptionCharges taxes = parcel(list.get(0), SubscriptionCharges.CREATOR);
		assertEquals("12 2 Налоги Иванов 3240.0", taxes.getSubscriptionId() + " " + taxes.getSubscriptionServiceCode() + " "
				+ taxes.getSubscriptionTypeName() + " " + taxes.getFio() + " " + taxes.getSumAmount());
		// Only the charge with a uin is kept.
		assertEquals(1, taxes.getCharges().size());
		// With no charges in the JSON the list is null, not empty, and stays null through the
		// parcel.
		assertNull(parcel(list.get(1), SubscriptionCharges.CREATOR).getCharges());
	}

	@Test
	public void subscriptionNotificationsKeepServicesWithTheirSubscriptions() throws Exception {
		// Services hold an object, the bare 7 and a second object; subscriptions hold ids 11, 0
		// and the bare 5.
		SubscriptionNotifications notifications = parcel(new SubscriptionNotifications(new JSONObject(
				"{\"lastUpdateTimeMsk\":\"01.02.2026 10:00\",\"notificationBySMS\":true,\"services\":[{\"serviceId\":1,"
						+ "\"serviceCode\":\"GIBDD\",\"serviceName\":\"Штрафы\",\"subscriptions\":[{\"subscriptionId\":11},"
						+ "{\"subscriptionId\":0},5]},7,{\"serviceId\":2}]}")), SubscriptionNotifications.CREATOR);
		assertEquals("01.02.2026 10:00", notifications.getLastUpdateTimeMsk());
		assertTrue(notifications.isNotificationBySMS());
		// The bare 7 is skipped, leaving two services.
		assertEquals(2, notifications.getServices().size());
		SubscriptionNotifications.SubscriptionNotificationService fines = notifications.getServices().get(0);
		assertEquals("GIBDD Штрафы", fines.getServiceCode() + " " + fines.getServiceName());
		assertEquals(11, fines.getSubscriptions().get(0).getSubscriptionId());
		// Only subscription 11 counts: id 0 and the bare 5 are dropped.
		assertEquals(1, fines.getChildCount());
		assertTrue(notifications.hasSubscriptions());
		// A service with no subscriptions, or a null source, means hasSubscriptions is false.
		assertFalse(new SubscriptionNotifications(new JSONObject("{\"services\":[{\"serviceId\":2}]}")).hasSubscriptions());
		assertFalse(new SubscriptionNotifications((JSONObject) null).hasSubscriptions());
	}
}
