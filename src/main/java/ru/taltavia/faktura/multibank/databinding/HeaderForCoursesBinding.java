/*
 * Binds a layout with a LinearLayout root to six child views, stored in final fields. The inflate
 * overloads create the tree and then call bind. bind finds the children in field order and either
 * builds the instance or throws NullPointerException naming the first absent id.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;

public final class HeaderForCoursesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buy;

  @NonNull
  public final TextView currency;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView sale;

  /**
   * Declared as plain View, so whatever class has R.id.top_padding is accepted without a cast.
   */
  @NonNull
  public final View topPadding;

  private HeaderForCoursesBinding(@NonNull LinearLayout rootView, @NonNull TextView buy,
      @NonNull TextView currency, @NonNull ImageView flag, @NonNull LinearLayout item,
      @NonNull TextView sale, @NonNull View topPadding) {
    this.rootView = rootView;
    this.buy = buy;
    this.currency = currency;
    this.flag = flag;
    this.item = item;
    this.sale = sale;
    this.topPadding = topPadding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderForCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderForCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. Attaching happens next, and
    // only when requested; it needs a non-null parent.
    View root = inflater.inflate(R.layout.header_for_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderForCoursesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      TextView buy = rootView.findViewById(R.id.buy);
      if (buy == null) {
        id = R.id.buy;
        break missingId;
      }
      TextView currency = rootView.findViewById(R.id.currency);
      if (currency == null) {
        id = R.id.currency;
        break missingId;
      }
      ImageView flag = rootView.findViewById(R.id.flag);
      if (flag == null) {
        id = R.id.flag;
        break missingId;
      }
      LinearLayout item = rootView.findViewById(R.id.item);
      if (item == null) {
        id = R.id.item;
        break missingId;
      }
      TextView sale = rootView.findViewById(R.id.sale);
      if (sale == null) {
        id = R.id.sale;
        break missingId;
      }
      // No narrower type is required here, so this check fails only when the id is absent.
      View topPadding = rootView.findViewById(R.id.top_padding);
      if (topPadding == null) {
        id = R.id.top_padding;
        break missingId;
      }
      // rootView must be a LinearLayout; another root class makes this cast throw
      // ClassCastException.
      return new HeaderForCoursesBinding((LinearLayout) rootView, buy, currency, flag, item, sale,
          topPadding);
    }
    // Example: if only R.id.sale is missing, the lookups of buy, currency, flag and item pass, and
    // the message ends with the resource name of sale.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
