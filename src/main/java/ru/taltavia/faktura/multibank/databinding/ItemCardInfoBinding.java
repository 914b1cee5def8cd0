/*
 * Binds the item_card_info layout: a ConstraintLayout root with a SumTextView and two TextViews.
 * inflate creates the tree, optionally adds it to a parent, and hands it to bind. bind resolves
 * cardInfoSum, cardInfoTextName and text_title in that order and fails on the first one absent.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.SumTextView;

/**
 * ViewBinding реализация класса item_card_info
 */
public final class ItemCardInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as SumTextView, so the view found under cardInfoSum must be of that class. Otherwise
     * bind fails with ClassCastException at the assignment.
     */
    @NonNull
    public final SumTextView cardInfoSum;

    @NonNull
    public final TextView cardInfoTextName;

    @NonNull
    public final TextView textTitle;

    private ItemCardInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull SumTextView cardInfoSum, @NonNull TextView cardInfoTextName,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.cardInfoSum = cardInfoSum;
        this.cardInfoTextName = cardInfoTextName;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCardInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Any parent only supplies layout params at this point, and the root is added to it below.
        // Passing attachToParent true with a null parent therefore throws when addView is called.
        View root = inflater.inflate(R.layout.item_card_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCardInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cardInfoSum;
            SumTextView cardInfoSum = rootView.findViewById(id);
            if (cardInfoSum == null) {
                break missingId;
            }

            id = R.id.cardInfoTextName;
            TextView cardInfoTextName = rootView.findViewById(id);
            if (cardInfoTextName == null) {
                break missingId;
            }

            // This is the last lookup. When it fails, id is R.id.text_title and the message names
            // that resource.
            id = R.id.text_title;
            TextView textTitle = rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            // All three views were found at this point. The root must be a ConstraintLayout for
            // this cast to pass.
            return new ItemCardInfoBinding((ConstraintLayout) rootView, cardInfoSum,
                    cardInfoTextName, textTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
