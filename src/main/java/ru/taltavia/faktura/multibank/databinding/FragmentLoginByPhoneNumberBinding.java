/*
 * Wraps the fragment_login_by_phone_number layout. inflate creates the view tree and passes its
 * root to bind, which finds four child views by id and keeps them with the root in one binding
 * object. A missing id makes bind throw a NullPointerException that names it, so a partly filled
 * binding never exists.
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
import ru.taltavia.faktura.multibank.model.forms.InvisibleMaskPhoneControl;
import ru.taltavia.faktura.multibank.model.forms.TextboxControl;

public final class FragmentLoginByPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final InvisibleMaskPhoneControl login;

  @NonNull
  public final AppCompatButton loginTestButton;

  @NonNull
  public final TextboxControl password;

  @NonNull
  public final AppCompatButton signIn;

  private FragmentLoginByPhoneNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull InvisibleMaskPhoneControl login, @NonNull AppCompatButton loginTestButton,
      @NonNull TextboxControl password, @NonNull AppCompatButton signIn) {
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

  /**
   * Inflates detached and without layout params from a parent; the caller must attach getRoot()
   * itself.
   */
  @NonNull
  public static FragmentLoginByPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginByPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from it without attaching;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_login_by_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginByPhoneNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in the order login, loginTestButton, password, sign_in, so when several ids
      // are missing only the first in that order is reported.
      id = R.id.login;
      // The typed assignment casts whatever view carries R.id.login, so a view of another class
      // under that id throws ClassCastException rather than breaking out.
      InvisibleMaskPhoneControl login = rootView.findViewById(id);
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

      // Reached only after all four lookups returned views; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new FragmentLoginByPhoneNumberBinding((RelativeLayout) rootView, login,
          loginTestButton, password, signIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
