/*
 * Gives typed access to the four views of the form_row_filtered layout: a container, a cursor
 * value text, an image frame and a name text. inflate attaches the layout's views into the given
 * parent and binds over that parent. bind throws a NullPointerException naming the first of these
 * views that it cannot find.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ru.taltavia.faktura.multibank.R;

public final class FormRowFilteredBinding implements ViewBinding {
  /**
   * The view that bind searched. After inflate it is the caller's parent, which getRoot returns.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView cursorValue;

  @NonNull
  public final ImageView imageFrame;

  @NonNull
  public final TextView name;

  private FormRowFilteredBinding(@NonNull View rootView, @NonNull ConstraintLayout container,
      @NonNull TextView cursorValue, @NonNull ImageView imageFrame, @NonNull TextView name) {
    this.rootView = rootView;
    this.container = container;
    this.cursorValue = cursorValue;
    this.imageFrame = imageFrame;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormRowFilteredBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Stops with NullPointerException("parent") when no parent is given, because the views are
    // always attached into one.
    Objects.requireNonNull(parent, "parent");
    // The inflated views become children of parent here, so the lookups in bind can reach them
    // under parent.
    inflater.inflate(R.layout.form_row_filtered, parent);
    return bind(parent);
  }

  @NonNull
  public static FormRowFilteredBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was missing. For
    // example, a missing image_frame leaves id equal to R.id.image_frame.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cursor_value;
      TextView cursorValue = rootView.findViewById(id);
      if (cursorValue == null) {
        break missingId;
      }

      id = R.id.image_frame;
      ImageView imageFrame = rootView.findViewById(id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new FormRowFilteredBinding(rootView, container, cursorValue, imageFrame, name);
    }
    // The message names the view in full resource-name form, such as package:id/cursor_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
