/*
 * Binds the form_file layout, whose root is a RelativeLayout, to typed fields for its attach icon,
 * clear button, error text, extension image, name, progress background, value and value container.
 * Unlike the other form bindings, inflate creates a standalone root view and adds it to a parent
 * only when asked. bind then searches that root, so getRoot returns the layout's own
 * RelativeLayout.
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
import ru.taltavia.faktura.multibank.ui.view.ErrorTextView;
import ru.taltavia.faktura.multibank.ui.view.ProgressLayout;

public final class FormFileBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the searched view to that class. Here the root is
   * the layout's own top view, not a caller's parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView attachIcon;

  @NonNull
  public final ImageView clearBtn;

  @NonNull
  public final ErrorTextView error;

  @NonNull
  public final ImageView ext;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressLayout progressBg;

  @NonNull
  public final TextView value;

  @NonNull
  public final RelativeLayout valueContainer;

  private FormFileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView attachIcon,
      @NonNull ImageView clearBtn, @NonNull ErrorTextView error, @NonNull ImageView ext,
      @NonNull TextView name, @NonNull ProgressLayout progressBg, @NonNull TextView value,
      @NonNull RelativeLayout valueContainer) {
    this.rootView = rootView;
    this.attachIcon = attachIcon;
    this.clearBtn = clearBtn;
    this.error = error;
    this.ext = ext;
    this.name = name;
    this.progressBg = progressBg;
    this.value = value;
    this.valueContainer = valueContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while leaving the view unattached, so that attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.form_file, parent, false);
    if (attachToParent) {
      // This requires parent to be non-null when attachToParent is true, otherwise addView throws
      // a NullPointerException.
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so the lookups stay within
    // this layout's own views.
    return bind(root);
  }

  @NonNull
  public static FormFileBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // A break here leaves id set to the lookup that failed. The return at the end of the block is
    // reached only after all eight views are found.
    missingId: {
      id = R.id.attach_icon;
      ImageView attachIcon = rootView.findViewById(id);
      if (attachIcon == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      ImageView clearBtn = rootView.findViewById(id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.error;
      ErrorTextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.ext;
      ImageView ext = rootView.findViewById(id);
      if (ext == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progress_bg;
      ProgressLayout progressBg = rootView.findViewById(id);
      if (progressBg == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      id = R.id.value_container;
      RelativeLayout valueContainer = rootView.findViewById(id);
      if (valueContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, and this happens
      // only after every lookup has succeeded.
      return new FormFileBinding((RelativeLayout) rootView, attachIcon, clearBtn, error, ext, name,
          progressBg, value, valueContainer);
    }
    // For example, a missing progress_bg produces a message ending in package:id/progress_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
