/*
 * Binds the deep_link_error layout: two texts and two images inside a LinearLayout root, exposed
 * as typed fields. The inflate overloads create the view tree and call bind. bind checks the four
 * IDs in order and throws at the first one missing, so a returned instance always has every field
 * set.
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

public final class DeepLinkErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final ImageView deepLinkErrorFpsLogo;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final TextView topText;

  private DeepLinkErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomText,
      @NonNull ImageView deepLinkErrorFpsLogo, @NonNull ImageView emptyImg,
      @NonNull TextView topText) {
    this.rootView = rootView;
    this.bottomText = bottomText;
    this.deepLinkErrorFpsLogo = deepLinkErrorFpsLogo;
    this.emptyImg = emptyImg;
    this.topText = topText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeepLinkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching. The returned root has no
    // container yet and no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeepLinkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to that parent
    // without adding the view. Adding it is done separately just below.
    View root = inflater.inflate(R.layout.deep_link_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeepLinkErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labelled block used as a single exit for failures. Each null check breaks here with id
    // already set to the lookup that failed.
    missingId: {
      id = R.id.bottom_text;
      TextView bottomText = rootView.findViewById(id);
      if (bottomText == null) {
        break missingId;
      }

      // Unlike the other IDs here, this one is camelCase in the layout, so the resource name used
      // in lookups is deepLinkErrorFpsLogo as written.
      id = R.id.deepLinkErrorFpsLogo;
      ImageView deepLinkErrorFpsLogo = rootView.findViewById(id);
      if (deepLinkErrorFpsLogo == null) {
        break missingId;
      }

      id = R.id.empty_img;
      ImageView emptyImg = rootView.findViewById(id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.top_text;
      TextView topText = rootView.findViewById(id);
      if (topText == null) {
        break missingId;
      }

      // Casting requires the layout's root element to be a LinearLayout. Any other root fails here
      // with ClassCastException instead of the missing-view error.
      return new DeepLinkErrorBinding((LinearLayout) rootView, bottomText, deepLinkErrorFpsLogo,
          emptyImg, topText);
    }
    // The message is built from the resource name for id, for example one ending in id/top_text
    // when only the last view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
