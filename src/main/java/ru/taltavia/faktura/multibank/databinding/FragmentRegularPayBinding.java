/*
 * Binds the regular-payment screen layout: a scrollable form with an autopay switch row, a
 * period-type combobox, period, week-day and month-day controls, a next-payments block, a
 * disableBlock view, a title and a button. inflate builds the view tree from fragment_regular_pay
 * and hands it to bind; bind can also be called directly on a tree that already exists. bind looks
 * up all fourteen children by id and stops at the first one that is absent. Every field is final
 * and set once in the private constructor, so each holder stays tied to the single tree it was
 * bound to.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.forms.ComboboxControl;
import ru.taltavia.faktura.multibank.model.forms.FormLayout;
import ru.taltavia.faktura.multibank.model.forms.MonthDaysControl;
import ru.taltavia.faktura.multibank.model.forms.PeriodControl;
import ru.taltavia.faktura.multibank.model.forms.WeekDaysControl;

public final class FragmentRegularPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout autopayContainer;

  @NonNull
  public final View autopayDivider;

  @NonNull
  public final Switch autopayEnabled;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final FlexboxLayout content;

  @NonNull
  public final View disableBlock;

  /**
   * FormLayout, MonthDaysControl, PeriodControl, WeekDaysControl and ComboboxControl come from the
   * app's model.forms package. bind requires the view under each id to be that class or a subclass
   * of it.
   */
  @NonNull
  public final FormLayout formLayout;

  @NonNull
  public final MonthDaysControl monthControl;

  @NonNull
  public final FrameLayout nextPaymentsBlock;

  @NonNull
  public final PeriodControl period;

  @NonNull
  public final ComboboxControl periodType;

  @NonNull
  public final ScrollView regularPayFragmentScroll;

  @NonNull
  public final TextView title;

  @NonNull
  public final WeekDaysControl weekControl;

  private FragmentRegularPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout autopayContainer, @NonNull View autopayDivider,
      @NonNull Switch autopayEnabled, @NonNull AppCompatButton btn, @NonNull FlexboxLayout content,
      @NonNull View disableBlock, @NonNull FormLayout formLayout,
      @NonNull MonthDaysControl monthControl, @NonNull FrameLayout nextPaymentsBlock,
      @NonNull PeriodControl period, @NonNull ComboboxControl periodType,
      @NonNull ScrollView regularPayFragmentScroll, @NonNull TextView title,
      @NonNull WeekDaysControl weekControl) {
    this.rootView = rootView;
    this.autopayContainer = autopayContainer;
    this.autopayDivider = autopayDivider;
    this.autopayEnabled = autopayEnabled;
    this.btn = btn;
    this.content = content;
    this.disableBlock = disableBlock;
    this.formLayout = formLayout;
    this.monthControl = monthControl;
    this.nextPaymentsBlock = nextPaymentsBlock;
    this.period = period;
    this.periodType = periodType;
    this.regularPayFragmentScroll = regularPayFragmentScroll;
    this.title = title;
    this.weekControl = weekControl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegularPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root comes back detached, and the caller
    // attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegularPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from the parent without
    // attaching the root. When attachToParent is true, the addView below does the attaching, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_regular_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegularPayBinding bind(@NonNull View rootView) {
    int id;
    // Each missing child breaks out of this labeled block to the shared error path below, which
    // skips the constructor. The checks run in this fixed order, so when several children are
    // absent, the earliest one (for example autopay_container before btn) is the one reported.
    missingId: {
      id = R.id.autopay_container;
      RelativeLayout autopayContainer = rootView.findViewById(id);
      if (autopayContainer == null) {
        break missingId;
      }

      id = R.id.autopay_divider;
      // Typed as plain View, so any view type carrying this id is accepted.
      View autopayDivider = rootView.findViewById(id);
      if (autopayDivider == null) {
        break missingId;
      }

      id = R.id.autopay_enabled;
      // The plain android.widget.Switch is expected here. A SwitchCompat under this id would fail
      // the cast, because it does not extend Switch.
      Switch autopayEnabled = rootView.findViewById(id);
      if (autopayEnabled == null) {
        break missingId;
      }

      id = R.id.btn;
      AppCompatButton btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.content;
      // Here content must be a FlexboxLayout, although other layouts give R.id.content to other
      // classes. That causes no clash, because bind searches only the tree it is given.
      FlexboxLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.disable_block;
      View disableBlock = rootView.findViewById(id);
      if (disableBlock == null) {
        break missingId;
      }

      id = R.id.form_layout;
      FormLayout formLayout = rootView.findViewById(id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.month_control;
      MonthDaysControl monthControl = rootView.findViewById(id);
      if (monthControl == null) {
        break missingId;
      }

      id = R.id.next_payments_block;
      FrameLayout nextPaymentsBlock = rootView.findViewById(id);
      if (nextPaymentsBlock == null) {
        break missingId;
      }

      id = R.id.period;
      PeriodControl period = rootView.findViewById(id);
      if (period == null) {
        break missingId;
      }

      id = R.id.period_type;
      ComboboxControl periodType = rootView.findViewById(id);
      if (periodType == null) {
        break missingId;
      }

      id = R.id.regularPayFragmentScroll;
      ScrollView regularPayFragmentScroll = rootView.findViewById(id);
      if (regularPayFragmentScroll == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.week_control;
      WeekDaysControl weekControl = rootView.findViewById(id);
      if (weekControl == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, because the cast has no check in front of it; any
      // other root class throws ClassCastException here.
      return new FragmentRegularPayBinding((ConstraintLayout) rootView, autopayContainer,
          autopayDivider, autopayEnabled, btn, content, disableBlock, formLayout, monthControl,
          nextPaymentsBlock, period, periodType, regularPayFragmentScroll, title, weekControl);
    }
    // id still holds the failed lookup's id, so the resource name in the message points straight
    // at the child missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
