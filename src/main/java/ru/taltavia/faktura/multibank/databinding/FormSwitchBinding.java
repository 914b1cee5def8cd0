/*
 * Gives typed access to the five views of the form_switch layout: a RelativeLayout container, a
 * plain View divider, a LinearLayout limitContainer, a TextView label and a Switch. inflate
 * attaches the layout to a given parent and binds against that parent. bind finds the views by ID
 * one after another and throws on the first one it cannot find.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ru.taltavia.faktura.multibank.R;

public final class FormSwitchBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RelativeLayout container;

    /**
     * Typed only as View, so a view of any class carrying the divider ID satisfies bind.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout limitContainer;

    @NonNull
    public final TextView name;

    @NonNull
    public final Switch value;

    private FormSwitchBinding(@NonNull View rootView, @NonNull RelativeLayout container,
                              @NonNull View divider, @NonNull LinearLayout limitContainer,
                              @NonNull TextView name, @NonNull Switch value) {
        this.rootView = rootView;
        this.container = container;
        this.divider = divider;
        this.limitContainer = limitContainer;
        this.name = name;
        this.value = value;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FormSwitchBinding inflate(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        // A null parent is rejected with a NullPointerException whose message is "parent", and
        // nothing is inflated in that case.
        Objects.requireNonNull(parent, "parent");
        // The layout's views become children of parent, and bind searches all of parent. Views
        // with these IDs that were already in parent, such as those from an earlier inflate into
        // the same parent, can therefore be found ahead of the new ones.
        inflater.inflate(R.layout.form_switch, parent);
        return bind(parent);
    }

    @NonNull
    public static FormSwitchBinding bind(@NonNull View rootView) {
        // Set to the first ID, in the order container, divider, limit_container, name, value, for
        // which findViewById returned null. Reaching the throw below means at least one of them
        // was missing.
        int id;
        missingId:
        {
            RelativeLayout container = rootView.findViewById(R.id.container);
            if (container != null) {
                View divider = rootView.findViewById(R.id.divider);
                if (divider != null) {
                    LinearLayout limitContainer = rootView.findViewById(R.id.limit_container);
                    if (limitContainer != null) {
                        TextView name = rootView.findViewById(R.id.name);
                        if (name != null) {
                            Switch value = rootView.findViewById(R.id.value);
                            if (value != null) {
                                return new FormSwitchBinding(rootView,
                                        container, divider, limitContainer, name, value);
                            }
                            id = R.id.value;
                        } else {
                            id = R.id.name;
                        }
                    } else {
                        id = R.id.limit_container;
                    }
                } else {
                    id = R.id.divider;
                }
            } else {
                id = R.id.container;
            }
        }
        // Example: if limit_container is absent, id is R.id.limit_container and the message ends
        // with ":id/limit_container", whatever else is missing after it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
