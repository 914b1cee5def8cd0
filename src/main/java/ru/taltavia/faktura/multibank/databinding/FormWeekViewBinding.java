/*
 * Gives typed access to the ten views of the form_week_view layout: a FlexboxLayout container, an
 * ErrorTextView, a TextView name and seven TextViews, one per weekday. inflate attaches the layout
 * to a parent the caller supplies and binds against that parent. bind resolves the IDs in
 * alphabetical order of the field names, not calendar order. It either builds the binding with all
 * ten views or throws a NullPointerException naming the first one missing.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

import java.util.Objects;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.ErrorTextView;

public final class FormWeekViewBinding implements ViewBinding {
    /**
     * The view bind searched. After inflate it is the parent ViewGroup that the layout was added
     * to.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final FlexboxLayout container;

    @NonNull
    public final ErrorTextView error;

    /**
     * The day fields are declared alphabetically, friday first and wednesday last, which matches
     * both the constructor and the lookup order in bind.
     */
    @NonNull
    public final TextView friday;

    @NonNull
    public final TextView monday;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView saturday;

    @NonNull
    public final TextView sunday;

    @NonNull
    public final TextView thursday;

    @NonNull
    public final TextView tuesday;

    @NonNull
    public final TextView wednesday;

    /**
     * Eight of the parameters are TextView, so swapping two of them in the call from bind would
     * still compile but store the wrong views in those fields. The call must keep this exact
     * order.
     */
    private FormWeekViewBinding(@NonNull View rootView, @NonNull FlexboxLayout container,
                                @NonNull ErrorTextView error, @NonNull TextView friday,
                                @NonNull TextView monday, @NonNull TextView name,
                                @NonNull TextView saturday, @NonNull TextView sunday,
                                @NonNull TextView thursday, @NonNull TextView tuesday,
                                @NonNull TextView wednesday) {
        this.rootView = rootView;
        this.container = container;
        this.error = error;
        this.friday = friday;
        this.monday = monday;
        this.name = name;
        this.saturday = saturday;
        this.sunday = sunday;
        this.thursday = thursday;
        this.tuesday = tuesday;
        this.wednesday = wednesday;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FormWeekViewBinding inflate(@NonNull LayoutInflater inflater,
                                              @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent" before anything is inflated.
        Objects.requireNonNull(parent, "parent");
        // The views are added as children of parent, so bind searches all of parent. If parent
        // already held views with these IDs, findViewById can return one of those first.
        inflater.inflate(R.layout.form_week_view, parent);
        return bind(parent);
    }

    @NonNull
    public static FormWeekViewBinding bind(@NonNull View rootView) {
        // Set to the first ID that was not found, in the order container, error, friday, monday,
        // name, saturday, sunday, thursday, tuesday, wednesday. Each lookup runs only if all the
        // ones before it succeeded.
        int id;
        missingId:
        {
            FlexboxLayout container = rootView.findViewById(R.id.container);
            if (container != null) {
                ErrorTextView error = rootView.findViewById(R.id.error);
                if (error != null) {
                    TextView friday = rootView.findViewById(R.id.friday);
                    if (friday != null) {
                        TextView monday = rootView.findViewById(R.id.monday);
                        if (monday != null) {
                            TextView name = rootView.findViewById(R.id.name);
                            if (name != null) {
                                TextView saturday = rootView.findViewById(R.id.saturday);
                                if (saturday != null) {
                                    TextView sunday = rootView.findViewById(R.id.sunday);
                                    if (sunday != null) {
                                        TextView thursday = rootView.findViewById(R.id.thursday);
                                        if (thursday != null) {
                                            TextView tuesday = rootView.findViewById(R.id.tuesday);
                                            if (tuesday != null) {
                                                TextView wednesday =
                                                        rootView.findViewById(R.id.wednesday);
                                                if (wednesday != null) {
                                                    return new FormWeekViewBinding(rootView,
                                                            container, error, friday, monday, name,
                                                            saturday, sunday, thursday, tuesday,
                                                            wednesday);
                                                }
                                                id = R.id.wednesday;
                                            } else {
                                                id = R.id.tuesday;
                                            }
                                        } else {
                                            id = R.id.thursday;
                                        }
                                    } else {
                                        id = R.id.sunday;
                                    }
                                } else {
                                    id = R.id.saturday;
                                }
                            } else {
                                id = R.id.name;
                            }
                        } else {
                            id = R.id.monday;
                        }
                    } else {
                        id = R.id.friday;
                    }
                } else {
                    id = R.id.error;
                }
            } else {
                id = R.id.container;
            }
        }
        // Example: every view is present except monday and tuesday. friday succeeds and monday
        // fails, so id is R.id.monday and the message names only monday, not tuesday.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
