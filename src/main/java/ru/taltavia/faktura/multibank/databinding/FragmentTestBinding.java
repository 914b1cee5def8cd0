/*
 * Binds a layout whose ScrollView root holds ten views: TextViews, two Buttons, a CheckBox, an
 * EditText, a Switch and a Spinner. Each one is reached through a final public field. The inflate
 * overloads create the view tree, and bind resolves every child by id in a fixed order.
 * Construction fails with NullPointerException at the first id that is absent, so an instance
 * exists only when all ten were found. The constructor is private, so inflate and bind are the
 * only ways in.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;

public final class FragmentTestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView appCode;

  @NonNull
  public final TextView bic;

  @NonNull
  public final TextView bicTitle;

  @NonNull
  public final Button buttonSet;

  @NonNull
  public final CheckBox customCheckBox;

  @NonNull
  public final EditText customUrl;

  @NonNull
  public final Button goInPast;

  @NonNull
  public final Switch pushEnabled;

  @NonNull
  public final Spinner secretChooseOfScheme;

  @NonNull
  public final TextView timePanel;

  private FragmentTestBinding(@NonNull ScrollView rootView, @NonNull TextView appCode,
      @NonNull TextView bic, @NonNull TextView bicTitle, @NonNull Button buttonSet,
      @NonNull CheckBox customCheckBox, @NonNull EditText customUrl, @NonNull Button goInPast,
      @NonNull Switch pushEnabled, @NonNull Spinner secretChooseOfScheme,
      @NonNull TextView timePanel) {
    this.rootView = rootView;
    this.appCode = appCode;
    this.bic = bic;
    this.bicTitle = bicTitle;
    this.buttonSet = buttonSet;
    this.customCheckBox = customCheckBox;
    this.customUrl = customUrl;
    this.goInPast = goInPast;
    this.pushEnabled = pushEnabled;
    this.secretChooseOfScheme = secretChooseOfScheme;
    this.timePanel = timePanel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The caller adds the root to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachToRoot false lets the inflater use the parent's layout
    // params but still return the layout root. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // The labelled block lets every lookup share one throw path. Each null check records its id
    // and breaks out, and only a full pass reaches the constructor call.
    missingId: {
      TextView appCode = rootView.findViewById(R.id.app_code);
      if (appCode == null) {
        id = R.id.app_code;
        break missingId;
      }
      TextView bic = rootView.findViewById(R.id.bic);
      if (bic == null) {
        id = R.id.bic;
        break missingId;
      }
      TextView bicTitle = rootView.findViewById(R.id.bic_title);
      if (bicTitle == null) {
        id = R.id.bic_title;
        break missingId;
      }
      Button buttonSet = rootView.findViewById(R.id.button_set);
      if (buttonSet == null) {
        id = R.id.button_set;
        break missingId;
      }
      CheckBox customCheckBox = rootView.findViewById(R.id.custom_check_box);
      if (customCheckBox == null) {
        id = R.id.custom_check_box;
        break missingId;
      }
      EditText customUrl = rootView.findViewById(R.id.custom_url);
      if (customUrl == null) {
        id = R.id.custom_url;
        break missingId;
      }
      Button goInPast = rootView.findViewById(R.id.go_in_past);
      if (goInPast == null) {
        id = R.id.go_in_past;
        break missingId;
      }
      // The assignment from the generic findViewById casts to Switch. A view of another class
      // under this id would throw ClassCastException here, not the missing-view exception.
      Switch pushEnabled = rootView.findViewById(R.id.push_enabled);
      if (pushEnabled == null) {
        id = R.id.push_enabled;
        break missingId;
      }
      Spinner secretChooseOfScheme = rootView.findViewById(R.id.secret_choose_of_scheme);
      if (secretChooseOfScheme == null) {
        id = R.id.secret_choose_of_scheme;
        break missingId;
      }
      TextView timePanel = rootView.findViewById(R.id.time_panel);
      if (timePanel == null) {
        id = R.id.time_panel;
        break missingId;
      }
      // All ten lookups succeeded; a root that is not a ScrollView fails this cast with
      // ClassCastException.
      return new FragmentTestBinding((ScrollView) rootView, appCode, bic, bicTitle, buttonSet,
          customCheckBox, customUrl, goInPast, pushEnabled, secretChooseOfScheme, timePanel);
    }
    // Example: with R.id.custom_url and R.id.time_panel both missing, the first five lookups pass
    // and the message names only custom_url, the sixth in order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
