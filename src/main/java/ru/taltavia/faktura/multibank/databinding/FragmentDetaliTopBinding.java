/*
 * Ties the views of the fragment_detali_top layout to typed, final references so that callers can
 * reach each widget without doing their own lookups. Control runs from either inflate overload
 * into bind. inflate builds the view tree from the layout resource and may add it to a parent, and
 * bind then resolves every required child by id. bind checks the lookups one at a time in a fixed
 * order and stops at the first absent view, throwing a NullPointerException that names that view's
 * resource; only when every lookup succeeds does it call the private constructor. The resulting
 * object holds no state beyond these references, each set once and never reassigned.
 */
package ru.taltavia.faktura.multibank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyImageView;
import ru.taltavia.faktura.multibank.ui.view.SumTextView;

/**
 * Holds 62 final view references: the root plus 61 public children, one of which, frame, is the
 * root again. Since the constructor is private and is called only from bind after every reference
 * has been checked or cast from a non-null root, no field of a built instance is ever null.
 */
public final class FragmentDetaliTopBinding implements ViewBinding {
  /**
   * Top of the inflated tree, handed out by getRoot; bind passes the same object here and to
   * frame, so the two fields always hold one instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SumTextView additionalAmount;

  @NonNull
  public final TextView additionalHint;

  @NonNull
  public final ImageView androidPayIcon;

  @NonNull
  public final CardView blockBonus;

  @NonNull
  public final SumTextView bonusAmount;

  @NonNull
  public final ImageView bonusImage;

  @NonNull
  public final ConstraintLayout bonusView;

  @NonNull
  public final Button btnPayNextPayment;

  @NonNull
  public final ImageButton cardDetaliBackButton;

  @NonNull
  public final CardView cardLoanDataNext;

  @NonNull
  public final CardView cardNextPayment;

  @NonNull
  public final CardView cardOutstandingDebt;

  @NonNull
  public final ConstraintLayout constrGracePeriod;

  @NonNull
  public final ConstraintLayout constrLoanDataNext;

  @NonNull
  public final ConstraintLayout constrNextPayment;

  @NonNull
  public final ConstraintLayout constrOutstandingAccount;

  @NonNull
  public final ConstraintLayout constrOutstandingDebt;

  @NonNull
  public final SwipeRefreshLayout container;

  @NonNull
  public final ImageView dividerMuchCardBlock;

  /**
   * Typed as plain View, so the layout may declare any view class under the fake_toolbar id and
   * the assignment in bind still succeeds.
   */
  @NonNull
  public final View fakeToolbar;

  @NonNull
  public final TextView fragmentCardDetailExpireDateForCard;

  @NonNull
  public final CardView fragmentCardDetailViewPagerContainer;

  /**
   * Not looked up by id: bind casts the root itself into this field, so frame and getRoot() return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final CardView iconProductCard;

  @NonNull
  public final ImageView imageHideProduct;

  @NonNull
  public final ImageView imageHideSum;

  @NonNull
  public final ImageView imgLoanDataNext;

  @NonNull
  public final ImageView imgNextPayment;

  @NonNull
  public final ImageView imgOutstandingAccount;

  @NonNull
  public final ImageView imgOutstandingDebt;

  /**
   * Declared as HideEmptyImageView rather than ImageView, so the layout must use that class for
   * the logo id; logo1 is a separate ImageView with its own id.
   */
  @NonNull
  public final HideEmptyImageView logo;

  @NonNull
  public final ImageView logo1;

  @NonNull
  public final ImageView logoCardType;

  @NonNull
  public final SumTextView mainSum;

  @NonNull
  public final TextView owner;

  @NonNull
  public final TextView pan;

  @NonNull
  public final ImageView panMask;

  @NonNull
  public final ImageView panMaskStart;

  @NonNull
  public final TextView panStart;

  /**
   * Like fakeToolbar, kept as plain View; a caller needing a narrower type has to cast it and
   * accept the risk of a ClassCastException.
   */
  @NonNull
  public final View productDetailTabLayoutDivider;

  /**
   * One of two RecyclerViews in this layout; the binding only hands over the reference, so
   * adapters and layout managers must still be attached by the caller before items appear.
   */
  @NonNull
  public final RecyclerView recyclerCurrencies;

  @NonNull
  public final RecyclerView recyclerMuchCardBlock;

  @NonNull
  public final ImageView samsungPayIcon;

  @NonNull
  public final TextView signHideSum;

  @NonNull
  public final ImageView statusCardImage;

  @NonNull
  public final TextView statusCardText;

  @NonNull
  public final SumTextView sumLoanDataNext;

  @NonNull
  public final SumTextView sumNextPayment;

  @NonNull
  public final SumTextView sumOutstandingAccount;

  @NonNull
  public final SumTextView sumOutstandingDebt;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textCommentGracePeriod;

  @NonNull
  public final TextView textDateGracePeriod;

  @NonNull
  public final TextView textGracePeriod;

  @NonNull
  public final TextView textLoanDataNext;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textNextPayment;

  @NonNull
  public final TextView textOutstandingAccount;

  @NonNull
  public final TextView textOutstandingDebt;

  @NonNull
  public final TextView textSubName;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that an instance can come only from bind, which guarantees every argument is
   * non-null and of the declared class; parameter order must match the call in bind exactly,
   * because several neighbours share a type and a swap would still compile.
   */
  private FragmentDetaliTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull SumTextView additionalAmount, @NonNull TextView additionalHint,
      @NonNull ImageView androidPayIcon, @NonNull CardView blockBonus,
      @NonNull SumTextView bonusAmount, @NonNull ImageView bonusImage,
      @NonNull ConstraintLayout bonusView, @NonNull Button btnPayNextPayment,
      @NonNull ImageButton cardDetaliBackButton, @NonNull CardView cardLoanDataNext,
      @NonNull CardView cardNextPayment, @NonNull CardView cardOutstandingDebt,
      @NonNull ConstraintLayout constrGracePeriod, @NonNull ConstraintLayout constrLoanDataNext,
      @NonNull ConstraintLayout constrNextPayment,
      @NonNull ConstraintLayout constrOutstandingAccount,
      @NonNull ConstraintLayout constrOutstandingDebt, @NonNull SwipeRefreshLayout container,
      @NonNull ImageView dividerMuchCardBlock, @NonNull View fakeToolbar,
      @NonNull TextView fragmentCardDetailExpireDateForCard,
      @NonNull CardView fragmentCardDetailViewPagerContainer, @NonNull ConstraintLayout frame,
      @NonNull CardView iconProductCard, @NonNull ImageView imageHideProduct,
      @NonNull ImageView imageHideSum, @NonNull ImageView imgLoanDataNext,
      @NonNull ImageView imgNextPayment, @NonNull ImageView imgOutstandingAccount,
      @NonNull ImageView imgOutstandingDebt, @NonNull HideEmptyImageView logo,
      @NonNull ImageView logo1, @NonNull ImageView logoCardType, @NonNull SumTextView mainSum,
      @NonNull TextView owner, @NonNull TextView pan, @NonNull ImageView panMask,
      @NonNull ImageView panMaskStart, @NonNull TextView panStart,
      @NonNull View productDetailTabLayoutDivider, @NonNull RecyclerView recyclerCurrencies,
      @NonNull RecyclerView recyclerMuchCardBlock, @NonNull ImageView samsungPayIcon,
      @NonNull TextView signHideSum, @NonNull ImageView statusCardImage,
      @NonNull TextView statusCardText, @NonNull SumTextView sumLoanDataNext,
      @NonNull SumTextView sumNextPayment, @NonNull SumTextView sumOutstandingAccount,
      @NonNull SumTextView sumOutstandingDebt, @NonNull TabLayout tabLayout,
      @NonNull TextView textCommentGracePeriod, @NonNull TextView textDateGracePeriod,
      @NonNull TextView textGracePeriod, @NonNull TextView textLoanDataNext,
      @NonNull TextView textName, @NonNull TextView textNextPayment,
      @NonNull TextView textOutstandingAccount, @NonNull TextView textOutstandingDebt,
      @NonNull TextView textSubName, @NonNull ViewPager viewPager) {
    // Each assignment stores a reference only; the views stay owned by the tree under rootView,
    // and holding this object keeps that whole tree reachable.
    this.rootView = rootView;
    this.additionalAmount = additionalAmount;
    this.additionalHint = additionalHint;
    this.androidPayIcon = androidPayIcon;
    this.blockBonus = blockBonus;
    this.bonusAmount = bonusAmount;
    this.bonusImage = bonusImage;
    this.bonusView = bonusView;
    this.btnPayNextPayment = btnPayNextPayment;
    this.cardDetaliBackButton = cardDetaliBackButton;
    this.cardLoanDataNext = cardLoanDataNext;
    this.cardNextPayment = cardNextPayment;
    this.cardOutstandingDebt = cardOutstandingDebt;
    this.constrGracePeriod = constrGracePeriod;
    this.constrLoanDataNext = constrLoanDataNext;
    this.constrNextPayment = constrNextPayment;
    this.constrOutstandingAccount = constrOutstandingAccount;
    this.constrOutstandingDebt = constrOutstandingDebt;
    this.container = container;
    this.dividerMuchCardBlock = dividerMuchCardBlock;
    this.fakeToolbar = fakeToolbar;
    this.fragmentCardDetailExpireDateForCard = fragmentCardDetailExpireDateForCard;
    this.fragmentCardDetailViewPagerContainer = fragmentCardDetailViewPagerContainer;
    this.frame = frame;
    this.iconProductCard = iconProductCard;
    this.imageHideProduct = imageHideProduct;
    this.imageHideSum = imageHideSum;
    this.imgLoanDataNext = imgLoanDataNext;
    this.imgNextPayment = imgNextPayment;
    this.imgOutstandingAccount = imgOutstandingAccount;
    this.imgOutstandingDebt = imgOutstandingDebt;
    this.logo = logo;
    this.logo1 = logo1;
    this.logoCardType = logoCardType;
    this.mainSum = mainSum;
    this.owner = owner;
    this.pan = pan;
    this.panMask = panMask;
    this.panMaskStart = panMaskStart;
    this.panStart = panStart;
    this.productDetailTabLayoutDivider = productDetailTabLayoutDivider;
    this.recyclerCurrencies = recyclerCurrencies;
    this.recyclerMuchCardBlock = recyclerMuchCardBlock;
    this.samsungPayIcon = samsungPayIcon;
    this.signHideSum = signHideSum;
    this.statusCardImage = statusCardImage;
    this.statusCardText = statusCardText;
    this.sumLoanDataNext = sumLoanDataNext;
    this.sumNextPayment = sumNextPayment;
    this.sumOutstandingAccount = sumOutstandingAccount;
    this.sumOutstandingDebt = sumOutstandingDebt;
    this.tabLayout = tabLayout;
    this.textCommentGracePeriod = textCommentGracePeriod;
    this.textDateGracePeriod = textDateGracePeriod;
    this.textGracePeriod = textGracePeriod;
    this.textLoanDataNext = textLoanDataNext;
    this.textName = textName;
    this.textNextPayment = textNextPayment;
    this.textOutstandingAccount = textOutstandingAccount;
    this.textOutstandingDebt = textOutstandingDebt;
    this.textSubName = textSubName;
    this.viewPager = viewPager;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, which Java permits as a
   * covariant override of getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root element get no LayoutParams
   * from a parent and the returned root is detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentDetaliTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly for
   * addView; with false, parent may be null and only shapes the root's LayoutParams.
   */
  @NonNull
  public static FragmentDetaliTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so LayoutInflater returns the layout's own root
    // instead of the parent; that root is what bind needs to search and cast.
    View root = inflater.inflate(R.layout.fragment_detali_top, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, but the lookups search downward from root, so finding
      // children does not depend on whether root sits in a parent.
      parent.addView(root);
    }
    // Any lookup failure inside bind escapes from here as well, so both inflate overloads can
    // throw NullPointerException or ClassCastException.
    return bind(root);
  }

  /**
   * Works on any view whose tree contains the required ids, not only one produced by inflate, but
   * the passed view must itself be a ConstraintLayout, because it is cast twice: once for frame
   * and once for the constructor.
   */
  @NonNull
  public static FragmentDetaliTopBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // Each lookup stores its id before the call so that a null result reports exactly that view.
      // findViewById searches rootView and all of its descendants; a view found with the right id
      // but a different class fails with ClassCastException at the assignment instead of reaching
      // the missing-id message.
      id = R.id.additional_amount;
      SumTextView additionalAmount = rootView.findViewById(id);
      if (additionalAmount == null) {
        // Example: if the layout lacked additional_amount, the first check breaks here with id
        // still equal to R.id.additional_amount, and none of the remaining 59 lookups run.
        break missingId;
      }

      id = R.id.additional_hint;
      TextView additionalHint = rootView.findViewById(id);
      if (additionalHint == null) {
        break missingId;
      }

      id = R.id.android_pay_icon;
      ImageView androidPayIcon = rootView.findViewById(id);
      if (androidPayIcon == null) {
        break missingId;
      }

      id = R.id.block_bonus;
      CardView blockBonus = rootView.findViewById(id);
      if (blockBonus == null) {
        break missingId;
      }

      id = R.id.bonus_amount;
      SumTextView bonusAmount = rootView.findViewById(id);
      if (bonusAmount == null) {
        break missingId;
      }

      id = R.id.bonus_image;
      ImageView bonusImage = rootView.findViewById(id);
      if (bonusImage == null) {
        break missingId;
      }

      id = R.id.bonus_view;
      ConstraintLayout bonusView = rootView.findViewById(id);
      if (bonusView == null) {
        break missingId;
      }

      id = R.id.btn_pay_next_payment;
      Button btnPayNextPayment = rootView.findViewById(id);
      if (btnPayNextPayment == null) {
        break missingId;
      }

      id = R.id.card_detali_back_button;
      ImageButton cardDetaliBackButton = rootView.findViewById(id);
      if (cardDetaliBackButton == null) {
        break missingId;
      }

      id = R.id.card_loan_data_next;
      CardView cardLoanDataNext = rootView.findViewById(id);
      if (cardLoanDataNext == null) {
        break missingId;
      }

      id = R.id.card_nextPayment;
      CardView cardNextPayment = rootView.findViewById(id);
      if (cardNextPayment == null) {
        break missingId;
      }

      id = R.id.card_outstanding_debt;
      CardView cardOutstandingDebt = rootView.findViewById(id);
      if (cardOutstandingDebt == null) {
        break missingId;
      }

      id = R.id.constr_grace_period;
      ConstraintLayout constrGracePeriod = rootView.findViewById(id);
      if (constrGracePeriod == null) {
        break missingId;
      }

      id = R.id.constr_loan_data_next;
      ConstraintLayout constrLoanDataNext = rootView.findViewById(id);
      if (constrLoanDataNext == null) {
        break missingId;
      }

      id = R.id.constr_nextPayment;
      ConstraintLayout constrNextPayment = rootView.findViewById(id);
      if (constrNextPayment == null) {
        break missingId;
      }

      id = R.id.constr_outstanding_account;
      ConstraintLayout constrOutstandingAccount = rootView.findViewById(id);
      if (constrOutstandingAccount == null) {
        break missingId;
      }

      id = R.id.constr_outstanding_debt;
      ConstraintLayout constrOutstandingDebt = rootView.findViewById(id);
      if (constrOutstandingDebt == null) {
        break missingId;
      }

      // The SwipeRefreshLayout is one child found by id, not the root, so the root stays a
      // ConstraintLayout while this view sits somewhere inside it.
      id = R.id.container;
      SwipeRefreshLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider_much_card_block;
      ImageView dividerMuchCardBlock = rootView.findViewById(id);
      if (dividerMuchCardBlock == null) {
        break missingId;
      }

      // Because the target is typed View, this lookup can fail only by returning null, never by a
      // wrong class.
      id = R.id.fake_toolbar;
      View fakeToolbar = rootView.findViewById(id);
      if (fakeToolbar == null) {
        break missingId;
      }

      id = R.id.fragmentCardDetailExpireDateForCard;
      TextView fragmentCardDetailExpireDateForCard = rootView.findViewById(id);
      if (fragmentCardDetailExpireDateForCard == null) {
        break missingId;
      }

      // This is the 22nd and last lookup before the cast below; a missing view up to here is
      // reported by name before the root's class is ever checked.
      id = R.id.fragmentCardDetailViewPagerContainer;
      CardView fragmentCardDetailViewPagerContainer = rootView.findViewById(id);
      if (fragmentCardDetailViewPagerContainer == null) {
        break missingId;
      }

      // The root is taken directly, with no id lookup and no null check. A root of another class
      // throws ClassCastException here only after all 22 earlier lookups have succeeded, so a
      // missing view among them is reported first.
      ConstraintLayout frame = (ConstraintLayout) rootView;

      id = R.id.icon_product_card;
      CardView iconProductCard = rootView.findViewById(id);
      if (iconProductCard == null) {
        break missingId;
      }

      id = R.id.image_hide_product;
      ImageView imageHideProduct = rootView.findViewById(id);
      if (imageHideProduct == null) {
        break missingId;
      }

      id = R.id.image_hide_sum;
      ImageView imageHideSum = rootView.findViewById(id);
      if (imageHideSum == null) {
        break missingId;
      }

      id = R.id.img_loan_data_next;
      ImageView imgLoanDataNext = rootView.findViewById(id);
      if (imgLoanDataNext == null) {
        break missingId;
      }

      id = R.id.img_nextPayment;
      ImageView imgNextPayment = rootView.findViewById(id);
      if (imgNextPayment == null) {
        break missingId;
      }

      // The id keeps its double underscore while the field name drops it; the constant must match
      // the layout's id as written, or this lookup returns null.
      id = R.id.img_outstanding__account;
      ImageView imgOutstandingAccount = rootView.findViewById(id);
      if (imgOutstandingAccount == null) {
        break missingId;
      }

      id = R.id.img_outstanding_debt;
      ImageView imgOutstandingDebt = rootView.findViewById(id);
      if (imgOutstandingDebt == null) {
        break missingId;
      }

      // A view under the logo id that is an ImageView but not a HideEmptyImageView fails at this
      // assignment, even though most other image fields accept a plain ImageView.
      id = R.id.logo;
      HideEmptyImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo1;
      ImageView logo1 = rootView.findViewById(id);
      if (logo1 == null) {
        break missingId;
      }

      id = R.id.logo_card_type;
      ImageView logoCardType = rootView.findViewById(id);
      if (logoCardType == null) {
        break missingId;
      }

      id = R.id.main_sum;
      SumTextView mainSum = rootView.findViewById(id);
      if (mainSum == null) {
        break missingId;
      }

      id = R.id.owner;
      TextView owner = rootView.findViewById(id);
      if (owner == null) {
        break missingId;
      }

      id = R.id.pan;
      TextView pan = rootView.findViewById(id);
      if (pan == null) {
        break missingId;
      }

      id = R.id.pan_mask;
      ImageView panMask = rootView.findViewById(id);
      if (panMask == null) {
        break missingId;
      }

      id = R.id.pan_mask_start;
      ImageView panMaskStart = rootView.findViewById(id);
      if (panMaskStart == null) {
        break missingId;
      }

      id = R.id.pan_start;
      TextView panStart = rootView.findViewById(id);
      if (panStart == null) {
        break missingId;
      }

      // Another plain-View lookup, so only absence can stop bind at this point.
      id = R.id.productDetailTabLayoutDivider;
      View productDetailTabLayoutDivider = rootView.findViewById(id);
      if (productDetailTabLayoutDivider == null) {
        break missingId;
      }

      id = R.id.recycler_currencies;
      RecyclerView recyclerCurrencies = rootView.findViewById(id);
      if (recyclerCurrencies == null) {
        break missingId;
      }

      id = R.id.recycler_much_card_block;
      RecyclerView recyclerMuchCardBlock = rootView.findViewById(id);
      if (recyclerMuchCardBlock == null) {
        break missingId;
      }

      // The lookup follows id order rather than screen position, so where a missing view lies in
      // this sequence decides which error appears when several are absent; only the first in this
      // order is ever reported.
      id = R.id.samsung_pay_icon;
      ImageView samsungPayIcon = rootView.findViewById(id);
      if (samsungPayIcon == null) {
        break missingId;
      }

      id = R.id.sign_hide_sum;
      TextView signHideSum = rootView.findViewById(id);
      if (signHideSum == null) {
        break missingId;
      }

      id = R.id.status_card_image;
      ImageView statusCardImage = rootView.findViewById(id);
      if (statusCardImage == null) {
        break missingId;
      }

      id = R.id.status_card_text;
      TextView statusCardText = rootView.findViewById(id);
      if (statusCardText == null) {
        break missingId;
      }

      id = R.id.sum_loan_data_next;
      SumTextView sumLoanDataNext = rootView.findViewById(id);
      if (sumLoanDataNext == null) {
        break missingId;
      }

      id = R.id.sum_nextPayment;
      SumTextView sumNextPayment = rootView.findViewById(id);
      if (sumNextPayment == null) {
        break missingId;
      }

      // Shares the double-underscore spelling of img_outstanding__account and
      // text_outstanding__account, and all three constants must match the layout as spelled.
      id = R.id.sum_outstanding__account;
      SumTextView sumOutstandingAccount = rootView.findViewById(id);
      if (sumOutstandingAccount == null) {
        break missingId;
      }

      id = R.id.sum_outstanding_debt;
      SumTextView sumOutstandingDebt = rootView.findViewById(id);
      if (sumOutstandingDebt == null) {
        break missingId;
      }

      // TabLayout here comes from the Material components library, so the layout must declare that
      // exact class or a subclass of it for the tabLayout id.
      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_comment_grace_period;
      TextView textCommentGracePeriod = rootView.findViewById(id);
      if (textCommentGracePeriod == null) {
        break missingId;
      }

      id = R.id.text_date_grace_period;
      TextView textDateGracePeriod = rootView.findViewById(id);
      if (textDateGracePeriod == null) {
        break missingId;
      }

      id = R.id.text_grace_period;
      TextView textGracePeriod = rootView.findViewById(id);
      if (textGracePeriod == null) {
        break missingId;
      }

      id = R.id.text_loan_data_next;
      TextView textLoanDataNext = rootView.findViewById(id);
      if (textLoanDataNext == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_nextPayment;
      TextView textNextPayment = rootView.findViewById(id);
      if (textNextPayment == null) {
        break missingId;
      }

      id = R.id.text_outstanding__account;
      TextView textOutstandingAccount = rootView.findViewById(id);
      if (textOutstandingAccount == null) {
        break missingId;
      }

      id = R.id.text_outstanding_debt;
      TextView textOutstandingDebt = rootView.findViewById(id);
      if (textOutstandingDebt == null) {
        break missingId;
      }

      id = R.id.text_sub_name;
      TextView textSubName = rootView.findViewById(id);
      if (textSubName == null) {
        break missingId;
      }

      // Last of the 60 id lookups; passing this check means every required child exists with a
      // compatible class, and control falls through to the constructor.
      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is passed twice, once cast as the rootView argument and once through the frame
      // local, which is why both fields hold the same object.
      return new FragmentDetaliTopBinding((ConstraintLayout) rootView, additionalAmount,
          additionalHint, androidPayIcon, blockBonus, bonusAmount, bonusImage, bonusView,
          btnPayNextPayment, cardDetaliBackButton, cardLoanDataNext, cardNextPayment,
          cardOutstandingDebt, constrGracePeriod, constrLoanDataNext, constrNextPayment,
          constrOutstandingAccount, constrOutstandingDebt, container, dividerMuchCardBlock,
          fakeToolbar, fragmentCardDetailExpireDateForCard, fragmentCardDetailViewPagerContainer,
          frame, iconProductCard, imageHideProduct, imageHideSum, imgLoanDataNext, imgNextPayment,
          imgOutstandingAccount, imgOutstandingDebt, logo, logo1, logoCardType, mainSum, owner, pan,
          panMask, panMaskStart, panStart, productDetailTabLayoutDivider, recyclerCurrencies,
          recyclerMuchCardBlock, samsungPayIcon, signHideSum, statusCardImage, statusCardText,
          sumLoanDataNext, sumNextPayment, sumOutstandingAccount, sumOutstandingDebt, tabLayout,
          textCommentGracePeriod, textDateGracePeriod, textGracePeriod, textLoanDataNext, textName,
          textNextPayment, textOutstandingAccount, textOutstandingDebt, textSubName, viewPager);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName gives a
    // full name in a form like package:id/entry, so a missing additional_amount is reported under
    // its id name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so callers never receive an object with some
    // fields unset; the same exception passes out through either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
