/*
 * Binds the four views of the form_city_phone layout: two TextboxControl fields, a name label and
 * one shared error view. inflate attaches the layout to a required parent and binds against that
 * parent. bind checks code, common_error, name and phone in that order and throws on the first
 * that is absent.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.forms.TextboxControl;
import ru.taltavia.faktura.multibank.ui.view.ErrorTextView;

public final class FormCityPhoneBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextboxControl code;

  @NonNull
  public final ErrorTextView commonError;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextboxControl phone;

  private FormCityPhoneBinding(@NonNull View rootView, @NonNull TextboxControl code,
      @NonNull ErrorTextView commonError, @NonNull TextView name, @NonNull TextboxControl phone) {
    this.rootView = rootView;
    this.code = code;
    this.commonError = commonError;
    this.name = name;
    this.phone = phone;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCityPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with NullPointerException naming parent, before any inflation.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.form_city_phone, parent);
    // The root passed to bind is parent itself, so getRoot returns the caller's container, and
    // lookups also cover every view already in it.
    return bind(parent);
  }

  @NonNull
  public static FormCityPhoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.code;
      // A view with this id of another type throws ClassCastException here, not the missing-view
      // error.
      TextboxControl code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.common_error;
      ErrorTextView commonError = rootView.findViewById(id);
      if (commonError == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextboxControl phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      return new FormCityPhoneBinding(rootView, code, commonError, name, phone);
    }
    // Example: if phone is absent, id holds R.id.phone and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
