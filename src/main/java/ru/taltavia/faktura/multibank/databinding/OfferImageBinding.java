/*
 * Binds the offer image layout, whose root is itself a RoundedImageView, so no children are looked
 * up. The inflate overloads build that view, and bind wraps it, giving the same object as both
 * root and image.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.chat.ui.riv.RoundedImageView;
import ru.taltavia.faktura.multibank.R;

/**
 * Holds R.layout.offer_image, a single RoundedImageView. The root doubles as image.
 */
public final class OfferImageBinding implements ViewBinding {
  @NonNull
  private final RoundedImageView rootView;

  @NonNull
  public final RoundedImageView image;

  private OfferImageBinding(@NonNull RoundedImageView rootView, @NonNull RoundedImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public RoundedImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offer_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferImageBinding bind(@NonNull View rootView) {
    // No lookup here would fail on a null root, so without this check a null would cast quietly
    // and reach fields marked non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // image is the root itself, not a child found by id.
    RoundedImageView image = (RoundedImageView) rootView;

    // Throws ClassCastException if the given view is not a RoundedImageView.
    return new OfferImageBinding((RoundedImageView) rootView, image);
  }
}
