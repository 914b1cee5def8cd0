/*
 * Shows the result screen after a document is signed. Its view model supplies the title and, when
 * one is stored, the signed document. onViewCreated builds the ViewState, wires the close icon and
 * the button to go back, and binds the title text. When a document is present, the title turns
 * into an accent-coloured link that downloads that document's file.
 */
package ru.taltavia.faktura.multibank.ui.fragment.signed_documents.success_sign_document_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import org.koin.android.ext.android.inject

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.request.DownloadFile
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.multibank.ui.view.ViewState
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface
import ru.taltavia.faktura.multibank.util.ActionUtils

class SignDocumentSuccessFragment : DataDroidFragment() {

    private val signDocumentSuccessFragmentViewModel: ISignDocumentSuccessFragmentViewModel by inject()
    /**
     * Stays null until onViewCreated runs, so getViewState returns null before the view exists.
     */
    private var viewState: ViewState? = null

    override fun getViewState(): ViewStateInterface? {
        return viewState
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sign_document_success_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewState = ViewState(view, savedInstanceState, false)
        view.findViewById<ImageView>(R.id.close_doc_view_success_fragment).setOnClickListener {
            onBackPressed()
        }
        view.findViewById<AppCompatButton>(R.id.sign_doc_success_button).setOnClickListener {
            onBackPressed()
        }

        // The text comes from whichever source emitted last: the document's file name or the DSS
        // operation's caption.
        signDocumentSuccessFragmentViewModel.nameData().observe(viewLifecycleOwner, {
            view.findViewById<TextView>(R.id.sign_doc_success_name).text = it
        })

        signDocumentSuccessFragmentViewModel.documentToSignData().observe(viewLifecycleOwner, {
            // Each non-null emission replaces the click listener, so a tap downloads the newest
            // document, using its file name and its docId as the request parameter.
            if (it != null) {
                view.findViewById<TextView>(R.id.sign_doc_success_name).setOnClickListener { _ ->
                    ActionUtils.downloadFile(activity, it.fileName, DownloadFile.getParametersForDocumentToSignFile(it.docId.toString()))
                }
                // Only a title with a document behind it gets the accent colour; a caption from an
                // operation alone stays plain and does nothing when tapped.
                view.findViewById<TextView>(R.id.sign_doc_success_name).setTextColor(resources.getColor(R.color.accent_color))
            }
        })
    }
}
