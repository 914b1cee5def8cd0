/*
 * Binds the deposit_product_for_open layout: eight children under a LinearLayout root, including a
 * nested currencies list container, a filter frame, an empty-filter card and text views for name
 * and period. Both inflate overloads build the tree and hand the root to bind. bind looks up all
 * eight IDs in a fixed order and builds the instance only after every lookup succeeds. If any
 * lookup fails, it throws a NullPointerException carrying the resource name of the first missing
 * ID.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyTextView;

public final class DepositProductForOpenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constrOpenNewProduct;

  /**
   * The container found under currencies_list. It is exposed as a LinearLayout, so callers can add
   * or remove rows directly on it.
   */
  @NonNull
  public final LinearLayout currenciesList;

  /**
   * Typed as CardView, while filter below is a FrameLayout. The layout must use these exact widget
   * classes or the assignments in bind fail.
   */
  @NonNull
  public final CardView emptyFilter;

  @NonNull
  public final FrameLayout filter;

  @NonNull
  public final ImageView imageNewProduct;

  @NonNull
  public final ImageView imageTitleDivider;

  @NonNull
  public final TextView name;

  /**
   * HideEmptyTextView is a project text view type, bound here like any other child.
   */
  @NonNull
  public final HideEmptyTextView period;

  private DepositProductForOpenBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constrOpenNewProduct, @NonNull LinearLayout currenciesList,
      @NonNull CardView emptyFilter, @NonNull FrameLayout filter, @NonNull ImageView imageNewProduct,
      @NonNull ImageView imageTitleDivider, @NonNull TextView name,
      @NonNull HideEmptyTextView period) {
    this.rootView = rootView;
    this.constrOpenNewProduct = constrOpenNewProduct;
    this.currenciesList = currenciesList;
    this.emptyFilter = emptyFilter;
    this.filter = filter;
    this.imageNewProduct = imageNewProduct;
    this.imageTitleDivider = imageTitleDivider;
    this.name = name;
    this.period = period;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositProductForOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // A parentless inflate. The root gets no container-derived layout params, which matters if
    // this view is later added to a list or container by hand.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepositProductForOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. parent only shapes layout params, and the explicit addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.deposit_product_for_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositProductForOpenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Eight lookups share one exit. Each sets id first, so after a break id still holds the
    // failing ID. Example: if the first five are found but image_title_divider is missing, the
    // error reports image_title_divider and the later name and period lookups never run.
    missingId: {
      id = R.id.constr_open_new_product;
      ConstraintLayout constrOpenNewProduct = rootView.findViewById(id);
      if (constrOpenNewProduct == null) {
        break missingId;
      }

      id = R.id.currencies_list;
      LinearLayout currenciesList = rootView.findViewById(id);
      if (currenciesList == null) {
        break missingId;
      }

      id = R.id.empty_filter;
      CardView emptyFilter = rootView.findViewById(id);
      if (emptyFilter == null) {
        break missingId;
      }

      id = R.id.filter;
      FrameLayout filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.image_new_product;
      ImageView imageNewProduct = rootView.findViewById(id);
      if (imageNewProduct == null) {
        break missingId;
      }

      id = R.id.image_title_divider;
      ImageView imageTitleDivider = rootView.findViewById(id);
      if (imageTitleDivider == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.period;
      HideEmptyTextView period = rootView.findViewById(id);
      if (period == null) {
        break missingId;
      }

      // The cast requires the root element of the layout to be a LinearLayout. Binding a view
      // whose root is another type fails here with ClassCastException.
      return new DepositProductForOpenBinding((LinearLayout) rootView, constrOpenNewProduct,
          currenciesList, emptyFilter, filter, imageNewProduct, imageTitleDivider, name, period);
    }
    // The resource name, not the numeric ID, goes into the message so a missing view can be
    // matched to the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
