/*
 * Gives typed, non-null access to the views of the fragment_filter layout so callers use fields
 * instead of repeated ID lookups. Either inflate overload builds the view tree from that layout
 * and passes it to bind. bind finds each required child by ID and hands them all to the private
 * constructor, so a binding exists only when every view was found. getRoot returns the top
 * RelativeLayout that holds them all.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;

public final class FragmentFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton clearBtn;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final EditText filter;

  @NonNull
  public final ImageView fpsIcon;

  @NonNull
  public final ImageButton fragmentFilterBackButton;

  @NonNull
  public final TextView fragmentFilterTitle;

  @NonNull
  public final Toolbar fragmentFilterToolbar;

  /**
   * Private so that bind is the only way to create an instance, which is what makes every field
   * non-null.
   */
  private FragmentFilterBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton clearBtn,
      @NonNull RecyclerView content, @NonNull EditText filter, @NonNull ImageView fpsIcon,
      @NonNull ImageButton fragmentFilterBackButton, @NonNull TextView fragmentFilterTitle,
      @NonNull Toolbar fragmentFilterToolbar) {
    this.rootView = rootView;
    this.clearBtn = clearBtn;
    this.content = content;
    this.filter = filter;
    this.fpsIcon = fpsIcon;
    this.fragmentFilterBackButton = fragmentFilterBackButton;
    this.fragmentFilterTitle = fragmentFilterTitle;
    this.fragmentFilterToolbar = fragmentFilterToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflated root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflater only uses parent to build layout parameters. Attaching
    // is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first view
    // that was not found, and the lookups after it are skipped.
    missingId: {
      id = R.id.clear_btn;
      ImageButton clearBtn = rootView.findViewById(id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.content;
      RecyclerView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.filter;
      EditText filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.fpsIcon;
      ImageView fpsIcon = rootView.findViewById(id);
      if (fpsIcon == null) {
        break missingId;
      }

      id = R.id.fragment_filter_BackButton;
      ImageButton fragmentFilterBackButton = rootView.findViewById(id);
      if (fragmentFilterBackButton == null) {
        break missingId;
      }

      id = R.id.fragment_filter_title;
      TextView fragmentFilterTitle = rootView.findViewById(id);
      if (fragmentFilterTitle == null) {
        break missingId;
      }

      id = R.id.fragment_filter_toolbar;
      Toolbar fragmentFilterToolbar = rootView.findViewById(id);
      if (fragmentFilterToolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // view passed in is not a RelativeLayout.
      return new FragmentFilterBinding((RelativeLayout) rootView, clearBtn, content, filter, fpsIcon,
          fragmentFilterBackButton, fragmentFilterTitle, fragmentFilterToolbar);
    }
    // For example, if clear_btn is found but content is not, id still equals R.id.content here,
    // and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
