/*
 * Binds the ten views of the form_edittext layout to typed fields, including a logo card, a hint
 * text, an input field and a RecyclerView of variants. inflate attaches the layout's views to the
 * caller's parent and then calls bind on that parent, so the binding's root is the parent. bind
 * either returns a binding in which every field is a found view, or throws a NullPointerException
 * naming the view that is missing.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyImageView;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyTextView;
import ru.taltavia.faktura.multibank.ui.view.SumTextView;

/**
 * Only the static factories create instances. The private constructor stores the views it is given
 * without checking them, because bind has already rejected any null.
 */
public final class FormEdittextBinding implements ViewBinding {
  /**
   * The view that was searched, which is the caller's parent when inflate was used. It is not
   * necessarily a view from the form_edittext layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cardLogo;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageButton hintBtn;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final HideEmptyImageView logo;

  @NonNull
  public final SumTextView postfix;

  @NonNull
  public final View rightView;

  @NonNull
  public final HideEmptyTextView textHint;

  @NonNull
  public final TextInputEditText value;

  @NonNull
  public final RecyclerView variantList;

  private FormEdittextBinding(@NonNull View rootView, @NonNull CardView cardLogo,
      @NonNull ConstraintLayout container, @NonNull ImageButton hintBtn,
      @NonNull TextInputLayout inputLayout, @NonNull HideEmptyImageView logo,
      @NonNull SumTextView postfix, @NonNull View rightView, @NonNull HideEmptyTextView textHint,
      @NonNull TextInputEditText value, @NonNull RecyclerView variantList) {
    this.rootView = rootView;
    this.cardLogo = cardLogo;
    this.container = container;
    this.hintBtn = hintBtn;
    this.inputLayout = inputLayout;
    this.logo = logo;
    this.postfix = postfix;
    this.rightView = rightView;
    this.textHint = textHint;
    this.value = value;
    this.variantList = variantList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // This inflate call attaches the views to parent as a side effect. Calling it twice on one
    // parent adds a second copy, and the later lookups then return whichever matching view they
    // reach first.
    inflater.inflate(R.layout.form_edittext, parent);
    // The binding is built over parent, so the value, variantList and other fields point at the
    // newly attached children.
    return bind(parent);
  }

  @NonNull
  public static FormEdittextBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Each lookup assigns id before it searches, so when a break leaves this block, id identifies
    // exactly the view that came back null.
    missingId: {
      id = R.id.card_logo;
      CardView cardLogo = rootView.findViewById(id);
      if (cardLogo == null) {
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

      id = R.id.logo;
      HideEmptyImageView logo = rootView.findViewById(id);
      if (logo == null) {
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

      id = R.id.text_hint;
      HideEmptyTextView textHint = rootView.findViewById(id);
      if (textHint == null) {
        break missingId;
      }

      id = R.id.value;
      TextInputEditText value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      id = R.id.variant_list;
      RecyclerView variantList = rootView.findViewById(id);
      if (variantList == null) {
        break missingId;
      }

      return new FormEdittextBinding(rootView, cardLogo, container, hintBtn, inputLayout,
          logo, postfix, rightView, textHint, value, variantList);
    }
    // getResourceName turns the numeric id into its full name. For example, a missing variant_list
    // yields "Missing required view with ID: " followed by package:id/variant_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
