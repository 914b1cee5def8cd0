/*
 * Holds typed references to the four views of the drawer_list_item layout. inflate builds the view
 * tree and hands its root to bind, and bind can also be called on a root inflated elsewhere. bind
 * looks each id up in a fixed order and throws on the first one absent, so a returned binding has
 * every field set.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;

public final class DrawerListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView drawerImage;

  @NonNull
  public final TextView drawerRightText;

  @NonNull
  public final TextView drawerText;

  @NonNull
  public final View selectedMark;

  private DrawerListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView drawerImage,
      @NonNull TextView drawerRightText, @NonNull TextView drawerText,
      @NonNull View selectedMark) {
    this.rootView = rootView;
    this.drawerImage = drawerImage;
    this.drawerRightText = drawerRightText;
    this.drawerText = drawerText;
    this.selectedMark = selectedMark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params. Attaching is done
    // by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.drawer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.drawer_image;
      ImageView drawerImage = rootView.findViewById(id);
      if (drawerImage == null) {
        break missingId;
      }

      id = R.id.drawer_right_text;
      TextView drawerRightText = rootView.findViewById(id);
      if (drawerRightText == null) {
        break missingId;
      }

      id = R.id.drawer_text;
      TextView drawerText = rootView.findViewById(id);
      if (drawerText == null) {
        break missingId;
      }

      id = R.id.selected_mark;
      View selectedMark = rootView.findViewById(id);
      if (selectedMark == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException after
      // every lookup has passed.
      return new DrawerListItemBinding((RelativeLayout) rootView, drawerImage, drawerRightText,
          drawerText, selectedMark);
    }
    // Example: if drawer_text is absent, id still holds R.id.drawer_text and selected_mark is
    // never checked. getResourceName turns the id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
