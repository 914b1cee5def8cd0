/*
 * Wraps the fragment_lock_card layout. inflate builds the view tree and hands its root to bind,
 * which finds fifteen child views by id and stores them, with the root, in final fields of one
 * binding object. A caller can instead pass a root it has already inflated to bind, and the same
 * lookups run. If any id is absent, no binding is created and a NullPointerException names the
 * first missing id.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.forms.ComboboxControl;

public final class FragmentLockCardBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; every public field below holds a view found inside
   * this root.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is non-null for the life of the binding, because the only constructor
   * is private and bind calls it only after every lookup has returned a view.
   */
  @NonNull
  public final AppCompatButton btnBlock;

  @NonNull
  public final AppCompatButton btnCall;

  @NonNull
  public final AppCompatButton btnMap;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageButton fragmentLockCardBackButton;

  @NonNull
  public final TextView fragmentLockCardTitle;

  @NonNull
  public final Toolbar fragmentLockCardToolbar;

  @NonNull
  public final RelativeLayout layoutCheckbox;

  @NonNull
  public final ComboboxControl state;

  @NonNull
  public final RelativeLayout statesEmpty;

  @NonNull
  public final LinearLayout statesNotEmpty;

  /**
   * Only stores references and does no lookups or checks of its own, so the non-null guarantee
   * rests entirely on bind.
   */
  private FragmentLockCardBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnBlock, @NonNull AppCompatButton btnCall,
      @NonNull AppCompatButton btnMap, @NonNull CheckBox checkbox,
      @NonNull TextView confirmText, @NonNull LinearLayout container,
      @NonNull RelativeLayout content, @NonNull TextView errorText,
      @NonNull ImageButton fragmentLockCardBackButton, @NonNull TextView fragmentLockCardTitle,
      @NonNull Toolbar fragmentLockCardToolbar, @NonNull RelativeLayout layoutCheckbox,
      @NonNull ComboboxControl state, @NonNull RelativeLayout statesEmpty,
      @NonNull LinearLayout statesNotEmpty) {
    this.rootView = rootView;
    this.btnBlock = btnBlock;
    this.btnCall = btnCall;
    this.btnMap = btnMap;
    this.checkbox = checkbox;
    this.confirmText = confirmText;
    this.container = container;
    this.content = content;
    this.errorText = errorText;
    this.fragmentLockCardBackButton = fragmentLockCardBackButton;
    this.fragmentLockCardTitle = fragmentLockCardTitle;
    this.fragmentLockCardToolbar = fragmentLockCardToolbar;
    this.layoutCheckbox = layoutCheckbox;
    this.state = state;
    this.statesEmpty = statesEmpty;
    this.statesNotEmpty = statesNotEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static FragmentLockCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLockCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false only so the inflater can build suitable layout params for
    // the root; attaching is left to the next step, and attachToParent true with a null parent
    // fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_lock_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether the root was just attached or left detached, it goes through the same lookups as a
    // direct bind call.
    return bind(root);
  }

  @NonNull
  public static FragmentLockCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Any null breaks out before the constructor, so the return inside the block is reached only
    // when all fifteen views exist.
    missingId: {
      // findViewById searches rootView and all its descendants, so a matching id anywhere in the
      // tree counts; id is set before each lookup so it is current whenever a break happens.
      id = R.id.btn_block;
      AppCompatButton btnBlock = rootView.findViewById(id);
      if (btnBlock == null) {
        break missingId;
      }

      id = R.id.btn_call;
      AppCompatButton btnCall = rootView.findViewById(id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_map;
      AppCompatButton btnMap = rootView.findViewById(id);
      if (btnMap == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.fragment_lock_card_BackButton;
      ImageButton fragmentLockCardBackButton = rootView.findViewById(id);
      if (fragmentLockCardBackButton == null) {
        break missingId;
      }

      id = R.id.fragment_lock_card_title;
      TextView fragmentLockCardTitle = rootView.findViewById(id);
      if (fragmentLockCardTitle == null) {
        break missingId;
      }

      id = R.id.fragment_lock_card_toolbar;
      Toolbar fragmentLockCardToolbar = rootView.findViewById(id);
      if (fragmentLockCardToolbar == null) {
        break missingId;
      }

      id = R.id.layout_checkbox;
      RelativeLayout layoutCheckbox = rootView.findViewById(id);
      if (layoutCheckbox == null) {
        break missingId;
      }

      id = R.id.state;
      ComboboxControl state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      id = R.id.states_empty;
      RelativeLayout statesEmpty = rootView.findViewById(id);
      if (statesEmpty == null) {
        break missingId;
      }

      id = R.id.states_not_empty;
      LinearLayout statesNotEmpty = rootView.findViewById(id);
      if (statesNotEmpty == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; a root of another class whose children all
      // match makes bind throw ClassCastException here instead.
      return new FragmentLockCardBinding((RelativeLayout) rootView, btnBlock, btnCall, btnMap,
          checkbox, confirmText, container, content, errorText, fragmentLockCardBackButton,
          fragmentLockCardTitle, fragmentLockCardToolbar, layoutCheckbox, state, statesEmpty,
          statesNotEmpty);
    }
    // Example: if btn_block, btn_call and btn_map are found but checkbox is not, id still holds
    // R.id.checkbox, and the message is the fixed prefix followed by a name in package:id/checkbox
    // form. getResourceName itself throws Resources.NotFoundException if the id has no resource
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
