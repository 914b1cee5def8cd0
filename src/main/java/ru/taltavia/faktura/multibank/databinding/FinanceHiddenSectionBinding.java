/*
 * Exposes typed references for the finance_hidden_section layout, whose root ConstraintLayout also
 * appears as hiddenProducts. inflate creates the tree and passes its root to bind. bind casts the
 * root, then looks up icon and name in that order, throwing on the first that is absent.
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

public final class FinanceHiddenSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout hiddenProducts;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  private FinanceHiddenSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout hiddenProducts, @NonNull ImageView icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.hiddenProducts = hiddenProducts;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinanceHiddenSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinanceHiddenSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. The explicit addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.finance_hidden_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinanceHiddenSectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout hiddenProducts = (ConstraintLayout) rootView;

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new FinanceHiddenSectionBinding((ConstraintLayout) rootView, hiddenProducts, icon,
          name);
    }
    // Example: an absent name view leaves id at R.id.name, and that resource's name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
