/*
 * Shows three kinds of rows in one RecyclerView list, all using the same item_document_to_sign
 * layout: pending DSS operations first, then operation history records, then documents to sign.
 * Each source list is replaced through its own property, and the setter redraws the whole list.
 * onBindViewHolder turns a flat position into an index in one of the three lists and calls the
 * matching bind method on the ViewHolder. Views are recycled between row kinds, so each bind
 * method resets what the other kinds may have set. Row clicks go out through the two callback
 * interfaces passed to the constructor.
 */
package ru.taltavia.faktura.multibank.ui.fragment.signed_documents.documents_for_sign_fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.cryptopro.mydss.sdk.v2.DSSOperation
import ru.cryptopro.mydss.sdk.v2.DSSOperationsHistory
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.DocToSign
import ru.taltavia.faktura.multibank.model.DocToSign.Status.DocToSignStatus
import ru.taltavia.faktura.multibank.ui.view.HideEmptyTextView
import ru.taltavia.faktura.multibank.util.TimeUtils

/**
 * Адаптер для списка документов на подпись
 */
class DocumentsForSignAdapter(private val operationCallback: OperationCallback, private val documentToSignCallback: DocumentToSignCallback) : RecyclerView.Adapter<DocumentsForSignAdapter.ViewHolder>() {

    /**
     * Pending operations, shown at the top of the list. Assigning a new list redraws every row,
     * because the positions of the history and document sections depend on this list's size.
     */
    var listOperations: ArrayList<DSSOperation> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * History records, placed right after the operations. Assigning a new list redraws the whole
     * list, as with the other two lists.
     */
    var listHistory: ArrayList<DSSOperationsHistory.AuditRecord> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Documents to sign, placed last, after the operations and the history records.
     */
    var listDocumentsToSign: ArrayList<DocToSign> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater.inflate(R.layout.item_document_to_sign, parent, false))
    }

    /**
     * The row count is the sum of the three list sizes. With all three empty the count is zero and
     * no rows are bound.
     */
    override fun getItemCount(): Int = listOperations.size + listHistory.size + listDocumentsToSign.size

    /**
     * Example: with 2 operations, 3 history records and 4 documents there are 9 rows. Positions
     * 0–1 are operations, positions 2–4 are history records at index position−2, and positions 5–8
     * are documents at index position−5.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        return when {
            position < listOperations.size -> { // операции
                val operation = listOperations[position]
                holder.bindOperation(operation)
            }
            // The end of the range is exclusive, so the first position after the last history
            // record falls through to the documents branch.
            position in (listOperations.size) until listOperations.size + listHistory.size -> { // история
                val history = listHistory[position - listOperations.size]
                holder.bindHistory(history)
            }
            else -> { // документы
                val docToSign = listDocumentsToSign[position - listOperations.size - listHistory.size]
                holder.bindDocumentToSign(docToSign)
            }
        }
    }

    /**
     * Элемент списка документов для подписи
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Отображение операции для подписи
         * @param operation Операция на подпись
         */
        fun bindOperation(operation: DSSOperation) = with(itemView) {
            // The icon is made visible again because a history row may have hidden it on this
            // recycled view.
            findViewById<ImageView>(R.id.status_signed).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.status_signed).setImageResource(R.drawable.ic_document_status_sign)
            findViewById<TextView>(R.id.title_signed).text = operation.description.caption
            findViewById<TextView>(R.id.sub_title_signed).text = operation.description.description
            // This holder may have shown a document before, so the document-only fields are reset
            // here.
            clearDocumentFields()

            // The click hands the bound operation to the callback. A new listener replaces
            // whatever listener a previous binding set.
            setOnClickListener {
                operationCallback.selectOperation(operation)
            }
        }

        /**
         * Отображение записи истории операций
         * @param history История операций
         */
        fun bindHistory(history: DSSOperationsHistory.AuditRecord) = with(itemView) {
            // INVISIBLE keeps the icon's space in the layout, so history text lines up with the
            // other rows. The old image stays set but is not shown.
            findViewById<ImageView>(R.id.status_signed).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.title_signed).text = history.text
            findViewById<TextView>(R.id.sub_title_signed).text = TimeUtils.formatUserDate(history.date)
            clearDocumentFields()
            // Setting a listener, even a null one, makes an Android view clickable again.
            // isClickable is therefore cleared after the listener is removed, not before.
            setOnClickListener(null)
            isClickable = false
        }

        /**
         * The comment and the warning colour that only a document row sets.
         */
        private fun clearDocumentFields() = with(itemView) {
            findViewById<HideEmptyTextView>(R.id.itemDocumentComment).text = null
            findViewById<TextView>(R.id.sub_title_signed).setTextColor(resources.getColor(R.color.text_9397A1))
        }

        /**
         * Отображение документа для подписи
         * @param docToSign Документ для подписи
         */
        fun bindDocumentToSign(docToSign: DocToSign) = with(itemView) {
            // The when is used as an expression without an else branch, so it must cover every
            // DocToSignStatus value. Adding a status will fail to compile until a drawable is
            // chosen for it here.
            val statusSignedId: Int = when (docToSign.status.code) {
                DocToSignStatus.SIGNED -> R.drawable.ic_document_status_signed
                DocToSignStatus.NEED_TO_SIGN -> R.drawable.ic_document_status_sign
                DocToSignStatus.NEED_TO_SIGN_WASTED -> R.drawable.ic_document_status_wasted_sign
                DocToSignStatus.WARNING_SIGN -> R.drawable.ic_document_status_warning_sign
            }

            findViewById<ImageView>(R.id.status_signed).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.status_signed).setImageResource(statusSignedId)

            findViewById<TextView>(R.id.title_signed).text = docToSign.docName
            findViewById<HideEmptyTextView>(R.id.itemDocumentComment).text = docToSign.comment
            findViewById<TextView>(R.id.sub_title_signed).text = docToSign.status.comment

            // The colour is set in both branches because recycled rows would otherwise keep the
            // red from an earlier warning row.
            if (docToSign.status.code == DocToSignStatus.WARNING_SIGN) {
                findViewById<TextView>(R.id.sub_title_signed).setTextColor(resources.getColor(R.color.app_red))
            } else {
                findViewById<TextView>(R.id.sub_title_signed).setTextColor(resources.getColor(R.color.text_9397A1))
            }

            // Documents whose status is NEED_TO_SIGN_WASTED do not respond to clicks. Every other
            // status sends the document to the callback.
            if (docToSign.status.code != DocToSignStatus.NEED_TO_SIGN_WASTED) {
                isClickable = true
                this.setOnClickListener {
                    documentToSignCallback.selectDocument(docToSign)
                }
            } else {
                isClickable = false
            }

        }
    }

    interface OperationCallback {
        fun selectOperation(operation: DSSOperation)
    }

    interface DocumentToSignCallback {
        fun selectDocument(docToSign: DocToSign)
    }
}
