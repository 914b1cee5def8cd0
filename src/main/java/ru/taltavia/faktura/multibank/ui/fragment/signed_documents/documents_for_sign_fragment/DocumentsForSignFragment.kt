/*
 * Lists the documents and signing operations that wait for the user's electronic signature, and
 * opens a signing screen for the item the user picks. When the view is created, the first locally
 * stored signing-service user is checked for certificates. Having one hides the "get a signature"
 * card and loads signing data; having none leaves the card visible. The card leads to an
 * onboarding dialog that creates a user by QR, checks its status, accepts account changes when
 * needed and then loads data. Three view-model streams (documents, operations, history) fill the
 * adapter, and each update calls defineDocuments to choose the empty, content or waiting state.
 */
package ru.taltavia.faktura.multibank.ui.fragment.signed_documents.documents_for_sign_fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import org.koin.android.ext.android.inject

import ru.cryptopro.mydss.sdk.v2.DSSCertificate
import ru.cryptopro.mydss.sdk.v2.DSSCertificatesManager
import ru.cryptopro.mydss.sdk.v2.DSSDevice
import ru.cryptopro.mydss.sdk.v2.DSSOperation
import ru.cryptopro.mydss.sdk.v2.DSSUser
import ru.cryptopro.mydss.sdk.v2.DSSUsersManager
import ru.cryptopro.mydss.sdk.v2.utils.DSSCertificateNetworkCallback
import ru.cryptopro.mydss.sdk.v2.utils.DSSCertificatesNetworkCallback
import ru.cryptopro.mydss.sdk.v2.utils.DSSError
import ru.cryptopro.mydss.sdk.v2.utils.DSSNetworkError
import ru.cryptopro.mydss.sdk.v2.utils.DSSUserCallback
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.datamanager.CollectHelper
import ru.taltavia.faktura.multibank.model.DocToSign
import ru.taltavia.faktura.multibank.model.User
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.multibank.ui.fragment.onboarding.OnBoardingDialog
import ru.taltavia.faktura.multibank.ui.fragment.signed_documents.SignedDocumentsViewModel
import ru.taltavia.faktura.multibank.ui.fragment.signed_documents.sign_document_fragment.SignDocumentFragment
import ru.taltavia.faktura.multibank.ui.view.ViewState
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.setVisibility
import ru.taltavia.faktura.multibank.util.analytics.PermissionAnalyticEvent
import ru.taltavia.faktura.piechart.utils.Utils
import ru.taltavia.faktura.utils.FakturaLog

class DocumentsForSignFragment : DataDroidFragment(), SwipeRefreshLayout.OnRefreshListener,
    SignDocumentFragment.Callback {

    /**
     * Koin's inject() is lazy, so the view model is resolved on first access, not when the
     * fragment is constructed.
     */
    private val documentsForSignFragmentViewModel: IDocumentsForSignFragmentViewModel by inject()
    private lateinit var collectHelper: CollectHelper
    private lateinit var documentForSignAdapter: DocumentsForSignAdapter
    private var viewState: ViewState? = null
    private lateinit var signedDocumentsViewModel: SignedDocumentsViewModel
    /**
     * Set from outside to open one document directly. It is reset to 0 only once a matching
     * document has opened, so a later list emission can still find it.
     */
    var docId: Long = 0
    /**
     * Read once, during construction, from getDssUser. It is replaced when user creation, status
     * update or account acceptance succeeds.
     */
    private var dssUser: DSSUser? = getDssUser()
    /**
     * Starts from User.USER_ID and is overwritten by loginData. Its value when getSignature runs
     * is what user creation receives.
     */
    private var userId: String = User.USER_ID
    private lateinit var responseLiveData: LiveData<Unit>

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer was registered with observeForever, so no lifecycle owner removes it. It
        // has to be removed here by hand, before the next view adds another.
        responseLiveData.removeObserver(responseObserver)
    }

    override fun onRefresh() {
        // When the shared flag says documents are already loaded, pull-to-refresh fetches nothing
        // and only stops the spinner.
        if (!FakturaApp.IS_DOCUMENTS_ALREADY_LOAD) {
            documentsForSignFragmentViewModel.getDocumentsForSignList()
        } else {
            viewState?.progressHide()
        }
    }

    /**
     * Only logs. Its job is to keep documentsListResponse observed while the view exists.
     */
    private val responseObserver = Observer<Unit?> {
        FakturaLog.d("OkHttp", "response was received")
    }

    override fun getViewState(): ViewStateInterface? {
        return viewState
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to the activity, so other screens of the same activity see the operation and user
        // stored on it in selectOperation.
        signedDocumentsViewModel =
            ViewModelProviders.of(requireActivity()).get(SignedDocumentsViewModel::class.java)
        return inflater.inflate(R.layout.documents_for_sign_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before any viewState?. call here. Calls made while it is still null do nothing.
        viewState = ViewState(view, savedInstanceState, false)
        viewState?.settingSwipeRefreshLayout(R.id.content, savedInstanceState, this)
        // This spinner is hidden later by certificatesEvent, defineDocuments, showError or a false
        // progressData value.
        viewState?.progressShow()
        //Проверяем наличие сертификатов на устройстве
        val dssUser = dssUser
        if (dssUser != null) {
            // One object serves both the single and the array callback. A certificate, or a
            // non-empty array of them, counts as having one; a network error counts as having none.
            DSSCertificatesManager.listCertificates(dssUser,
                object : DSSCertificateNetworkCallback, DSSCertificatesNetworkCallback {
                    override fun success(certificate: DSSCertificate?) {
                        certificatesEvent(certificate != null)
                    }

                    override fun success(certificates: Array<out DSSCertificate>?) {
                        certificatesEvent(!certificates.isNullOrEmpty())
                    }

                    override fun error(error: DSSNetworkError?) {
                        certificatesEvent(false)
                    }
                })
        } else if (FakturaApp.isMyDssInit) certificatesEvent(false)

        requireView().findViewById<ConstraintLayout>(R.id.constraint_get_signature)
            .setOnClickListener { showOnBoarding() }
        requireView().findViewById<ImageButton>(R.id.signed_documents_back_button)
            .setOnClickListener { onBackPressed() }
        // The adapter must exist before the observers below run, because each of them writes to
        // its lists.
        initRecyclerView()

        documentsForSignFragmentViewModel.documentsToSignData()
            .observe(viewLifecycleOwner, Observer {
                // A null emission leaves the adapter unchanged but still reaches defineDocuments.
                if (it != null) {
                    documentForSignAdapter.listDocumentsToSign = it
                    if (docId != 0L) {
                        // Example: docId 42 with document 42 in status NEED_TO_SIGN_WASTED gives
                        // no match, so docId stays 42 and the next emission tries again.
                        val docToSign = it.find { doc ->
                            doc.docId == docId && doc.status.code != DocToSign.Status.DocToSignStatus.NEED_TO_SIGN_WASTED
                        }
                        if (docToSign != null) {
                            // The chosen document is stored in the view model before the sign
                            // screen is opened.
                            documentsForSignFragmentViewModel.updateDocumentToSign(docToSign)
                            innerClick(
                                SignDocumentFragment(
                                    errorAfterGetDocumentsCallback
                                ).also { signFragment -> signFragment.setTargetFragment(this, 0) }
                            )
                            // Clearing docId stops later emissions from opening the same document
                            // again.
                            docId = 0
                        }
                    }
                }
                defineDocuments()
            })
        documentsForSignFragmentViewModel.dssOperationsData()
            .observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    documentForSignAdapter.listOperations = it
                }
                defineDocuments()
            })
        documentsForSignFragmentViewModel.dssOperationsHistoryData()
            .observe(viewLifecycleOwner, Observer {
                if (it != null) {
                    documentForSignAdapter.listHistory = it
                }
                defineDocuments()
            })
        documentsForSignFragmentViewModel.loginData().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                userId = it
            }
        })

        // The helper gets this fragment and the shared view model. Permission and activity results
        // are passed on to it at the bottom of the class.
        collectHelper = CollectHelper(signedDocumentsViewModel, this)
        collectHelper.startCollect(false)

        responseLiveData = documentsForSignFragmentViewModel.documentsListResponse()
        // Not tied to the view lifecycle; it is removed in onDestroyView.
        responseLiveData.observeForever(responseObserver)

        // The list is requested only on the first load. Later views rely on data already held.
        if (!FakturaApp.IS_DOCUMENTS_ALREADY_LOAD) {
            documentsForSignFragmentViewModel.getDocumentsForSignList()
        }

        // Every emission shows the error block, whatever its value.
        documentsForSignFragmentViewModel.customErrorData().observe(viewLifecycleOwner, Observer {
           showError()
        })

        documentsForSignFragmentViewModel.progressData().observe(viewLifecycleOwner, Observer {
            if (it) {
                viewState?.setProgressAdd()
            } else {
                viewState?.progressHide()
            }
        })
    }

    /**
     * The ViewState stays in content mode while the inner error block replaces the content block.
     * showContent below swaps them back.
     */
    private fun showError() {
        viewState?.progressHide()
        viewState?.emptyHide()

        viewState?.contentShow()
        requireView().findViewById<ConstraintLayout>(R.id.documentForSignFragmentContentBlock).visibility =
            View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.documentForSignFragmentErrorBlock).visibility =
            View.VISIBLE
    }

    private fun showContent() {
        viewState?.contentShow()
        viewState?.emptyHide()
        requireView().findViewById<ConstraintLayout>(R.id.documentForSignFragmentContentBlock).visibility =
            View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.documentForSignFragmentErrorBlock).visibility =
            View.GONE
    }

    private fun initRecyclerView() {
        documentForSignAdapter = DocumentsForSignAdapter(
            operationCallback,
            documentToSignCallback
        )
        requireView().findViewById<RecyclerView>(R.id.recycler_signed_documents).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_signed_documents).adapter =
            documentForSignAdapter
    }

    // The sign screen's target too, so that a sign screen the system re-creates finds it.
    private val errorAfterGetDocumentsCallback: SignDocumentFragment.Callback = this

    /**
     * The sign screen calls this through SignDocumentFragment.Callback. Two back steps run one
     * after the other.
     */
    override fun errorGetDocumentAfterSign() {
        onBackPressed()
        onBackPressed()
    }

    private val operationCallback: DocumentsForSignAdapter.OperationCallback =
        object : DocumentsForSignAdapter.OperationCallback {
            // This path stores the user and operation on both view models. It opens the sign
            // screen without the error callback or target fragment, so errorGetDocumentAfterSign
            // is only reachable from documents.
            override fun selectOperation(operation: DSSOperation) {
                signedDocumentsViewModel.dssOperation = operation
                signedDocumentsViewModel.dssUser = dssUser
                documentsForSignFragmentViewModel.updateDssUser(dssUser)
                documentsForSignFragmentViewModel.updateDssOperation(operation)
                innerClick(SignDocumentFragment())
            }
        }

    private val documentToSignCallback: DocumentsForSignAdapter.DocumentToSignCallback =
        object : DocumentsForSignAdapter.DocumentToSignCallback {
            // The same steps the docId branch in onViewCreated takes, started by a tap instead of
            // an id.
            override fun selectDocument(docToSign: DocToSign) {
                documentsForSignFragmentViewModel.updateDocumentToSign(docToSign)
                innerClick(SignDocumentFragment(errorAfterGetDocumentsCallback).also { it.setTargetFragment(this@DocumentsForSignFragment, 0) })
            }
        }

    /**
     * Runs after every stream update. If all three lists are empty and the flag is not set,
     * nothing changes and the spinner keeps waiting for the other streams. If the flag is set, the
     * "no documents" message shows. One non-empty list is enough to show content.
     */
    private fun defineDocuments() {
        if (documentForSignAdapter.listDocumentsToSign.isEmpty()
            && documentForSignAdapter.listOperations.isEmpty()
            && documentForSignAdapter.listHistory.isEmpty()
        ) {
            if (FakturaApp.IS_DOCUMENTS_ALREADY_LOAD) {
                viewState?.progressHide()
                viewState?.setEmptyShow(R.string.no_documents)
            }
        } else {
            viewState?.progressHide()
            viewState?.emptyHide()
            showContent()

            // setVisibility is the project's extension on a nullable View, used because view may
            // be null here.
            view?.findViewById<View>(R.id.recycler_signed_documents).setVisibility(true)
        }
    }
    
    /**
     * A true value hides the card. Data loads only when there is both a certificate and a user. A
     * false value leaves the card visible and loads nothing.
     */
    private fun certificatesEvent(hasCertificate: Boolean) {
        viewState?.progressHide()
        view?.findViewById<View>(R.id.card_get_signature).setVisibility(!hasCertificate)
        //Если сертификат еcть на устройстве, то запрашиваем документы пользователя
        if (hasCertificate) {
            documentsForSignFragmentViewModel.updateDssUser(dssUser)
            // Reads the property, which the success callbacks below may have replaced.
            if (dssUser != null) documentsForSignFragmentViewModel.updateDssData()
        }
    }

    /**
     * Only the first stored user is used. An empty storage or an SDK that is not initialized gives
     * null.
     */
    private fun getDssUser(): DSSUser? {
        val listUsers = if (FakturaApp.isMyDssInit) {
            DSSUsersManager.listStorage()
        } else null
        return if (listUsers != null && listUsers.isNotEmpty()) listUsers[0] else null
    }

    private fun showOnBoarding() {
        val onBoardingDialog = OnBoardingDialog.newInstance(
            R.drawable.ic_signed_docs,
            R.string.electronic_signature,
            R.string.electronic_signature_about,
            R.string.get_signature_shot,
            object :
                OnBoardingDialog.Callback {
                override fun clickButton() {
                    getSignature()
                }
            })
        // If the fragment has no fragment manager, the dialog is not shown and nothing else
        // happens.
        fragmentManager?.let { onBoardingDialog.show(it, "get an electronic signature_show_key") }
    }

    //Создание пользователя
    private fun getSignature() {
        // Start of a callback chain: create the user, then updateStatus, then
        // acceptedAccountMessage if needed, then certificatesEvent(true). Every SDK error shows
        // its message. A null user shows the generic server error.
        DSSUsersManager.createDSSUserWithInitQR(
            externalId,
            User.USER_PHONE,
            userId,
            Utils.getDeviceName(),
            null,
            false,
            object :
                DSSUserCallback {
                override fun error(error: DSSError?) {
                    viewState?.setErrorShow(error?.message)
                }

                override fun error(error: DSSNetworkError?) {
                    viewState?.setErrorShow(error?.message)
                }

                override fun success(user: DSSUser?) {
                    if (user != null) {
                        updateStatus(user)
                    } else viewState?.setErrorShow(R.string.server_error_no_code)
                }
            })
    }


    private fun updateStatus(user: DSSUser) {
        DSSUsersManager.updateStatus(user, object :
            DSSUserCallback {
            override fun error(error: DSSError?) {
                viewState?.setErrorShow(error?.message)
            }

            override fun error(error: DSSNetworkError?) {
                viewState?.setErrorShow(error?.message)
            }

            override fun success(updatedUser: DSSUser?) {
                if (updatedUser != null) {
                    // A NotVerified user must first go through acceptAccountChanges. Any other
                    // status is stored as it is.
                    if (updatedUser.status == DSSDevice.DSSDeviceStatus.NotVerified) acceptedAccountMessage(updatedUser) else {
                        dssUser = updatedUser
                        // Marks the certificate as present without listing certificates again,
                        // which hides the card and loads signing data.
                        certificatesEvent(true)
                    }
                } else viewState?.setErrorShow(R.string.server_error_no_code)
            }
        })
    }

    private fun acceptedAccountMessage(user: DSSUser) {
        DSSUsersManager.acceptAccountChanges(user, object :
            DSSUserCallback {
            override fun error(error: DSSError?) {
                viewState?.setErrorShow(error?.message)
            }

            override fun error(error: DSSNetworkError?) {
                viewState?.setErrorShow(error?.message)
            }

            override fun success(updatedUser: DSSUser?) {
                if (updatedUser != null) {
                    dssUser = updatedUser
                    certificatesEvent(true)
                } else viewState?.setErrorShow(R.string.server_error_no_code)
            }
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        // The analytics event is sent before the result is passed to the helper and to the
        // superclass.
        PermissionAnalyticEvent.sendPermissionEvent(permissions, grantResults, analyticsFragmentName)

        collectHelper.onRequestPermissionsResult(requestCode, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the request code is passed on. The result code and data are not used by the helper
        // call.
        collectHelper.onActivityResult(requestCode)
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Passed as the first argument of createDSSUserWithInitQR.
         */
        private const val externalId = "CFT"
    }
}
