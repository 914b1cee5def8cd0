/*
 * Gives typed, non-null access to the four views of the fragment_fps_customization layout under a
 * FrameLayout root: a content container, an accounts control, a button and a description text.
 * inflate builds the tree and calls bind. bind finds each child by ID and builds the binding only
 * if all four are present, otherwise it throws and names the first missing one.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.forms.AccountsControl;

public final class FragmentFpsCustomizationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AccountsControl fpsCustomizationAccount;

  @NonNull
  public final AppCompatButton fpsCustomizationButton;

  @NonNull
  public final TextView fpsCustomizationDescription;

  private FragmentFpsCustomizationBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout content, @NonNull AccountsControl fpsCustomizationAccount,
      @NonNull AppCompatButton fpsCustomizationButton,
      @NonNull TextView fpsCustomizationDescription) {
    this.rootView = rootView;
    this.content = content;
    this.fpsCustomizationAccount = fpsCustomizationAccount;
    this.fpsCustomizationButton = fpsCustomizationButton;
    this.fpsCustomizationDescription = fpsCustomizationDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFpsCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFpsCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false. Attaching, when requested, is done manually and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_fps_customization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFpsCustomizationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      // R.id.content is shared with other layouts that use it for a RecyclerView or
      // RelativeLayout. Here it must be a ConstraintLayout, or the assignment throws
      // ClassCastException.
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fpsCustomizationAccount;
      AccountsControl fpsCustomizationAccount = rootView.findViewById(id);
      if (fpsCustomizationAccount == null) {
        break missingId;
      }

      id = R.id.fpsCustomizationButton;
      AppCompatButton fpsCustomizationButton = rootView.findViewById(id);
      if (fpsCustomizationButton == null) {
        break missingId;
      }

      id = R.id.fpsCustomizationDescription;
      TextView fpsCustomizationDescription = rootView.findViewById(id);
      if (fpsCustomizationDescription == null) {
        break missingId;
      }

      // All four lookups have succeeded at this point. The root must be a FrameLayout, or the cast
      // throws.
      return new FragmentFpsCustomizationBinding((FrameLayout) rootView, content,
          fpsCustomizationAccount, fpsCustomizationButton, fpsCustomizationDescription);
    }
    // id still holds the ID of the lookup that returned null, so the message names that resource,
    // for example fpsCustomizationButton when only the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
