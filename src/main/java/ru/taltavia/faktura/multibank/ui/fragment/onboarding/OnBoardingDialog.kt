/*
 * Shows a dialog with one action. Its image, title, description and button text are resource ids
 * that newInstance puts into the arguments bundle and onCreateView reads back. The action button
 * dismisses the dialog and then calls the Callback; the forbidPermission view only dismisses it.
 */
package ru.taltavia.faktura.multibank.ui.fragment.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import ru.taltavia.faktura.multibank.databinding.DialogOnboardingBinding

/**
 * Окно с описанием возможности и одной кнопкой действия
 */
class OnBoardingDialog : DialogFragment() {

    /**
     * The callback is not saved in the arguments. An instance the framework recreates from its
     * arguments therefore has no callback, and its action button only dismisses.
     */
    private var callback: Callback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogOnboardingBinding.inflate(inflater, container, false)
        // Throws unless the dialog was given arguments, as newInstance does.
        val args = requireArguments()
        binding.onBoardingDialogImage.setImageResource(args.getInt(IMAGE))
        binding.onBoardingDialogTitle.setText(args.getInt(TITLE))
        binding.onBoardingDialogDescription.setText(args.getInt(TEXT))
        binding.onBoardingDialogButton.setText(args.getInt(BUTTON))
        binding.onBoardingDialogButton.setOnClickListener {
            // Dismissal comes before the callback, so the callback runs while the dialog is
            // already closing.
            dismiss()
            callback?.clickButton()
        }
        binding.forbidPermission.setOnClickListener { dismiss() }
        return binding.root
    }

    interface Callback {
        fun clickButton()
    }

    companion object {
        private const val IMAGE = "image"
        private const val TITLE = "title"
        private const val TEXT = "text"
        private const val BUTTON = "button"

        /**
         * The resource ids go into the arguments; only the callback is set directly on the
         * instance.
         */
        @JvmStatic
        fun newInstance(@DrawableRes image: Int, @StringRes title: Int, @StringRes text: Int,
                        @StringRes button: Int, callback: Callback): OnBoardingDialog =
            OnBoardingDialog().apply {
                arguments = Bundle().apply {
                    putInt(IMAGE, image)
                    putInt(TITLE, title)
                    putInt(TEXT, text)
                    putInt(BUTTON, button)
                }
                this.callback = callback
            }
    }
}
