/*
 * Binds the deposit_product_open_term layout: an included deposit product term sub-layout, an
 * error text and an amount field under a ConstraintLayout root. The inflate overloads create the
 * tree and call bind. bind finds the include, binds it through DepositProductTermBinding, then
 * checks the two remaining children. Missing views end in a NullPointerException naming the first
 * absent ID.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyTextView;
import ru.taltavia.faktura.multibank.ui.view.SumTextView;

public final class DepositProductOpenTermBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view. The included layout's children are reached through this object
   * rather than through fields of this class.
   */
  @NonNull
  public final DepositProductTermBinding currencyLayout;

  @NonNull
  public final HideEmptyTextView errorText;

  @NonNull
  public final SumTextView sumForOpen;

  private DepositProductOpenTermBinding(@NonNull ConstraintLayout rootView,
      @NonNull DepositProductTermBinding currencyLayout, @NonNull HideEmptyTextView errorText,
      @NonNull SumTextView sumForOpen) {
    this.rootView = rootView;
    this.currencyLayout = currencyLayout;
    this.errorText = errorText;
    this.sumForOpen = sumForOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositProductOpenTermBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepositProductOpenTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deposit_product_open_term, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree was inflated in this call, so bind can rely on the layout's own IDs being present
    // unless the layout and this class disagree.
    return bind(root);
  }

  @NonNull
  public static DepositProductOpenTermBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Failed lookups break here with id still set to the ID just searched, which the lines after
    // the block turn into the error message.
    missingId: {
      id = R.id.currency_layout;
      View currencyLayout = rootView.findViewById(id);
      if (currencyLayout == null) {
        break missingId;
      }
      // The nested bind runs immediately on the include's root. Any failure inside that sub-layout
      // is raised before error_text and sum_for_open are looked up.
      DepositProductTermBinding binding_currencyLayout = DepositProductTermBinding.bind(currencyLayout);

      id = R.id.error_text;
      HideEmptyTextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.sum_for_open;
      SumTextView sumForOpen = rootView.findViewById(id);
      if (sumForOpen == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout ties this binding to layouts whose top element is
      // that type.
      return new DepositProductOpenTermBinding((ConstraintLayout) rootView,
          binding_currencyLayout, errorText, sumForOpen);
    }
    // Converts id to its full resource name, for example one ending in id/sum_for_open, so the
    // exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
