/*
 * Binds the image and text of the search empty-state layout to typed fields, in the same way as
 * the plain empty-state binding but from its own layout. inflate passes the new root to bind,
 * which looks up the image and then the text. bind throws naming the first one absent.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;

/**
 * Holds the image and text of R.layout.empty_view_state_search under a LinearLayout root.
 */
public final class EmptyViewStateSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final TextView emptyText;

  private EmptyViewStateSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyImg,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyImg = emptyImg;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewStateSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent, giving a view that the caller must add to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewStateSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_view_state_search, parent, false);
    // Adding by hand after a detached inflate keeps root as the layout's own view; inflating with
    // attach set to true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewStateSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_img;
      ImageView emptyImg = rootView.findViewById(id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      return new EmptyViewStateSearchBinding((LinearLayout) rootView, emptyImg, emptyText);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
