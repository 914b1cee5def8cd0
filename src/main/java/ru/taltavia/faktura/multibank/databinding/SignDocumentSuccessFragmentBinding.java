/*
 * Holds typed references to the views of the sign-document success layout, so callers reach its
 * close icon, image, name and text views and button without repeated lookups. Both inflate methods
 * build the view tree and pass its root to bind. bind looks up each required view by id, stops at
 * the first one that is absent, and otherwise hands all of them to the private constructor. The
 * layout's root must be a ConstraintLayout, because bind casts it for both rootView and content.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;

public final class SignDocumentSuccessFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same object as content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeDocViewSuccessFragment;

  /**
   * bind fills this from the cast root rather than from an id lookup, so it is always the root
   * view itself.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final Guideline guidelineTopSignDocView;

  @NonNull
  public final AppCompatButton signDocSuccessButton;

  @NonNull
  public final ImageView signDocSuccessImg;

  @NonNull
  public final TextView signDocSuccessName;

  @NonNull
  public final TextView signDocSuccessText;

  private SignDocumentSuccessFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeDocViewSuccessFragment, @NonNull ConstraintLayout content,
      @NonNull Guideline guidelineTopSignDocView, @NonNull AppCompatButton signDocSuccessButton,
      @NonNull ImageView signDocSuccessImg, @NonNull TextView signDocSuccessName,
      @NonNull TextView signDocSuccessText) {
    this.rootView = rootView;
    this.closeDocViewSuccessFragment = closeDocViewSuccessFragment;
    this.content = content;
    this.guidelineTopSignDocView = guidelineTopSignDocView;
    this.signDocSuccessButton = signDocSuccessButton;
    this.signDocSuccessImg = signDocSuccessImg;
    this.signDocSuccessName = signDocSuccessName;
    this.signDocSuccessText = signDocSuccessText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignDocumentSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignDocumentSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build matching layout params for the root. Attaching is
    // done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sign_document_success_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignDocumentSuccessFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id just tried,
    // so the error reports the first missing view in lookup order.
    missingId: {
      id = R.id.close_doc_view_success_fragment;
      ImageView closeDocViewSuccessFragment = rootView.findViewById(id);
      if (closeDocViewSuccessFragment == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout; this line makes
      // no id check.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.guideline_top_sign_doc_view;
      Guideline guidelineTopSignDocView = rootView.findViewById(id);
      if (guidelineTopSignDocView == null) {
        break missingId;
      }

      id = R.id.sign_doc_success_button;
      AppCompatButton signDocSuccessButton = rootView.findViewById(id);
      if (signDocSuccessButton == null) {
        break missingId;
      }

      id = R.id.sign_doc_success_img;
      ImageView signDocSuccessImg = rootView.findViewById(id);
      if (signDocSuccessImg == null) {
        break missingId;
      }

      id = R.id.sign_doc_success_name;
      TextView signDocSuccessName = rootView.findViewById(id);
      if (signDocSuccessName == null) {
        break missingId;
      }

      id = R.id.sign_doc_success_text;
      TextView signDocSuccessText = rootView.findViewById(id);
      if (signDocSuccessText == null) {
        break missingId;
      }

      return new SignDocumentSuccessFragmentBinding((ConstraintLayout) rootView,
          closeDocViewSuccessFragment, content, guidelineTopSignDocView, signDocSuccessButton,
          signDocSuccessImg, signDocSuccessName, signDocSuccessText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package:type/entry form of the id, so a missing guideline names
    // guideline_top_sign_doc_view instead of a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
