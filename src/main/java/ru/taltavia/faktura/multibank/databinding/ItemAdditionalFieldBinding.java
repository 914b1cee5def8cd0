/*
 * Binds the item_additional_field layout: a LinearLayout root holding a divider view and a
 * RobotoTextView called name. Callers get a binding from inflate or by calling bind on an existing
 * tree. bind looks up divider and then name, and stops at the first one that is missing.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.RobotoTextView;

/**
 * ViewBinding реализация класса item_additional_field
 */
public final class ItemAdditionalFieldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final RobotoTextView name;

    private ItemAdditionalFieldBinding(@NonNull LinearLayout rootView, @NonNull View divider,
            @NonNull RobotoTextView name) {
        this.rootView = rootView;
        this.divider = divider;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAdditionalFieldBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view is inflated detached, and the root element's layout_ attributes
        // produce no layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAdditionalFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_additional_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAdditionalFieldBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.divider;
            // divider is held as a plain View, so a view of any type with this id satisfies the
            // lookup.
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.name;
            RobotoTextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            // Both lookups succeeded at this point. The root cast requires the layout's top
            // element to be a LinearLayout.
            return new ItemAdditionalFieldBinding((LinearLayout) rootView, divider, name);
        }
        // This is reached only through a break, so id is the first of divider or name that was not
        // found. For example, a tree lacking both reports divider.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
