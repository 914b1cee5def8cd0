/*
 * Backs a RecyclerView of pay products to pick from: rows come from the PayProductsList, followed
 * by up to two "add" rows chosen by the list's flags. Each row is a product, an additional field
 * or an add row. Clicks on any of them come back to this adapter's onClick, which reads the tags
 * the holders set while binding and forwards to the ClickListener. Display modes (bonus balances,
 * FPS masking, write-off sums, hidden logos) are fixed at construction and pushed into each
 * product holder on bind.
 */
package ru.taltavia.faktura.multibank.ui.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.ext.ViewExtKt;
import ru.taltavia.faktura.multibank.model.Account;
import ru.taltavia.faktura.multibank.model.B2PCard;
import ru.taltavia.faktura.multibank.model.BankSettings;
import ru.taltavia.faktura.multibank.model.Card;
import ru.taltavia.faktura.multibank.model.Deposit;
import ru.taltavia.faktura.multibank.model.Loan;
import ru.taltavia.faktura.multibank.model.LoyaltySettings;
import ru.taltavia.faktura.multibank.model.PayProduct;
import ru.taltavia.faktura.multibank.model.PayProductsList;
import ru.taltavia.faktura.multibank.ui.inner.SwipeRecyclerViewHolder;
import ru.taltavia.faktura.multibank.ui.view.HideEmptyImageView;
import ru.taltavia.faktura.multibank.ui.view.SumTextView;
import ru.taltavia.faktura.multibank.ui.view.UtilsKt;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.multibank.util.UiUtils;
import ru.taltavia.faktura.multibank.util.image.ImageWorker;

/**
 * Адаптер для спинера со счетами
 * может отображать поля и список
 */
public class AccountsSpinnerAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public interface ClickListener {
        void onProductClick(PayProduct product);

        void onDeleteProductClick(PayProduct product);

        void onNewProductClick(@StringRes int title);

        Context getContext();
    }

    /**
     * View type codes; TYPE_ADD_PRODUCT rows always sit at the end of the list.
     */
    private static final int TYPE_PAY_PRODUCT = 0;
    private static final int TYPE_ADD_PRODUCT = 1;
    private static final int TYPE_ADDITIONAL_FIELD = 2;

    private ClickListener listener;
    private LayoutInflater inflater;
    private PayProductsList productsList;
    /**
     * String resource ids for the add rows, in the order the flags are checked; null when
     * productsList is null.
     */
    private ArrayList<Integer> newProducts;
    /**
     * Products plus add rows; stays 0 when productsList is null, so no row methods run against the
     * null list.
     */
    private int totalCount;
    private PayProduct relatedProduct;
    private boolean writeOff;
    /**
     * Kept across binds: the value returned by ViewHolder.setData is stored here and handed to the
     * next bind.
     */
    private ImageWorker bankLogoImageWorker;
    private boolean isBonusCard;
    private boolean isHideAllProductLogo;
    private boolean isFps;

    public AccountsSpinnerAdapter(ClickListener listener, PayProductsList productsList,
                                  PayProduct relatedProduct, boolean writeOff, boolean isHideAllProductLogo, boolean isBonusCard, boolean isFps) {
        this.listener = listener;
        inflater = LayoutInflater.from(listener.getContext());
        this.productsList = productsList;
        this.relatedProduct = relatedProduct;
        this.writeOff = writeOff;
        this.isHideAllProductLogo = isHideAllProductLogo;
        this.isBonusCard = isBonusCard;
        this.isFps = isFps;
        // With no list, totalCount stays 0 and newProducts stays null.
        if (productsList != null) {
            totalCount = productsList.getProductsSize();

            newProducts = new ArrayList<>(2);
            if (productsList.isCanAddNewAccountInControl())
                newProducts.add(R.string.open_account);

            if (productsList.isCanAddOtherCardInControl())
                newProducts.add(R.string.add_other_card);

            // Example: 3 products with both flags set gives totalCount 5, with positions 3 and 4
            // being add rows.
            totalCount += newProducts.size();
        }
    }

    @Override
    public int getItemCount() {
        return totalCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions in the trailing block of newProducts.size() rows are add rows; earlier
        // positions are looked up through productsList.get.
        if (position >= totalCount - newProducts.size())
            return TYPE_ADD_PRODUCT;

        PayProduct product = getProduct(position);
        // pay type 3 is an additional field
        if (product.getPayType() == PayProduct.PAY_TYPE_ADDITIONAL_FIELD)
            return TYPE_ADDITIONAL_FIELD;
        else
            return TYPE_PAY_PRODUCT;
    }

    private PayProduct getProduct(int position) {
        return productsList.get(position);
    }

    /**
     * Removes the product from the backing list, lowers totalCount by one, and then rebinds every
     * row because the positions after the removed one shift.
     */
    public void deletePayProduct(PayProduct payProduct) {
        productsList.getProducts().remove(payProduct);
        totalCount--;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Field and add rows listen on the whole row. Product rows get this adapter through the
        // ViewHolder constructor, which hands it to SwipeRecyclerViewHolder and to the delete
        // button.
        if (viewType != TYPE_ADDITIONAL_FIELD) {
            if (viewType == TYPE_ADD_PRODUCT) {
                View view =  inflater.inflate(R.layout.add_new_product, parent, false);
                UiUtils.setBackgroundResource(view, R.drawable.border_bg);
                view.setOnClickListener(this);
                return new NewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.item_account, parent, false);
                UiUtils.setBackgroundResource(view, R.drawable.item_account_selectable_background);

                // true enables the delete action, which setData shows only for deletable products.
                return new ViewHolder(view, true, this);
            }
        } else {
            View view = (inflater.inflate(R.layout.item_additional_field, parent, false));
            view.setOnClickListener(this);
            return new FieldHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_PAY_PRODUCT:
                ViewHolder holder = (ViewHolder) viewHolder;
                holder.setBonusCard(isBonusCard);
                holder.setFps(isFps);
                // The flags are set before setData because setData reads isBonusCard and isFps.
                bankLogoImageWorker = holder.setData(getProduct(position), relatedProduct, false, writeOff, bankLogoImageWorker, isHideAllProductLogo);
                break;
            case TYPE_ADDITIONAL_FIELD:
                FieldHolder fieldHolder = (FieldHolder) viewHolder;
                fieldHolder.setData(getProduct(position));
                break;
            case TYPE_ADD_PRODUCT:
                NewHolder newHolder = (NewHolder) viewHolder;
                // Add rows are indexed from the end. With totalCount 5 and newProducts
                // [open_account, add_other_card], position 4 reads index 0 and position 3 reads
                // index 1, so they appear in reverse order.
                newHolder.setData(newProducts.get(totalCount - position - 1));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Product and field rows carry their PayProduct under tag_req_key and add rows carry none,
        // so a null product means an add row, whose tag_position holds its title string id.
        PayProduct product = (PayProduct) UiUtils.getTagByView(view, R.id.tag_req_key);
        if (product == null) {
            Integer title = (Integer) view.getTag(R.id.tag_position);
            listener.onNewProductClick(title);
        } else {
            // The delete button is told apart by its view id; any other click on a product or
            // field row selects that product.
            if (view.getId() == R.id.delete_btn)
                listener.onDeleteProductClick(product);
            else
                listener.onProductClick(product);
        }
    }

    /**
     * Product row holder built on SwipeRecyclerViewHolder, whose actions view, when present, holds
     * the delete button.
     */
    public static class ViewHolder extends SwipeRecyclerViewHolder {
        /**
         * Label strings shared by every instance, loaded once from the first holder's context.
         */
        protected static String available;
        protected static String total;
        protected HideEmptyImageView logo;
        protected TextView name;
        protected TextView number;
        protected SumTextView sum;
        protected View divider;
        private boolean showSwipeActions;
        private View deleteBtn;
        private ImageView miniLogoForCard;
        private View cardLogo;

        protected ImageView bonusImage;
        private boolean isBonusCard;
        private boolean isFps;

        public ViewHolder(View view, boolean showSwipeActions, View.OnClickListener listener) {
            super(view, listener);
            logo = view.findViewById(R.id.logo);
            name = view.findViewById(R.id.name);
            number = view.findViewById(R.id.number);
            sum = view.findViewById(R.id.sum);
            divider = view.findViewById(R.id.acc_divider);
            miniLogoForCard = view.findViewById(R.id.logo_card_type);
            bonusImage = view.findViewById(R.id.bonus_image);
            cardLogo = view.findViewById(R.id.icon_product_card);

            this.showSwipeActions = showSwipeActions;
            if (available == null) {
                available = view.getContext().getString(R.string.available_when_pay);
                total = view.getContext().getString(R.string.available_total);
            }
            if (actions != null) {
                deleteBtn = actions.findViewById(R.id.delete_btn);
                deleteBtn.setOnClickListener(listener);
            }
        }

        public ImageWorker setData(PayProduct payProduct, PayProduct relatedProduct, boolean hideDivider, boolean writeOff, ImageWorker bankLogoImageWorker, boolean isHideAllProductLogo) {
            // onClick reads this tag to learn which product a tap belongs to.
            itemView.setTag(R.id.tag_req_key, payProduct);
            name.setText(payProduct.getPayName());
            String cardNumber = payProduct.getNumber();
            boolean isCard = payProduct instanceof Card;
            // In FPS mode, card numbers go through maskNumberExceptLastFourDigit and the
            // product-card icon is hidden for every product type.
            if (isCard && isFps) {
                cardNumber = UtilsKt.maskNumberExceptLastFourDigit(cardNumber);
            }
            if(isFps){
                cardLogo.setVisibility(View.GONE);
            }
            number.setText(cardNumber);
            // In bonus mode the sum shows a card's bonus balance rather than money, and non-card
            // products skip the sum here.
            if (isBonusCard) {
                if (isCard) {

                    Card card = (Card) payProduct;
                    Double actualBonusBalance = card.getActualBonusBalance();
                    Long loyaltyId = card.getLoyaltyId();

                    // Without a loyalty id or a balance the icon is hidden, but the balance,
                    // possibly null, is still passed to setSum below.
                    if (loyaltyId == null || actualBonusBalance == null) {
                        bonusImage.setVisibility(View.GONE);
                    } else {
                        // The loyalty program's active color tints both the icon and the sum. When
                        // the selected bank has no settings for that id, the sum falls back to the
                        // name's text colors.
                        BankSettings selectedBankSettings = BanksHelper.getSelectedBankSettings();
                        LoyaltySettings settings = selectedBankSettings == null ?
                                null : selectedBankSettings.getLoyaltySettingsById(loyaltyId);
                        if (settings != null) {
                            bonusImage.setVisibility(View.VISIBLE);
                            int activeColor = settings.getActiveColor(FakturaApp.getContext());
                            bonusImage.setColorFilter(activeColor, PorterDuff.Mode.SRC_IN);
                            ImageWorker.loadLoyaltyIcon(null, settings.getListIcon(), bonusImage);
                            sum.setTextColor(activeColor);
                        } else {
                            bonusImage.setVisibility(View.GONE);
                            sum.setTextColor(name.getTextColors());
                        }
                    }
                    sum.setSum(actualBonusBalance, null);
                }
            } else {
                // Write-off mode shows the amount payable from this product toward relatedProduct
                // under the "available" label; otherwise it shows the product's total sum under
                // the total label.
                if (writeOff) {
                    sum.setSumWithCoin(available, payProduct.getPaySum(relatedProduct), payProduct.getCurrency());
                } else {
                    sum.setSumWithCoin(total, payProduct.getTotalSum(), payProduct.getCurrency());
                }
            }

            divider.setVisibility(hideDivider ? View.GONE : View.VISIBLE);

            // Branch order matters: B2PCard is tested before the generic Card check, so a product
            // that is both gets the bank logo. With isHideAllProductLogo set, no branch runs and
            // the logo is left as it was.
            if (payProduct instanceof B2PCard && !isHideAllProductLogo) {
                B2PCard card = (B2PCard) payProduct;
                // The worker returned here goes back to the adapter for the next row.
                bankLogoImageWorker = ImageWorker.loadBankLogo(bankLogoImageWorker, logo, card.getBankIcon(), card.getPayLogo());
            } else if (isCard && !isHideAllProductLogo) {
                setCardLogo(payProduct);
            } else if (payProduct instanceof Account && !isHideAllProductLogo) {
                logo.setImageDrawable(logo.getContext().getResources().getDrawable(R.drawable.ic_account));
            } else if (payProduct instanceof Loan && !isHideAllProductLogo) {
                logo.setImageDrawable(logo.getContext().getResources().getDrawable(R.drawable.ic_loan));
            } else if (payProduct instanceof Deposit && !isHideAllProductLogo) {
                logo.setImageDrawable(logo.getContext().getResources().getDrawable(R.drawable.ic_deposit));
            } else if (!isHideAllProductLogo) {
                logo.setImageResource(payProduct.getPayLogo());
            }


            // The small card-type badge is shown only for cards, using the product's pay logo.
            ViewExtKt.setVisibility(miniLogoForCard, isCard, true);
            miniLogoForCard.setImageResource(payProduct.getPayLogo());

            // Only holders built with showSwipeActions and an actions view touch the delete
            // button.
            if (actions != null && showSwipeActions) {
                // only products of pay type 2 can be deleted
                if (payProduct.getPayType() == PayProduct.PAY_TYPE_DELETABLE) {
                    deleteBtn.setVisibility(View.VISIBLE);
                    deleteBtn.setBackgroundColor(FakturaApp.getContext().getResources().getColor(R.color.new_app_F8F8F8));
                } else {
                    deleteBtn.setVisibility(View.GONE);
                }
            }
            return bankLogoImageWorker;
        }

        private void setCardLogo(PayProduct payProduct) {
            String nameImage = ((Card)payProduct).getIconName();

            // Falls back to the stub card drawable when the icon name is null or empty, or when
            // UiUtils.getImage resolves it to 0.
            if (nameImage == null || nameImage.isEmpty() || UiUtils.getImage(nameImage) == 0) {
                logo.setImageResource(R.drawable.ic_stub_card_for_finance);
            } else {
                logo.setImageResource(UiUtils.getImage(nameImage));
            }
        }

        public void setBonusCard(boolean bonusCard) {
            isBonusCard = bonusCard;
        }

        public void setFps(boolean fps) { isFps = fps; }
    }

    /**
     * Additional-field row shows only the name; its product tag makes onClick report it through
     * onProductClick.
     */
    protected static class FieldHolder extends RecyclerView.ViewHolder {
        TextView name;

        FieldHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
        }

        public void setData(PayProduct payProduct) {
            itemView.setTag(R.id.tag_req_key, payProduct);
            name.setText(payProduct.getPayName());
        }
    }

    /**
     * Add row; its title string id doubles as the tag that onClick forwards to onNewProductClick.
     */
    protected static class NewHolder extends RecyclerView.ViewHolder {
        TextView name;

        NewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.text);
            view.findViewById(R.id.new_product_divider).setVisibility(View.VISIBLE);
        }

        public void setData(@StringRes int title) {
            itemView.setTag(R.id.tag_position, title);
            name.setText(title);
        }
    }
}
