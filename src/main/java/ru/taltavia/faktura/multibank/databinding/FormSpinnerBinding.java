/*
 * Gives typed access to the six views of the form_spinner layout: a ConstraintLayout container, an
 * ErrorTextView, an ImageView, two HideEmptyTextView labels and a Spinner. inflate adds the
 * layout's views into a parent the caller supplies, then hands that same parent to bind. The
 * binding's root is therefore the parent, not a view from the layout. bind finds each view by ID
 * in a fixed order and either returns a binding that holds all six or throws a
 * NullPointerException naming the first one it could not find.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.ErrorTextView;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyTextView;

public final class FormSpinnerBinding implements ViewBinding {
    /**
     * Whatever view bind searched. After inflate this is the parent ViewGroup, which can also
     * contain views that do not come from form_spinner.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ErrorTextView error;

    @NonNull
    public final ImageView imageFrame;

    @NonNull
    public final HideEmptyTextView name;

    @NonNull
    public final HideEmptyTextView nameBig;

    @NonNull
    public final Spinner value;

    private FormSpinnerBinding(@NonNull View rootView,
                               @NonNull ConstraintLayout container, @NonNull ErrorTextView error,
                               @NonNull ImageView imageFrame, @NonNull HideEmptyTextView name,
                               @NonNull HideEmptyTextView nameBig, @NonNull Spinner value) {
        this.rootView = rootView;
        this.container = container;
        this.error = error;
        this.imageFrame = imageFrame;
        this.name = name;
        this.nameBig = nameBig;
        this.value = value;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FormSpinnerBinding inflate(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent) {
        // Throws a NullPointerException with the message "parent" before any inflation happens,
        // because the layout needs a parent both to attach to and to be searched in.
        Objects.requireNonNull(parent, "parent");
        // With a non-null parent this two-argument form attaches the inflated views to parent,
        // which is why its return value is ignored and parent is passed to bind.
        inflater.inflate(R.layout.form_spinner, parent);
        return bind(parent);
    }

    @NonNull
    public static FormSpinnerBinding bind(@NonNull View rootView) {
        // Lookups run in alphabetical order of the field names (container, error, image_frame,
        // name, name_big, value), and each one runs only if every earlier one succeeded. So id
        // records the first absent ID in that order, while a full match returns from inside the
        // block.
        int id;
        missingId:
        {
            ConstraintLayout container = rootView.findViewById(R.id.container);
            if (container != null) {
                ErrorTextView error = rootView.findViewById(R.id.error);
                if (error != null) {
                    ImageView imageFrame = rootView.findViewById(R.id.image_frame);
                    if (imageFrame != null) {
                        HideEmptyTextView name =
                                rootView.findViewById(R.id.name);
                        if (name != null) {
                            HideEmptyTextView nameBig = rootView.findViewById(R.id.name_big);
                            if (nameBig != null) {
                                Spinner value = rootView.findViewById(R.id.value);
                                if (value != null) {
                                    return new FormSpinnerBinding(rootView,
                                            container, error, imageFrame, name, nameBig, value);
                                }
                                id = R.id.value;
                            } else {
                                id = R.id.name_big;
                            }
                        } else {
                            id = R.id.name;
                        }
                    } else {
                        id = R.id.image_frame;
                    }
                } else {
                    id = R.id.error;
                }
            } else {
                id = R.id.container;
            }
        }
        // getResourceName turns the integer into its "package:id/entry" name for the message.
        // Example: container and error are found but image_frame is absent, so id is
        // R.id.image_frame and the message ends in ":id/image_frame". name, name_big and value are
        // never looked up, so their absence is not reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
