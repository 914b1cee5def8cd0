/*
 * Binds an inflated layout with a FrameLayout root to nine child views. The children mix platform
 * and androidx classes with the app's HideEmptyImageView, RobotoTextView and SumTextView. Each
 * inflate overload ends in bind. bind resolves the children by id in field order and passes them
 * to the private constructor. If any id is absent, no instance is made and NullPointerException
 * names that id. The fields are final, so a binding always refers to the views of the one tree it
 * was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyImageView;
import ru.taltavia.faktura.multibank.ui.view.RobotoTextView;
import ru.taltavia.faktura.multibank.ui.view.SumTextView;

public final class ItemAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View accDivider;

  @NonNull
  public final ImageView bonusImage;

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
  public final SumTextView sum;

  @NonNull
  public final ConstraintLayout swipeableContent;

  private ItemAccountBinding(@NonNull FrameLayout rootView, @NonNull View accDivider,
      @NonNull ImageView bonusImage, @NonNull CardView iconProductCard,
      @NonNull HideEmptyImageView logo, @NonNull ImageView logoCardType,
      @NonNull RobotoTextView name, @NonNull RobotoTextView number, @NonNull SumTextView sum,
      @NonNull ConstraintLayout swipeableContent) {
    this.rootView = rootView;
    this.accDivider = accDivider;
    this.bonusImage = bonusImage;
    this.iconProductCard = iconProductCard;
    this.logo = logo;
    this.logoCardType = logoCardType;
    this.name = name;
    this.number = number;
    this.sum = sum;
    this.swipeableContent = swipeableContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater returning the layout root, which bind casts. Attaching is
    // left to addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      View accDivider = rootView.findViewById(R.id.acc_divider);
      if (accDivider == null) {
        id = R.id.acc_divider;
        break missingId;
      }
      ImageView bonusImage = rootView.findViewById(R.id.bonus_image);
      if (bonusImage == null) {
        id = R.id.bonus_image;
        break missingId;
      }
      CardView iconProductCard = rootView.findViewById(R.id.icon_product_card);
      if (iconProductCard == null) {
        id = R.id.icon_product_card;
        break missingId;
      }
      // The generic findViewById result is cast to HideEmptyImageView here. A view of another
      // class with this id throws ClassCastException, not the missing-view exception.
      HideEmptyImageView logo = rootView.findViewById(R.id.logo);
      if (logo == null) {
        id = R.id.logo;
        break missingId;
      }
      ImageView logoCardType = rootView.findViewById(R.id.logo_card_type);
      if (logoCardType == null) {
        id = R.id.logo_card_type;
        break missingId;
      }
      RobotoTextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }
      RobotoTextView number = rootView.findViewById(R.id.number);
      if (number == null) {
        id = R.id.number;
        break missingId;
      }
      // Same cast rule for SumTextView; only an absent id leads to the NullPointerException path.
      SumTextView sum = rootView.findViewById(R.id.sum);
      if (sum == null) {
        id = R.id.sum;
        break missingId;
      }
      ConstraintLayout swipeableContent = rootView.findViewById(R.id.swipeable_content);
      if (swipeableContent == null) {
        id = R.id.swipeable_content;
        break missingId;
      }
      // All nine children were found; the root must be a FrameLayout or this cast throws
      // ClassCastException.
      return new ItemAccountBinding((FrameLayout) rootView, accDivider, bonusImage, iconProductCard,
          logo, logoCardType, name, number, sum, swipeableContent);
    }
    // Example: if logo and sum are both missing, accDivider, bonusImage and iconProductCard pass
    // and logo is reported, because its check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
