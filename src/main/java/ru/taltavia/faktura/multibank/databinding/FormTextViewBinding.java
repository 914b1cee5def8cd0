/*
 * Gives typed access to the four views of the form_text_view layout: a RelativeLayout container,
 * an ImageView moreInfo and two TextViews, name and value. inflate adds the layout to a parent and
 * binds against that parent. bind resolves the views by ID and throws a NullPointerException
 * naming the first one that is absent.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ru.taltavia.faktura.multibank.R;

public final class FormTextViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView moreInfo;

    @NonNull
    public final TextView name;

    /**
     * name and value share the type TextView, so swapping them in the constructor call would still
     * compile. bind passes them in declaration order.
     */
    @NonNull
    public final TextView value;

    private FormTextViewBinding(@NonNull View rootView, @NonNull RelativeLayout container,
                                @NonNull ImageView moreInfo, @NonNull TextView name,
                                @NonNull TextView value) {
        this.rootView = rootView;
        this.container = container;
        this.moreInfo = moreInfo;
        this.name = name;
        this.value = value;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FormTextViewBinding inflate(@NonNull LayoutInflater inflater,
                                              @NonNull ViewGroup parent) {
        // Rejects a null parent up front with the message "parent", before the layout is inflated
        // into it.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.form_text_view, parent);
        return bind(parent);
    }

    @NonNull
    public static FormTextViewBinding bind(@NonNull View rootView) {
        // Lookup order is container, more_info, name, value, and id holds the first one
        // findViewById could not resolve.
        int id;
        missingId:
        {
            RelativeLayout container = rootView.findViewById(R.id.container);
            if (container != null) {
                ImageView moreInfo = rootView.findViewById(R.id.more_info);
                if (moreInfo != null) {
                    TextView name = rootView.findViewById(R.id.name);
                    if (name != null) {
                        TextView value = rootView.findViewById(R.id.value);
                        if (value != null) {
                            return new FormTextViewBinding(rootView, container, moreInfo, name, value);
                        }
                        id = R.id.value;
                    } else {
                        id = R.id.name;
                    }
                } else {
                    id = R.id.more_info;
                }
            } else {
                id = R.id.container;
            }
        }
        // Example: if only value is absent, the first three lookups succeed, id becomes R.id.value
        // and the message ends in ":id/value".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
