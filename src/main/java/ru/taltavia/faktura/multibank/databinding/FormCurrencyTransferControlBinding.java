/*
 * Binds the views of the form_currency_transfer_control layout to typed public fields so callers
 * can reach them without doing their own lookups. inflate adds the layout's views straight into a
 * parent supplied by the caller, then passes that parent to bind, so the parent becomes the
 * binding's root. bind finds ten required child views under that root. It either builds the
 * binding from all of them or throws, naming the first one it could not find.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.SumTextView;

/**
 * The constructor is private, so instances come only from bind or inflate. Each public field is
 * assigned once, with a view that was actually found.
 */
public final class FormCurrencyTransferControlBinding implements ViewBinding {
  /**
   * The view that bind was given. After inflate this is the caller's parent group, not a view
   * created from the layout, so getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bonusImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageButton hintBtn;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputLayout inputLayoutCurrency;

  @NonNull
  public final SumTextView postfix;

  @NonNull
  public final View rightView;

  @NonNull
  public final Spinner transferSpinner;

  @NonNull
  public final TextInputEditText value;

  @NonNull
  public final TextInputEditText valueCurrencyFake;

  private FormCurrencyTransferControlBinding(@NonNull View rootView,
      @NonNull ImageView bonusImage, @NonNull ConstraintLayout container,
      @NonNull ImageButton hintBtn, @NonNull TextInputLayout inputLayout,
      @NonNull TextInputLayout inputLayoutCurrency, @NonNull SumTextView postfix,
      @NonNull View rightView, @NonNull Spinner transferSpinner, @NonNull TextInputEditText value,
      @NonNull TextInputEditText valueCurrencyFake) {
    this.rootView = rootView;
    this.bonusImage = bonusImage;
    this.container = container;
    this.hintBtn = hintBtn;
    this.inputLayout = inputLayout;
    this.inputLayoutCurrency = inputLayoutCurrency;
    this.postfix = postfix;
    this.rightView = rightView;
    this.transferSpinner = transferSpinner;
    this.value = value;
    this.valueCurrencyFake = valueCurrencyFake;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCurrencyTransferControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a NullPointerException whose message is "parent",
    // because the layout's views are added into it and bind then searches it.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this two-argument inflate attaches the inflated views to parent and
    // returns parent itself, so the return value is not kept.
    inflater.inflate(R.layout.form_currency_transfer_control, parent);
    // findViewById searches the whole subtree of parent, so any views parent already held with
    // these ids also take part in the lookups below.
    return bind(parent);
  }

  @NonNull
  public static FormCurrencyTransferControlBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id that failed.
    // The return inside the block runs only when all ten views are found.
    missingId: {
      id = R.id.bonus_image;
      ImageView bonusImage = rootView.findViewById(id);
      if (bonusImage == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.hint_btn;
      ImageButton hintBtn = rootView.findViewById(id);
      if (hintBtn == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.input_layout_currency;
      TextInputLayout inputLayoutCurrency = rootView.findViewById(id);
      if (inputLayoutCurrency == null) {
        break missingId;
      }

      id = R.id.postfix;
      SumTextView postfix = rootView.findViewById(id);
      if (postfix == null) {
        break missingId;
      }

      id = R.id.right_view;
      View rightView = rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.transfer_spinner;
      Spinner transferSpinner = rootView.findViewById(id);
      if (transferSpinner == null) {
        break missingId;
      }

      id = R.id.value;
      TextInputEditText value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      id = R.id.value_currency_fake;
      TextInputEditText valueCurrencyFake = rootView.findViewById(id);
      if (valueCurrencyFake == null) {
        break missingId;
      }

      return new FormCurrencyTransferControlBinding(rootView, bonusImage, container, hintBtn,
          inputLayout, inputLayoutCurrency, postfix, rightView, transferSpinner, value,
          valueCurrencyFake);
    }
    // Example: if transfer_spinner is absent, id is R.id.transfer_spinner here and the message
    // ends with a full resource name of the form package:id/transfer_spinner. When several views
    // are missing, only the first in the lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
