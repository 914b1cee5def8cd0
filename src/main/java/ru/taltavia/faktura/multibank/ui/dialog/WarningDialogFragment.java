package ru.taltavia.faktura.multibank.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.Warning;
import ru.taltavia.faktura.multibank.ui.FragmentHelper;
import ru.taltavia.faktura.network.request.Request;

/**
 * The server's warnings on a request, one dialog each. OK adds the warning's parameters to the
 * request; after the last one the request is sent again, marked sure, through the target fragment
 * (or, without one, the activity) when it is an IWarningDialogListener. Cancel drops the request.
 */
public class WarningDialogFragment extends DialogFragment {

    private static final String ARG_REQUEST = "request";
    private static final String ARG_WARNINGS = "warnings";

    /**
     * Sends the request the warnings were confirmed for.
     */
    public interface IWarningDialogListener {

        FragmentActivity getActivity();

        void sendRequest(Request request);
    }

    /**
     * A target told of the OK of a warning.
     */
    public interface IWarningShowListener {

        void clickPositiveButton();
    }

    public static DialogFragment newInstance(ArrayList<Warning> warnings, Request request, Fragment target) {
        WarningDialogFragment dialog = new WarningDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_REQUEST, request);
        args.putParcelableArrayList(ARG_WARNINGS, warnings);
        dialog.setArguments(args);
        dialog.setTargetFragment(target, 42);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayList<Warning> warnings = requireArguments().getParcelableArrayList(ARG_WARNINGS);
        Request request = requireArguments().getParcelable(ARG_REQUEST);
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.ab_title)
                .setMessage(warnings.get(0).getMessage())
                .setPositiveButton(R.string.ok, (dialog, which) -> performClickOk(warnings, request))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void performClickOk(ArrayList<Warning> warnings, Request request) {
        Fragment target = getTargetFragment();
        if (target instanceof IWarningShowListener) {
            ((IWarningShowListener) target).clickPositiveButton();
        }
        IWarningDialogListener listener = getDialogListener();
        if (listener == null) {
            return;
        }
        request.appendParameters(warnings.remove(0).getParams());
        if (!warnings.isEmpty()) {
            newInstance(warnings, request, target)
                    .show(listener.getActivity().getSupportFragmentManager(), FragmentHelper.getTag(WarningDialogFragment.class));
        } else {
            request.setSure(true);
            listener.sendRequest(request);
        }
    }

    /**
     * The target fragment when there is one, otherwise the activity; null when it is not an
     * IWarningDialogListener.
     */
    private IWarningDialogListener getDialogListener() {
        Object owner = getTargetFragment() != null ? getTargetFragment() : getActivity();
        return owner instanceof IWarningDialogListener ? (IWarningDialogListener) owner : null;
    }
}
