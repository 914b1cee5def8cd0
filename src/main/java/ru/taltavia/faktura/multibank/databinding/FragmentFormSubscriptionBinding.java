/*
 * Gives typed, non-null access to the views of the fragment_form_subscription layout. It has the
 * same form parts as the fragment_form binding plus an app bar, toolbar, title and back button,
 * under a RelativeLayout root. inflate builds the tree and delegates to bind. bind resolves
 * fifteen children by ID in a fixed order and builds the binding only when every one is found.
 * Unlike the fragment_form binding, no public field refers to the root, so callers reach it only
 * through getRoot.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.forms.AccountsControl;
import ru.taltavia.faktura.multibank.model.forms.FreeDocFormLayout;
import ru.taltavia.faktura.multibank.ui.view.ExtendScrollView;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyTextView;

public final class FragmentFormSubscriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AccountsControl accountFromFragmentForm;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final HideEmptyTextView bottomBlock;

  /**
   * Typed as Button here, while the fragment_form binding types its btn as AppCompatButton, so
   * code shared between the two can only rely on Button methods.
   */
  @NonNull
  public final Button btn;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final FreeDocFormLayout formLayout;

  /**
   * Only a plain View is guaranteed, so callers need a cast to use anything more specific.
   */
  @NonNull
  public final View fragmentFormEmptySpaceForKeyboardScroll;

  @NonNull
  public final FrameLayout noPaddingContainer;

  @NonNull
  public final ExtendScrollView scroll;

  @NonNull
  public final Space space;

  @NonNull
  public final ImageButton subscriptionFormBackButton;

  @NonNull
  public final TextView titleSubscription;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final HideEmptyTextView topBlock;

  @NonNull
  public final Space topSpace;

  private FragmentFormSubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull AccountsControl accountFromFragmentForm, @NonNull AppBarLayout appBar,
      @NonNull HideEmptyTextView bottomBlock, @NonNull Button btn, @NonNull RelativeLayout content,
      @NonNull FreeDocFormLayout formLayout,
      @NonNull View fragmentFormEmptySpaceForKeyboardScroll,
      @NonNull FrameLayout noPaddingContainer, @NonNull ExtendScrollView scroll,
      @NonNull Space space, @NonNull ImageButton subscriptionFormBackButton,
      @NonNull TextView titleSubscription, @NonNull Toolbar toolbar,
      @NonNull HideEmptyTextView topBlock, @NonNull Space topSpace) {
    this.rootView = rootView;
    this.accountFromFragmentForm = accountFromFragmentForm;
    this.appBar = appBar;
    this.bottomBlock = bottomBlock;
    this.btn = btn;
    this.content = content;
    this.formLayout = formLayout;
    this.fragmentFormEmptySpaceForKeyboardScroll = fragmentFormEmptySpaceForKeyboardScroll;
    this.noPaddingContainer = noPaddingContainer;
    this.scroll = scroll;
    this.space = space;
    this.subscriptionFormBackButton = subscriptionFormBackButton;
    this.titleSubscription = titleSubscription;
    this.toolbar = toolbar;
    this.topBlock = topBlock;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The manual addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_form_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID before searching, so breaking out of this block leaves id set to
    // the first view that came back null.
    missingId: {
      id = R.id.account_from_fragment_form;
      // findViewById also matches the root itself and searches all descendants. Each result is
      // cast to the declared field type, so a view of the wrong class throws ClassCastException
      // rather than breaking.
      AccountsControl accountFromFragmentForm = rootView.findViewById(id);
      if (accountFromFragmentForm == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottom_block;
      HideEmptyTextView bottomBlock = rootView.findViewById(id);
      if (bottomBlock == null) {
        break missingId;
      }

      id = R.id.btn;
      Button btn = rootView.findViewById(id);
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

      id = R.id.subscription_form_back_button;
      ImageButton subscriptionFormBackButton = rootView.findViewById(id);
      if (subscriptionFormBackButton == null) {
        break missingId;
      }

      id = R.id.title_subscription;
      TextView titleSubscription = rootView.findViewById(id);
      if (titleSubscription == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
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

      // Reached only when all fifteen lookups succeeded. The cast to RelativeLayout throws if the
      // root is another type.
      return new FragmentFormSubscriptionBinding((RelativeLayout) rootView, accountFromFragmentForm,
          appBar, bottomBlock, btn, content, formLayout, fragmentFormEmptySpaceForKeyboardScroll,
          noPaddingContainer, scroll, space, subscriptionFormBackButton, titleSubscription, toolbar,
          topBlock, topSpace);
    }
    // For example, if appBar and toolbar are both absent, only appBar is reported, because it is
    // searched first and the break skips the rest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
