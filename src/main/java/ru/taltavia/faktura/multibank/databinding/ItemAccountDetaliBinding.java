/*
 * Binds a layout whose ConstraintLayout root holds a single required ImageView. Both inflate
 * overloads end in bind, which either returns the binding or throws NullPointerException naming
 * the absent id.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;

public final class ItemAccountDetaliBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoCardType;

  private ItemAccountDetaliBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView logoCardType) {
    this.rootView = rootView;
    this.logoCardType = logoCardType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountDetaliBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountDetaliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account_detali, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountDetaliBinding bind(@NonNull View rootView) {
    // The labelled block has one check here. Its break is the only path to the throw; otherwise
    // the constructor is returned.
    int id;
    missingId: {
      ImageView logoCardType = rootView.findViewById(R.id.logo_card_type);
      if (logoCardType == null) {
        id = R.id.logo_card_type;
        break missingId;
      }
      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemAccountDetaliBinding((ConstraintLayout) rootView, logoCardType);
    }
    // The message names logo_card_type, the only id that can be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
