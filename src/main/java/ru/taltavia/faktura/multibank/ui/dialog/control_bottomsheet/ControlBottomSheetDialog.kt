/*
 * Shows a bottom sheet of pay products to choose, add or delete, and reports each choice to an
 * AccountsControl view found in the target fragment. The sheet opens with its list frame at half
 * the app screen height. When a slide ends at offset TOP_SLIDE and no further slide event follows
 * within 100 ms, the sheet switches to full height and expands, and the close icon appears 200 ms
 * later. The arguments set by newAccountInstance supply the title and decide whether an
 * AccountsSpinnerAdapter is built. Deleting a B2PCard sends a DeleteMPICardRequest through the
 * target PaymentFragment, and onDismiss detaches that request's listener.
 */
package ru.taltavia.faktura.multibank.ui.dialog.control_bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.NotVisibleRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.DeleteMPICardRequest
import ru.taltavia.faktura.multibank.model.B2PCard
import ru.taltavia.faktura.multibank.model.PayProduct
import ru.taltavia.faktura.multibank.model.PayProductsList
import ru.taltavia.faktura.multibank.model.forms.AccountsControl
import ru.taltavia.faktura.multibank.ui.adapter.AccountsSpinnerAdapter
import ru.taltavia.faktura.multibank.ui.fragment.PaymentFragment
import ru.taltavia.faktura.multibank.ui.inner.SwipeOpenItemTouchHelper
import ru.taltavia.faktura.multibank.util.Metrics
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.network.request.Request

/**
 * Implements the adapter's ClickListener, so choosing, adding and deleting rows in the list all
 * call back into this sheet.
 */
class ControlBottomSheetDialog : BottomSheetDialogFragment(), AccountsSpinnerAdapter.ClickListener {

    private lateinit var swipeHelper: SwipeOpenItemTouchHelper
    /**
     * Keeps the dialog built in onCreateDialog; the show-listener lambda's parameter of the same
     * name hides this field inside it.
     */
    private var dialog: BottomSheetDialog? = null
    /**
     * Cleared after the first full-height switch and never set back, so later slides to TOP_SLIDE
     * change nothing.
     */
    private var isFirstExpand = true
    /**
     * Holds the most recently sent delete request so that onDismiss can detach its listener.
     */
    private var deleteMPICardRequest: DeleteMPICardRequest? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = BottomSheetDialog(requireContext(), theme)
        // Runs once the dialog is shown, when the fragment view already exists, so the list frame
        // can be sized to half height here.
        dialog!!.setOnShowListener { dialog: DialogInterface ->
            setRecyclerViewHeight(false)
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
            // One handler is shared by every onSlide call, so each new slide event cancels the
            // check left pending by the previous one.
            val handler = Handler()
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Dismissing the fragment here, not just the dialog, makes a swipe-away close
                    // the sheet the same way the close icon does.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss()
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Only react once the sheet has settled after sliding to the top
                    handler.removeCallbacksAndMessages(null)
                    // The check runs 100 ms after the last slide event and uses that event's
                    // offset. Example: events at 0.4, 0.8 and 0.0 that arrive within 100 ms leave
                    // only the 0.0 check to run, and it matches TOP_SLIDE.
                    handler.postDelayed({
                        // This needs an exact match with TOP_SLIDE, and isFirstExpand makes the
                        // full-height switch happen only once per dialog instance.
                        if (slideOffset == TOP_SLIDE && isFirstExpand) {
                            isFirstExpand = false
                            setupDialogFullHeight(bottomSheet)
                            // Replaces the half-screen height of the list frame with 0 now that
                            // the sheet container is MATCH_PARENT.
                            setRecyclerViewHeight(true)
                            // Forces the sheet to expanded after it is resized, so it settles at
                            // full height.
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                            // The safe call on view skips showing the icon if the sheet was closed
                            // during the 200 ms delay.
                            Handler().postDelayed({
                                view?.findViewById<ImageView>(R.id.closeBotommSheetDialog)?.visibility = View.VISIBLE
                            }, 200)
                        }
                    }, 100)
                }
            })
        }
        return dialog!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passes attachToRoot false because the dialog, not this inflater, attaches the view.
        return inflater.inflate(R.layout.dialog_control_bottomsheet, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            // The title is set only when arguments exist; a missing TITLE_KEY gives null text.
            this.view!!.findViewById<TextView>(R.id.title).text = requireArguments().getString(TITLE_KEY)
        }
        this.view!!.findViewById<ImageView>(R.id.closeBotommSheetDialog).setOnClickListener { dismiss() }
        this.view!!.findViewById<RecyclerView>(R.id.recyclerContainer).layoutManager = LinearLayoutManager(
            requireContext()
        )
        // getAdapter returns null unless the sheet was created in account mode, in which case the
        // list stays empty.
        this.view!!.findViewById<RecyclerView>(R.id.recyclerContainer).adapter = getAdapter()
        // The swipe helper binds to the same list and restores its state from savedInstanceState;
        // onSaveInstanceState writes that state back.
        swipeHelper = SwipeOpenItemTouchHelper.createOperationActionsHelper(
            this.view?.findViewById(R.id.recyclerContainer),
            savedInstanceState
        )
    }

    private fun getAdapter(): RecyclerView.Adapter<out RecyclerView.ViewHolder?>? {
        // Only the IS_ACCOUNT flag, set by newAccountInstance, leads to an adapter; every other
        // value gives null.
        if (arguments != null && requireArguments().getBoolean(IS_ACCOUNT)) {
            return AccountsSpinnerAdapter(
                this@ControlBottomSheetDialog,
                requireArguments().getParcelable(ACCOUNTS_ITEMS_KEY),
                requireArguments().getParcelable(RELATED_KEY),
                requireArguments().getBoolean(IS_WRITE_OFF),
                requireArguments().getBoolean(IS_HIDE_ALL_PRODUCT_LOGO),
                requireArguments().getBoolean(IS_BONUS_CARD),
                requireArguments().getBoolean(IS_FPS)
            )
        }
        return null
    }

    override fun onNewProductClick(tag: Int) {
        // If no AccountsControl is found, the call is skipped but the sheet is still dismissed.
        accountsControl?.openPageForAddNewProduct(null, tag)
        dismiss()
    }

    override fun onProductClick(product: PayProduct) {
        // The chosen product goes to the control before the sheet closes, so the control already
        // holds it when the sheet is gone.
        accountsControl?.setChosenProduct(product)
        dismiss()
    }

    override fun onDeleteProductClick(product: PayProduct) {
        // Only a B2PCard starts a delete request, with the progress overlay over the list.
        if (product is B2PCard) {
            view!!.findViewById<FrameLayout>(R.id.progressDialogControl).visibility = View.VISIBLE
            // The request targets the card by its id and is kept in the field so that onDismiss
            // can detach it.
            deleteMPICardRequest = DeleteMPICardRequest(product.getId())
            deleteMPICardRequest!!.addListener(object : NotVisibleRequestListener() {

                // On success the product is removed from both the list and the control, so the two
                // stay in step; the cast holds because delete clicks come only from
                // AccountsSpinnerAdapter.
                override fun setBundle(resultData: Bundle) {
                    val adapter = this@ControlBottomSheetDialog.view!!.findViewById<RecyclerView>(R.id.recyclerContainer).adapter as (
                            AccountsSpinnerAdapter)
                    adapter.deletePayProduct(product)
                    accountsControl?.deleteProduct(product)
                    this@ControlBottomSheetDialog.view!!.findViewById<FrameLayout>(R.id.progressDialogControl).visibility = View.GONE

                }

                // On a connection error only the overlay is hidden; the list and the control are
                // left unchanged.
                override fun onRequestConnectionError(request: Request, appErrorMessage: String) {
                    super.onRequestConnectionError(request, appErrorMessage)
                    this@ControlBottomSheetDialog.view!!.findViewById<FrameLayout>(R.id.progressDialogControl).visibility = View.GONE
                }

                // A custom error is handled the same way: the base listener handles the error,
                // then the overlay is hidden.
                override fun onRequestCustomError(request: Request, customRequestException: CustomRequestException) {
                    super.onRequestCustomError(request, customRequestException)
                    this@ControlBottomSheetDialog.view!!.findViewById<FrameLayout>(R.id.progressDialogControl).visibility = View.GONE
                }
            })
            (targetFragment as PaymentFragment).sendRequest(deleteMPICardRequest, false)
        }
    }

    // The control is looked up in the target fragment by the target request code used as a view id
    private val accountsControl: AccountsControl?
        get() {
            if (targetFragment != null && targetFragment!!.view != null) {
                // Reached only when the target fragment has a view, so requireView cannot throw
                // here.
                val view = targetFragment!!.requireView().findViewById<View>(targetRequestCode)
                if (view is AccountsControl) {
                    return view
                }
            }
            return null
        }

    private fun setRecyclerViewHeight(isFullScreen: Boolean) {
        // A sheet already closed has no view to size.
        val layoutParams = view?.findViewById<FrameLayout?>(R.id.recyclerContainerFrameLayout)?.layoutParams ?: return
        layoutParams.height = if (isFullScreen) {
            0
        } else {
            // Example: an app screen height of 1920 px gives a list frame of 960 px.
            Metrics.getAppScreenHeight(requireContext()) / 2
        }
        // Assigning the params again makes the frame apply the new height on its next layout.
        view!!.findViewById<FrameLayout>(R.id.recyclerContainerFrameLayout).layoutParams = layoutParams
    }

    private fun setupDialogFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        // MATCH_PARENT lets the sheet container fill the dialog instead of wrapping its content.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The guard covers a save that happens before onViewCreated has created the helper.
        if (::swipeHelper.isInitialized) swipeHelper.onSaveInstanceState(outState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener callbacks dereference view with !!, so detaching them stops a late reply
        // from touching a destroyed view.
        if (deleteMPICardRequest != null) {
            deleteMPICardRequest!!.removeListener()
        }
        super.onDismiss(dialog)
    }

    companion object {
        private const val ACCOUNTS_ITEMS_KEY = "accounts_item_key"
        private const val RELATED_KEY = "related_item_key"
        private const val IS_WRITE_OFF = "is_pay_account"
        private const val IS_FPS = "is_fps"
        private const val IS_BONUS_CARD = "is_bonus_card"
        private const val IS_HIDE_ALL_PRODUCT_LOGO = "is_hide_all_product_logo"
        private const val TITLE_KEY = "titleKey"
        private const val IS_ACCOUNT = "isAccount"
        /**
         * Compared by exact float equality in onSlide, so only an offset of exactly 0f matches.
         */
        private const val TOP_SLIDE = 0f

        /**
         * Always sets IS_ACCOUNT to true, so a sheet built here always gets an
         * AccountsSpinnerAdapter; relatedProduct may be null.
         */
        @JvmStatic
        fun newAccountInstance(
            info: PayProductsList,
            relatedProduct: PayProduct?,
            writeOff: Boolean,
            isFps: Boolean,
            isBonusCard: Boolean,
            isHideAllProductLogo: Boolean,
            title: String
        ): ControlBottomSheetDialog {
            val dialog = ControlBottomSheetDialog()
            val args = Bundle()
            args.putBoolean(IS_ACCOUNT, true)
            args.putParcelable(ACCOUNTS_ITEMS_KEY, info)
            args.putParcelable(RELATED_KEY, relatedProduct)
            args.putBoolean(IS_WRITE_OFF, writeOff)
            args.putBoolean(IS_FPS, isFps)
            args.putBoolean(IS_BONUS_CARD, isBonusCard)
            args.putBoolean(IS_HIDE_ALL_PRODUCT_LOGO, isHideAllProductLogo)
            args.putString(TITLE_KEY, title)
            dialog.arguments = args
            return dialog
        }
    }
}
