/*
 * Wraps the templates layout, whose ConstraintLayout root must contain one RecyclerView with id
 * recycler_templates, and exposes that list and the root after inflate or bind.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;

public final class TemplatesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerTemplates;

  private TemplatesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerTemplates) {
    this.rootView = rootView;
    this.recyclerTemplates = recyclerTemplates;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplatesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplatesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done manually, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.templates_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplatesFragmentBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, the error path can only ever report recycler_templates.
    missingId: {
      id = R.id.recycler_templates;
      RecyclerView recyclerTemplates = rootView.findViewById(id);
      if (recyclerTemplates == null) {
        break missingId;
      }

      // The root is cast only after the list is found, so a root of another class surfaces as
      // ClassCastException, not as a missing-view error.
      return new TemplatesFragmentBinding((ConstraintLayout) rootView, recyclerTemplates);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message carries the resource name of the id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
