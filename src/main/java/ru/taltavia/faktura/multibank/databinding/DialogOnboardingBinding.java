/*
 * Holds typed references to the seven child views of the onboarding dialog layout and to its
 * ConstraintLayout root, so callers use fields instead of repeated lookups. Both inflate overloads
 * end in bind. bind looks up every view by id in a fixed order and builds the object only when all
 * are found; otherwise it throws, naming the first missing id. Instances keep no state beyond
 * these final references.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;

public final class DialogOnboardingBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which fulfils the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView forbidPermission;

  @NonNull
  public final AppCompatButton onBoardingDialogButton;

  @NonNull
  public final TextView onBoardingDialogDescription;

  @NonNull
  public final ImageView onBoardingDialogImage;

  @NonNull
  public final CardView onBoardingDialogImageCard;

  @NonNull
  public final ImageView onBoardingDialogImageCardLogo;

  @NonNull
  public final TextView onBoardingDialogTitle;

  /**
   * Called only from bind, which has already checked every argument for null, so the NonNull
   * fields hold for each instance.
   */
  private DialogOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView forbidPermission, @NonNull AppCompatButton onBoardingDialogButton,
      @NonNull TextView onBoardingDialogDescription, @NonNull ImageView onBoardingDialogImage,
      @NonNull CardView onBoardingDialogImageCard,
      @NonNull ImageView onBoardingDialogImageCardLogo, @NonNull TextView onBoardingDialogTitle) {
    this.rootView = rootView;
    this.forbidPermission = forbidPermission;
    this.onBoardingDialogButton = onBoardingDialogButton;
    this.onBoardingDialogDescription = onBoardingDialogDescription;
    this.onBoardingDialogImage = onBoardingDialogImage;
    this.onBoardingDialogImageCard = onBoardingDialogImageCard;
    this.onBoardingDialogImageCardLogo = onBoardingDialogImageCardLogo;
    this.onBoardingDialogTitle = onBoardingDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not turned into LayoutParams and the
    // view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("unused")
  public static DialogOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets LayoutParams suited to it.
    // Attaching is done separately below, so the returned view is always the layout's own root.
    View root = inflater.inflate(R.layout.dialog_onboarding, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view missing from the layout.
    int id;
    missingId: {
      id = R.id.forbid_permission;
      TextView forbidPermission = rootView.findViewById(id);
      if (forbidPermission == null) {
        break missingId;
      }

      id = R.id.onBoardingDialogButton;
      AppCompatButton onBoardingDialogButton = rootView.findViewById(id);
      if (onBoardingDialogButton == null) {
        break missingId;
      }

      id = R.id.onBoardingDialogDescription;
      TextView onBoardingDialogDescription = rootView.findViewById(id);
      if (onBoardingDialogDescription == null) {
        break missingId;
      }

      id = R.id.onBoardingDialogImage;
      ImageView onBoardingDialogImage = rootView.findViewById(id);
      if (onBoardingDialogImage == null) {
        break missingId;
      }

      id = R.id.onBoardingDialogImageCard;
      CardView onBoardingDialogImageCard = rootView.findViewById(id);
      if (onBoardingDialogImageCard == null) {
        break missingId;
      }

      id = R.id.onBoardingDialogImageCardLogo;
      ImageView onBoardingDialogImageCardLogo = rootView.findViewById(id);
      if (onBoardingDialogImageCardLogo == null) {
        break missingId;
      }

      id = R.id.onBoardingDialogTitle;
      TextView onBoardingDialogTitle = rootView.findViewById(id);
      if (onBoardingDialogTitle == null) {
        break missingId;
      }

      // Even when all seven ids are found, this cast throws ClassCastException if rootView is not
      // a ConstraintLayout.
      return new DialogOnboardingBinding((ConstraintLayout) rootView, forbidPermission,
          onBoardingDialogButton, onBoardingDialogDescription, onBoardingDialogImage,
          onBoardingDialogImageCard, onBoardingDialogImageCardLogo, onBoardingDialogTitle);
    }
    // Example: if forbid_permission, the button and the description are found but
    // onBoardingDialogImage is not, id still holds R.id.onBoardingDialogImage here, and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
