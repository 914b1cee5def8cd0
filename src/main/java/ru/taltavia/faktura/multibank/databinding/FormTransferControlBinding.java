/*
 * Gives typed access to the eight views of the form_transfer_control layout: a ConstraintLayout
 * container, an ImageView bonusImage, an ImageButton hintBtn, a Material TextInputLayout with its
 * TextInputEditText value, a SumTextView postfix, a plain View rightView and a Spinner. inflate
 * adds the layout to a parent the caller supplies and binds against that parent. bind resolves the
 * eight IDs one after another and either returns a binding with all of them or throws naming the
 * first one that is missing.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.SumTextView;

public final class FormTransferControlBinding implements ViewBinding {
    /**
     * The view bind searched. After inflate it is the parent, so getRoot returns a view that may
     * also hold children outside this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView bonusImage;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageButton hintBtn;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final SumTextView postfix;

    /**
     * Declared only as View, so a view of any widget class under right_view is accepted.
     */
    @NonNull
    public final View rightView;

    @NonNull
    public final Spinner transferSpinner;

    @NonNull
    public final TextInputEditText value;

    /**
     * Parameters follow the same alphabetical order as the fields, which puts bonusImage before
     * container. The call in bind must keep that order.
     */
    private FormTransferControlBinding(@NonNull View rootView, @NonNull ImageView bonusImage,
                                       @NonNull ConstraintLayout container,
                                       @NonNull ImageButton hintBtn,
                                       @NonNull TextInputLayout inputLayout,
                                       @NonNull SumTextView postfix, @NonNull View rightView,
                                       @NonNull Spinner transferSpinner,
                                       @NonNull TextInputEditText value) {
        this.rootView = rootView;
        this.bonusImage = bonusImage;
        this.container = container;
        this.hintBtn = hintBtn;
        this.inputLayout = inputLayout;
        this.postfix = postfix;
        this.rightView = rightView;
        this.transferSpinner = transferSpinner;
        this.value = value;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FormTransferControlBinding inflate(@NonNull LayoutInflater inflater,
                                                     @NonNull ViewGroup parent) {
        // Throws NullPointerException("parent") on a null parent. Otherwise the two-argument
        // inflate below attaches the layout's views to parent, so its returned view is ignored.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.form_transfer_control, parent);
        return bind(parent);
    }

    @NonNull
    public static FormTransferControlBinding bind(@NonNull View rootView) {
        // Lookups go alphabetically by field: bonus_image, container, hint_btn, input_layout,
        // postfix, right_view, transfer_spinner, value. So bonus_image is checked before
        // container, and id ends up as the first ID that is not found.
        int id;
        missingId:
        {
            ImageView bonusImage = rootView.findViewById(R.id.bonus_image);
            if (bonusImage != null) {
                ConstraintLayout container = rootView.findViewById(R.id.container);
                if (container != null) {
                    ImageButton hintBtn = rootView.findViewById(R.id.hint_btn);
                    if (hintBtn != null) {
                        // findViewById takes its return type from the assignment. A view under
                        // input_layout that is not a TextInputLayout therefore raises
                        // ClassCastException here instead of the missing-view message.
                        TextInputLayout inputLayout = rootView.findViewById(R.id.input_layout);
                        if (inputLayout != null) {
                            SumTextView postfix = rootView.findViewById(R.id.postfix);
                            if (postfix != null) {
                                View rightView = rootView.findViewById(R.id.right_view);
                                if (rightView != null) {
                                    Spinner transferSpinner =
                                            rootView.findViewById(R.id.transfer_spinner);
                                    if (transferSpinner != null) {
                                        TextInputEditText value = rootView.findViewById(R.id.value);
                                        if (value != null) {
                                            return new FormTransferControlBinding(rootView,
                                                    bonusImage, container, hintBtn, inputLayout,
                                                    postfix, rightView, transferSpinner, value);
                                        }
                                        id = R.id.value;
                                    } else {
                                        id = R.id.transfer_spinner;
                                    }
                                } else {
                                    id = R.id.right_view;
                                }
                            } else {
                                id = R.id.postfix;
                            }
                        } else {
                            id = R.id.input_layout;
                        }
                    } else {
                        id = R.id.hint_btn;
                    }
                } else {
                    id = R.id.container;
                }
            } else {
                id = R.id.bonus_image;
            }
        }
        // Example: a layout with everything except transfer_spinner gives id R.id.transfer_spinner
        // and a message ending ":id/transfer_spinner". value is never looked up in that case.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
