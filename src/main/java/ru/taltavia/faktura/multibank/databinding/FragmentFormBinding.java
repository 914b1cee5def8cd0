/*
 * Gives typed, non-null access to the views of the fragment_form layout: a scroll container, a
 * form layout, an accounts control, text blocks, spacers and a button, all under a RelativeLayout
 * root. inflate builds the tree and calls bind. bind looks up eleven children by ID in a fixed
 * order, takes one more field straight from the root, and builds the binding only when all are
 * present. Otherwise it throws NullPointerException naming the first missing view.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.forms.AccountsControl;
import ru.taltavia.faktura.multibank.model.forms.FreeDocFormLayout;
import ru.taltavia.faktura.multibank.ui.view.ExtendScrollView;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyTextView;

public final class FragmentFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AccountsControl accountFromFragmentForm;

  @NonNull
  public final HideEmptyTextView bottomBlock;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final FreeDocFormLayout formLayout;

  /**
   * Typed only as View, so callers need a cast to use any subclass behavior.
   */
  @NonNull
  public final View fragmentFormEmptySpaceForKeyboardScroll;

  /**
   * This holds the same object as rootView, exposed publicly under its layout name.
   */
  @NonNull
  public final RelativeLayout fragmentFormRootView;

  @NonNull
  public final FrameLayout noPaddingContainer;

  @NonNull
  public final ExtendScrollView scroll;

  @NonNull
  public final Space space;

  @NonNull
  public final HideEmptyTextView topBlock;

  @NonNull
  public final Space topSpace;

  private FragmentFormBinding(@NonNull RelativeLayout rootView,
      @NonNull AccountsControl accountFromFragmentForm, @NonNull HideEmptyTextView bottomBlock,
      @NonNull AppCompatButton btn, @NonNull RelativeLayout content,
      @NonNull FreeDocFormLayout formLayout,
      @NonNull View fragmentFormEmptySpaceForKeyboardScroll,
      @NonNull RelativeLayout fragmentFormRootView, @NonNull FrameLayout noPaddingContainer,
      @NonNull ExtendScrollView scroll, @NonNull Space space, @NonNull HideEmptyTextView topBlock,
      @NonNull Space topSpace) {
    this.rootView = rootView;
    this.accountFromFragmentForm = accountFromFragmentForm;
    this.bottomBlock = bottomBlock;
    this.btn = btn;
    this.content = content;
    this.formLayout = formLayout;
    this.fragmentFormEmptySpaceForKeyboardScroll = fragmentFormEmptySpaceForKeyboardScroll;
    this.fragmentFormRootView = fragmentFormRootView;
    this.noPaddingContainer = noPaddingContainer;
    this.scroll = scroll;
    this.space = space;
    this.topBlock = topBlock;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root without container-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout parameters here. Attaching happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which view the exception names when more than one is missing,
    // because only the first failure is reported.
    missingId: {
      id = R.id.account_from_fragment_form;
      AccountsControl accountFromFragmentForm = rootView.findViewById(id);
      if (accountFromFragmentForm == null) {
        break missingId;
      }

      id = R.id.bottom_block;
      HideEmptyTextView bottomBlock = rootView.findViewById(id);
      if (bottomBlock == null) {
        break missingId;
      }

      id = R.id.btn;
      AppCompatButton btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.form_layout;
      FreeDocFormLayout formLayout = rootView.findViewById(id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.fragmentFormEmptySpaceForKeyboardScroll;
      View fragmentFormEmptySpaceForKeyboardScroll = rootView.findViewById(id);
      if (fragmentFormEmptySpaceForKeyboardScroll == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is cast. If the root is not a RelativeLayout,
      // ClassCastException is thrown at this point, after the six earlier lookups already
      // succeeded.
      RelativeLayout fragmentFormRootView = (RelativeLayout) rootView;

      id = R.id.no_padding_container;
      FrameLayout noPaddingContainer = rootView.findViewById(id);
      if (noPaddingContainer == null) {
        break missingId;
      }

      id = R.id.scroll;
      ExtendScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.top_block;
      HideEmptyTextView topBlock = rootView.findViewById(id);
      if (topBlock == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found their views. The root is cast again for the
      // private field, so rootView and fragmentFormRootView end up as the same object.
      return new FragmentFormBinding((RelativeLayout) rootView, accountFromFragmentForm,
          bottomBlock, btn, content, formLayout, fragmentFormEmptySpaceForKeyboardScroll,
          fragmentFormRootView, noPaddingContainer, scroll, space, topBlock, topSpace);
    }
    // id holds the first missing ID. For example, if scroll is absent, the message names the
    // scroll resource, and space, top_block and top_space are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
