/*
 * Builds a wrapping grid of 31 day views. Each view carries its day number as its tag and starts
 * selected when the argument list contains that day. A tap only toggles a view's selected state
 * and background; nothing is sent until OK. On OK the grid is walked in order and the tags of
 * selected views are collected, so the days come out ascending. This list, with the id the dialog
 * was made with, goes to the target fragment if it implements IChooseMonthDaysListener. Closing
 * the dialog any other way reports nothing.
 */
package ru.taltavia.faktura.multibank.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;

import ru.taltavia.faktura.multibank.R;

/**
 * The days of the month (1-31), each tapped on or off; the target fragment, an
 * IChooseMonthDaysListener, gets the chosen days with the id the dialog was made with.
 */
public class MonthDialog extends DialogFragment {

    private static final String ID_KEY = "id";
    private static final String DAYS_KEY = "days";

    public interface IChooseMonthDaysListener {
        void onItemClick(int id, ArrayList<Integer> list);
    }

    public static MonthDialog newInstance(int id, ArrayList<Integer> days) {
        MonthDialog dialog = new MonthDialog();
        Bundle args = new Bundle();
        args.putInt(ID_KEY, id);
        // The days are copied into a new list, so later changes made by the caller do not reach
        // the arguments. A null list fails here.
        args.putIntegerArrayList(DAYS_KEY, new ArrayList<>(days));
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // After a recreation the arguments come back, but the toggles are not saved, so the grid
        // starts again from these days.
        ArrayList<Integer> days = requireArguments().getIntegerArrayList(DAYS_KEY);
        FlexboxLayout grid = new FlexboxLayout(requireContext());
        grid.setFlexWrap(FlexWrap.WRAP);
        int selectedColor = ContextCompat.getColor(requireContext(), R.color.accent_color);
        // Every month shows the same 31 days. For example, a 31 in the list is preselected like
        // any other day.
        for (int day = 1; day <= 31; day++) {
            TextView view = new TextView(requireContext());
            view.setText(String.valueOf(day));
            view.setPadding(24, 16, 24, 16);
            view.setTag(day);
            view.setSelected(days.contains(day));
            // A colour of 0 is fully transparent, so unselected days have no background of their
            // own.
            view.setBackgroundColor(view.isSelected() ? selectedColor : 0);
            view.setOnClickListener(v -> {
                v.setSelected(!v.isSelected());
                v.setBackgroundColor(v.isSelected() ? selectedColor : 0);
            });
            grid.addView(view);
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.days_of_month)
                .setView(grid)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Selection is read from the views themselves; the argument list is never
                    // changed.
                    ArrayList<Integer> chosen = new ArrayList<>();
                    for (int i = 0; i < grid.getChildCount(); i++) {
                        if (grid.getChildAt(i).isSelected()) {
                            // Each tag was set from the int day, so it is boxed as an Integer and
                            // the cast holds.
                            chosen.add((Integer) grid.getChildAt(i).getTag());
                        }
                    }
                    // A dialog that has no target, or whose target is not a listener, closes on OK
                    // without reporting anything.
                    Fragment target = getTargetFragment();
                    if (target instanceof IChooseMonthDaysListener) {
                        ((IChooseMonthDaysListener) target).onItemClick(requireArguments().getInt(ID_KEY), chosen);
                    }
                })
                .create();
    }
}
