/*
 * Shows one document awaiting signature and lets the user sign it, either by sending a
 * SignDocRequest with the options picked in an OptionAdapter or, when DSS operation data arrives,
 * by confirming that operation through the view model. Data arrives as LiveData from
 * ISignDocumentFragmentViewModel, subscribed in onViewCreated: document data fills the views,
 * progress and network streams drive the ViewState and dialogs, and success or DSS results move to
 * SignDocumentSuccessFragment or go back. The chosen options are kept in a field and also pushed
 * to the view model. The documents-list response is observed forever and is detached in
 * onDestroyView.
 */
package ru.taltavia.faktura.multibank.ui.fragment.signed_documents.sign_document_fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import kotlinx.android.synthetic.main.sign_document_view_fragment.*
import org.koin.android.ext.android.inject
import ru.cryptopro.mydss.sdk.v2.DSSOperationsManager
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverContentRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.DownloadFile
import ru.taltavia.faktura.multibank.api.datadroid.request.SignDocRequest
import ru.taltavia.faktura.multibank.ext.setVisibility
import ru.taltavia.faktura.multibank.model.DocToSign
import ru.taltavia.faktura.multibank.model.DocToSign.Status.DocToSignStatus
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.multibank.ui.fragment.signed_documents.SignedDocumentsViewModel
import ru.taltavia.faktura.multibank.ui.fragment.signed_documents.success_sign_document_fragment.SignDocumentSuccessFragment
import ru.taltavia.faktura.multibank.ui.view.ViewState
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface
import ru.taltavia.faktura.multibank.util.ActionUtils
import ru.taltavia.faktura.utils.FakturaLog

class SignDocumentFragment @JvmOverloads constructor(private val getDocumentsCallback: Callback? = null,
) : DataDroidFragment() {

    /**
     * Created in onViewCreated, so it is null before then and every use goes through a null-safe
     * call.
     */
    private var viewState: ViewState? = null
    override fun getViewState(): ViewStateInterface? =
        viewState
    private lateinit var signedDocumentsViewModel: SignedDocumentsViewModel
    private val signDocumentFragmentViewModel: ISignDocumentFragmentViewModel by inject()
    /**
     * Set by showDocument; the sign request reads it at click time, so it stays 0 if no document
     * has been shown.
     */
    private var documentId: Long = 0
    private var selectedOptions: List<DocToSign.OptionToConfirm> = listOf()
    /**
     * Links OptionAdapter to this screen: the adapter decides whether the sign button is enabled,
     * and each selection replaces the whole list in both the field and the view model.
     */
    private val callback = object : OptionAdapter.Callback {
        override fun selectItem(isButtonEnabled: Boolean) {
            sign_doc_button.isEnabled = isButtonEnabled
        }

        override fun getSelectedOption(options: List<DocToSign.OptionToConfirm>) {
            this@SignDocumentFragment.selectedOptions = options
            signDocumentFragmentViewModel.updateSelectedOption(options)
        }
    }

    /**
     * Assigned in onViewCreated, which onDestroyView depends on having run.
     */
    private lateinit var responseLiveData: LiveData<Unit>
    private val responseObserver = Observer<Unit> {
        FakturaLog.d(
            "OkHttp",
            "response was received"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Scoped to the hosting activity, so other fragments of the same activity get this same
        // instance.
        signedDocumentsViewModel =
            ViewModelProviders.of(requireActivity()).get(SignedDocumentsViewModel::class.java)
        return inflater.inflate(R.layout.sign_document_view_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewState = ViewState(view, savedInstanceState, false)
        // Progress stays visible until dssOperationData or showDocument hides it.
        viewState?.progressShow()

        signDocumentFragmentViewModel.dssOperationData().observe(viewLifecycleOwner) {
            sign_doc_button.setVisibility(true)
            // This listener and the one set in showDocument replace each other, so whichever
            // observer ran last decides what a click does.
            sign_doc_button.setOnClickListener {
                signDocumentFragmentViewModel.confirmOperation()
            }

            sign_doc_name.text = it.description.caption
            viewState?.progressHide()
        }

        signDocumentFragmentViewModel.progressData().observe(viewLifecycleOwner) {
            if (it) {
                viewState?.setProgressAdd()
            } else {
                viewState?.progressHide()
            }
        }

        signDocumentFragmentViewModel.networkData().observe(viewLifecycleOwner) {
            if (it)
                showRequestErrorDialog(getString(R.string.error_no_network), 1, R.string.close)
        }

        signDocumentFragmentViewModel.customErrorData().observe(viewLifecycleOwner) {
            // The error is the list reload's: no request to repeat.
            showCustomErrorDialog(
                it, null, DataDroidFragment.OVER_CONTENT
            )
            (getDocumentsCallback ?: targetFragment as? Callback)?.errorGetDocumentAfterSign()
        }

        // Both signing paths end here, including the request listener's path through success().
        signDocumentFragmentViewModel.successData().observe(viewLifecycleOwner) {
            replaceLastFragment(SignDocumentSuccessFragment())
        }

        close_doc_view_fragment.setOnClickListener {
            onBackPressed()
        }

        signDocumentFragmentViewModel.confirmOperationData().observe(viewLifecycleOwner) {
            // Null results are ignored; a non-null one is handled after a short delay.
            if (it != null) {
                comeBackFromDssUi(it)
            }
        }

        signDocumentFragmentViewModel.documentToSignData().observe(viewLifecycleOwner) {
            if (it != null) {
                showDocument(it)
            }
        }

        // Registered with no lifecycle owner, so it stays attached until onDestroyView removes it.
        responseLiveData = signDocumentFragmentViewModel.documentsListResponse().apply {
            observeForever(responseObserver)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        responseLiveData.removeObserver(responseObserver)
    }

    private fun showDocument(docToSign: DocToSign) {
        sign_doc_img.visibility = View.VISIBLE
        close_doc_view_fragment.visibility = View.VISIBLE
        sign_doc_name.text = docToSign.docName
        sign_doc_link.text = docToSign.fileName
        sign_doc_link.visibility = View.VISIBLE
        sign_doc_button.setVisibility(true)
        signDocumentFragmentDetailInfo.text = docToSign.detailInfo
        this.documentId = docToSign.docId
        // The adapter is built only once, because of the null check, and never for a signed
        // document, so later emissions keep the user's current selection.
        docToSign.options?.let { options ->
            if (optionsList.adapter == null &&
                docToSign.status.code != DocToSignStatus.SIGNED
            ) {
                OptionAdapter(callback).also { optionAdapter ->
                    optionAdapter.setItems(options)
                    optionsList.adapter = optionAdapter
                    optionsList.visibility = View.VISIBLE
                    // Sets the starting enabled state before any selectItem callback arrives.
                    sign_doc_button.isEnabled = (optionAdapter.isButtonEnabled)
                }
            }
        }

        sign_doc_link.setOnClickListener {
            ActionUtils.downloadFile(activity, docToSign.fileName,
                DownloadFile.getParametersForDocumentToSignFile(docToSign.docId.toString()))
        }

        sign_doc_button.setOnClickListener {
            // Reads the fields rather than docToSign, so the latest selection and id are sent.
            val request = SignDocRequest(documentId, selectedOptions)
            request.addListener(SignDocumentRequestListener(this))
            sendRequest(request)
        }

        // Overrides the earlier setVisibility(true) so a signed document cannot be signed again.
        if (docToSign.status.code == DocToSignStatus.SIGNED) {
            sign_doc_button.setVisibility(false)
        }

        viewState?.progressHide()
    }

    /**
     * When the request returns a result, it only forwards to success(); the result bundle is not
     * read.
     */
    private class SignDocumentRequestListener(fragment: SignDocumentFragment) :
        OverContentRequestListener<SignDocumentFragment>(fragment) {
        override fun setBundle(resultData: Bundle) {
            fragment.success()
        }
    }

    private fun comeBackFromDssUi(approveRequest: DSSOperationsManager.ApproveRequest?) {
        // Runs 200 ms later on the looper of the calling thread. It refreshes DSS data first, then
        // confirmed documents take priority: with confirmed [a] and declined [b], only the success
        // screen opens. If both lists are null or empty, only the refresh happens.
        Handler().postDelayed({
            signDocumentFragmentViewModel.updateDssData()
            approveRequest?.confirmedDocuments?.let {
                if (it.isNotEmpty()) {
                    replaceLastFragment(SignDocumentSuccessFragment())
                    return@postDelayed
                }
            }
            approveRequest?.declinedDocuments?.let {
                if (it.isNotEmpty()) {
                    onBackPressed()
                    return@postDelayed
                }
            }
        }, DELAY_COME_BACK)
    }

    private fun success() {
        signDocumentFragmentViewModel.success()
    }

    companion object {
        private const val DELAY_COME_BACK: Long = 200L
    }

    /**
     * Lets the host learn that reloading the documents after signing failed.
     */
    interface Callback {
        fun errorGetDocumentAfterSign()
    }
}
