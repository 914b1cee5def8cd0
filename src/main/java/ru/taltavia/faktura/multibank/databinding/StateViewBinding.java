/*
 * Binds the state view's children inside a container the caller already owns: two
 * HideEmptyTextView fields, an image and a name. Unlike the fragment bindings, inflate adds the
 * layout's contents straight into the given parent and then binds that parent. As a result,
 * getRoot returns the caller's parent, not a freshly inflated view.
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
import ru.taltavia.faktura.multibank.ui.view.HideEmptyTextView;

public final class StateViewBinding implements ViewBinding {
  /**
   * Whatever view was passed to bind; after inflate this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final HideEmptyTextView comment;

  @NonNull
  public final HideEmptyTextView dpState;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  private StateViewBinding(@NonNull View rootView, @NonNull HideEmptyTextView comment,
      @NonNull HideEmptyTextView dpState, @NonNull ImageView image, @NonNull TextView name) {
    this.rootView = rootView;
    this.comment = comment;
    this.dpState = dpState;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StateViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException whose message is parent, since this class offers
    // no inflate overload without a container.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent, so no separate addView
    // call is made.
    inflater.inflate(R.layout.state_view, parent);
    // bind searches the whole parent subtree. If parent already held views with these ids, the
    // lookups may return those views rather than the ones just added.
    return bind(parent);
  }

  @NonNull
  public static StateViewBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups run in the order comment, dp_state, image, name; the first one absent ends the
    // block and is named in the exception.
    missingId: {
      id = R.id.comment;
      HideEmptyTextView comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.dp_state;
      HideEmptyTextView dpState = rootView.findViewById(id);
      if (dpState == null) {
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

      return new StateViewBinding(rootView, comment, dpState, image, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
