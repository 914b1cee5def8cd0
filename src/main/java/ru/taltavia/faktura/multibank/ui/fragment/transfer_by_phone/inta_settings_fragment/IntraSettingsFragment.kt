/*
 * Lets the user choose the default account for intrabank transfers by phone. Opening the view
 * sends a finances request for accounts. When it returns, the accounts go into the view model and
 * the default-account form is requested. The form's listener pushes the account list and the
 * current default into the view model. LiveData observers in initUi then fill the account picker,
 * or show a no-account notice. Pressing the button sends the chosen account id, and the reply is
 * shown as a toast or a dialog.
 */
package ru.taltavia.faktura.multibank.ui.fragment.transfer_by_phone.inta_settings_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import kotlinx.android.synthetic.main.fragment_intra_settings.*
import org.koin.android.ext.android.inject
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverContentRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.GetFinancesRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.GetIntraSetDefAccForm
import ru.taltavia.faktura.multibank.api.datadroid.request.IntraSetDefAccRequest
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.model.ProductsInfo
import ru.taltavia.faktura.multibank.model.forms.AccountComboboxType
import ru.taltavia.faktura.multibank.model.forms.AccountsControl
import ru.taltavia.faktura.multibank.model.forms.Field
import ru.taltavia.faktura.multibank.ui.dialog.SimpleDialogFragment
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.multibank.ui.view.ViewState
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface

class IntraSettingsFragment : DataDroidFragment() {

    /**
     * Injected lazily through Koin; its LiveData carries the product list and default account that
     * the observers in initUi render.
     */
    private val iIntraSettingsViewModel: IIntraSettingsViewModel by inject()
    /**
     * Stays empty until the picker's callback records a chosen product, which also enables the
     * button.
     */
    private var selectedAccountId: String = ""

    private var viewState: ViewState? = null

    override fun getViewState(): ViewStateInterface? = viewState

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_intra_settings, container, false)
        viewState = ViewState(v, savedInstanceState, true)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request is asynchronous, so the observers registered next still receive its data;
        // LiveData also delivers the latest value to a newly added observer.
        createGetFinancesRequest()
        initUi()
    }

    override fun setTitle() {
        setTitle(R.string.intra_settings_title)
    }

    private fun initUi() {
        iIntraSettingsViewModel.intraProductListData().observe(viewLifecycleOwner, {
            // An empty product list switches the screen to the no-account notice and hides the
            // confirm button.
            val isAccountAvailable = it.products.isNotEmpty()
            if (isAccountAvailable) {
                intraSettingsAccount.setCanClick(true)
                intraSettingsAccount.setAccountsInfo(it)
            } else {
                val bankSettings = BanksHelper.getSelectedBankSettings()
                noIntraAccountBlock.visibility = View.VISIBLE
                intraSettingsButton.visibility = View.GONE

                // If the bank settings are null, the description keeps the text from the layout.
                bankSettings?.let { settings ->
                    when {
                        settings.isOpenAccountEnabled && settings.isCardIssueEnabled -> intraInstallNoAccountDescription.setText(R.string.fps_no_accounts_or_cards_bank_allow_open_accounts_and_cards)
                        settings.isOpenAccountEnabled -> intraInstallNoAccountDescription.setText(R.string.fps_no_accounts_or_cards_bank_allow_open_accounts)
                        settings.isCardIssueEnabled -> intraInstallNoAccountDescription.setText(R.string.fps_no_accounts_or_cards_bank_allow_open_cards)
                        else -> intraInstallNoAccountDescription.setText(R.string.fps_no_accounts_or_cards_bank)
                    }
                }
            }
        })

        iIntraSettingsViewModel.intraDefaultAccountData().observe(viewLifecycleOwner, {
            // The default is not applied once the no-account branch has hidden the button.
            if (intraSettingsButton.visibility == View.VISIBLE) {
                intraSettingsAccount.setDefValue(it)
            }
        })

        intraSettingsAccount.setFps(true)
        intraSettingsAccount.setFragment(this)
                .setField(Field.newCombobox("", R.string.payment_to, AccountComboboxType.OWN_ACC_WRITE_ON, "", true))
        intraSettingsAccount.hideLogoAllProducts()
        intraSettingsAccount.setCallable {
            // If no product is selected, nothing changes and the button keeps its current state.
            intraSettingsAccount.payProduct?.let {
                selectedAccountId = it.productId
                intraSettingsButton.isEnabled = true
            }
        }
        intraSettingsButton.setOnClickListener {
            // The id is read when the button is clicked, so it reflects the latest selection.
            val request = IntraSetDefAccRequest(selectedAccountId)
            request.addListener(IntraSetDefAccRequestListener(this))
            sendRequest(request)
        }
    }

    private fun createGetFinancesRequest() {
        val request = GetFinancesRequest(ProductsInfo.TypeMode.ACCOUNTS)
        request.addListener(GetFinancesRequestListener(this))
        sendRequest(request)
    }

    private fun createRequest() {
        val form = GetIntraSetDefAccForm()
        form.addListener(GetIntraSetDefAccFormRequestListener(this))
        sendRequest(form)
    }

    /**
     * Each listener forwards its result bundle to a single fragment method through the fragment
     * held by the base listener.
     */
    private class GetFinancesRequestListener(fragment: IntraSettingsFragment) : OverContentRequestListener<IntraSettingsFragment>(fragment) {
        override fun setBundle(resultData: Bundle) {
            fragment.setFinancesData(resultData)
        }
    }

    private class GetIntraSetDefAccFormRequestListener(fragment: IntraSettingsFragment) : OverContentRequestListener<IntraSettingsFragment>(fragment) {
        override fun setBundle(resultData: Bundle) {
            fragment.setData(resultData)
        }
    }

    private class IntraSetDefAccRequestListener(fragment: IntraSettingsFragment) : OverContentRequestListener<IntraSettingsFragment>(fragment) {
        override fun setBundle(resultData: Bundle) {
            // The key holds the server's reply text, which showMessage reads.
            fragment.showMessage(resultData.getString("json/intraSetDefAcc"))
        }
    }

    private fun setData(resultData: Bundle) {
        // If "accountList" is absent, neither the list nor the default account is updated.
        val intraList = resultData.getStringArrayList("accountList")
        intraList?.let {
            iIntraSettingsViewModel.updateIntraAccountList(it.toList())
            // The default account falls back to an empty string when the form omits "defAccount".
            iIntraSettingsViewModel.updateIntraDefaultAccount(
                    resultData.getString("defAccount", "")
            )
        }
    }

    private fun setFinancesData(resultData: Bundle) {
        // A missing response is treated as an empty accounts list, so the view model is still
        // updated.
        val response = resultData.getParcelable<ProductsInfo>("com.ftc.faktura.extra.productResponse")
        iIntraSettingsViewModel.updateAccountsData(response?.accounts ?: arrayListOf())
        // The form request is chained here, so it is sent only after the finances request has
        // returned data.
        createRequest()
    }

    // An empty answer means the default account was set successfully
    private fun showMessage(data: String?) {
        if (data.isNullOrEmpty()) {
            Toast.makeText(context, getString(R.string.fps_success_set_default_account), Toast.LENGTH_LONG).show()
        } else {
            // Any non-empty reply is shown as the message of a dialog titled with ab_title.
            SimpleDialogFragment.createBuilder(this)
                    .setTitle(R.string.ab_title)
                    .setMessage(data)
                    .show()
        }
    }


}
