/*
 * Binds the six views of the form_edittext_with_prefix layout, among them an input layout, its
 * text field and a postfix view, to typed fields. inflate adds the layout's views into the given
 * parent and binds over that parent. bind returns a binding only if all six views are found, and
 * otherwise throws, naming the first missing one.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.SumTextView;

public final class FormEdittextWithPrefixBinding implements ViewBinding {
  /**
   * The view passed to bind. After inflate it is the parent group, so getRoot does not give a view
   * of this layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageButton hintBtn;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final SumTextView postfix;

  @NonNull
  public final View rightView;

  @NonNull
  public final TextInputEditText value;

  private FormEdittextWithPrefixBinding(@NonNull View rootView,
      @NonNull ConstraintLayout container, @NonNull ImageButton hintBtn,
      @NonNull TextInputLayout inputLayout, @NonNull SumTextView postfix, @NonNull View rightView,
      @NonNull TextInputEditText value) {
    this.rootView = rootView;
    this.container = container;
    this.hintBtn = hintBtn;
    this.inputLayout = inputLayout;
    this.postfix = postfix;
    this.rightView = rightView;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormEdittextWithPrefixBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This guard throws NullPointerException("parent") because the layout can only be attached
    // into an existing parent.
    Objects.requireNonNull(parent, "parent");
    // The non-null root makes this call attach the inflated views to parent, so nothing from its
    // return value is needed.
    inflater.inflate(R.layout.form_edittext_with_prefix, parent);
    return bind(parent);
  }

  @NonNull
  public static FormEdittextWithPrefixBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // If a lookup comes back null, control breaks past the return with id still set to that
    // lookup's id. For example, a missing hint_btn leaves id equal to R.id.hint_btn.
    missingId: {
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

      id = R.id.value;
      TextInputEditText value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      return new FormEdittextWithPrefixBinding(rootView, container, hintBtn, inputLayout,
          postfix, rightView, value);
    }
    // The message carries the full resource name, such as package:id/right_view, so a mismatched
    // layout can be found from the exception text alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
