/*
 * Binds the eleven views of the form_mask layout to typed fields, among them a masked text field,
 * an error text, a hint text and a person button, icon and name. inflate attaches the layout's
 * views into the caller's parent and then binds that parent, so the parent is the binding's root.
 * bind returns a fully populated binding, or throws a NullPointerException naming the first
 * required view it cannot find.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import ru.taltavia.faktura.chat.ui.riv.RoundedImageView;
import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.ErrorTextView;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyTextView;
import ru.taltavia.faktura.multibank.ui.view.MaskedEditText;
import ru.taltavia.faktura.multibank.ui.view.SumTextView;

/**
 * Each public field is final and is set from a view that bind found, so callers can use them
 * without null checks.
 */
public final class FormMaskBinding implements ViewBinding {
  /**
   * The view that bind searched. With inflate this is the caller's parent, so getRoot returns that
   * parent rather than the container view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ErrorTextView error;

  @NonNull
  public final ImageButton hintBtn;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final ImageButton personBtn;

  @NonNull
  public final RoundedImageView personIcon;

  @NonNull
  public final HideEmptyTextView personName;

  @NonNull
  public final SumTextView postfix;

  @NonNull
  public final View rightView;

  @NonNull
  public final HideEmptyTextView textHint;

  @NonNull
  public final MaskedEditText value;

  private FormMaskBinding(@NonNull View rootView, @NonNull ConstraintLayout container,
      @NonNull ErrorTextView error, @NonNull ImageButton hintBtn,
      @NonNull TextInputLayout inputLayout, @NonNull ImageButton personBtn,
      @NonNull RoundedImageView personIcon, @NonNull HideEmptyTextView personName,
      @NonNull SumTextView postfix, @NonNull View rightView, @NonNull HideEmptyTextView textHint,
      @NonNull MaskedEditText value) {
    this.rootView = rootView;
    this.container = container;
    this.error = error;
    this.hintBtn = hintBtn;
    this.inputLayout = inputLayout;
    this.personBtn = personBtn;
    this.personIcon = personIcon;
    this.personName = personName;
    this.postfix = postfix;
    this.rightView = rightView;
    this.textHint = textHint;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormMaskBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent" before any inflation happens, since the
    // views have to be attached somewhere.
    Objects.requireNonNull(parent, "parent");
    // Because the root is non-null, the inflater attaches the form_mask views to parent, and
    // bind(parent) then locates them as descendants.
    inflater.inflate(R.layout.form_mask, parent);
    return bind(parent);
  }

  @NonNull
  public static FormMaskBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in a fixed order, container first and value last. The first one that returns
    // null breaks out with id set to that view's id, and later views are not looked up.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.error;
      ErrorTextView error = rootView.findViewById(id);
      if (error == null) {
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

      id = R.id.person_btn;
      ImageButton personBtn = rootView.findViewById(id);
      if (personBtn == null) {
        break missingId;
      }

      id = R.id.person_icon;
      RoundedImageView personIcon = rootView.findViewById(id);
      if (personIcon == null) {
        break missingId;
      }

      id = R.id.person_name;
      HideEmptyTextView personName = rootView.findViewById(id);
      if (personName == null) {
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
      MaskedEditText value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // All eleven lookups have succeeded at this point, so every argument is a non-null view of
      // the type its field declares.
      return new FormMaskBinding(rootView, container, error, hintBtn, inputLayout, personBtn,
          personIcon, personName, postfix, rightView, textHint, value);
    }
    // For example, if person_icon is missing, id is R.id.person_icon and the exception message
    // ends in package:id/person_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
