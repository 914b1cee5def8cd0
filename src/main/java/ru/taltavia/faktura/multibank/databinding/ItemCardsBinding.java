/*
 * Binds the item_cards layout, whose root CardView is itself exposed as iconProductCard alongside
 * two image views inside it. bind takes the root as the card directly rather than looking it up.
 * It then resolves logo and logo_card_type by id and throws naming the first one missing.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyImageView;

/**
 * ViewBinding реализация класса item_cards
 */
public final class ItemCardsBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Refers to the same CardView object as rootView, since bind passes the root for both.
     */
    @NonNull
    public final CardView iconProductCard;

    @NonNull
    public final HideEmptyImageView logo;

    @NonNull
    public final ImageView logoCardType;

    private ItemCardsBinding(@NonNull CardView rootView,
            @NonNull CardView iconProductCard, @NonNull HideEmptyImageView logo,
            @NonNull ImageView logoCardType) {
        this.rootView = rootView;
        this.iconProductCard = iconProductCard;
        this.logo = logo;
        this.logoCardType = logoCardType;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCardsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_cards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCardsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // -- Binding ROOT Element as `iconProductCard` -- 
            CardView iconProductCard = (CardView) rootView;

            // This is the first assignment to id, and it comes before the first break. id is
            // therefore always set when the failure path reads it.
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

            return new ItemCardsBinding((CardView) rootView, iconProductCard, logo, logoCardType);
        }
        // id can only be logo or logo_card_type here, because the card itself is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
