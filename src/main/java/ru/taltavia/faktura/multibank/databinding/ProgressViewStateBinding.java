/*
 * Wraps the progress-state layout, whose FrameLayout root is the only view the binding keeps.
 * inflate builds it and can add it to a parent; bind only checks the root and casts it.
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

/**
 * Holds R.layout.progress_view_state. The layout has no views with ids, so only the root is bound.
 */
public final class ProgressViewStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ProgressViewStateBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressViewStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressViewStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_view_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressViewStateBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this check keeps a null root out of the non-null field.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root view that is not a FrameLayout fails this cast.
    return new ProgressViewStateBinding((FrameLayout) rootView);
  }
}
