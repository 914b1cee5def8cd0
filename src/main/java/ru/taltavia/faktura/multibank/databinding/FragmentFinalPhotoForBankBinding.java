/*
 * Gives typed, non-null access to the five views of the fragment_final_photo_for_bank layout under
 * a ConstraintLayout root. inflate builds the tree and delegates to bind, which resolves each
 * child by ID in turn and builds the binding only if none is missing. If one is missing, it throws
 * and names the absent view.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;

public final class FragmentFinalPhotoForBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton finalStateFotoButton;

  @NonNull
  public final ImageView finalStateFotoClose;

  @NonNull
  public final ImageView finalStateFotoImage;

  @NonNull
  public final TextView finalStateFotoText;

  @NonNull
  public final TextView finalStateFotoTitle;

  private FragmentFinalPhotoForBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton finalStateFotoButton, @NonNull ImageView finalStateFotoClose,
      @NonNull ImageView finalStateFotoImage, @NonNull TextView finalStateFotoText,
      @NonNull TextView finalStateFotoTitle) {
    this.rootView = rootView;
    this.finalStateFotoButton = finalStateFotoButton;
    this.finalStateFotoClose = finalStateFotoClose;
    this.finalStateFotoImage = finalStateFotoImage;
    this.finalStateFotoText = finalStateFotoText;
    this.finalStateFotoTitle = finalStateFotoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinalPhotoForBankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinalPhotoForBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is set, the view is added manually,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_final_photo_for_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinalPhotoForBankBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the error path below, with id still holding the ID whose
    // lookup returned null.
    missingId: {
      id = R.id.finalStateFotoButton;
      AppCompatButton finalStateFotoButton = rootView.findViewById(id);
      if (finalStateFotoButton == null) {
        break missingId;
      }

      id = R.id.finalStateFotoClose;
      ImageView finalStateFotoClose = rootView.findViewById(id);
      if (finalStateFotoClose == null) {
        break missingId;
      }

      id = R.id.finalStateFotoImage;
      ImageView finalStateFotoImage = rootView.findViewById(id);
      if (finalStateFotoImage == null) {
        break missingId;
      }

      id = R.id.finalStateFotoText;
      TextView finalStateFotoText = rootView.findViewById(id);
      if (finalStateFotoText == null) {
        break missingId;
      }

      id = R.id.finalStateFotoTitle;
      TextView finalStateFotoTitle = rootView.findViewById(id);
      if (finalStateFotoTitle == null) {
        break missingId;
      }

      // The cast assumes the bound view is a ConstraintLayout. Any other root type throws
      // ClassCastException even though every child was found.
      return new FragmentFinalPhotoForBankBinding((ConstraintLayout) rootView, finalStateFotoButton,
          finalStateFotoClose, finalStateFotoImage, finalStateFotoText, finalStateFotoTitle);
    }
    // The ID is turned into its resource name so the exception identifies the missing view, for
    // example finalStateFotoText if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
