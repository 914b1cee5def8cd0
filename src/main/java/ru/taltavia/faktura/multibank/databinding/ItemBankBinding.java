/*
 * Binds the item_bank layout: a FrameLayout root holding the bank logo ImageView and a CardView.
 * bind resolves bankLogo and then bottomCardView by id. It returns a binding when both exist and
 * otherwise throws with the resource name of the first one absent.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;

/**
 * ViewBinding реализация класса item_bank
 */
public final class ItemBankBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView bankLogo;

    @NonNull
    public final CardView bottomCardView;

    private ItemBankBinding(@NonNull FrameLayout rootView, @NonNull ImageView bankLogo,
            @NonNull CardView bottomCardView) {
        this.rootView = rootView;
        this.bankLogo = bankLogo;
        this.bottomCardView = bottomCardView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the parent lets the root's layout_ attributes become layout params even when
     * attachToParent is false. This suits containers that add the view themselves.
     */
    @NonNull
    public static ItemBankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_bank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBankBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bankLogo;
            // findViewById searches the root and all its descendants, so the view may sit at any
            // depth in the tree.
            ImageView bankLogo = rootView.findViewById(id);
            if (bankLogo == null) {
                break missingId;
            }

            id = R.id.bottomCardView;
            CardView bottomCardView = rootView.findViewById(id);
            if (bottomCardView == null) {
                break missingId;
            }

            // bottomCardView is checked after bankLogo, so when both are missing the exception
            // message names bankLogo. The cast then requires a FrameLayout root.
            return new ItemBankBinding((FrameLayout) rootView, bankLogo, bottomCardView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
