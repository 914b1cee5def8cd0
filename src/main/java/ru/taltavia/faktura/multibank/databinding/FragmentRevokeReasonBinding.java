/*
 * Binds the revoke-reason screen: a reason text field inside its TextInputLayout, an info text, a
 * confirmation text, a revoke button and a scroll view, plus two included sub-layouts for the
 * empty and progress states. bind finds each child by id, wraps the roots of the two included
 * layouts in bindings of their own, and returns a holder or throws, naming the first missing id.
 * The holder only stores references; it changes no visibility itself.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyTextView;

public final class FragmentRevokeReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HideEmptyTextView infoBlock;

  @NonNull
  public final TextInputEditText reason;

  @NonNull
  public final AppCompatButton revokeButton;

  @NonNull
  public final ConstraintLayout revokeContent;

  /**
   * Holds the nested binding for the included empty-state layout rather than a raw View, so the
   * children of that sub-layout are reached through this object.
   */
  @NonNull
  public final EmptyViewStateBinding revokeEmpty;

  @NonNull
  public final ProgressViewStateBinding revokeProgress;

  @NonNull
  public final ScrollView revokeReasonFragmentScroll;

  @NonNull
  public final TextInputLayout revokeReasonHint;

  @NonNull
  public final TextView revokeReasonSureText;

  private FragmentRevokeReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull HideEmptyTextView infoBlock, @NonNull TextInputEditText reason,
      @NonNull AppCompatButton revokeButton, @NonNull ConstraintLayout revokeContent,
      @NonNull EmptyViewStateBinding revokeEmpty, @NonNull ProgressViewStateBinding revokeProgress,
      @NonNull ScrollView revokeReasonFragmentScroll, @NonNull TextInputLayout revokeReasonHint,
      @NonNull TextView revokeReasonSureText) {
    this.rootView = rootView;
    this.infoBlock = infoBlock;
    this.reason = reason;
    this.revokeButton = revokeButton;
    this.revokeContent = revokeContent;
    this.revokeEmpty = revokeEmpty;
    this.revokeProgress = revokeProgress;
    this.revokeReasonFragmentScroll = revokeReasonFragmentScroll;
    this.revokeReasonHint = revokeReasonHint;
    this.revokeReasonSureText = revokeReasonSureText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRevokeReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRevokeReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only for layout params; attaching happens below, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_revoke_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRevokeReasonBinding bind(@NonNull View rootView) {
    int id;
    // Any absent child jumps from this labeled block to the throw at the end, and the order of the
    // lookups decides which id is reported first.
    missingId: {
      id = R.id.infoBlock;
      HideEmptyTextView infoBlock = rootView.findViewById(id);
      if (infoBlock == null) {
        break missingId;
      }

      id = R.id.reason;
      TextInputEditText reason = rootView.findViewById(id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.revokeButton;
      AppCompatButton revokeButton = rootView.findViewById(id);
      if (revokeButton == null) {
        break missingId;
      }

      // The content view is the root layout itself
      ConstraintLayout revokeContent = (ConstraintLayout) rootView;

      // revokeContent took no lookup, so until this assignment id still names revokeButton.
      // Setting id before the search keeps the error message accurate when revoke_empty is
      // missing.
      id = R.id.revoke_empty;
      View revokeEmpty = rootView.findViewById(id);
      if (revokeEmpty == null) {
        break missingId;
      }
      // The included root reaches EmptyViewStateBinding.bind only after the null check above, so
      // that nested bind never receives null.
      EmptyViewStateBinding binding_revokeEmpty = EmptyViewStateBinding.bind(revokeEmpty);

      id = R.id.revoke_progress;
      View revokeProgress = rootView.findViewById(id);
      if (revokeProgress == null) {
        break missingId;
      }
      // Same pattern for the progress sub-layout: check the included root first, then build its
      // nested binding from it.
      ProgressViewStateBinding binding_revokeProgress = ProgressViewStateBinding.bind(revokeProgress);

      id = R.id.revokeReasonFragmentScroll;
      ScrollView revokeReasonFragmentScroll = rootView.findViewById(id);
      if (revokeReasonFragmentScroll == null) {
        break missingId;
      }

      id = R.id.revokeReasonHint;
      TextInputLayout revokeReasonHint = rootView.findViewById(id);
      if (revokeReasonHint == null) {
        break missingId;
      }

      id = R.id.revokeReasonSureText;
      TextView revokeReasonSureText = rootView.findViewById(id);
      if (revokeReasonSureText == null) {
        break missingId;
      }

      // The first argument and revokeContent are the same object, so getRoot and the revokeContent
      // field return one and the same ConstraintLayout.
      return new FragmentRevokeReasonBinding((ConstraintLayout) rootView, infoBlock, reason, revokeButton,
          revokeContent, binding_revokeEmpty, binding_revokeProgress, revokeReasonFragmentScroll,
          revokeReasonHint, revokeReasonSureText);
    }
    // Reached only by a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
