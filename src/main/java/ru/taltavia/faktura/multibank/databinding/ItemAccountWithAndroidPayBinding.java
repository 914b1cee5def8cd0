/*
 * Holds typed references to the views of the item_account_with_android_pay layout, so callers
 * reach them without repeated lookups. Both inflate overloads end in bind, and bind is the only
 * place an instance is built. It looks up nine child views by id under a RelativeLayout root. It
 * then either returns a binding holding all of them or throws an exception naming the first id it
 * could not find. Every field is final and set once in the private constructor, so a binding
 * always reflects the one view tree it was bound to.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyImageView;
import ru.taltavia.faktura.multibank.ui.view.RobotoTextView;
import ru.taltavia.faktura.multibank.ui.view.SumTextView;

/**
 * ViewBinding реализация класса item_account_with_android_pay
 */
public final class ItemAccountWithAndroidPayBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View accDivider;

    @NonNull
    public final LinearLayout androidBtn;

    @NonNull
    public final CardView iconProductCard;

    @NonNull
    public final HideEmptyImageView logo;

    @NonNull
    public final ImageView logoCardType;

    @NonNull
    public final RobotoTextView name;

    @NonNull
    public final RobotoTextView number;

    @NonNull
    public final LinearLayout samsungBtn;

    @NonNull
    public final SumTextView sum;

    private ItemAccountWithAndroidPayBinding(@NonNull RelativeLayout rootView,
            @NonNull View accDivider, @NonNull LinearLayout androidBtn,
            @NonNull CardView iconProductCard, @NonNull HideEmptyImageView logo,
            @NonNull ImageView logoCardType, @NonNull RobotoTextView name,
            @NonNull RobotoTextView number, @NonNull LinearLayout samsungBtn,
            @NonNull SumTextView sum) {
        this.rootView = rootView;
        this.accDivider = accDivider;
        this.androidBtn = androidBtn;
        this.iconProductCard = iconProductCard;
        this.logo = logo;
        this.logoCardType = logoCardType;
        this.name = name;
        this.number = number;
        this.samsungBtn = samsungBtn;
        this.sum = sum;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAccountWithAndroidPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAccountWithAndroidPayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but with attachToRoot false lets the inflater build the root's
        // layout params from the parent, while the add itself happens in this method. When
        // attachToParent is true the parent must be non-null, or the addView call below throws.
        View root = inflater.inflate(R.layout.item_account_with_android_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAccountWithAndroidPayBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup fails and the block is left, id
        // still holds the id that was missing.
        int id;
        // The labeled block is left by break on the first null lookup. Because the block ends in a
        // return, the code after it runs only after such a break.
        missingId: {
            id = R.id.acc_divider;
            View accDivider = rootView.findViewById(id);
            if (accDivider == null) {
                break missingId;
            }

            id = R.id.android_btn;
            LinearLayout androidBtn = rootView.findViewById(id);
            if (androidBtn == null) {
                break missingId;
            }

            id = R.id.icon_product_card;
            CardView iconProductCard = rootView.findViewById(id);
            if (iconProductCard == null) {
                break missingId;
            }

            id = R.id.logo;
            HideEmptyImageView logo = rootView.findViewById(id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.logo_card_type;
            ImageView logoCardType = rootView.findViewById(id);
            if (logoCardType == null) {
                break missingId;
            }

            id = R.id.name;
            RobotoTextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.number;
            RobotoTextView number = rootView.findViewById(id);
            if (number == null) {
                break missingId;
            }

            id = R.id.samsung_btn;
            LinearLayout samsungBtn = rootView.findViewById(id);
            if (samsungBtn == null) {
                break missingId;
            }

            id = R.id.sum;
            SumTextView sum = rootView.findViewById(id);
            if (sum == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a RelativeLayout. Binding a root of any other
            // type fails here with ClassCastException, after all nine lookups have succeeded.
            return new ItemAccountWithAndroidPayBinding((RelativeLayout) rootView, accDivider,
                    androidBtn, iconProductCard, logo, logoCardType, name, number, samsungBtn, sum
            );
        }
        // getResourceName turns the numeric id into its full package:type/entry name. For example,
        // a failure at the logo lookup reports the name of R.id.logo rather than a number. Only
        // the first missing view is reported, since the lookups stop there.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
