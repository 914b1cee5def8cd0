/*
 * Shows a bottom sheet built from an icon, a title and a list of actions. newInstance puts the
 * icon and title into the arguments and keeps the actions only in a field. onCreateView reads the
 * arguments and attaches ActionAdapter, which draws one row per action from that field. A tap on a
 * row dismisses the sheet and then calls that action's callback.
 */
package ru.taltavia.faktura.multibank.ui.fragment.action_dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.taltavia.faktura.multibank.databinding.DialogActionBinding
import ru.taltavia.faktura.multibank.databinding.ItemActionBinding

/**
 * Bottom sheet with an icon, a title and one button per action. A tap closes the sheet and runs
 * the action.
 */
class ActionDialog : BottomSheetDialogFragment() {

    /**
     * The callbacks cannot go into the arguments, so they are held here only.
     */
    private var actions: ArrayList<Action> = arrayListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DialogActionBinding.inflate(inflater, container, false)
        binding.actionDialogImage.setImageResource(requireArguments().getInt(ICON_KEY))
        binding.actionDialogTitle.text = requireArguments().getString(TITLE_KEY)
        binding.actionDialogActionsList.layoutManager = LinearLayoutManager(requireContext())
        // The adapter is inner, so it reads the dialog's actions list live rather than a copy.
        binding.actionDialogActionsList.adapter = ActionAdapter()
        return binding.root
    }

    private inner class ActionAdapter : RecyclerView.Adapter<ActionHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionHolder {
            return ActionHolder(ItemActionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        /**
         * An instance created without newInstance, including one the system re-creates, keeps the
         * empty default list and shows no rows.
         */
        override fun getItemCount(): Int = actions.size

        override fun onBindViewHolder(holder: ActionHolder, position: Int) {
            val action = actions[position]
            holder.binding.actionItemTitle.text = action.title
            holder.itemView.setOnClickListener {
                // Dismissal is requested before the callback runs, so the callback is free to open
                // another screen or dialog.
                dismiss()
                action.callback.clickButton()
            }
        }
    }

    /**
     * Keeps the item binding, so binding a row reaches its title without findViewById.
     */
    private class ActionHolder(val binding: ItemActionBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val ICON_KEY = "icon"
        private const val TITLE_KEY = "title"

        @JvmStatic
        fun newInstance(@DrawableRes icon: Int, title: String, actions: ArrayList<Action>): ActionDialog {
            val dialog = ActionDialog()
            val args = Bundle()
            args.putInt(ICON_KEY, icon)
            args.putString(TITLE_KEY, title)
            dialog.arguments = args
            // The list is assigned by reference, so later changes the caller makes to it show up
            // in the adapter.
            dialog.actions = actions
            return dialog
        }
    }
}
