/*
 * Maps the seven views of the form_barcode layout to typed fields. inflate adds the layout into a
 * required parent and binds against that parent, so the binding's root is the caller's container.
 * bind resolves bottom_divider through value_container in a fixed order and throws on the first
 * absent id, so a returned binding has every field set.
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

public final class FormBarcodeBinding implements ViewBinding {
  /**
   * This is the container passed to inflate, or whatever view was passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView clearBtn;

  @NonNull
  public final ErrorTextView error;

  @NonNull
  public final ImageView scanBtn;

  @NonNull
  public final TextView text;

  @NonNull
  public final View topDivider;

  @NonNull
  public final RelativeLayout valueContainer;

  private FormBarcodeBinding(@NonNull View rootView, @NonNull View bottomDivider,
      @NonNull ImageView clearBtn, @NonNull ErrorTextView error, @NonNull ImageView scanBtn,
      @NonNull TextView text, @NonNull View topDivider, @NonNull RelativeLayout valueContainer) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.clearBtn = clearBtn;
    this.error = error;
    this.scanBtn = scanBtn;
    this.text = text;
    this.topDivider = topDivider;
    this.valueContainer = valueContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, inflate attaches the layout to parent and returns
    // parent, so bind searches the parent's whole subtree.
    inflater.inflate(R.layout.form_barcode, parent);
    // Parent should hold no other view with these ids, since findViewById returns the first match
    // it meets in the subtree.
    return bind(parent);
  }

  @NonNull
  public static FormBarcodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      ImageView clearBtn = rootView.findViewById(id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.error;
      // The generic findViewById casts on assignment, so this id on a view that is not an
      // ErrorTextView throws ClassCastException here.
      ErrorTextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.scan_btn;
      ImageView scanBtn = rootView.findViewById(id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = rootView.findViewById(id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.value_container;
      RelativeLayout valueContainer = rootView.findViewById(id);
      if (valueContainer == null) {
        break missingId;
      }

      return new FormBarcodeBinding(rootView, bottomDivider, clearBtn, error, scanBtn, text,
          topDivider, valueContainer);
    }
    // Example: a layout without scan_btn leaves id at R.id.scan_btn, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
