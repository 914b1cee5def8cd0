/*
 * Gives typed access to the transfer-by-phone settings layout. That layout has a CoordinatorLayout
 * root and eleven required children: a content ConstraintLayout, app-bar views (bar, icon, title,
 * back button, decorator, icon frame), a MotionLayout, a CustomTabLayout with a divider, and a
 * ViewPager. Either inflate method builds the tree, using the optional parent only for layout
 * params and attaching to it by hand when asked, and then calls bind. bind looks up every child by
 * id in a fixed order, stops at the first absent one and reports its resource name, and otherwise
 * passes all of them to the private constructor. Unlike the sign-document bindings, content here
 * comes from an id lookup, not from the root.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.CustomTabLayout;

public final class TransferByPhoneSettingsFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires it to be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Located through the R.id.content lookup in bind, so it can differ from rootView.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppBarLayout transferByPhoneSettingsAppBar;

  @NonNull
  public final ImageView transferByPhoneSettingsAppBarIcon;

  @NonNull
  public final TextView transferByPhoneSettingsAppbarTitle;

  @NonNull
  public final ImageButton transferByPhoneSettingsBackButton;

  @NonNull
  public final ImageView transferByPhoneSettingsDecorator;

  @NonNull
  public final FrameLayout transferByPhoneSettingsIconFrame;

  @NonNull
  public final MotionLayout transferByPhoneSettingsMotionLayout;

  @NonNull
  public final CustomTabLayout transferByPhoneSettingsTabLayout;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View transferByPhoneSettingsTabLayoutDivider;

  @NonNull
  public final ViewPager transferByPhoneSettingsViewPager;

  private TransferByPhoneSettingsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout content, @NonNull AppBarLayout transferByPhoneSettingsAppBar,
      @NonNull ImageView transferByPhoneSettingsAppBarIcon,
      @NonNull TextView transferByPhoneSettingsAppbarTitle,
      @NonNull ImageButton transferByPhoneSettingsBackButton,
      @NonNull ImageView transferByPhoneSettingsDecorator,
      @NonNull FrameLayout transferByPhoneSettingsIconFrame,
      @NonNull MotionLayout transferByPhoneSettingsMotionLayout,
      @NonNull CustomTabLayout transferByPhoneSettingsTabLayout,
      @NonNull View transferByPhoneSettingsTabLayoutDivider,
      @NonNull ViewPager transferByPhoneSettingsViewPager) {
    this.rootView = rootView;
    this.content = content;
    this.transferByPhoneSettingsAppBar = transferByPhoneSettingsAppBar;
    this.transferByPhoneSettingsAppBarIcon = transferByPhoneSettingsAppBarIcon;
    this.transferByPhoneSettingsAppbarTitle = transferByPhoneSettingsAppbarTitle;
    this.transferByPhoneSettingsBackButton = transferByPhoneSettingsBackButton;
    this.transferByPhoneSettingsDecorator = transferByPhoneSettingsDecorator;
    this.transferByPhoneSettingsIconFrame = transferByPhoneSettingsIconFrame;
    this.transferByPhoneSettingsMotionLayout = transferByPhoneSettingsMotionLayout;
    this.transferByPhoneSettingsTabLayout = transferByPhoneSettingsTabLayout;
    this.transferByPhoneSettingsTabLayoutDivider = transferByPhoneSettingsTabLayoutDivider;
    this.transferByPhoneSettingsViewPager = transferByPhoneSettingsViewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferByPhoneSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferByPhoneSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; attaching happens only through the addView call
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.transfer_by_phone_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferByPhoneSettingsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run in field order, from content to the view pager. Each typed local
    // makes findViewById cast its result, so a view of the wrong class throws ClassCastException,
    // while a missing view breaks to the error path.
    missingId: {
      id = R.id.content;
      // The first lookup in the chain, so a layout missing both content and the app bar reports
      // content.
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.transferByPhoneSettingsAppBar;
      AppBarLayout transferByPhoneSettingsAppBar = rootView.findViewById(id);
      if (transferByPhoneSettingsAppBar == null) {
        break missingId;
      }

      id = R.id.transferByPhoneSettingsAppBarIcon;
      ImageView transferByPhoneSettingsAppBarIcon = rootView.findViewById(id);
      if (transferByPhoneSettingsAppBarIcon == null) {
        break missingId;
      }

      id = R.id.transferByPhoneSettingsAppbarTitle;
      TextView transferByPhoneSettingsAppbarTitle = rootView.findViewById(id);
      if (transferByPhoneSettingsAppbarTitle == null) {
        break missingId;
      }

      id = R.id.transferByPhoneSettingsBackButton;
      ImageButton transferByPhoneSettingsBackButton = rootView.findViewById(id);
      if (transferByPhoneSettingsBackButton == null) {
        break missingId;
      }

      id = R.id.transferByPhoneSettingsDecorator;
      ImageView transferByPhoneSettingsDecorator = rootView.findViewById(id);
      if (transferByPhoneSettingsDecorator == null) {
        break missingId;
      }

      id = R.id.transferByPhoneSettingsIconFrame;
      FrameLayout transferByPhoneSettingsIconFrame = rootView.findViewById(id);
      if (transferByPhoneSettingsIconFrame == null) {
        break missingId;
      }

      id = R.id.transferByPhoneSettingsMotionLayout;
      // A view with this id that is not a MotionLayout throws ClassCastException here, so the null
      // check never sees it.
      MotionLayout transferByPhoneSettingsMotionLayout = rootView.findViewById(id);
      if (transferByPhoneSettingsMotionLayout == null) {
        break missingId;
      }

      id = R.id.transferByPhoneSettingsTabLayout;
      CustomTabLayout transferByPhoneSettingsTabLayout = rootView.findViewById(id);
      if (transferByPhoneSettingsTabLayout == null) {
        break missingId;
      }

      id = R.id.transferByPhoneSettingsTabLayoutDivider;
      // The View type accepts any widget with this id, so only its absence can fail this step.
      View transferByPhoneSettingsTabLayoutDivider = rootView.findViewById(id);
      if (transferByPhoneSettingsTabLayoutDivider == null) {
        break missingId;
      }

      id = R.id.transferByPhoneSettingsViewPager;
      ViewPager transferByPhoneSettingsViewPager = rootView.findViewById(id);
      if (transferByPhoneSettingsViewPager == null) {
        break missingId;
      }

      // Only the root is cast here, so a root that is not a CoordinatorLayout fails with
      // ClassCastException only after all eleven lookups succeed.
      return new TransferByPhoneSettingsFragmentBinding((CoordinatorLayout) rootView, content,
          transferByPhoneSettingsAppBar, transferByPhoneSettingsAppBarIcon,
          transferByPhoneSettingsAppbarTitle, transferByPhoneSettingsBackButton,
          transferByPhoneSettingsDecorator, transferByPhoneSettingsIconFrame,
          transferByPhoneSettingsMotionLayout, transferByPhoneSettingsTabLayout,
          transferByPhoneSettingsTabLayoutDivider, transferByPhoneSettingsViewPager);
    }
    // Reached only by a break. id names the first absent view in lookup order, and getResourceName
    // turns it into a readable package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing-view failure surfaces as a NullPointerException with this message prefix
    // followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
