/*
 * Builds the transfer-by-phone form in three steps. onCreateView fills the phone field from the
 * arguments and sets up an empty payer combobox. onViewCreated requests the account products.
 * ProductsListener then hands the reply to setProducts, which fills the payer list. The payer
 * control is created in onCreateView and used later from the listener, so the request is sent only
 * after the view exists. The settings button opens TransferByPhoneSettingsFragment as an inner
 * screen.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverContentRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.request.GetFinancesRequest;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.model.Account;
import ru.taltavia.faktura.multibank.model.Currency;
import ru.taltavia.faktura.multibank.model.PayProduct;
import ru.taltavia.faktura.multibank.model.PayProductsList;
import ru.taltavia.faktura.multibank.model.ProductsInfo;
import ru.taltavia.faktura.multibank.model.forms.AccountsControl;
import ru.taltavia.faktura.multibank.model.forms.Field;
import ru.taltavia.faktura.multibank.ui.fragment.transfer_by_phone.TransferByPhoneSettingsFragment;
import ru.taltavia.faktura.multibank.ui.view.PrefixEditText;
import ru.taltavia.faktura.multibank.ui.view.ViewState;
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface;

/**
 * Transfer to another customer by phone number: the number after "+7", the payer among the
 * rouble accounts and the cards of other banks, and the way to the settings of transfers by phone.
 */
public class TransferByPhoneFragment extends PaymentFragment {

    private static final String PHONE_KEY = "phone";
    /**
     * Written both as the field's fixed prefix and at the start of its text, followed by at most
     * ten digits.
     */
    private static final String PHONE_PREFIX = "+7";

    /**
     * Created per view from the saved state and returned by getViewState to the PaymentFragment
     * base.
     */
    private ViewState viewState;
    private AccountsControl payer;

    public static Fragment newInstance(String phone) {
        Bundle args = new Bundle();
        args.putString(PHONE_KEY, phone);
        TransferByPhoneFragment fragment = new TransferByPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ViewStateInterface getViewState() {
        return viewState;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer_by_phone, container, false);
        // The saved instance state goes in here, so the view state is rebuilt on each new view.
        viewState = new ViewState(view, savedInstanceState, true);
        PrefixEditText phone = view.findViewById(R.id.transferByPhoneNumber);
        phone.setPrefix(PHONE_PREFIX);
        // The number without its country code: "+7 916 123-45-67" and "89161234567" give "9161234567".
        String digits = String.valueOf(requireArguments().getString(PHONE_KEY)).replaceAll("\\D", "");
        // Fewer than ten digits are kept whole. A missing phone becomes the text "null" through
        // String.valueOf, which has no digits, so the field shows only "+7".
        phone.setText(PHONE_PREFIX + digits.substring(Math.max(0, digits.length() - 10)));
        payer = view.findViewById(R.id.transferByPhonePayer);
        // An empty combobox with the "select an account" hint; its options arrive later through
        // setProducts.
        payer.setFragment(this).setField(Field.newCombobox("", R.string.select_an_account, null, "", false));
        payer.setCanClick(true);
        view.findViewById(R.id.transferByPhoneSettings).setOnClickListener(v -> innerClick(new TransferByPhoneSettingsFragment()));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ACCOUNTS mode asks only for the products that setProducts filters.
        GetFinancesRequest request = new GetFinancesRequest(ProductsInfo.TypeMode.ACCOUNTS);
        request.addListener(new ProductsListener(this));
        sendRequest(request);
    }

    @Override
    public void setTitle() {
        setTitle(R.string.transfer_to_other_by_phone);
    }

    /**
     * Only rouble accounts are offered, in server order, followed by the payer cards if that list
     * is present. A null card list is skipped rather than added.
     */
    private void setProducts(ProductsInfo info) {
        // A transfer by phone is in roubles.
        ArrayList<PayProduct> products = new ArrayList<>();
        for (Account account : info.getAccounts()) {
            if (Currency.RUB.equals(account.getCurrency())) {
                products.add(account);
            }
        }
        if (info.getPayerB2pCards() != null) {
            products.addAll(info.getPayerB2pCards());
        }
        // Adding a card is offered only when bank settings are selected and have MPI enabled. No
        // selected bank gives false.
        boolean canAddCard = BanksHelper.getSelectedBankSettings() != null && BanksHelper.getSelectedBankSettings().isEnableMpiSettings();
        payer.setAccountsInfo(new PayProductsList(products, false, canAddCard));
    }

    private static class ProductsListener extends OverContentRequestListener<TransferByPhoneFragment> {
        ProductsListener(TransferByPhoneFragment fragment) {
            super(fragment);
        }

        @Override
        public void setBundle(Bundle resultData) {
            ProductsInfo info = resultData.getParcelable(GetFinancesRequest.BUNDLE_EXTRA_PRODUCT_RESPONSE);
            // A reply without the product extra leaves the payer list as it was.
            if (info != null) {
                fragment.setProducts(info);
            }
        }
    }
}
