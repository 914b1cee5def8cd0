/*
 * Binds the dialog_action layout: a RecyclerView for the action list, an image and a title inside
 * a ConstraintLayout root. inflate creates the tree and passes it to bind. bind resolves the three
 * IDs in order and either returns a binding with every field set or throws, naming the first ID it
 * could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;

public final class DialogActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the list view itself is bound here; its adapter and layout manager are left for the
   * caller to set.
   */
  @NonNull
  public final RecyclerView actionDialogActionsList;

  @NonNull
  public final ImageView actionDialogImage;

  @NonNull
  public final TextView actionDialogTitle;

  private DialogActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView actionDialogActionsList, @NonNull ImageView actionDialogImage,
      @NonNull TextView actionDialogTitle) {
    this.rootView = rootView;
    this.actionDialogActionsList = actionDialogActionsList;
    this.actionDialogImage = actionDialogImage;
    this.actionDialogTitle = actionDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root has no container layout params. That is usual for a
    // dialog, whose window supplies the container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can generate matching layout params. The false flag
    // keeps it from attaching, and attaching is done below when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The three lookups follow one pattern: assign id, search, and break on null, so id at exit
    // names the missing view.
    missingId: {
      id = R.id.actionDialogActionsList;
      RecyclerView actionDialogActionsList = rootView.findViewById(id);
      if (actionDialogActionsList == null) {
        break missingId;
      }

      id = R.id.actionDialogImage;
      ImageView actionDialogImage = rootView.findViewById(id);
      if (actionDialogImage == null) {
        break missingId;
      }

      id = R.id.actionDialogTitle;
      TextView actionDialogTitle = rootView.findViewById(id);
      if (actionDialogTitle == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new DialogActionBinding((ConstraintLayout) rootView, actionDialogActionsList,
          actionDialogImage, actionDialogTitle);
    }
    // A missing actionDialogTitle, for example, produces a message ending in id/actionDialogTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
