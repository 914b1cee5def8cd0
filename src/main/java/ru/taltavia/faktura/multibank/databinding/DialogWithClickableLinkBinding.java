/*
 * Gives typed access to the title, message and OK-button TextViews of a small dialog layout with a
 * ConstraintLayout root. inflate produces the view tree, and bind checks all three ids before
 * building the binding, throwing for the first one not found.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;

public final class DialogWithClickableLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonDialogOk;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitleDialog;

  private DialogWithClickableLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonDialogOk, @NonNull TextView textMessage,
      @NonNull TextView textTitleDialog) {
    this.rootView = rootView;
    this.buttonDialogOk = buttonDialogOk;
    this.textMessage = textMessage;
    this.textTitleDialog = textTitleDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithClickableLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("unused")
  public static DialogWithClickableLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached: the parent, if any, only supplies LayoutParams, and attaching happens
    // below when asked for.
    View root = inflater.inflate(R.layout.dialog_with_clickable_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithClickableLinkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view missing from the layout.
    int id;
    missingId: {
      // The lookups run in this order, so if several ids are missing the error names
      // button_dialog_ok before text_message and text_title_dialog.
      id = R.id.button_dialog_ok;
      TextView buttonDialogOk = rootView.findViewById(id);
      if (buttonDialogOk == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = rootView.findViewById(id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_title_dialog;
      TextView textTitleDialog = rootView.findViewById(id);
      if (textTitleDialog == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // three views were found.
      return new DialogWithClickableLinkBinding((ConstraintLayout) rootView, buttonDialogOk,
          textMessage, textTitleDialog);
    }
    // Throws instead of returning null, so a caller of bind never gets a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
