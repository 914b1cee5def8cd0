/*
 * Binds the signature-documents screen layout to typed fields for thirteen views: an app bar, a
 * toolbar, a back button, a signature card, a SwipeRefreshExtendLayout, a RecyclerView, and
 * separate content and error blocks. The inflate overloads create the tree, and bind resolves each
 * id in order. It builds the binding only when every view is present and otherwise throws for the
 * first absent id. Callers reach the root through getRoot and the children through the public
 * final fields.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.SwipeRefreshExtendLayout;

public final class DocumentsForSignFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CardView cardGetSignature;

  @NonNull
  public final ConstraintLayout constraintGetSignature;

  /**
   * bind fills this from the id content, so the layout must give that id to a
   * SwipeRefreshExtendLayout, or the assignment throws ClassCastException.
   */
  @NonNull
  public final SwipeRefreshExtendLayout content;

  /**
   * The content block and the error block must both exist in the layout. findViewById finds views
   * whatever their visibility, so a block set to GONE still passes the check.
   */
  @NonNull
  public final ConstraintLayout documentForSignFragmentContentBlock;

  @NonNull
  public final ConstraintLayout documentForSignFragmentErrorBlock;

  @NonNull
  public final ImageView documentForSignFragmentErrorBlockImage;

  @NonNull
  public final TextView documentForSignFragmentErrorBlockTitle;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerSignedDocuments;

  @NonNull
  public final ImageButton signedDocumentsBackButton;

  @NonNull
  public final TextView textSignedDocuments;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind, after all thirteen references were checked for null. The argument order
   * must match the call in bind, since several parameters share a type and a swapped pair would
   * still compile.
   */
  private DocumentsForSignFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CardView cardGetSignature,
      @NonNull ConstraintLayout constraintGetSignature,
      @NonNull SwipeRefreshExtendLayout content,
      @NonNull ConstraintLayout documentForSignFragmentContentBlock,
      @NonNull ConstraintLayout documentForSignFragmentErrorBlock,
      @NonNull ImageView documentForSignFragmentErrorBlockImage,
      @NonNull TextView documentForSignFragmentErrorBlockTitle, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerSignedDocuments,
      @NonNull ImageButton signedDocumentsBackButton, @NonNull TextView textSignedDocuments,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cardGetSignature = cardGetSignature;
    this.constraintGetSignature = constraintGetSignature;
    this.content = content;
    this.documentForSignFragmentContentBlock = documentForSignFragmentContentBlock;
    this.documentForSignFragmentErrorBlock = documentForSignFragmentErrorBlock;
    this.documentForSignFragmentErrorBlockImage = documentForSignFragmentErrorBlockImage;
    this.documentForSignFragmentErrorBlockTitle = documentForSignFragmentErrorBlockTitle;
    this.imageView = imageView;
    this.recyclerSignedDocuments = recyclerSignedDocuments;
    this.signedDocumentsBackButton = signedDocumentsBackButton;
    this.textSignedDocuments = textSignedDocuments;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentsForSignFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the tree is detached and its root gets no
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  @SuppressWarnings("unused")
  public static DocumentsForSignFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's root, which bind then
    // casts to ConstraintLayout; with true it would return the parent instead.
    View root = inflater.inflate(R.layout.documents_for_sign_fragment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentsForSignFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view missing from the layout.
    int id;
    missingId: {
      // The checks follow the alphabetical order of the field names, so the error names the
      // alphabetically first missing id, not the first one in the layout.
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.card_get_signature;
      CardView cardGetSignature = rootView.findViewById(id);
      if (cardGetSignature == null) {
        break missingId;
      }

      id = R.id.constraint_get_signature;
      ConstraintLayout constraintGetSignature = rootView.findViewById(id);
      if (constraintGetSignature == null) {
        break missingId;
      }

      id = R.id.content;
      SwipeRefreshExtendLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.documentForSignFragmentContentBlock;
      ConstraintLayout documentForSignFragmentContentBlock = rootView.findViewById(id);
      if (documentForSignFragmentContentBlock == null) {
        break missingId;
      }

      id = R.id.documentForSignFragmentErrorBlock;
      ConstraintLayout documentForSignFragmentErrorBlock = rootView.findViewById(id);
      if (documentForSignFragmentErrorBlock == null) {
        break missingId;
      }

      id = R.id.documentForSignFragmentErrorBlockImage;
      ImageView documentForSignFragmentErrorBlockImage = rootView.findViewById(id);
      if (documentForSignFragmentErrorBlockImage == null) {
        break missingId;
      }

      id = R.id.documentForSignFragmentErrorBlockTitle;
      TextView documentForSignFragmentErrorBlockTitle = rootView.findViewById(id);
      if (documentForSignFragmentErrorBlockTitle == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recycler_signed_documents;
      RecyclerView recyclerSignedDocuments = rootView.findViewById(id);
      if (recyclerSignedDocuments == null) {
        break missingId;
      }

      id = R.id.signed_documents_back_button;
      ImageButton signedDocumentsBackButton = rootView.findViewById(id);
      if (signedDocumentsBackButton == null) {
        break missingId;
      }

      id = R.id.text_signed_documents;
      TextView textSignedDocuments = rootView.findViewById(id);
      if (textSignedDocuments == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the AndroidX Toolbar, so a platform android.widget.Toolbar under this id fails the
      // assignment with ClassCastException.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout, and since rootView is declared as View, any other
      // root type fails here only after all lookups have succeeded.
      return new DocumentsForSignFragmentBinding((ConstraintLayout) rootView, appBar,
          cardGetSignature, constraintGetSignature, content, documentForSignFragmentContentBlock,
          documentForSignFragmentErrorBlock, documentForSignFragmentErrorBlockImage,
          documentForSignFragmentErrorBlockTitle, imageView, recyclerSignedDocuments,
          signedDocumentsBackButton, textSignedDocuments, toolbar);
    }
    // Example: if only documentForSignFragmentErrorBlockTitle is absent, the seven lookups before
    // it pass, id stays at that id, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
