/*
 * Keeps typed references for the empty_recycler_view_nested layout, whose root FrameLayout doubles
 * as the recycler container. inflate creates the tree and calls bind, which looks up the one child
 * with the content id and throws if it is missing.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;

public final class EmptyRecyclerViewNestedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View content;

  /**
   * This is the same object getRoot returns, since bind assigns the cast root to both fields.
   */
  @NonNull
  public final FrameLayout recyclerContainer;

  private EmptyRecyclerViewNestedBinding(@NonNull FrameLayout rootView, @NonNull View content,
      @NonNull FrameLayout recyclerContainer) {
    this.rootView = rootView;
    this.content = content;
    this.recyclerContainer = recyclerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyRecyclerViewNestedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyRecyclerViewNestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_recycler_view_nested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyRecyclerViewNestedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.content;
      View content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root itself. A root of any other type
      // fails this cast with ClassCastException.
      FrameLayout recyclerContainer = (FrameLayout) rootView;

      return new EmptyRecyclerViewNestedBinding((FrameLayout) rootView, content,
          recyclerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
