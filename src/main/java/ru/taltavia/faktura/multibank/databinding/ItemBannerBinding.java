/*
 * Binds the item_banner layout: a ConstraintLayout with two ImageViews, a title TextView and a
 * nested layout under the id image. The nested part is not held as a view but as its own
 * OfferImageBinding. That binding is built by passing the found view to OfferImageBinding.bind, so
 * its children are reached through image. Lookups run in a fixed order, and the first missing id
 * ends binding with an exception.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;

/**
 * ViewBinding реализация класса item_banner
 */
public final class ItemBannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView androidPayIcon;

    @NonNull
    public final ImageView closeBtn;

    /**
     * This is a binding of a nested layout rather than a view. Its root is the view with id image
     * in this tree.
     */
    @NonNull
    public final OfferImageBinding image;

    @NonNull
    public final TextView title;

    private ItemBannerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView androidPayIcon, @NonNull ImageView closeBtn,
            @NonNull OfferImageBinding image, @NonNull TextView title) {
        this.rootView = rootView;
        this.androidPayIcon = androidPayIcon;
        this.closeBtn = closeBtn;
        this.image = image;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.android_pay_icon;
            ImageView androidPayIcon = rootView.findViewById(id);
            if (androidPayIcon == null) {
                break missingId;
            }

            id = R.id.close_btn;
            ImageView closeBtn = rootView.findViewById(id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.image;
            // Looked up as a plain View because it serves only as the root handed to the nested
            // binding.
            View image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }
            // The nested bind runs before title is looked up. Any failure inside it is therefore
            // raised before a missing title would be reported.
            OfferImageBinding binding_image = OfferImageBinding.bind(image);

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new ItemBannerBinding((ConstraintLayout) rootView, androidPayIcon, closeBtn,
                    binding_image, title);
        }
        // This is reached only through a break, so id names the first of android_pay_icon,
        // close_btn, image or title that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
