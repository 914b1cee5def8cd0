/*
 * Gives typed access to the six views of the form_date layout, among them a calendar button, an
 * error text, a name and a value. inflate places the layout's views directly into the given parent
 * and binds against that parent. bind can also be called on any view whose subtree already holds
 * these views.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.ErrorTextView;

public final class FormDateBinding implements ViewBinding {
  /**
   * Holds the view that bind searched. When the binding is built by inflate, this is the parent
   * passed in, which getRoot then hands back.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView calendarBtn;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ErrorTextView error;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView value;

  private FormDateBinding(@NonNull View rootView, @NonNull ImageView calendarBtn,
      @NonNull RelativeLayout container, @NonNull View divider, @NonNull ErrorTextView error,
      @NonNull TextView name, @NonNull TextView value) {
    this.rootView = rootView;
    this.calendarBtn = calendarBtn;
    this.container = container;
    this.divider = divider;
    this.error = error;
    this.name = name;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Because a non-null root is given, the form_date views become children of parent, so
    // bind(parent) below finds them among its descendants.
    inflater.inflate(R.layout.form_date, parent);
    return bind(parent);
  }

  @NonNull
  public static FormDateBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order calendar_btn, container, divider, error, name, value. The first
    // null result skips the return and jumps to the error path.
    missingId: {
      id = R.id.calendar_btn;
      ImageView calendarBtn = rootView.findViewById(id);
      if (calendarBtn == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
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

      id = R.id.value;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      return new FormDateBinding(rootView, calendarBtn, container, divider, error, name,
          value);
    }
    // id names the view that failed. For example, a missing divider gives a message ending in
    // package:id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
