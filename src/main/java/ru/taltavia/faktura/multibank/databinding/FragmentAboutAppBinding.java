/*
 * Gives typed access to the views of the fragment_about_app layout: a CoordinatorLayout root, an
 * AppBarLayout, a NestedScrollView, a RelativeLayout frame, an ImageView logo, a plain View alpha
 * and thirteen TextViews. inflate builds the layout as its own tree, optionally adds it to a
 * parent, and binds against the layout's own top view, which must be a CoordinatorLayout. bind
 * resolves each ID in alphabetical order of the field names and takes coordinatorLayout by casting
 * the root directly. It either returns the binding or throws a NullPointerException naming the
 * first ID it could not find.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.taltavia.faktura.multibank.R;

public final class FragmentAboutAppBinding implements ViewBinding {
    /**
     * Always the same object as coordinatorLayout, because bind casts the searched view and passes
     * it into both constructor slots.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextView additionalLink;

    /**
     * Typed only as View, so a view of any widget class under the alpha ID satisfies bind.
     */
    @NonNull
    public final View alpha;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final TextView cftSiteView;

    @NonNull
    public final TextView cftView;

    /**
     * Here container is a NestedScrollView. A layout that puts a different class under the
     * container ID fails with ClassCastException in bind rather than with the missing-view
     * message.
     */
    @NonNull
    public final NestedScrollView container;

    /**
     * Not found by ID: it is the root passed to bind, cast to CoordinatorLayout, so the missing-ID
     * error can never name it.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final TextView copyrightView;

    @NonNull
    public final TextView developerView;

    @NonNull
    public final TextView fakturaSiteView;

    @NonNull
    public final RelativeLayout frame;

    @NonNull
    public final TextView instructionSiteView;

    @NonNull
    public final TextView instructionTitle;

    @NonNull
    public final TextView legalInfoView;

    @NonNull
    public final TextView licenseAgreementsView;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView officialSitesView;

    @NonNull
    public final TextView privacyPolicyView;

    @NonNull
    public final TextView version;

    /**
     * Takes the root first and then every field in alphabetical order, thirteen of them TextView,
     * so swapping two in the call from bind would compile but bind the wrong views. bind passes
     * the same object for rootView and coordinatorLayout.
     */
    private FragmentAboutAppBinding(@NonNull CoordinatorLayout rootView,
                                    @NonNull TextView additionalLink, @NonNull View alpha,
                                    @NonNull AppBarLayout appbar, @NonNull TextView cftSiteView,
                                    @NonNull TextView cftView, @NonNull NestedScrollView container,
                                    @NonNull CoordinatorLayout coordinatorLayout,
                                    @NonNull TextView copyrightView,
                                    @NonNull TextView developerView,
                                    @NonNull TextView fakturaSiteView, @NonNull RelativeLayout frame,
                                    @NonNull TextView instructionSiteView,
                                    @NonNull TextView instructionTitle,
                                    @NonNull TextView legalInfoView,
                                    @NonNull TextView licenseAgreementsView,
                                    @NonNull ImageView logo, @NonNull TextView officialSitesView,
                                    @NonNull TextView privacyPolicyView, @NonNull TextView version) {
        // Only stores references. No view state is read or changed while binding.
        this.rootView = rootView;
        this.additionalLink = additionalLink;
        this.alpha = alpha;
        this.appbar = appbar;
        this.cftSiteView = cftSiteView;
        this.cftView = cftView;
        this.container = container;
        this.coordinatorLayout = coordinatorLayout;
        this.copyrightView = copyrightView;
        this.developerView = developerView;
        this.fakturaSiteView = fakturaSiteView;
        this.frame = frame;
        this.instructionSiteView = instructionSiteView;
        this.instructionTitle = instructionTitle;
        this.legalInfoView = legalInfoView;
        this.licenseAgreementsView = licenseAgreementsView;
        this.logo = logo;
        this.officialSitesView = officialSitesView;
        this.privacyPolicyView = privacyPolicyView;
        this.version = version;
    }

    /**
     * Narrows the return type to CoordinatorLayout, so callers get the root without a cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: the root gets no layout params derived from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from parent while leaving the tree unattached. The returned view is therefore the
        // layout's own root, not parent.
        View root = inflater.inflate(R.layout.fragment_about_app, parent, false);
        // When attachToParent is true, parent must be non-null, or addView fails with a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind gets the inflated root rather than parent, so lookups stay within this layout's own
        // views even after it is added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentAboutAppBinding bind(@NonNull View rootView) {
        // Records the first ID that could not be found, in alphabetical order of the field names
        // from additional_link to version. Each lookup runs only when all the earlier ones
        // succeeded.
        int id;
        missingId:
        {
            // additional_link is the first lookup, so a root containing none of these views
            // reports only additional_link.
            TextView additionalLink = rootView.findViewById(R.id.additional_link);
            if (additionalLink != null) {
                View alpha = rootView.findViewById(R.id.alpha);
                if (alpha != null) {
                    // findViewById takes its type from the assignment, so a view under appbar that
                    // is not an AppBarLayout throws ClassCastException here.
                    AppBarLayout appbar = rootView.findViewById(R.id.appbar);
                    if (appbar != null) {
                        TextView cftSiteView = rootView.findViewById(R.id.cft_site_view);
                        if (cftSiteView != null) {
                            TextView cftView = rootView.findViewById(R.id.cft_view);
                            if (cftView != null) {
                                NestedScrollView container = rootView.findViewById(R.id.container);
                                if (container != null) {
                                    // The root is used directly instead of being searched for. The
                                    // cast throws ClassCastException when the root is not a
                                    // CoordinatorLayout, and it only runs after the six lookups
                                    // before it have succeeded.
                                    CoordinatorLayout coordinatorLayout =
                                            (CoordinatorLayout) rootView;

                                    TextView copyrightView =
                                            rootView.findViewById(R.id.copyright_view);
                                    if (copyrightView != null) {
                                        TextView developerView =
                                                rootView.findViewById(R.id.developer_view);
                                        if (developerView != null) {
                                            TextView fakturaSiteView =
                                                    rootView.findViewById(R.id.faktura_site_view);
                                            if (fakturaSiteView != null) {
                                                RelativeLayout frame = rootView.findViewById(R.id.frame);
                                                if (frame != null) {
                                                    TextView instructionSiteView =
                                                            rootView.findViewById(R.id.instruction_site_view);
                                                    if (instructionSiteView != null) {
                                                        TextView instructionTitle =
                                                                rootView.findViewById(R.id.instruction_title);
                                                        if (instructionTitle != null) {
                                                            TextView legalInfoView =
                                                                    rootView.findViewById(R.id.legal_info_view);
                                                            if (legalInfoView != null) {
                                                                TextView licenseAgreementsView =
                                                                        rootView.findViewById(R.id.license_agreements_view);
                                                                if (licenseAgreementsView != null) {
                                                                    ImageView logo =
                                                                            rootView.findViewById(R.id.logo);
                                                                    if (logo != null) {
                                                                        TextView officialSitesView =
                                                                                rootView.findViewById(R.id.official_sites_view);
                                                                        if (officialSitesView != null) {
                                                                            TextView privacyPolicyView =
                                                                                    rootView.findViewById(R.id.privacy_policy_view);
                                                                            if (privacyPolicyView != null) {
                                                                                TextView version =
                                                                                        rootView.findViewById(R.id.version);
                                                                                if (version != null) {
                                                                                    // coordinatorLayout is passed twice, once as the
                                                                                    // root and once for its own field, which makes
                                                                                    // getRoot() and coordinatorLayout the same object.
                                                                                    return new FragmentAboutAppBinding(
                                                                                            coordinatorLayout,
                                                                                            additionalLink,
                                                                                            alpha,
                                                                                            appbar,
                                                                                            cftSiteView,
                                                                                            cftView,
                                                                                            container,
                                                                                            coordinatorLayout,
                                                                                            copyrightView,
                                                                                            developerView,
                                                                                            fakturaSiteView,
                                                                                            frame,
                                                                                            instructionSiteView,
                                                                                            instructionTitle,
                                                                                            legalInfoView,
                                                                                            licenseAgreementsView,
                                                                                            logo,
                                                                                            officialSitesView,
                                                                                            privacyPolicyView,
                                                                                            version
                                                                                    );
                                                                                }
                                                                                // Reached when every lookup but the last succeeds.
                                                                                // The outer else branches record their IDs the same
                                                                                // way, one per level of nesting.
                                                                                id = R.id.version;
                                                                            } else {
                                                                                id = R.id.privacy_policy_view;
                                                                            }
                                                                        } else {
                                                                            id = R.id.official_sites_view;
                                                                        }
                                                                    } else {
                                                                        id = R.id.logo;
                                                                    }
                                                                } else {
                                                                    id = R.id.license_agreements_view;
                                                                }
                                                            } else {
                                                                id = R.id.legal_info_view;
                                                            }
                                                        } else {
                                                            id = R.id.instruction_title;
                                                        }
                                                    } else {
                                                        id = R.id.instruction_site_view;
                                                    }
                                                } else {
                                                    id = R.id.frame;
                                                }
                                            } else {
                                                id = R.id.faktura_site_view;
                                            }
                                        } else {
                                            id = R.id.developer_view;
                                        }
                                    } else {
                                        id = R.id.copyright_view;
                                    }
                                } else {
                                    id = R.id.container;
                                }
                            } else {
                                id = R.id.cft_view;
                            }
                        } else {
                            id = R.id.cft_site_view;
                        }
                    } else {
                        id = R.id.appbar;
                    }
                } else {
                    id = R.id.alpha;
                }
            } else {
                id = R.id.additional_link;
            }
        }
        // Example: additional_link, alpha and appbar are found but cft_site_view is absent, so id
        // is R.id.cft_site_view and the message ends in ":id/cft_site_view". The root cast and the
        // later lookups never run, so a root of the wrong class goes unreported in that case.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
