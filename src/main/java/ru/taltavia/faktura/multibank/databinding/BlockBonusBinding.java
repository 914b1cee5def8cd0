/*
 * Binds the views of the bonus block layout to typed fields, so callers need not look them up by
 * id. Either inflate overload builds the layout and passes its root to bind. bind finds the
 * amount, image and inner layout, and throws naming the first one that is absent.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.SumTextView;

/**
 * Holds the bonus badge of R.layout.block_bonus under a CardView root.
 */
public final class BlockBonusBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SumTextView bonusAmount;

  @NonNull
  public final ImageView bonusImage;

  @NonNull
  public final ConstraintLayout bonusView;

  private BlockBonusBinding(@NonNull CardView rootView, @NonNull SumTextView bonusAmount,
      @NonNull ImageView bonusImage, @NonNull ConstraintLayout bonusView) {
    this.rootView = rootView;
    this.bonusAmount = bonusAmount;
    this.bonusImage = bonusImage;
    this.bonusView = bonusView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout's own root rather than the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.block_bonus, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockBonusBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the missing view's id, so the message
    // below can name it.
    missingId: {
      id = R.id.bonus_amount;
      SumTextView bonusAmount = rootView.findViewById(id);
      if (bonusAmount == null) {
        break missingId;
      }

      id = R.id.bonus_image;
      ImageView bonusImage = rootView.findViewById(id);
      if (bonusImage == null) {
        break missingId;
      }

      id = R.id.bonus_view;
      ConstraintLayout bonusView = rootView.findViewById(id);
      if (bonusView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CardView.
      return new BlockBonusBinding((CardView) rootView, bonusAmount, bonusImage, bonusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
