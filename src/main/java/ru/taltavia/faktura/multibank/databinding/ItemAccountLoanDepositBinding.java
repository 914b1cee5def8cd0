/*
 * Binds a layout with a ConstraintLayout root to ten child views and one nested binding. The views
 * hold the app's HideEmptyImageView and SumTextView among them. Both inflate overloads end in
 * bind, which works through the ids in field order. For block_bonus it finds the included view and
 * passes it to BlockBonusBinding.bind, then stores the returned binding in place of a view. Any
 * absent id stops construction with NullPointerException naming it, so callers never receive a
 * partly bound instance.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyImageView;
import ru.taltavia.faktura.multibank.ui.view.SumTextView;

public final class ItemAccountLoanDepositBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding, not a view. Its views are reached through this object, which bind
   * builds from the view with R.id.block_bonus.
   */
  @NonNull
  public final BlockBonusBinding blockBonus;

  @NonNull
  public final ImageView cardStatusImage;

  @NonNull
  public final CardView iconProductCard;

  @NonNull
  public final TextView itemSingleNextDate;

  @NonNull
  public final TextView itemSingleNextPayment;

  @NonNull
  public final TextView itemSingleStatusProductText;

  @NonNull
  public final TextView leftTop;

  @NonNull
  public final HideEmptyImageView logo;

  @NonNull
  public final ImageView logoCardType;

  @NonNull
  public final View marginLogoBottom;

  @NonNull
  public final SumTextView rightTop;

  private ItemAccountLoanDepositBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlockBonusBinding blockBonus, @NonNull ImageView cardStatusImage,
      @NonNull CardView iconProductCard, @NonNull TextView itemSingleNextDate,
      @NonNull TextView itemSingleNextPayment, @NonNull TextView itemSingleStatusProductText,
      @NonNull TextView leftTop, @NonNull HideEmptyImageView logo,
      @NonNull ImageView logoCardType, @NonNull View marginLogoBottom,
      @NonNull SumTextView rightTop) {
    this.rootView = rootView;
    this.blockBonus = blockBonus;
    this.cardStatusImage = cardStatusImage;
    this.iconProductCard = iconProductCard;
    this.itemSingleNextDate = itemSingleNextDate;
    this.itemSingleNextPayment = itemSingleNextPayment;
    this.itemSingleStatusProductText = itemSingleStatusProductText;
    this.leftTop = leftTop;
    this.logo = logo;
    this.logoCardType = logoCardType;
    this.marginLogoBottom = marginLogoBottom;
    this.rightTop = rightTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountLoanDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountLoanDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root that bind casts. Attaching is done
    // by addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_account_loan_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountLoanDepositBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Found as plain View, since it is only passed on to BlockBonusBinding.bind and never stored
      // here.
      View blockBonus = rootView.findViewById(R.id.block_bonus);
      if (blockBonus == null) {
        id = R.id.block_bonus;
        break missingId;
      }
      // Runs before the remaining lookups, so an exception thrown inside BlockBonusBinding.bind
      // propagates from here, and the later ids are not checked.
      BlockBonusBinding blockBonusBinding = BlockBonusBinding.bind(blockBonus);
      ImageView cardStatusImage = rootView.findViewById(R.id.card_status_image);
      if (cardStatusImage == null) {
        id = R.id.card_status_image;
        break missingId;
      }
      CardView iconProductCard = rootView.findViewById(R.id.icon_product_card);
      if (iconProductCard == null) {
        id = R.id.icon_product_card;
        break missingId;
      }
      TextView itemSingleNextDate = rootView.findViewById(R.id.item_single_next_date);
      if (itemSingleNextDate == null) {
        id = R.id.item_single_next_date;
        break missingId;
      }
      TextView itemSingleNextPayment = rootView.findViewById(R.id.item_single_next_payment);
      if (itemSingleNextPayment == null) {
        id = R.id.item_single_next_payment;
        break missingId;
      }
      TextView itemSingleStatusProductText = rootView.findViewById(R.id.item_single_status_product_text);
      if (itemSingleStatusProductText == null) {
        id = R.id.item_single_status_product_text;
        break missingId;
      }
      TextView leftTop = rootView.findViewById(R.id.left_top);
      if (leftTop == null) {
        id = R.id.left_top;
        break missingId;
      }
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
      View marginLogoBottom = rootView.findViewById(R.id.margin_logo_bottom);
      // Declared as plain View, so any view class with R.id.margin_logo_bottom passes this check.
      if (marginLogoBottom == null) {
        id = R.id.margin_logo_bottom;
        break missingId;
      }
      // The generic findViewById casts to SumTextView; a view of another class with this id throws
      // ClassCastException, not the missing-view exception.
      SumTextView rightTop = rootView.findViewById(R.id.right_top);
      if (rightTop == null) {
        id = R.id.right_top;
        break missingId;
      }
      // Every check passed; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new ItemAccountLoanDepositBinding((ConstraintLayout) rootView, blockBonusBinding,
          cardStatusImage, iconProductCard, itemSingleNextDate, itemSingleNextPayment,
          itemSingleStatusProductText, leftTop, logo, logoCardType, marginLogoBottom, rightTop);
    }
    // Example: if block_bonus exists but left_top and right_top do not, the message names
    // left_top, the earlier of the two in order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
