/*
 * Wraps the fragment_login_sex layout. inflate builds the view tree and passes its root to bind,
 * which finds four child views by id and stores them with the root in one binding object. A
 * missing id stops bind with a NullPointerException that names the first id not found.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.forms.TextboxControl;

public final class FragmentLoginSexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextboxControl login;

  @NonNull
  public final AppCompatButton loginTestButton;

  @NonNull
  public final TextboxControl password;

  @NonNull
  public final AppCompatButton signIn;

  private FragmentLoginSexBinding(@NonNull RelativeLayout rootView, @NonNull TextboxControl login,
      @NonNull AppCompatButton loginTestButton, @NonNull TextboxControl password,
      @NonNull AppCompatButton signIn) {
    this.rootView = rootView;
    this.login = login;
    this.loginTestButton = loginTestButton;
    this.password = password;
    this.signIn = signIn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginSexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens on the next line, and
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_login_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginSexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.login;
      // The view under R.id.login must be a TextboxControl in this layout; the assignment casts
      // the generic findViewById result, so a view of another class under that id throws
      // ClassCastException.
      TextboxControl login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.loginTestButton;
      AppCompatButton loginTestButton = rootView.findViewById(id);
      if (loginTestButton == null) {
        break missingId;
      }

      id = R.id.password;
      TextboxControl password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.sign_in;
      AppCompatButton signIn = rootView.findViewById(id);
      if (signIn == null) {
        break missingId;
      }

      // Only reached once all four lookups succeed; a root that is not a RelativeLayout fails the
      // cast with ClassCastException.
      return new FragmentLoginSexBinding((RelativeLayout) rootView, login, loginTestButton, password,
          signIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
