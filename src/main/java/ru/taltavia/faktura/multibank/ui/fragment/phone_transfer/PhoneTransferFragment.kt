/*
 * Shows a phone number as the text of a plain page titled as a transfer by phone. The number
 * travels only through the arguments that newInstance builds, and onCreateView reads it back.
 */
package ru.taltavia.faktura.multibank.ui.fragment.phone_transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment

/**
 * Transfer by phone number, inside the bank or through the fast payments system: a page with the
 * number.
 */
class PhoneTransferFragment : BaseFragment() {

    /**
     * requireArguments throws if the fragment has no arguments, so it has to be created through
     * newInstance.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_plain, container, false)
        (view.findViewById<View>(R.id.plain_text) as TextView).text = requireArguments().getString(PHONE_KEY)
        return view
    }

    override fun setTitle() {
        setTitle(R.string.transfer_to_other_by_phone)
    }

    companion object {
        /**
         * Key shared by newInstance and onCreateView; both must use the same one for the number to
         * arrive.
         */
        private const val PHONE_KEY = "phone"

        @JvmStatic
        fun newInstance(phone: String): Fragment {
            val fragment = PhoneTransferFragment()
            val args = Bundle()
            args.putString(PHONE_KEY, phone)
            // Arguments survive the system recreating the fragment, which constructor parameters
            // would not.
            fragment.arguments = args
            return fragment
        }
    }
}
