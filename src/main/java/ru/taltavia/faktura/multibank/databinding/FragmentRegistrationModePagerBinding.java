/*
 * Wraps the inflated registration-mode pager layout, holding typed references to its back button,
 * logo, logo text, tab strip, divider and ViewPager so callers avoid repeated lookups. Both
 * inflate overloads lead into bind, which searches the root for each required id in turn. It then
 * either builds the holder through the private constructor or throws, naming the first id it could
 * not find. getRoot returns the FrameLayout that was passed to bind, so a fragment can hand it
 * back as its view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.CustomTabLayout;

public final class FragmentRegistrationModePagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView registrationModeLogo;

  @NonNull
  public final TextView registrationModeLogoText;

  @NonNull
  public final CustomTabLayout registrationModeTabLayout;

  @NonNull
  public final View registrationModeTabLayoutDivider;

  @NonNull
  public final ViewPager registrationModeViewPager;

  private FragmentRegistrationModePagerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton backButton, @NonNull ConstraintLayout content,
      @NonNull ImageView registrationModeLogo, @NonNull TextView registrationModeLogoText,
      @NonNull CustomTabLayout registrationModeTabLayout,
      @NonNull View registrationModeTabLayoutDivider, @NonNull ViewPager registrationModeViewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.content = content;
    this.registrationModeLogo = registrationModeLogo;
    this.registrationModeLogoText = registrationModeLogoText;
    this.registrationModeTabLayout = registrationModeTabLayout;
    this.registrationModeTabLayoutDivider = registrationModeTabLayoutDivider;
    this.registrationModeViewPager = registrationModeViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationModePagerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached root, and the inflater has no
    // parent from which to build its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationModePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and false
    // keeps the root detached. Attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_registration_mode_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationModePagerBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so that after a break it still holds the id that
    // failed. For example, with registrationModeLogo absent, control leaves the block with id
    // equal to R.id.registrationModeLogo, and that name goes into the message.
    int id;
    missingId: {
      id = R.id.backButton;
      // findViewById searches rootView and all its descendants, and its generic result is cast to
      // the declared type. A view that has this id but a different class throws ClassCastException
      // here instead of breaking out.
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.registrationModeLogo;
      ImageView registrationModeLogo = rootView.findViewById(id);
      if (registrationModeLogo == null) {
        break missingId;
      }

      id = R.id.registrationModeLogoText;
      TextView registrationModeLogoText = rootView.findViewById(id);
      if (registrationModeLogoText == null) {
        break missingId;
      }

      id = R.id.registrationModeTabLayout;
      CustomTabLayout registrationModeTabLayout = rootView.findViewById(id);
      if (registrationModeTabLayout == null) {
        break missingId;
      }

      id = R.id.registrationModeTabLayoutDivider;
      View registrationModeTabLayoutDivider = rootView.findViewById(id);
      if (registrationModeTabLayoutDivider == null) {
        break missingId;
      }

      id = R.id.registrationModeViewPager;
      ViewPager registrationModeViewPager = rootView.findViewById(id);
      if (registrationModeViewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; a root of any other class fails here
      // even after every child was found.
      return new FragmentRegistrationModePagerBinding((FrameLayout) rootView, backButton, content,
          registrationModeLogo, registrationModeLogoText, registrationModeTabLayout,
          registrationModeTabLayoutDivider, registrationModeViewPager);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
