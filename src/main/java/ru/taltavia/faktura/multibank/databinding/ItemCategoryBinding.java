/*
 * Binds the item_category layout: a RelativeLayout root with two dividers, a LinearLayout
 * container, two HideEmptyTextViews, a PfmImageView and a title. Both inflate overloads produce
 * the tree and delegate to bind. bind checks seven ids in field order and returns a binding only
 * when each one is present. Because each id is written before its lookup, the exception thrown on
 * failure names the exact view that was missing, and no later lookups are made.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyTextView;
import ru.taltavia.faktura.multibank.ui.view.PfmImageView;

/**
 * ViewBinding реализация класса item_category
 */
public final class ItemCategoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Separate from divider. Both are plain Views, and each must be found under its own id.
     */
    @NonNull
    public final View bottomDivider;

    /**
     * Only required to exist and to be a LinearLayout; bind does not inspect its children.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final View divider;

    @NonNull
    public final HideEmptyTextView hint;

    @NonNull
    public final PfmImageView pfmImage;

    @NonNull
    public final HideEmptyTextView subtitle;

    @NonNull
    public final TextView title;

    private ItemCategoryBinding(@NonNull RelativeLayout rootView, @NonNull View bottomDivider,
            @NonNull LinearLayout container, @NonNull View divider, @NonNull HideEmptyTextView hint,
            @NonNull PfmImageView pfmImage, @NonNull HideEmptyTextView subtitle,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.container = container;
        this.divider = divider;
        this.hint = hint;
        this.pfmImage = pfmImage;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false regardless of attachToParent, so the add happens below and only
        // once.
        View root = inflater.inflate(R.layout.item_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCategoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bottom_divider;
            // Lookups go in alphabetical field order, starting with bottom_divider. A missing
            // divider is reported only if bottom_divider and container were both found.
            View bottomDivider = rootView.findViewById(id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.hint;
            HideEmptyTextView hint = rootView.findViewById(id);
            if (hint == null) {
                break missingId;
            }

            id = R.id.pfm_image;
            // The view under pfm_image must be a PfmImageView. Otherwise the assignment throws
            // ClassCastException.
            PfmImageView pfmImage = rootView.findViewById(id);
            if (pfmImage == null) {
                break missingId;
            }

            id = R.id.subtitle;
            HideEmptyTextView subtitle = rootView.findViewById(id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // All seven views were found at this point. The cast then requires the root to be a
            // RelativeLayout.
            return new ItemCategoryBinding((RelativeLayout) rootView, bottomDivider, container,
                    divider, hint, pfmImage, subtitle, title);
        }
        // For example, a tree lacking both hint and title reports hint, the earlier of the two in
        // lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
