/*
 * Binds the operations-search screen, whose root is a RelativeLayout: an app bar with a toolbar
 * and a clear button, a filter FlexboxLayout, a period LinearLayout, a text view, a
 * SwipeRefreshLayout and a RecyclerView. bind looks up the eight children in a fixed order and
 * either constructs the holder or throws, naming the first missing id. There are no included
 * sub-layouts here, so every field is a direct view reference.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;

import ru.taltavia.faktura.multibank.R;

public final class FragmentSearchOperationsBinding implements ViewBinding {
  /**
   * getRoot returns this field with its type narrowed to RelativeLayout; bind's cast requires the
   * layout root to be that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView clearBtn;

  @NonNull
  public final SwipeRefreshLayout content;

  @NonNull
  public final FlexboxLayout filters;

  @NonNull
  public final LinearLayout period;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView text;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSearchOperationsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView clearBtn,
      @NonNull SwipeRefreshLayout content, @NonNull FlexboxLayout filters,
      @NonNull LinearLayout period, @NonNull RecyclerView recyclerView, @NonNull TextView text,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clearBtn = clearBtn;
    this.content = content;
    this.filters = filters;
    this.period = period;
    this.recyclerView = recyclerView;
    this.text = text;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchOperationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchOperationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true it is attached by the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_operations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchOperationsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block leaves id on the failed lookup, which the error path then
    // reports.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // An ImageView is expected under clear_btn; because ImageButton extends ImageView, either
      // class passes the cast.
      id = R.id.clear_btn;
      ImageView clearBtn = rootView.findViewById(id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.content;
      // The content id must resolve to a SwipeRefreshLayout here, while other layouts cast the same
      // id to different types.
      SwipeRefreshLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.filters;
      FlexboxLayout filters = rootView.findViewById(id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.period;
      // Here period must be a LinearLayout, while the regular-pay screen expects a PeriodControl
      // under the same id. That is fine, because each lookup searches only its own tree.
      LinearLayout period = rootView.findViewById(id);
      if (period == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only here, after all eight children were found.
      return new FragmentSearchOperationsBinding((RelativeLayout) rootView, appBar, clearBtn,
          content, filters, period, recyclerView, text, toolbar);
    }
    // Resolves the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
