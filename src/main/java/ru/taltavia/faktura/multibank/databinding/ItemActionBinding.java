/*
 * Binds the item_action layout, whose ConstraintLayout root holds a single required TextView,
 * actionItemTitle. inflate builds the tree and hands it to bind, which looks up the title by id
 * and either returns a binding or throws naming the missing id.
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

/**
 * ViewBinding реализация класса item_action
 */
public final class ItemActionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView actionItemTitle;

    private ItemActionBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView actionItemTitle) {
        this.rootView = rootView;
        this.actionItemTitle = actionItemTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and the parent only supplies layout params. Attaching
        // is done below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemActionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the lookup so the failure path can name it. With only one lookup, a
            // failure always reports actionItemTitle.
            id = R.id.actionItemTitle;
            TextView actionItemTitle = rootView.findViewById(id);
            if (actionItemTitle == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a ConstraintLayout.
            return new ItemActionBinding((ConstraintLayout) rootView, actionItemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
