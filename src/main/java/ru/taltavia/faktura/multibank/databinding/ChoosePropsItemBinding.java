/*
 * Wraps the choose_props_item layout so callers get its image, text and inner ConstraintLayout as
 * typed fields instead of repeated lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind resolves every child once and either returns a fully populated instance
 * or throws, naming the first ID it could not find.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;

public final class ChoosePropsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView propImage;

  @NonNull
  public final ConstraintLayout propItem;

  @NonNull
  public final TextView propText;

  private ChoosePropsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView propImage,
      @NonNull ConstraintLayout propItem, @NonNull TextView propText) {
    this.rootView = rootView;
    this.propImage = propImage;
    this.propItem = propItem;
    this.propText = propText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoosePropsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoosePropsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. The view
    // is attached by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.choose_props_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoosePropsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before searching. A break therefore leaves id holding the
    // absent view's ID, which the code after the block reports.
    missingId: {
      id = R.id.prop_image;
      ImageView propImage = rootView.findViewById(id);
      if (propImage == null) {
        break missingId;
      }

      id = R.id.prop_item;
      ConstraintLayout propItem = rootView.findViewById(id);
      if (propItem == null) {
        break missingId;
      }

      id = R.id.prop_text;
      TextView propText = rootView.findViewById(id);
      if (propText == null) {
        break missingId;
      }

      // The cast needs the bound root itself to be a ConstraintLayout; any other root type fails
      // with ClassCastException instead of the missing-ID error.
      return new ChoosePropsItemBinding((ConstraintLayout) rootView, propImage, propItem,
          propText);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name, so a missing prop_text gives a message ending in id/prop_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
