/*
 * Binds the navigation drawer layout, which is inflated straight into a parent the caller
 * supplies, to typed fields for ten views. They are the avatar, logo and settings images, the user
 * text, a header, a current-bank row with its name, a decorative spinner image, a bank list and a
 * menu items container. inflate attaches the layout to the parent, then bind searches that parent
 * for each id. It builds the binding only if all are present and otherwise throws for the first
 * absent one. When created through inflate, the root held is the parent itself, not a view from
 * the layout.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ru.taltavia.faktura.chat.ui.riv.RoundedImageView;
import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyTextView;

public final class DrawerBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because, through inflate, the root is whatever
   * ViewGroup the caller passed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final RecyclerView bankList;

  @NonNull
  public final RelativeLayout currentBank;

  @NonNull
  public final TextView currentBankName;

  @NonNull
  public final ImageView decorativeSpinner;

  @NonNull
  public final RelativeLayout drawerHeader;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout menuItems;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final HideEmptyTextView user;

  private DrawerBinding(@NonNull View rootView, @NonNull RoundedImageView avatar,
      @NonNull RecyclerView bankList, @NonNull RelativeLayout currentBank,
      @NonNull TextView currentBankName, @NonNull ImageView decorativeSpinner,
      @NonNull RelativeLayout drawerHeader, @NonNull ImageView logo,
      @NonNull LinearLayout menuItems, @NonNull ImageView settings, @NonNull HideEmptyTextView user) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bankList = bankList;
    this.currentBank = currentBank;
    this.currentBankName = currentBankName;
    this.decorativeSpinner = decorativeSpinner;
    this.drawerHeader = drawerHeader;
    this.logo = logo;
    this.menuItems = menuItems;
    this.settings = settings;
    this.user = user;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * As in the other merge-layout bindings, a parent is mandatory. The two-argument inflate
   * attaches the layout to it, and the parent is then bound as the root.
   */
  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException whose message is "parent", before the inflater is
    // used.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views to parent and returns parent, so the
    // return value is not needed.
    inflater.inflate(R.layout.drawer, parent);
    return bind(parent);
  }

  /**
   * rootView must contain the drawer's views, as the parent from inflate does. Lookups search its
   * whole subtree, so an id repeated elsewhere under it can resolve to a view outside the drawer.
   */
  @NonNull
  public static DrawerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view missing from the layout.
    int id;
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bank_list;
      RecyclerView bankList = rootView.findViewById(id);
      if (bankList == null) {
        break missingId;
      }

      id = R.id.current_bank;
      RelativeLayout currentBank = rootView.findViewById(id);
      if (currentBank == null) {
        break missingId;
      }

      id = R.id.current_bank_name;
      TextView currentBankName = rootView.findViewById(id);
      if (currentBankName == null) {
        break missingId;
      }

      id = R.id.decorative_spinner;
      ImageView decorativeSpinner = rootView.findViewById(id);
      if (decorativeSpinner == null) {
        break missingId;
      }

      id = R.id.drawer_header;
      RelativeLayout drawerHeader = rootView.findViewById(id);
      if (drawerHeader == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.menu_items;
      LinearLayout menuItems = rootView.findViewById(id);
      if (menuItems == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = rootView.findViewById(id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.user;
      HideEmptyTextView user = rootView.findViewById(id);
      if (user == null) {
        break missingId;
      }

      // No cast is needed because the root is stored as a plain View, so unlike the other
      // bindings, bind accepts any container type.
      return new DrawerBinding(rootView, avatar, bankList, currentBank, currentBankName,
          decorativeSpinner, drawerHeader, logo, menuItems, settings, user);
    }
    // Example: if the parent holds every drawer view except settings, the lookups through
    // menu_items pass, id ends at R.id.settings, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
