/*
 * Binds the period-selection dialog layout, whose root is a ScrollView, to typed fields for its
 * nine child views, including a DatePickerScrollable and two Guidelines. inflate creates the view
 * tree and hands it to bind. bind checks each id in turn and either builds the binding or throws
 * for the first absent one.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.DatePickerScrollable;

public final class DialogPeriodBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView buttonClearPeriod;

  @NonNull
  public final TextView buttonOkPeriod;

  @NonNull
  public final DatePickerScrollable datePicker;

  /**
   * Guidelines only help position other views, yet bind requires them like any other view, so
   * removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView periodTitle;

  @NonNull
  public final TextView textEnd;

  @NonNull
  public final TextView textStart;

  @NonNull
  public final TextView textViewSplash;

  private DialogPeriodBinding(@NonNull ScrollView rootView, @NonNull TextView buttonClearPeriod,
      @NonNull TextView buttonOkPeriod, @NonNull DatePickerScrollable datePicker,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull TextView periodTitle,
      @NonNull TextView textEnd, @NonNull TextView textStart, @NonNull TextView textViewSplash) {
    this.rootView = rootView;
    this.buttonClearPeriod = buttonClearPeriod;
    this.buttonOkPeriod = buttonOkPeriod;
    this.datePicker = datePicker;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.periodTitle = periodTitle;
    this.textEnd = textEnd;
    this.textStart = textStart;
    this.textViewSplash = textViewSplash;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is detached and there is no parent to build
    // the root's LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("unused")
  public static DialogPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, so bind receives the ScrollView
    // root and not the parent.
    View root = inflater.inflate(R.layout.dialog_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPeriodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view missing from the layout.
    int id;
    missingId: {
      id = R.id.button_clear_period;
      TextView buttonClearPeriod = rootView.findViewById(id);
      if (buttonClearPeriod == null) {
        break missingId;
      }

      id = R.id.button_ok_period;
      TextView buttonOkPeriod = rootView.findViewById(id);
      if (buttonOkPeriod == null) {
        break missingId;
      }

      id = R.id.date_picker;
      // findViewById returns the view cast to the assigned type, so a view under this id that is
      // not a DatePickerScrollable fails with ClassCastException here instead of being reported as
      // missing.
      DatePickerScrollable datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.period_title;
      TextView periodTitle = rootView.findViewById(id);
      if (periodTitle == null) {
        break missingId;
      }

      id = R.id.text_end;
      TextView textEnd = rootView.findViewById(id);
      if (textEnd == null) {
        break missingId;
      }

      id = R.id.text_start;
      TextView textStart = rootView.findViewById(id);
      if (textStart == null) {
        break missingId;
      }

      id = R.id.textView_splash;
      TextView textViewSplash = rootView.findViewById(id);
      if (textViewSplash == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast requires the root passed to bind to
      // be a ScrollView.
      return new DialogPeriodBinding((ScrollView) rootView, buttonClearPeriod, buttonOkPeriod,
          datePicker, guideline2, guideline3, periodTitle, textEnd, textStart, textViewSplash);
    }
    // Example: in a layout lacking text_end, the first six lookups pass, id is R.id.text_end, and
    // the thrown message names that id's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
