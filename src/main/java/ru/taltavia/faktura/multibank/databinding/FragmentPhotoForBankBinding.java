/*
 * Binds the views of the fragment_photo_for_bank layout to typed final fields, so callers use them
 * directly instead of looking each one up. Both inflate overloads end in bind, which can also be
 * given a root that was inflated elsewhere. bind looks up every child by ID and builds the
 * instance only when all of them are found. Besides these view references the instance holds no
 * state.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;

public final class FragmentPhotoForBankBinding implements ViewBinding {
/**
 * Kept private and reachable only through getRoot; it is the same object as content, because bind
 * passes the cast root for both.
 */
@NonNull
private final ConstraintLayout rootView;
@NonNull
public final FrameLayout addedPhotoFrame;
@NonNull
public final ImageView addedPhotoImage;
@NonNull
public final ImageView closePhotoForBankFragment;
@NonNull
public final ConstraintLayout content;
@NonNull
public final FrameLayout frameInputText;
@NonNull
public final ImageView imgSendAllData;
@NonNull
public final ConstraintLayout sendAllDataConstraint;
@NonNull
public final EditText sendMessage;

private FragmentPhotoForBankBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull FrameLayout addedPhotoFrame, @NonNull ImageView addedPhotoImage,
                                    @NonNull ImageView closePhotoForBankFragment,
                                    @NonNull ConstraintLayout content,
                                    @NonNull FrameLayout frameInputText, @NonNull ImageView imgSendAllData,
                                    @NonNull ConstraintLayout sendAllDataConstraint,
                                    @NonNull EditText sendMessage) {
    this.rootView = rootView;
    this.addedPhotoFrame = addedPhotoFrame;
    this.addedPhotoImage = addedPhotoImage;
    this.closePhotoForBankFragment = closePhotoForBankFragment;
    this.content = content;
    this.frameInputText = frameInputText;
    this.imgSendAllData = imgSendAllData;
    this.sendAllDataConstraint = sendAllDataConstraint;
    this.sendMessage = sendMessage;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static FragmentPhotoForBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static FragmentPhotoForBankBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when a parent is given, so the parent only supplies layout
    // parameters. Inflating with attach set to true would return the parent rather than the layout
    // root, and bind needs the layout root. Attaching is done below instead.
    View view = inflater.inflate(R.layout.fragment_photo_for_bank, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
        parent.addView(view);
    }
    return bind(view);
}

@NonNull
public static FragmentPhotoForBankBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that when a lookup fails it already holds the ID of the view that
    // was not found.
    int id;
    missingId:
    {
        id = R.id.added_photo_frame;
        // findViewById searches rootView and its descendants. A view with this ID that is not a
        // FrameLayout makes the assignment throw ClassCastException instead of reaching the
        // missing-ID path.
        @Nullable final FrameLayout addedPhotoFrame = rootView.findViewById(R.id.added_photo_frame);
        if (addedPhotoFrame != null) {
            id = R.id.added_photo_image;
            @Nullable final ImageView addedPhotoImage = rootView.findViewById(R.id.added_photo_image);
            if (addedPhotoImage != null) {
                id = R.id.close_photo_for_bank_fragment;
                @Nullable final ImageView closePhotoForBankFragment = rootView.findViewById(R.id.close_photo_for_bank_fragment);
                if (closePhotoForBankFragment != null) {
                    // The root view itself serves as the content layout
                    final ConstraintLayout content = (ConstraintLayout) rootView;
                    id = R.id.frame_input_text;
                    @Nullable final FrameLayout frameInputText = rootView.findViewById(R.id.frame_input_text);
                    if (frameInputText != null) {
                        id = R.id.img_send_all_data;
                        @Nullable final ImageView imgSendAllData = rootView.findViewById(R.id.img_send_all_data);
                        if (imgSendAllData != null) {
                            id = R.id.send_all_data_constraint;
                            @Nullable final ConstraintLayout sendAllDataConstraint = rootView.findViewById(R.id.send_all_data_constraint);
                            if (sendAllDataConstraint != null) {
                                id = R.id.send_message;
                                @Nullable final EditText sendMessage = rootView.findViewById(R.id.send_message);
                                if (sendMessage != null) {
                                    // Requires the layout root to be a ConstraintLayout; any other
                                    // root type fails here with ClassCastException.
                                    return new FragmentPhotoForBankBinding((ConstraintLayout) rootView, addedPhotoFrame,
                                            addedPhotoImage, closePhotoForBankFragment, content, frameInputText,
                                            imgSendAllData, sendAllDataConstraint, sendMessage);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    // Reached only when a lookup returned null: the nested ifs are skipped and control falls out
    // of the labeled block. For example, if close_photo_for_bank_fragment is missing, the two
    // earlier lookups succeeded and id was last set to R.id.close_photo_for_bank_fragment.
    // getResourceName then gives its "package:id/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
