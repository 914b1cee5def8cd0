/*
 * Binds the contacts_social_networks layout: two included item_call sub-layouts and seven image
 * links under a RelativeLayout root. inflate creates the tree and defers to bind. bind looks up
 * each child in a fixed order, wraps the two included roots in their own ItemCallBinding, and
 * stops at the first ID that is absent. Callers get either a complete binding whose fields are all
 * non-null or a NullPointerException naming the missing view.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.taltavia.faktura.multibank.R;

public final class ContactsSocialNetworksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included view with ID callback, not a plain view. Its children are
   * reached through this object's own fields.
   */
  @NonNull
  public final ItemCallBinding callback;

  @NonNull
  public final ItemCallBinding chat;

  @NonNull
  public final ImageView facebookLink;

  @NonNull
  public final ImageView instagramLink;

  @NonNull
  public final ImageView mailLink;

  @NonNull
  public final ImageView siteLink;

  @NonNull
  public final ImageView twitterLink;

  @NonNull
  public final ImageView vkLink;

  @NonNull
  public final ImageView whatsappLink;

  private ContactsSocialNetworksBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemCallBinding callback, @NonNull ItemCallBinding chat,
      @NonNull ImageView facebookLink, @NonNull ImageView instagramLink,
      @NonNull ImageView mailLink, @NonNull ImageView siteLink, @NonNull ImageView twitterLink,
      @NonNull ImageView vkLink, @NonNull ImageView whatsappLink) {
    this.rootView = rootView;
    this.callback = callback;
    this.chat = chat;
    this.facebookLink = facebookLink;
    this.instagramLink = instagramLink;
    this.mailLink = mailLink;
    this.siteLink = siteLink;
    this.twitterLink = twitterLink;
    this.vkLink = vkLink;
    this.whatsappLink = whatsappLink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsSocialNetworksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, so size and margin
    // attributes on the root element are not applied until the view is added somewhere that
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsSocialNetworksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contacts_social_networks, parent, false);
    // The view is attached only after inflating with attachToParent false, so parent must be
    // non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsSocialNetworksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The ID is assigned before each lookup so that, after a break, id names exactly the view that
    // was not found. Example: if facebook_link is absent, id holds R.id.facebook_link when control
    // leaves the block.
    missingId: {
      id = R.id.callback;
      View callback = rootView.findViewById(id);
      if (callback == null) {
        break missingId;
      }
      // The included layout is bound as soon as it is found, before later siblings are checked. A
      // problem inside the callback include therefore surfaces ahead of any missing link image.
      ItemCallBinding binding_callback = ItemCallBinding.bind(callback);

      id = R.id.chat;
      View chat = rootView.findViewById(id);
      if (chat == null) {
        break missingId;
      }
      // Same pattern as callback. The chat include gets its own ItemCallBinding so its children
      // stay separate from those of callback, which uses the same layout.
      ItemCallBinding binding_chat = ItemCallBinding.bind(chat);

      id = R.id.facebook_link;
      ImageView facebookLink = rootView.findViewById(id);
      if (facebookLink == null) {
        break missingId;
      }

      id = R.id.instagram_link;
      ImageView instagramLink = rootView.findViewById(id);
      if (instagramLink == null) {
        break missingId;
      }

      id = R.id.mail_link;
      ImageView mailLink = rootView.findViewById(id);
      if (mailLink == null) {
        break missingId;
      }

      id = R.id.site_link;
      ImageView siteLink = rootView.findViewById(id);
      if (siteLink == null) {
        break missingId;
      }

      id = R.id.twitter_link;
      ImageView twitterLink = rootView.findViewById(id);
      if (twitterLink == null) {
        break missingId;
      }

      id = R.id.vk_link;
      ImageView vkLink = rootView.findViewById(id);
      if (vkLink == null) {
        break missingId;
      }

      id = R.id.whatsapp_link;
      ImageView whatsappLink = rootView.findViewById(id);
      if (whatsappLink == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so this succeeds only when the view passed in is that
      // type.
      return new ContactsSocialNetworksBinding((RelativeLayout) rootView, binding_callback,
          binding_chat, facebookLink, instagramLink, mailLink, siteLink, twitterLink, vkLink,
          whatsappLink);
    }
    // getResourceName expands the integer ID into its full resource name so the exception says
    // which view is missing rather than giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
