/*
 * Binds the views of the fragment_profile layout to typed final fields. These include the avatar
 * and its card, the current-bank row, two RecyclerViews and the toolbar buttons. Callers go
 * through inflate, which inflates the layout and delegates to bind, or call bind directly with an
 * inflated root. bind resolves twelve children one after another and builds the instance only when
 * all are present; otherwise it throws, naming the first absent ID. The instance shares no state
 * with other objects beyond the views it references.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.taltavia.faktura.chat.ui.riv.RoundedImageView;
import ru.taltavia.faktura.multibank.R;

public final class FragmentProfileBinding implements ViewBinding {
/**
 * The root passed to bind, cast to ConstraintLayout and exposed only through getRoot.
 */
@NonNull
private final ConstraintLayout rootView;
@NonNull
public final AppBarLayout appBar;
/**
 * RoundedImageView comes from the chat module's ui.riv package. The avatar lookup therefore
 * requires the layout to declare that class or a subclass under this ID.
 */
@NonNull
public final RoundedImageView avatar;
@NonNull
public final CardView cardAvatarProfile;
/**
 * One of two RecyclerViews bound here, the other being recyclerProfile. Each is found by its own
 * ID, so they must be distinct views in the layout.
 */
@NonNull
public final RecyclerView fragmentProfileBankList;
@NonNull
public final RelativeLayout fragmentProfileCurrentBank;
@NonNull
public final TextView fragmentProfileCurrentBankName;
@NonNull
public final ImageButton profileBackButton;
@NonNull
public final ImageButton profileNotificationsButton;
@NonNull
public final RecyclerView recyclerProfile;
@NonNull
public final TextView textProfile;
@NonNull
public final TextView textUserName;
@NonNull
public final Toolbar toolbar;

/**
 * Private, so instances are created only by bind once every argument has been checked against
 * null.
 */
private FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
                               @NonNull RoundedImageView avatar, @NonNull CardView cardAvatarProfile,
                               @NonNull RecyclerView fragmentProfileBankList,
                               @NonNull RelativeLayout fragmentProfileCurrentBank,
                               @NonNull TextView fragmentProfileCurrentBankName,
                               @NonNull ImageButton profileBackButton,
                               @NonNull ImageButton profileNotificationsButton,
                               @NonNull RecyclerView recyclerProfile, @NonNull TextView textProfile,
                               @NonNull TextView textUserName, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.avatar = avatar;
    this.cardAvatarProfile = cardAvatarProfile;
    this.fragmentProfileBankList = fragmentProfileBankList;
    this.fragmentProfileCurrentBank = fragmentProfileCurrentBank;
    this.fragmentProfileCurrentBankName = fragmentProfileCurrentBankName;
    this.profileBackButton = profileBackButton;
    this.profileNotificationsButton = profileNotificationsButton;
    this.recyclerProfile = recyclerProfile;
    this.textProfile = textProfile;
    this.textUserName = textUserName;
    this.toolbar = toolbar;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The root's layout_ attributes are then
    // dropped, because the inflater has no container to build layout parameters for.
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when a parent exists, so the inflater returns the layout root rather
    // than the parent. The parent still supplies layout parameters, and bind receives the view it
    // expects.
    View view = inflater.inflate(R.layout.fragment_profile, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
        parent.addView(view);
    }
    return bind(view);
}

@NonNull
public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Updated just before each lookup, so after a failed lookup it still names that view's ID.
    int id;
    missingId:
    {
        // The same ID name, appBar, is used by the product showcase layout. findViewById only
        // searches this root and its descendants, so the two layouts do not collide.
        id = R.id.appBar;
        @Nullable final AppBarLayout appBar = rootView.findViewById(R.id.appBar);
        if (appBar != null) {
            id = R.id.avatar;
            // findViewById returns the first match in rootView's subtree. A view with this ID of
            // the wrong type raises ClassCastException at this assignment instead of taking the
            // missing-ID path.
            @Nullable final RoundedImageView avatar = rootView.findViewById(R.id.avatar);
            if (avatar != null) {
                id = R.id.card_avatar_profile;
                @Nullable final CardView cardAvatarProfile = rootView.findViewById(R.id.card_avatar_profile);
                if (cardAvatarProfile != null) {
                    id = R.id.fragmentProfileBankList;
                    @Nullable final RecyclerView fragmentProfileBankList = rootView.findViewById(R.id.fragmentProfileBankList);
                    if (fragmentProfileBankList != null) {
                        id = R.id.fragmentProfileCurrentBank;
                        @Nullable final RelativeLayout fragmentProfileCurrentBank = rootView.findViewById(R.id.fragmentProfileCurrentBank);
                        if (fragmentProfileCurrentBank != null) {
                            id = R.id.fragmentProfileCurrentBankName;
                            @Nullable final TextView fragmentProfileCurrentBankName = rootView.findViewById(R.id.fragmentProfileCurrentBankName);
                            if (fragmentProfileCurrentBankName != null) {
                                id = R.id.profileBackButton;
                                @Nullable final ImageButton profileBackButton = rootView.findViewById(R.id.profileBackButton);
                                if (profileBackButton != null) {
                                    id = R.id.profileNotificationsButton;
                                    @Nullable final ImageButton profileNotificationsButton = rootView.findViewById(R.id.profileNotificationsButton);
                                    if (profileNotificationsButton != null) {
                                        id = R.id.recycler_profile;
                                        @Nullable final RecyclerView recyclerProfile = rootView.findViewById(R.id.recycler_profile);
                                        if (recyclerProfile != null) {
                                            id = R.id.text_profile;
                                            @Nullable final TextView textProfile = rootView.findViewById(R.id.text_profile);
                                            if (textProfile != null) {
                                                id = R.id.text_user_name;
                                                @Nullable final TextView textUserName = rootView.findViewById(R.id.text_user_name);
                                                if (textUserName != null) {
                                                    id = R.id.toolbar;
                                                    @Nullable final Toolbar toolbar = rootView.findViewById(R.id.toolbar);
                                                    if (toolbar != null) {
                                                        // Requires the root to be a ConstraintLayout. Any
                                                        // other root type throws ClassCastException here,
                                                        // even though every child was found.
                                                        return new FragmentProfileBinding((ConstraintLayout) rootView,
                                                               appBar, avatar, cardAvatarProfile, fragmentProfileBankList,
                                                               fragmentProfileCurrentBank,
                                                               fragmentProfileCurrentBankName, profileBackButton,
                                                               profileNotificationsButton, recyclerProfile, textProfile,
                                                               textUserName, toolbar);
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
    }
    // Reached when a lookup returns null and the nested ifs fall through to the end of the labeled
    // block. For example, if text_profile is absent, the nine lookups before it succeed, id is
    // R.id.text_profile, and getResourceName turns it into its "package:id/text_profile" name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception means no caller can receive an instance with a null field,
    // matching the NonNull annotations on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
