/*
 * Shows a one-button message dialog put together through Builder. Builder gathers the title,
 * message and button text into a Bundle that becomes the fragment's arguments, so onCreateDialog
 * can rebuild the dialog from them after the fragment is recreated. show creates the fragment,
 * attaches the optional target with its request code and adds it. The positive button hands the
 * target that same argument bundle, and onCancel reports a close by back or a touch outside.
 */
package ru.taltavia.faktura.multibank.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ru.taltavia.faktura.multibank.R;

/**
 * A message with a title and one button. A target fragment that is an ISimpleDialogListener is told
 * of the button, and of a close without it, under the request code it was set with.
 */
public class SimpleDialogFragment extends DialogFragment {

    /**
     * Every dialog from Builder.show is added to its fragment manager under this one tag.
     */
    private static final String TAG = "SimpleDialogFragment";
    private static final String TITLE_KEY = "title";
    private static final String MESSAGE_KEY = "message";
    private static final String MESSAGE_RES_KEY = "messageRes";
    private static final String BUTTON_KEY = "button";

    public static Builder createBuilder(Fragment fragment) {
        return new Builder(fragment.requireFragmentManager());
    }

    public static Builder createBuilder(FragmentActivity activity) {
        return new Builder(activity.getSupportFragmentManager());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        // Each setMessage overload removes the other key, so only the message set last is present.
        // With neither set, the message is null.
        CharSequence message = arguments.containsKey(MESSAGE_RES_KEY)
                ? getString(arguments.getInt(MESSAGE_RES_KEY)) : arguments.getCharSequence(MESSAGE_KEY);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setMessage(message)
                .setPositiveButton(arguments.getInt(BUTTON_KEY, R.string.ok), (dialog, which) -> {
                    Fragment target = getTargetFragment();
                    if (target instanceof ISimpleDialogListener) {
                        ((ISimpleDialogListener) target).onPositiveButtonClicked(getTargetRequestCode(), getArguments());
                    }
                });
        // getInt gives 0 when no title was set, and 0 is never a resource id, so the dialog then
        // has no title.
        int title = arguments.getInt(TITLE_KEY);
        if (title != 0) {
            builder.setTitle(title);
        }
        return builder.create();
    }

    /**
     * Runs on back or a touch outside, not after the positive button, which only dismisses the
     * dialog.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        Fragment target = getTargetFragment();
        if (target instanceof ISimpleDialogListener) {
            ((ISimpleDialogListener) target).onCancelButtonClicked(getTargetRequestCode());
        }
    }

    public static class Builder {

        private final FragmentManager fragmentManager;
        private final Bundle arguments = new Bundle();
        private Fragment targetFragment;
        /**
         * Stays 0 unless setTargetFragment is called.
         */
        private int requestCode;

        private Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setTitle(@StringRes int title) {
            arguments.putInt(TITLE_KEY, title);
            return this;
        }

        public Builder setMessage(@StringRes int message) {
            arguments.remove(MESSAGE_KEY);
            arguments.putInt(MESSAGE_RES_KEY, message);
            return this;
        }

        public Builder setMessage(String message) {
            // onCreateDialog checks the resource key first, so it has to be removed for this text
            // to be shown.
            arguments.remove(MESSAGE_RES_KEY);
            arguments.putCharSequence(MESSAGE_KEY, message);
            return this;
        }

        public Builder setPositiveButtonText(@StringRes int text) {
            arguments.putInt(BUTTON_KEY, text);
            return this;
        }

        public Builder setTargetFragment(Fragment fragment, int requestCode) {
            this.targetFragment = fragment;
            this.requestCode = requestCode;
            return this;
        }

        public DialogFragment show() {
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            dialog.setArguments(arguments);
            // Without a target no listener hears of either the button or a cancel, and the request
            // code is not used.
            if (targetFragment != null) {
                dialog.setTargetFragment(targetFragment, requestCode);
            }
            dialog.show(fragmentManager, TAG);
            return dialog;
        }
    }
}
