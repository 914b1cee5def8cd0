/*
 * Wraps the fragment_loyalty_info layout. inflate builds the view tree and hands its root to bind,
 * which looks up five child views by id and keeps them, with the root, in final fields of one
 * binding object. Callers may also pass an already inflated root straight to bind. If an id is
 * missing, bind throws a NullPointerException naming the first one not found, and no binding is
 * made.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.CirclePageIndicator;
import ru.taltavia.faktura.multibank.ui.view.WrapContentHeightViewPager;

/**
 * Binds fragment_loyalty_info, whose root is a FrameLayout.
 */
public final class FragmentLoyaltyInfoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the five public fields are views found inside it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WrapContentHeightViewPager bannersPager;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final RelativeLayout pagerContainer;

  @NonNull
  public final LinearLayout propsLayout;

  /**
   * Reached only from bind after every lookup has succeeded, so none of the stored fields is null.
   */
  private FragmentLoyaltyInfoBinding(@NonNull FrameLayout rootView,
      @NonNull WrapContentHeightViewPager bannersPager, @NonNull LinearLayout content,
      @NonNull CirclePageIndicator indicator, @NonNull RelativeLayout pagerContainer,
      @NonNull LinearLayout propsLayout) {
    this.rootView = rootView;
    this.bannersPager = bannersPager;
    this.content = content;
    this.indicator = indicator;
    this.pagerContainer = pagerContainer;
    this.propsLayout = propsLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() and supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only for layout params; attachToParent true with a null parent fails
    // with NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_loyalty_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in the order banners_pager, content, indicator, pager_container, props_layout,
      // and only the first missing id in that order is reported.
      id = R.id.banners_pager;
      WrapContentHeightViewPager bannersPager = rootView.findViewById(id);
      if (bannersPager == null) {
        break missingId;
      }

      // The view under R.id.content must be a LinearLayout in this layout; the typed assignment
      // throws ClassCastException for any other class.
      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager_container;
      RelativeLayout pagerContainer = rootView.findViewById(id);
      if (pagerContainer == null) {
        break missingId;
      }

      id = R.id.props_layout;
      LinearLayout propsLayout = rootView.findViewById(id);
      if (propsLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, even when all five
      // children were found.
      return new FragmentLoyaltyInfoBinding((FrameLayout) rootView, bannersPager, content,
          indicator, pagerContainer, propsLayout);
    }
    // Example: if banners_pager and content are found but indicator is not, id holds
    // R.id.indicator and the message ends with a name in package:id/indicator form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
