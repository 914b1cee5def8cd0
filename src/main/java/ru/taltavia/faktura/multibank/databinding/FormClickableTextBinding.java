/*
 * Ties the ten views of the form_clickable_text layout to typed fields, among them a
 * TextInputLayout with its edit text, a logo inside a card, a postfix view and a RecyclerView.
 * inflate attaches the layout to a required parent and binds against that parent, so the binding's
 * root is the caller's container. bind checks ids from card_logo to variant_list in a fixed order
 * and throws on the first that is absent, so every field of a returned binding is set.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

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
import ru.taltavia.faktura.multibank.ui.view.SumTextView;

public final class FormClickableTextBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, or any view passed to bind; this binding never creates
   * it.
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
  public final TextView name;

  @NonNull
  public final SumTextView postfix;

  @NonNull
  public final View rightView;

  @NonNull
  public final TextInputEditText value;

  @NonNull
  public final RecyclerView variantList;

  private FormClickableTextBinding(@NonNull View rootView, @NonNull CardView cardLogo,
      @NonNull ConstraintLayout container, @NonNull ImageButton hintBtn,
      @NonNull TextInputLayout inputLayout, @NonNull HideEmptyImageView logo,
      @NonNull TextView name, @NonNull SumTextView postfix, @NonNull View rightView,
      @NonNull TextInputEditText value, @NonNull RecyclerView variantList) {
    this.rootView = rootView;
    this.cardLogo = cardLogo;
    this.container = container;
    this.hintBtn = hintBtn;
    this.inputLayout = inputLayout;
    this.logo = logo;
    this.name = name;
    this.postfix = postfix;
    this.rightView = rightView;
    this.value = value;
    this.variantList = variantList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormClickableTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with NullPointerException before inflating anything.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, inflate attaches the layout to parent and returns
    // parent, which is why the next line binds parent.
    inflater.inflate(R.layout.form_clickable_text, parent);
    // Parent should hold no other view with these ids, since findViewById returns the first match
    // in the subtree.
    return bind(parent);
  }

  @NonNull
  public static FormClickableTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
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
      // findViewById is generic and casts on assignment, so a view with this id that is not a
      // TextInputLayout throws ClassCastException rather than reaching the missing-view check.
      TextInputLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      HideEmptyImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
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

      id = R.id.variant_list;
      RecyclerView variantList = rootView.findViewById(id);
      if (variantList == null) {
        break missingId;
      }

      // This line is reached only once all ten lookups succeed, and the argument order matches the
      // constructor's parameter order.
      return new FormClickableTextBinding(rootView, cardLogo, container, hintBtn, inputLayout, logo,
          name, postfix, rightView, value, variantList);
    }
    // Example: with only right_view absent, id is R.id.right_view, value and variant_list are
    // never checked, and getResourceName gives the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
