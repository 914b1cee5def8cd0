/*
 * Builds a product showcase screen with a horizontal list of issuable cards, loaded by a request,
 * and a vertical list of products that the selected bank's settings allow opening. Taps on either
 * list lead to a follow-up fragment via innerClick. For some products a request is sent first, and
 * its listener picks the fragment from the response. The activity-scoped ProductShowcaseViewModel
 * holds the loaded cards and the chosen card for the card flows. OpenedLoanViewModel records which
 * product was tapped.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_showcase

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.fragment_product_showcase.*
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.InsteadOfContentRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.CreditProductsVariantsRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.GetCardIssueProductsRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.OpenBrokerageAccountRequest
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.ext.setVisibility
import ru.taltavia.faktura.multibank.model.BankSettings
import ru.taltavia.faktura.multibank.model.CardProduct
import ru.taltavia.faktura.multibank.model.creditvariants.CreditVariantsTO
import ru.taltavia.faktura.multibank.model.creditvariants.OpenedLoanViewModel
import ru.taltavia.faktura.multibank.ui.fragment.AccountProductsFragment
import ru.taltavia.faktura.multibank.ui.fragment.CreditApplicationFragment
import ru.taltavia.faktura.multibank.ui.fragment.CreditApplicationsFragment
import ru.taltavia.faktura.multibank.ui.fragment.CreditProductsFragment
import ru.taltavia.faktura.multibank.ui.fragment.CreditVariantsFragment
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.multibank.ui.fragment.DepositProductsFragment
import ru.taltavia.faktura.multibank.ui.fragment.card_webview.CardWebViewFragment
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.WebViewFragment
import ru.taltavia.faktura.multibank.ui.view.ViewState
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.StringUtils
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.deeplink.DeepLinkUtils

class ProductShowcaseFragment : DataDroidFragment(), ApplicationListener {

    /**
     * Read once when the fragment is constructed. When it is null, the product list stays empty,
     * the add-card views are not wired, and credit form mode never counts as external.
     */
    private val bankSettings: BankSettings? = BanksHelper.getSelectedBankSettings()
    private lateinit var viewState: ViewState
    private lateinit var openedLoanViewModel: OpenedLoanViewModel
    private lateinit var viewModel: ProductShowcaseViewModel
    /**
     * Card taps go to clickCard, which stores the card before navigating.
     */
    private val cardAdapter = NewCardAdapter { clickCard(it) }

    override fun getViewState() = viewState

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_product_showcase, container, false).apply {
            viewState = ViewState(this, savedInstanceState, false)
            // Scoped to the activity, so the tapped product set here is visible to the loan
            // fragments opened afterwards.
            openedLoanViewModel = ViewModelProviders.of(activity!!).get(OpenedLoanViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Activity scope lets the card list and the chosen card outlive this fragment and be
        // shared with the card issue screens.
        activity?.also { viewModel = ViewModelProviders.of(it).get(ProductShowcaseViewModel::class.java) }
        createCardIssueBlock()
        application_list.layoutManager = LinearLayoutManager(activity)
        // The list is built once from bankSettings, so settings changed later are not reflected
        // until the view is recreated.
        application_list.adapter = NewApplicationAdapter(getApplicationList(), this)
        productShowCaseBackButton.setOnClickListener { onBackPressed() }
        viewState.progressHide()
    }

    private fun createCardIssueBlock() {

        recycler_card_issue.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recycler_card_issue.adapter = cardAdapter

        product_showcase_all_cards.setOnClickListener {
            innerClick(OrderCardFragment())
        }

        // The response is handled in ProductsRequestListener.setBundle, which fills viewModel and
        // the adapter.
        sendRequest(GetCardIssueProductsRequest().addListener(ProductsRequestListener(this)))

        bankSettings?.run {
            // Both add-card views appear only when MPI settings are enabled for the bank, and both
            // lead to the same action.
            setVisibility(image_add_card, this.isEnableMpiSettings)
            setVisibility(text_add_card, this.isEnableMpiSettings)
            image_add_card.setOnClickListener {
                addCardClick()
            }
            text_add_card.setOnClickListener {
                addCardClick()
            }
        }
    }

    /**
     * Reads the card list stored under the key "json/getCardIssueProducts" and pushes it into the
     * shared view model and the adapter.
     */
    private class ProductsRequestListener(fragment: ProductShowcaseFragment) :
        InsteadOfContentRequestListener<ProductShowcaseFragment>(fragment, null) {

        override fun setBundle(resultData: Bundle) {
            resultData.getParcelableArrayList<CardProduct>("json/getCardIssueProducts")?.let {
                fragment.apply {
                    viewModel.cardsProductList = it
                    viewModel.cardsProductList?.let { cardsProductList ->
                        cardAdapter.setData(cardsProductList)
                    }
                }
            }
            // Runs even when the key is missing. In that case the list kept from an earlier load
            // decides visibility, and a never-loaded or empty list hides the card block.
            fragment.apply {
                setVisibilityCardIssueViews(viewModel.cardsProductList.isNullOrEmpty().not())
            }

        }
    }

    override fun clickItem(productToOpen: ProductToOpen) {
        // Stored before routing so the fragments opened below can tell which of the loan-type
        // products was chosen.
        openedLoanViewModel.openProdust = productToOpen

        when (productToOpen) {
            ProductToOpen.OPEN_ACCOUNT -> innerClick(AccountProductsFragment())
            ProductToOpen.OPEN_DEPOSIT -> innerClick(DepositProductsFragment.newFragmentForOpenDeposit())
            ProductToOpen.OPEN_LOAN, ProductToOpen.OPEN_IPOTEKA, ProductToOpen.LOAN_REFINANCE -> {
                // In express mode the next screen depends on existing credit applications, so
                // CreditVariantsRequestListener chooses it once the response arrives.
                if (FakturaApp.isExpress()) {
                    sendRequest(
                        CreditProductsVariantsRequest(
                            0L, false, openedLoanViewModel.creditType
                        ).addListener(CreditVariantsRequestListener(this))
                    )
                } else {
                    innerClick(if (isExternalCreditFormMode()) CreditProductsFragment.newInstanceUrl() else CreditProductsFragment())
                }
            }
            ProductToOpen.OPEN_BROKER_ACCOUNT -> {
                sendRequest(OpenBrokerageAccountRequest().addListener(BrokersAccountListener(this)))
            }
            ProductToOpen.TAX_DEDUCTION -> {
                Analytics.logEventPushWithParameter("taxDeduction", "item_id", StringUtils.getEnglishLocaleString(R.string.open_products))
                innerClick(WebViewFragment.newInstance("https://ndflka.ru/user/signup?ref=faktura", R.string.profile_item_tax_deduction, false))
            }
        }

        // Refinance is logged in addition to the navigation above, after it has been started.
        if (productToOpen == ProductToOpen.LOAN_REFINANCE) {
            Analytics.logEventPushWithParameter("refinance", "item_id", Analytics.ACTION.CLICK.value)
        }
    }

    private fun clickCard(cardProduct: CardProduct) {
        // Must be set before CardIssueProductsFragment opens, since that screen shares this
        // activity-scoped view model.
        viewModel.chosenCard = cardProduct
        innerClick(CardIssueProductsFragment())
    }

    /**
     * Inner so it can read the enclosing fragment's bankSettings when choosing the credit products
     * screen.
     */
    private inner class CreditVariantsRequestListener(fragment: ProductShowcaseFragment) : InsteadOfContentRequestListener<ProductShowcaseFragment>(fragment, null) {

        override fun setBundle(resultData: Bundle) {
            val creditVariantsTO: CreditVariantsTO? = resultData.getParcelable("json/getCreditProductsVariants")
            // Branch order matters. Any non-null creditProducts wins over the applications; with
            // no answer or no application the products are shown too.
            when {
                (creditVariantsTO?.creditProducts != null || creditVariantsTO?.creditApplications.isNullOrEmpty()) -> {
                    fragment.innerClick(getFragmentFromFloatActionOldForm())
                }
                // Example: two applications open the list. One application opens the list only if
                // the comment is non-empty, so one application with comment "" falls through.
                creditVariantsTO != null && (creditVariantsTO.creditApplications.size > 1 || (creditVariantsTO.creditApplications.size == 1 && hasComment(creditVariantsTO))) -> {
                    fragment.innerClick(CreditApplicationsFragment.newInstanceForNewCreditVariants(creditVariantsTO))
                }
                // Reaching here means creditProducts is null and there is exactly one application
                // with no comment, so index 0 exists. With no credit variant, that single
                // application opens directly.
                creditVariantsTO != null
                        && creditVariantsTO.creditApplications[0].creditVariant == null -> {
                    fragment.innerClick(CreditApplicationFragment.newInstance(
                        CreditApplicationsFragment.convertToCreditApplication(creditVariantsTO.creditApplications[0]), false))
                }
                else -> {
                    // Same single application, but with a credit variant: it opens the variants
                    // screen at position 0 with that application's pprId.
                    val pprId = creditVariantsTO!!.creditApplications[0].pprId
                    fragment.innerClick(CreditVariantsFragment.newInstance(creditVariantsTO, 0, false, pprId))
                }
            }
            // Shown in every branch, after navigation has been started.
            fragment.viewState.setContentShow()
        }

        private fun hasComment(creditVariantsTO: CreditVariantsTO?): Boolean {
            // A null comment and an empty comment both count as no comment.
            return creditVariantsTO?.comment != null && creditVariantsTO.comment.isNotEmpty()
        }

        private fun getFragmentFromFloatActionOldForm(): Fragment {
            // Same external check as isExternalCreditFormMode, repeated because this listener
            // picks the screen itself.
            return if (BankSettings.CreditFormMode.EXTERNAL == bankSettings?.creditFormMode) {
                CreditProductsFragment.newInstanceUrl()
            } else {
                CreditProductsFragment()
            }
        }
    }

    /**
     * The order of the adds fixes the order on screen. Tax deduction also requires non-null
     * bankSettings, since it sits inside the run block.
     */
    private fun getApplicationList(): ArrayList<ProductToOpen> {
        val list = arrayListOf<ProductToOpen>()
        bankSettings?.run {
            if (this.isOpenCreditEnabled) {
                list.add(ProductToOpen.OPEN_LOAN)
            }
            if (this.isRefinanceEnabled) {
                list.add(ProductToOpen.LOAN_REFINANCE)
            }
            if (this.isOpenIpotekaEnabled) {
                list.add(ProductToOpen.OPEN_IPOTEKA)
            }
            if (this.isOpenAccountEnabled) {
                list.add(ProductToOpen.OPEN_ACCOUNT)
            }
            if (this.isOpenDepositEnabled) {
                list.add(ProductToOpen.OPEN_DEPOSIT)
            }
            if (this.isOpenBrokerageAccountsEnabled) {
                list.add(ProductToOpen.OPEN_BROKER_ACCOUNT)
            }
            if (FakturaApp.isNskbl()) {
                list.add(ProductToOpen.TAX_DEDUCTION)
            }
        }
        return list
    }

    /**
     * Typed on DataDroidFragment, so it needs only innerClick, viewState and resources from its
     * host.
     */
    class BrokersAccountListener(dataDroidFragment: DataDroidFragment) : InsteadOfContentRequestListener<DataDroidFragment>(dataDroidFragment, null) {

        override fun setBundle(resultData: Bundle) {
            // Missing keys become empty strings, so the emptiness checks below cover both absent
            // and empty values.
            val brokerUrl: String = resultData.getString("openBrokerageAccount") ?: ""
            val iisUrl: String = resultData.getString("openIIS") ?: ""

            // The Nskbl build hands both URLs to one local page. Other builds open the broker link
            // if present, otherwise the IIS link, otherwise an error.
            if(FakturaApp.isNskbl()) {
                forNskblBrokersAction(brokerUrl, iisUrl)
            } else {
                when {
                    brokerUrl.isNotEmpty() -> fragment.innerClick(DeepLinkUtils.getFragmentByLink(Uri.parse(brokerUrl), fragment.requireContext()))

                    iisUrl.isNotEmpty() -> fragment.innerClick(DeepLinkUtils.getFragmentByLink(Uri.parse(iisUrl), fragment.requireContext()))

                    else -> fragment.viewState?.showError(fragment.resources.getString(R.string.deep_link_error_desc),
                        fragment.requireActivity(), true)
                }
            }

            // Progress is hidden in every branch, including the error ones.
            fragment.viewState?.progressHide()
        }

        private fun forNskblBrokersAction(brokerUrl: String, iisUrl: String) {
            if (brokerUrl.isEmpty() && iisUrl.isEmpty()) {
                fragment.viewState?.showError(fragment.resources.getString(R.string.deep_link_error_desc),
                    fragment.requireActivity(), true)
            } else {
                // Opens the bundled asset page and passes both URLs as fragment properties; either
                // one may be empty.
                val webViewFragment = WebViewFragment.newInstance(URL, R.string.investment_services_title, false)
                webViewFragment.newUrlBroker = brokerUrl
                webViewFragment.newUrlIss = iisUrl
                fragment.innerClick(webViewFragment)
            }
        }

        companion object {
            private const val URL = "file:///android_asset/broker_account.html"
        }
    }

    private fun addCardClick(){
        bankSettings?.run {
            // Opens the card web view with the bank's MPI settings; nothing happens when
            // bankSettings is null.
            innerClick(CardWebViewFragment.newInstance(this.mpiSettings))
        }
    }

    private fun setVisibilityCardIssueViews(isVisible: Boolean){
        // The section title and the all-cards link are hidden together when no card product is
        // loaded.
        setVisibility(robotoTextView, isVisible)
        setVisibility(product_showcase_all_cards, isVisible)
    }

    private fun isExternalCreditFormMode(): Boolean {
        return BankSettings.CreditFormMode.EXTERNAL == bankSettings?.creditFormMode
    }
}
