/*
 * Binds the six text views of the deposit term layout to typed fields: rate and its title, period,
 * sum and its title, and income. The inflate overloads build the layout and hand its root to bind.
 * bind looks up each child in a fixed order and stops at the first absent one, throwing with that
 * view's resource name. The LinearLayout root is kept for getRoot.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.SumTextView;

/**
 * Holds the rate, period, sum and income lines of R.layout.deposit_product_term under a
 * LinearLayout root.
 */
public final class DepositProductTermBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView income;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView rate;

  @NonNull
  public final TextView rateTitle;

  @NonNull
  public final SumTextView sum;

  @NonNull
  public final TextView sumTitle;

  private DepositProductTermBinding(@NonNull LinearLayout rootView, @NonNull TextView income,
      @NonNull TextView period, @NonNull TextView rate, @NonNull TextView rateTitle,
      @NonNull SumTextView sum, @NonNull TextView sumTitle) {
    this.rootView = rootView;
    this.income = income;
    this.period = period;
    this.rate = rate;
    this.rateTitle = rateTitle;
    this.sum = sum;
    this.sumTitle = sumTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositProductTermBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout params declared on the XML root are not applied to the new
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepositProductTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params; attaching happens in the next step.
    View root = inflater.inflate(R.layout.deposit_product_term, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositProductTermBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order income, period, rate, rate_title, sum, sum_title. If both rate and
    // sum are missing, only rate is reported, because the block is left at the first null.
    missingId: {
      id = R.id.income;
      TextView income = rootView.findViewById(id);
      if (income == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = rootView.findViewById(id);
      if (period == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = rootView.findViewById(id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.rate_title;
      TextView rateTitle = rootView.findViewById(id);
      if (rateTitle == null) {
        break missingId;
      }

      id = R.id.sum;
      // Found as a SumTextView; a plain TextView with this id would fail the implicit cast with
      // ClassCastException.
      SumTextView sum = rootView.findViewById(id);
      if (sum == null) {
        break missingId;
      }

      id = R.id.sum_title;
      TextView sumTitle = rootView.findViewById(id);
      if (sumTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DepositProductTermBinding((LinearLayout) rootView, income, period, rate,
          rateTitle, sum, sumTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
