/*
 * Describes a phone contact shown as a payment item in one of three modes: mobile phone payment,
 * transfer by phone, or FPS transfer. A static factory fixes the mode, which then chooses both the
 * label from getTypeName and the form fragment from getFormFragment, each given the stored phone
 * number. The object is Parcelable and writes its mode, display name and phone number.
 */
package ru.taltavia.faktura.multibank.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.fragment.app.Fragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.fragment.ServicePaymentFragment;
import ru.taltavia.faktura.multibank.ui.fragment.TransferByPhoneFragment;
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsFragment;
import ru.taltavia.faktura.multibank.util.FakturaApp;

public class PaymentContact implements PaymentItem {

    /**
     * Limits the type field to the three constants at compile time only, since retention is
     * SOURCE.
     */
    @IntDef({TYPE_PAYMENT_CELLULAR, TYPE_TRANSFER_BY_PHONE, TYPE_FPS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeMode {
    }

    private static final int TYPE_PAYMENT_CELLULAR = 0;
    private static final int TYPE_TRANSFER_BY_PHONE = 1;
    private static final int TYPE_FPS = 2;

    @TypeMode
    private int type;
    private String name;
    private String phoneNumber;

    public static PaymentContact paymentCellular(String name, String phoneNumber) {
        return new PaymentContact(TYPE_PAYMENT_CELLULAR, name, phoneNumber);
    }

    public static PaymentContact transferByPhone(String name, String phoneNumber) {
        return new PaymentContact(TYPE_TRANSFER_BY_PHONE, name, phoneNumber);
    }

    public static PaymentContact transferByFps(String name, String phoneNumber) {
        return new PaymentContact(TYPE_FPS, name, phoneNumber);
    }

    private PaymentContact(@TypeMode int type, String name, String phoneNumber) {
        this.type = type;
        // The display name carries the phone number when there is one: name "Home" with "5551234"
        // becomes "Home: 5551234", while an empty or null number leaves "Home".
        this.name = TextUtils.isEmpty(phoneNumber) ? name : name + ": " + phoneNumber;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String getId() {
        // Always null for contacts.
        return null;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getTypeName() {
        int resId;
        switch (type) {
            case TYPE_PAYMENT_CELLULAR:
                resId = R.string.pay_phone;
                break;
            case TYPE_TRANSFER_BY_PHONE:
                resId = R.string.transfer_to_other_by_phone;
                break;
            // An unknown type, for example one read back from a parcel, falls through to the FPS
            // label.
            default:
            case TYPE_FPS:
                resId = R.string.fps;
                break;
        }

        return FakturaApp.getContext().getString(resId);
    }

    @Override
    public Fragment getFormFragment() {
        Fragment fragment;
        switch (type) {
            case TYPE_PAYMENT_CELLULAR:
                fragment = ServicePaymentFragment.newInstanceWithPhone(FakturaApp.getContext(), phoneNumber);
                break;
            case TYPE_TRANSFER_BY_PHONE:
                fragment = TransferByPhoneFragment.newInstance(phoneNumber);
                break;
            // Any type other than the first two opens the FPS form; the false argument is passed
            // to FpsFragment.newInstance as is.
            default:
            case TYPE_FPS:
                fragment = FpsFragment.newInstance(phoneNumber, false);
                break;
        }

        return fragment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private PaymentContact(Parcel in) {
        type = in.readInt();
        // The name read here is already combined with the phone number, so it is not rebuilt.
        name = in.readString();
        phoneNumber = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(phoneNumber);
    }

    public static final Parcelable.Creator<PaymentContact> CREATOR = new Parcelable.Creator<PaymentContact>() {
        @Override
        public PaymentContact createFromParcel(Parcel in) {
            return new PaymentContact(in);
        }

        @Override
        public PaymentContact[] newArray(int size) {
            return new PaymentContact[size];
        }
    };
}
