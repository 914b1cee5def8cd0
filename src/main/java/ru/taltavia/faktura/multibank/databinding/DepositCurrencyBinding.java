/*
 * Binds the deposit_currency layout: a divider, a RobotoTextView label and two SumTextView amounts
 * under a RelativeLayout root. The inflate methods create the tree and defer to bind. bind looks
 * up the four children in order and returns an instance only when all are found; otherwise it
 * throws with the name of the first missing ID.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.RobotoTextView;
import ru.taltavia.faktura.multibank.ui.view.SumTextView;

public final class DepositCurrencyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View because only presence is checked, so any widget class with this ID
   * satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RobotoTextView leftBottom;

  /**
   * SumTextView is a project view type. The generic findViewById assigns it by cast, so a
   * different widget under right_bottom fails with ClassCastException.
   */
  @NonNull
  public final SumTextView rightBottom;

  @NonNull
  public final SumTextView rightTop;

  private DepositCurrencyBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull RobotoTextView leftBottom, @NonNull SumTextView rightBottom,
      @NonNull SumTextView rightTop) {
    this.rootView = rootView;
    this.divider = divider;
    this.leftBottom = leftBottom;
    this.rightBottom = rightBottom;
    this.rightTop = rightTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepositCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means parent is used only to derive layout params;
    // attaching happens below and needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.deposit_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositCurrencyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup breaks out with id set to the ID being searched for, so the error after
    // this block always names the first view that was absent.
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

      id = R.id.right_bottom;
      SumTextView rightBottom = rootView.findViewById(id);
      if (rightBottom == null) {
        break missingId;
      }

      id = R.id.right_top;
      SumTextView rightTop = rootView.findViewById(id);
      if (rightTop == null) {
        break missingId;
      }

      // The bound root must itself be a RelativeLayout because of this cast.
      return new DepositCurrencyBinding((RelativeLayout) rootView, divider, leftBottom, rightBottom,
          rightTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message carries the full resource name for id, such as one ending in
    // id/right_top, rather than the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
