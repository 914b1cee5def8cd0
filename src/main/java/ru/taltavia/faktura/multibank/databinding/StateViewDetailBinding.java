/*
 * Binds the detailed state view's comment, date, image and name inside a caller-supplied
 * container. inflate adds the layout into the parent and then calls bind on that same parent, so
 * the fields are found by searching it. getRoot returns the view bind received, not a separate
 * inflated root.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ru.taltavia.faktura.multibank.R;

public final class StateViewDetailBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, not a view created by this class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  private StateViewDetailBinding(@NonNull View rootView, @NonNull TextView comment,
      @NonNull TextView date, @NonNull ImageView image, @NonNull TextView name) {
    this.rootView = rootView;
    this.comment = comment;
    this.date = date;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StateViewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with a NullPointerException whose message is parent, before
    // any inflation happens.
    Objects.requireNonNull(parent, "parent");
    // Two-argument inflate attaches to parent, so the children become part of parent immediately.
    inflater.inflate(R.layout.state_view_detail, parent);
    // Binding the parent means every id is looked up across its entire subtree, including any
    // views it held before this call.
    return bind(parent);
  }

  @NonNull
  public static StateViewDetailBinding bind(@NonNull View rootView) {
    int id;
    // The comment, date, image and name lookups run in that order. The first null stops the chain
    // and leaves its id for the error message below.
    missingId: {
      id = R.id.comment;
      TextView comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new StateViewDetailBinding(rootView, comment, date, image, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name makes the failure point at the layout id instead of a raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
