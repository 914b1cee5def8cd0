/*
 * Collects typed references for the views of the form_account layout, one of them wrapped in a
 * nested ItemAccountBinding. inflate adds the layout straight into the given parent and binds
 * against that parent, so getRoot returns the caller's container rather than a view of its own.
 * bind searches the whole subtree for each id in a fixed order and throws on the first that is
 * absent.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.forms.TextboxControl;
import ru.taltavia.faktura.multibank.ui.view.ErrorTextView;

public final class FormAccountBinding implements ViewBinding {
  /**
   * After inflate this is the parent that was passed in, not a view created by this binding.
   */
  @NonNull
  private final View rootView;

  /**
   * This field is a binding, not a view: the view found under R.id.account is passed to
   * ItemAccountBinding.bind, and only its result is kept.
   */
  @NonNull
  public final ItemAccountBinding account;

  @NonNull
  public final FrameLayout addOtherProduct;

  @NonNull
  public final TextView additionalField;

  @NonNull
  public final ImageView clearBtn;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextboxControl cvv;

  @NonNull
  public final ImageView decorativeSpinner;

  @NonNull
  public final View divider;

  @NonNull
  public final ErrorTextView error;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView selectAnAccount;

  private FormAccountBinding(@NonNull View rootView, @NonNull ItemAccountBinding account,
      @NonNull FrameLayout addOtherProduct, @NonNull TextView additionalField,
      @NonNull ImageView clearBtn, @NonNull RelativeLayout container, @NonNull TextboxControl cvv,
      @NonNull ImageView decorativeSpinner, @NonNull View divider, @NonNull ErrorTextView error,
      @NonNull TextView name, @NonNull TextView selectAnAccount) {
    this.rootView = rootView;
    this.account = account;
    this.addOtherProduct = addOtherProduct;
    this.additionalField = additionalField;
    this.clearBtn = clearBtn;
    this.container = container;
    this.cvv = cvv;
    this.decorativeSpinner = decorativeSpinner;
    this.divider = divider;
    this.error = error;
    this.name = name;
    this.selectAnAccount = selectAnAccount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormAccountBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with NullPointerException naming parent, before anything is
    // inflated, because the layout is added straight into it.
    Objects.requireNonNull(parent, "parent");
    // When a non-null root is given, this two-argument inflate attaches the layout to parent and
    // returns parent. That is why bind runs on parent instead of on a separate view.
    inflater.inflate(R.layout.form_account, parent);
    return bind(parent);
  }

  @NonNull
  public static FormAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.account;
      View account = rootView.findViewById(id);
      if (account == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so anything ItemAccountBinding.bind throws
      // surfaces before add_other_product and later ids are checked.
      ItemAccountBinding binding_account = ItemAccountBinding.bind(account);

      id = R.id.add_other_product;
      FrameLayout addOtherProduct = rootView.findViewById(id);
      if (addOtherProduct == null) {
        break missingId;
      }

      id = R.id.additional_field;
      TextView additionalField = rootView.findViewById(id);
      if (additionalField == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      ImageView clearBtn = rootView.findViewById(id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cvv;
      // findViewById is generic, so a view with this id but of another type throws
      // ClassCastException here instead of the missing-view error.
      TextboxControl cvv = rootView.findViewById(id);
      if (cvv == null) {
        break missingId;
      }

      id = R.id.decorative_spinner;
      ImageView decorativeSpinner = rootView.findViewById(id);
      if (decorativeSpinner == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.error;
      ErrorTextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.select_an_account;
      TextView selectAnAccount = rootView.findViewById(id);
      if (selectAnAccount == null) {
        break missingId;
      }

      return new FormAccountBinding(rootView, binding_account, addOtherProduct, additionalField,
          clearBtn, container, cvv, decorativeSpinner, divider, error, name, selectAnAccount);
    }
    // Example: if cvv is absent, id holds R.id.cvv, the lookups after it are skipped, and the
    // message names cvv's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
