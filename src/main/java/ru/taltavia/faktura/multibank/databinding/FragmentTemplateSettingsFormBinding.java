/*
 * Looks up seven views by id in one inflated layout and keeps them as final public fields beside a
 * private RelativeLayout root. The field types include the app's own FreeDocFormLayout,
 * TemplateSettingsControl and ExtendScrollView. Both inflate overloads inflate the layout,
 * optionally attach it to a parent, then call bind. bind either builds the instance through the
 * private constructor or throws when a view is missing, so callers never get a partly filled
 * binding. getRoot returns the same root on every call.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.forms.FreeDocFormLayout;
import ru.taltavia.faktura.multibank.model.forms.TemplateSettingsControl;
import ru.taltavia.faktura.multibank.ui.view.ExtendScrollView;

public final class FragmentTemplateSettingsFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final RelativeLayout changeTemplateParams;

  @NonNull
  public final ExtendScrollView content;

  @NonNull
  public final FreeDocFormLayout formLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TemplateSettingsControl templateSettings;

  @NonNull
  public final TextView title;

  private FragmentTemplateSettingsFormBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btn, @NonNull RelativeLayout changeTemplateParams,
      @NonNull ExtendScrollView content, @NonNull FreeDocFormLayout formLayout,
      @NonNull ImageView icon, @NonNull TemplateSettingsControl templateSettings,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btn = btn;
    this.changeTemplateParams = changeTemplateParams;
    this.content = content;
    this.formLayout = formLayout;
    this.icon = icon;
    this.templateSettings = templateSettings;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateSettingsFormBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateSettingsFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the returned view the layout root, which bind needs for its cast.
    // Attaching is done separately by addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_template_settings_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateSettingsFormBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup sets id and breaks out of this labelled block to the throw below it.
    // Falling through to the return means all seven views were found.
    missingId: {
      AppCompatButton btn = rootView.findViewById(R.id.btn);
      if (btn == null) {
        id = R.id.btn;
        break missingId;
      }
      RelativeLayout changeTemplateParams = rootView.findViewById(R.id.change_template_params);
      if (changeTemplateParams == null) {
        id = R.id.change_template_params;
        break missingId;
      }
      ExtendScrollView content = rootView.findViewById(R.id.content);
      if (content == null) {
        id = R.id.content;
        break missingId;
      }
      FreeDocFormLayout formLayout = rootView.findViewById(R.id.form_layout);
      if (formLayout == null) {
        id = R.id.form_layout;
        break missingId;
      }
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }
      TemplateSettingsControl templateSettings = rootView.findViewById(R.id.template_settings);
      if (templateSettings == null) {
        id = R.id.template_settings;
        break missingId;
      }
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      // rootView itself must be a RelativeLayout, otherwise this cast throws ClassCastException
      // even though all children were found.
      return new FragmentTemplateSettingsFormBinding((RelativeLayout) rootView, btn,
          changeTemplateParams, content, formLayout, icon, templateSettings, title);
    }
    // The checks follow field order. If both btn and title are missing, only R.id.btn is named,
    // because its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
