/*
 * Binds the item_call layout: a ConstraintLayout root with a divider, two text views, a logo image
 * and a RelativeLayout. bind looks each one up by id in field order and returns a binding only
 * when all five exist. The first absent view stops the lookups and is named in the thrown
 * exception. The two inflate overloads only produce the view tree and pass it to bind.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyTextView;
import ru.taltavia.faktura.multibank.ui.view.RobotoTextView;

/**
 * ViewBinding реализация класса item_call
 */
public final class ItemCallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final RobotoTextView leftBottom;

    @NonNull
    public final HideEmptyTextView leftTop;

    @NonNull
    public final ImageView logo;

    /**
     * Holds a RelativeLayout nested inside the ConstraintLayout root, not the root itself. It is
     * looked up like any other child.
     */
    @NonNull
    public final RelativeLayout relativeLayout;

    private ItemCallBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull RobotoTextView leftBottom, @NonNull HideEmptyTextView leftTop,
            @NonNull ImageView logo, @NonNull RelativeLayout relativeLayout) {
        this.rootView = rootView;
        this.divider = divider;
        this.leftBottom = leftBottom;
        this.leftTop = leftTop;
        this.logo = logo;
        this.relativeLayout = relativeLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCallBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent. The caller must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCallBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.left_bottom;
            RobotoTextView leftBottom = rootView.findViewById(id);
            if (leftBottom == null) {
                break missingId;
            }

            id = R.id.left_top;
            // leftBottom and leftTop use different view classes, so the view under left_top must
            // be a HideEmptyTextView. A view of another class under that id makes this assignment
            // fail with ClassCastException.
            HideEmptyTextView leftTop = rootView.findViewById(id);
            if (leftTop == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = rootView.findViewById(id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            RelativeLayout relativeLayout = rootView.findViewById(id);
            if (relativeLayout == null) {
                break missingId;
            }

            return new ItemCallBinding((ConstraintLayout) rootView, divider, leftBottom, leftTop,
                    logo, relativeLayout);
        }
        // For example, if logo is the first view not found, id still holds R.id.logo here, and the
        // message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
