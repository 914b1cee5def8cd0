/*
 * Binds the views of the fragment_promo_item layout to typed final fields: the box and its cap,
 * the promo icon, name, text and amount, an agreement box with a checkbox and text, a button and a
 * confetti view. Both inflate overloads inflate the layout and pass its root to bind, which can
 * also be called directly on a root inflated elsewhere. bind looks up eleven children in
 * declaration order and either builds the instance with all of them or throws, naming the first
 * missing ID. Every field is required; bind has no optional lookups.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.dionsegijn.konfetti.KonfettiView;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.SumTextView;

public final class FragmentPromoItemBinding implements ViewBinding {
/**
 * The root view given to bind. It is kept private and reached through getRoot rather than as a
 * public field.
 */
@NonNull
private final ConstraintLayout rootView;
@NonNull
public final ImageView promoItemBox;
@NonNull
public final ImageView promoItemBoxCap;
/**
 * A ConstraintLayout found by ID inside the root, so it is a nested container distinct from
 * rootView.
 */
@NonNull
public final ConstraintLayout promoItemFragmentAgreementBox;
@NonNull
public final TextView promoItemFragmentAgreementText;
/**
 * SumTextView is a project view class. The lookup succeeds only if the layout declares that class
 * or a subclass under this ID.
 */
@NonNull
public final SumTextView promoItemFragmentAmount;
@NonNull
public final AppCompatButton promoItemFragmentButton;
@NonNull
public final CheckBox promoItemFragmentCheckBox;
@NonNull
public final TextView promoItemFragmentName;
@NonNull
public final TextView promoItemFragmentText;
@NonNull
public final ImageView promoItemIcon;
/**
 * KonfettiView comes from the Konfetti library, so that library must be on the classpath for the
 * layout to inflate and for this lookup to resolve.
 */
@NonNull
public final KonfettiView viewKonfetti;

/**
 * Private, so the only way to build an instance is through bind, after all eleven children have
 * been found.
 */
private FragmentPromoItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView promoItemBox,
                                 @NonNull ImageView promoItemBoxCap,
                                 @NonNull ConstraintLayout promoItemFragmentAgreementBox,
                                 @NonNull TextView promoItemFragmentAgreementText,
                                 @NonNull SumTextView promoItemFragmentAmount,
                                 @NonNull AppCompatButton promoItemFragmentButton,
                                 @NonNull CheckBox promoItemFragmentCheckBox,
                                 @NonNull TextView promoItemFragmentName,
                                 @NonNull TextView promoItemFragmentText,
                                 @NonNull ImageView promoItemIcon,
                                 @NonNull KonfettiView viewKonfetti) {
    this.rootView = rootView;
    this.promoItemBox = promoItemBox;
    this.promoItemBoxCap = promoItemBoxCap;
    this.promoItemFragmentAgreementBox = promoItemFragmentAgreementBox;
    this.promoItemFragmentAgreementText = promoItemFragmentAgreementText;
    this.promoItemFragmentAmount = promoItemFragmentAmount;
    this.promoItemFragmentButton = promoItemFragmentButton;
    this.promoItemFragmentCheckBox = promoItemFragmentCheckBox;
    this.promoItemFragmentName = promoItemFragmentName;
    this.promoItemFragmentText = promoItemFragmentText;
    this.promoItemIcon = promoItemIcon;
    this.viewKonfetti = viewKonfetti;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static FragmentPromoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflater discards the root's layout_ attributes. The three-argument
    // overload keeps them by passing a container.
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentPromoItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deliberately not requested from the inflater. With attach set to true it
    // returns the parent, and bind would then look up children and cast the parent instead of the
    // layout root.
    View view = inflater.inflate(R.layout.fragment_promo_item, parent, false);
    // A true attachToParent with a null parent ends in NullPointerException at addView, so a
    // parent is required in that case.
    if (attachToParent) {
        parent.addView(view);
    }
    return bind(view);
}

@NonNull
public static FragmentPromoItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, which is the value reported when that lookup fails.
    int id;
    missingId:
    {
        id = R.id.promoItemBox;
        // Each findViewById searches rootView and its subtree and returns the first view with the
        // ID. A match of the wrong type throws ClassCastException at the assignment.
        @Nullable final ImageView promoItemBox = rootView.findViewById(R.id.promoItemBox);
        if (promoItemBox != null) {
            id = R.id.promoItemBoxCap;
            @Nullable final ImageView promoItemBoxCap = rootView.findViewById(R.id.promoItemBoxCap);
            if (promoItemBoxCap != null) {
                id = R.id.promoItemFragmentAgreementBox;
                @Nullable final ConstraintLayout promoItemFragmentAgreementBox = rootView.findViewById(R.id.promoItemFragmentAgreementBox);
                if (promoItemFragmentAgreementBox != null) {
                    id = R.id.promoItemFragmentAgreementText;
                    @Nullable final TextView promoItemFragmentAgreementText = rootView.findViewById(R.id.promoItemFragmentAgreementText);
                    if (promoItemFragmentAgreementText != null) {
                        id = R.id.promoItemFragmentAmount;
                        @Nullable final SumTextView promoItemFragmentAmount = rootView.findViewById(R.id.promoItemFragmentAmount);
                        if (promoItemFragmentAmount != null) {
                            id = R.id.promoItemFragmentButton;
                            @Nullable final AppCompatButton promoItemFragmentButton = rootView.findViewById(R.id.promoItemFragmentButton);
                            if (promoItemFragmentButton != null) {
                                id = R.id.promoItemFragmentCheckBox;
                                @Nullable final CheckBox promoItemFragmentCheckBox = rootView.findViewById(R.id.promoItemFragmentCheckBox);
                                if (promoItemFragmentCheckBox != null) {
                                    id = R.id.promoItemFragmentName;
                                    @Nullable final TextView promoItemFragmentName = rootView.findViewById(R.id.promoItemFragmentName);
                                    if (promoItemFragmentName != null) {
                                        id = R.id.promoItemFragmentText;
                                        @Nullable final TextView promoItemFragmentText = rootView.findViewById(R.id.promoItemFragmentText);
                                        if (promoItemFragmentText != null) {
                                            id = R.id.promoItemIcon;
                                            @Nullable final ImageView promoItemIcon = rootView.findViewById(R.id.promoItemIcon);
                                            if (promoItemIcon != null) {
                                                id = R.id.viewKonfetti;
                                                @Nullable final KonfettiView viewKonfetti = rootView.findViewById(R.id.viewKonfetti);
                                                if (viewKonfetti != null) {
                                                    // The root must be a ConstraintLayout, or this cast
                                                    // throws ClassCastException after all child lookups
                                                    // have succeeded.
                                                    return new FragmentPromoItemBinding((ConstraintLayout) rootView,
                                                            promoItemBox, promoItemBoxCap,
                                                            promoItemFragmentAgreementBox,
                                                            promoItemFragmentAgreementText, promoItemFragmentAmount,
                                                            promoItemFragmentButton, promoItemFragmentCheckBox,
                                                            promoItemFragmentName, promoItemFragmentText, promoItemIcon,
                                                            viewKonfetti);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    // Control arrives here only after a null lookup causes the nested ifs to fall out of the
    // labeled block. For example, if viewKonfetti is missing, the ten lookups before it succeed,
    // id remains R.id.viewKonfetti, and its "package:id/viewKonfetti" name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so inflate and bind either return a complete instance or
    // fail with the missing view's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
