/*
 * Binds the views of the fragment_product_showcase layout, with its app bar, toolbar, two lists
 * and add-card controls, to typed final fields. Callers inflate the layout through inflate, or
 * pass an existing root to bind. bind checks that eleven child views are present, in a fixed
 * order, and reports the first missing one. The instance only holds references into the view tree
 * it was built from.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.RobotoTextView;

public final class FragmentProductShowcaseBinding implements ViewBinding {
/**
 * The layout root, returned by getRoot. Unlike content it is not looked up by ID; it is the view
 * handed to bind, cast to ConstraintLayout.
 */
@NonNull
private final ConstraintLayout rootView;
@NonNull
public final AppBarLayout appBar;
@NonNull
public final RecyclerView applicationList;
/**
 * Looked up by the ID content, so it is a ScrollView inside the root, not the root itself.
 */
@NonNull
public final ScrollView content;
@NonNull
public final ImageView imageAddCard;
@NonNull
public final ImageButton productShowCaseBackButton;
/**
 * RobotoTextView is a project view class. The lookup for this field and for robotoTextView
 * succeeds only if the layout declares that class or a subclass.
 */
@NonNull
public final RobotoTextView productShowcaseAllCards;
@NonNull
public final RecyclerView recyclerCardIssue;
@NonNull
public final RobotoTextView robotoTextView;
@NonNull
public final TextView textAddCard;
@NonNull
public final TextView textView;
@NonNull
public final Toolbar toolbar;

private FragmentProductShowcaseBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull AppBarLayout appBar,
                                       @NonNull RecyclerView applicationList,
                                       @NonNull ScrollView content,
                                       @NonNull ImageView imageAddCard,
                                       @NonNull ImageButton productShowCaseBackButton,
                                       @NonNull RobotoTextView productShowcaseAllCards,
                                       @NonNull RecyclerView recyclerCardIssue,
                                       @NonNull RobotoTextView robotoTextView,
                                       @NonNull TextView textAddCard, @NonNull TextView textView,
                                       @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.applicationList = applicationList;
    this.content = content;
    this.imageAddCard = imageAddCard;
    this.productShowCaseBackButton = productShowCaseBackButton;
    this.productShowcaseAllCards = productShowcaseAllCards;
    this.recyclerCardIssue = recyclerCardIssue;
    this.robotoTextView = robotoTextView;
    this.textAddCard = textAddCard;
    this.textView = textView;
    this.toolbar = toolbar;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static FragmentProductShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater ignores the layout_ attributes on the layout's root
    // element. Use the three-argument overload when the container is known.
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentProductShowcaseBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. Attaching through the inflater would make
    // it return the parent, but bind needs the inflated root, so attaching is left to the addView
    // call below.
    View view = inflater.inflate(R.layout.fragment_product_showcase, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView, so
    // callers must pass a parent whenever they ask for attachment.
    if (attachToParent) {
        parent.addView(view);
    }
    return bind(view);
}

@NonNull
public static FragmentProductShowcaseBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being resolved, so the failure path below can name exactly which
    // view was absent.
    int id;
    missingId:
    {
        // Lookups run in field order. Each one is reached only if the one before it succeeded, so
        // at most one missing view is reported per call even if several are absent.
        id = R.id.appBar;
        @Nullable final AppBarLayout appBar = rootView.findViewById(R.id.appBar);
        if (appBar != null) {
            id = R.id.application_list;
            @Nullable final RecyclerView applicationList = rootView.findViewById(R.id.application_list);
            if (applicationList != null) {
                id = R.id.content;
                // If the view with this ID is some other type than ScrollView, the assignment
                // throws ClassCastException rather than reporting a missing view.
                @Nullable final ScrollView content = rootView.findViewById(R.id.content);
                if (content != null) {
                    id = R.id.image_add_card;
                    @Nullable final ImageView imageAddCard = rootView.findViewById(R.id.image_add_card);
                    if (imageAddCard != null) {
                        id = R.id.productShowCaseBackButton;
                        @Nullable final ImageButton productShowCaseBackButton = rootView.findViewById(R.id.productShowCaseBackButton);
                        if (productShowCaseBackButton != null) {
                            id = R.id.product_showcase_all_cards;
                            @Nullable final RobotoTextView productShowcaseAllCards = rootView.findViewById(R.id.product_showcase_all_cards);
                            if (productShowcaseAllCards != null) {
                                id = R.id.recycler_card_issue;
                                @Nullable final RecyclerView recyclerCardIssue = rootView.findViewById(R.id.recycler_card_issue);
                                if (recyclerCardIssue != null) {
                                    id = R.id.robotoTextView;
                                    @Nullable final RobotoTextView robotoTextView = rootView.findViewById(R.id.robotoTextView);
                                    if (robotoTextView != null) {
                                        id = R.id.text_add_card;
                                        @Nullable final TextView textAddCard = rootView.findViewById(R.id.text_add_card);
                                        if (textAddCard != null) {
                                            id = R.id.textView;
                                            @Nullable final TextView textView = rootView.findViewById(R.id.textView);
                                            if (textView != null) {
                                                id = R.id.toolbar;
                                                @Nullable final Toolbar toolbar = rootView.findViewById(R.id.toolbar);
                                                if (toolbar != null) {
                                                    // Casts the root for the private constructor. A
                                                    // layout whose root is not a ConstraintLayout fails
                                                    // here, after every child lookup has already passed.
                                                    return new FragmentProductShowcaseBinding((ConstraintLayout) rootView,
                                                       appBar, applicationList, content, imageAddCard,
                                                       productShowCaseBackButton, productShowcaseAllCards,
                                                       recyclerCardIssue, robotoTextView, textAddCard, textView,
                                                       toolbar);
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
    // Control reaches this point only by falling out of the labeled block after a null lookup. For
    // example, if toolbar is missing, the ten earlier lookups succeed, id ends as R.id.toolbar,
    // and the message carries that resource's "package:id/toolbar" name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate overloads never hand back a
    // partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
