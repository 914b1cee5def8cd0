/*
 * Holds typed references to the sign-document view layout: a close icon, an options RecyclerView,
 * a sign button, an image, link and name text views, and a HideEmptyTextView. Either inflate
 * method creates the tree and passes its root to bind, which checks seven ids in a fixed order and
 * builds the binding only when every one is found. If an id is missing, bind throws a
 * NullPointerException carrying that id's resource name. The root must be a ConstraintLayout,
 * because bind reuses it as the content field.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyTextView;

public final class SignDocumentViewFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object stored in content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeDocViewFragment;

  /**
   * Never looked up by id; bind assigns the cast root here.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final AppCompatButton signDocButton;

  @NonNull
  public final ImageView signDocImg;

  @NonNull
  public final TextView signDocLink;

  @NonNull
  public final TextView signDocName;

  @NonNull
  public final HideEmptyTextView signDocumentFragmentDetailInfo;

  private SignDocumentViewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeDocViewFragment, @NonNull ConstraintLayout content,
      @NonNull RecyclerView optionsList, @NonNull AppCompatButton signDocButton,
      @NonNull ImageView signDocImg, @NonNull TextView signDocLink, @NonNull TextView signDocName,
      @NonNull HideEmptyTextView signDocumentFragmentDetailInfo) {
    this.rootView = rootView;
    this.closeDocViewFragment = closeDocViewFragment;
    this.content = content;
    this.optionsList = optionsList;
    this.signDocButton = signDocButton;
    this.signDocImg = signDocImg;
    this.signDocLink = signDocLink;
    this.signDocName = signDocName;
    this.signDocumentFragmentDetailInfo = signDocumentFragmentDetailInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignDocumentViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignDocumentViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so attachment happens only through
    // the explicit addView below. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.sign_document_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignDocumentViewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run close icon, options list, button, image, link, name, detail info. If both
    // the options list and the image are absent, only the options list is reported, because it is
    // checked first.
    missingId: {
      id = R.id.close_doc_view_fragment;
      ImageView closeDocViewFragment = rootView.findViewById(id);
      if (closeDocViewFragment == null) {
        break missingId;
      }

      // The same object as rootView; a root of another class throws ClassCastException here,
      // before the remaining lookups run.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.optionsList;
      RecyclerView optionsList = rootView.findViewById(id);
      if (optionsList == null) {
        break missingId;
      }

      id = R.id.sign_doc_button;
      AppCompatButton signDocButton = rootView.findViewById(id);
      if (signDocButton == null) {
        break missingId;
      }

      id = R.id.sign_doc_img;
      ImageView signDocImg = rootView.findViewById(id);
      if (signDocImg == null) {
        break missingId;
      }

      id = R.id.sign_doc_link;
      TextView signDocLink = rootView.findViewById(id);
      if (signDocLink == null) {
        break missingId;
      }

      id = R.id.sign_doc_name;
      TextView signDocName = rootView.findViewById(id);
      if (signDocName == null) {
        break missingId;
      }

      id = R.id.signDocumentFragmentDetailInfo;
      // The local's declared type makes findViewById cast its result, so a view with this id but
      // another class throws ClassCastException instead of reaching the null check.
      HideEmptyTextView signDocumentFragmentDetailInfo = rootView.findViewById(id);
      if (signDocumentFragmentDetailInfo == null) {
        break missingId;
      }

      return new SignDocumentViewFragmentBinding((ConstraintLayout) rootView,
          closeDocViewFragment, content, optionsList, signDocButton, signDocImg, signDocLink,
          signDocName, signDocumentFragmentDetailInfo);
    }
    // Reached only by a break. Here id is the first id found absent, and it is converted to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
