/*
 * Wraps the five views of the form_checkbox layout in typed fields. inflate adds the layout to a
 * required parent and binds against that parent, so getRoot returns the caller's container. bind
 * checks container, hint_btn, name, space and value in that order and throws on the first missing
 * one.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ru.taltavia.faktura.multibank.R;

public final class FormCheckboxBinding implements ViewBinding {
  /**
   * This is set to the parent given to inflate, not to a view this binding created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageButton hintBtn;

  @NonNull
  public final TextView name;

  @NonNull
  public final View space;

  @NonNull
  public final CheckBox value;

  private FormCheckboxBinding(@NonNull View rootView, @NonNull RelativeLayout container,
      @NonNull ImageButton hintBtn, @NonNull TextView name, @NonNull View space,
      @NonNull CheckBox value) {
    this.rootView = rootView;
    this.container = container;
    this.hintBtn = hintBtn;
    this.name = name;
    this.space = space;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws NullPointerException with the message parent before inflation begins.
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated layout to parent. bind then runs on parent because this call returns
    // parent, not the layout's own top view.
    inflater.inflate(R.layout.form_checkbox, parent);
    return bind(parent);
  }

  @NonNull
  public static FormCheckboxBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.hint_btn;
      ImageButton hintBtn = rootView.findViewById(id);
      if (hintBtn == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.space;
      View space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.value;
      // A view with this id that is not a CheckBox throws ClassCastException on assignment.
      CheckBox value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      return new FormCheckboxBinding(rootView, container, hintBtn, name, space, value);
    }
    // Example: with space absent, id is R.id.space and value is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
