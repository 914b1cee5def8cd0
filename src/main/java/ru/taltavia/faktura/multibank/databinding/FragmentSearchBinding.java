/*
 * Binds the search screen: an app bar with a toolbar, a search image and title, a background
 * container, a result RecyclerView and a FrameLayout content area, plus included empty-search and
 * progress layouts. bind resolves the nine children in a fixed order and turns the two included
 * roots into nested bindings. It then either constructs the holder or throws with the resource
 * name of the first missing id. inflate builds the tree from fragment_search and delegates to
 * bind.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.taltavia.faktura.multibank.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView imageSearch;

  @NonNull
  public final FrameLayout myContent;

  @NonNull
  public final ConstraintLayout searchBackground;

  /**
   * EmptyViewStateSearchBinding is a different type from the empty-state binding on the revoke
   * screen, so the two empty layouts cannot stand in for each other.
   */
  @NonNull
  public final EmptyViewStateSearchBinding searchEmpty;

  @NonNull
  public final ProgressViewStateBinding searchProgress;

  @NonNull
  public final RecyclerView searchResultList;

  @NonNull
  public final TextView textSearchTitle;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView imageSearch, @NonNull FrameLayout myContent,
      @NonNull ConstraintLayout searchBackground, @NonNull EmptyViewStateSearchBinding searchEmpty,
      @NonNull ProgressViewStateBinding searchProgress, @NonNull RecyclerView searchResultList,
      @NonNull TextView textSearchTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.imageSearch = imageSearch;
    this.myContent = myContent;
    this.searchBackground = searchBackground;
    this.searchEmpty = searchEmpty;
    this.searchProgress = searchProgress;
    this.searchResultList = searchResultList;
    this.textSearchTitle = textSearchTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true the root is added by
    // hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that the throw below can name the child that broke
    // out of this block.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.image_search;
      ImageView imageSearch = rootView.findViewById(id);
      if (imageSearch == null) {
        break missingId;
      }

      id = R.id.my_content;
      FrameLayout myContent = rootView.findViewById(id);
      if (myContent == null) {
        break missingId;
      }

      id = R.id.search_background;
      ConstraintLayout searchBackground = rootView.findViewById(id);
      if (searchBackground == null) {
        break missingId;
      }

      id = R.id.search_empty;
      // Looked up as a plain View; the typed children beneath it are resolved by the nested
      // binding built next.
      View searchEmpty = rootView.findViewById(id);
      if (searchEmpty == null) {
        break missingId;
      }
      // Built only after the null check, so EmptyViewStateSearchBinding.bind never receives a
      // missing root.
      EmptyViewStateSearchBinding binding_searchEmpty = EmptyViewStateSearchBinding.bind(searchEmpty);

      id = R.id.search_progress;
      View searchProgress = rootView.findViewById(id);
      if (searchProgress == null) {
        break missingId;
      }
      ProgressViewStateBinding binding_searchProgress = ProgressViewStateBinding.bind(searchProgress);

      id = R.id.search_result_list;
      RecyclerView searchResultList = rootView.findViewById(id);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.text_search_title;
      TextView textSearchTitle = rootView.findViewById(id);
      if (textSearchTitle == null) {
        break missingId;
      }

      // An androidx.appcompat Toolbar is expected; a platform android.widget.Toolbar under this id
      // would fail the cast, because it is a different class.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast on rootView assumes a ConstraintLayout root and throws ClassCastException for any
      // other root class.
      return new FragmentSearchBinding((ConstraintLayout) rootView, appBar, imageSearch, myContent,
          searchBackground, binding_searchEmpty, binding_searchProgress, searchResultList,
          textSearchTitle, toolbar);
    }
    // Turns the last id tried into a name of the form package:id/entry, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
