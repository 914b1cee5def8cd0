package ru.taltavia.faktura.multibank.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.model.BankInfo;
import ru.taltavia.faktura.multibank.util.FakturaApp;

/**
 * Bank picker with the selected bank checked. Picking another bank selects it in BanksHelper and
 * tells the app (menu and screen on top) or, before login, only the target fragment when it is a
 * BanksHelper.Changed.
 */
public class SelectBankDialog extends DialogFragment {

    private static final String BANKS_KEY = "banks";
    private static final String BEFORE_LOGIN_KEY = "beforeLogin";
    private static final String MANDATORY_KEY = "mandatory";

    /**
     * @param beforeLogin the pick is made before login, when no screen depends on the bank yet, so
     *                    only the target is told
     * @param mandatory   the dialog cannot be cancelled, only closed by a pick
     */
    public static DialogFragment newInstance(List<BankInfo> banks, boolean beforeLogin, boolean mandatory) {
        SelectBankDialog dialog = new SelectBankDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList(BANKS_KEY, new ArrayList<>(banks));
        args.putBoolean(BEFORE_LOGIN_KEY, beforeLogin);
        args.putBoolean(MANDATORY_KEY, mandatory);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ArrayList<BankInfo> banks = getArguments().getParcelableArrayList(BANKS_KEY);
        String[] names = new String[banks.size()];
        // -1 checks no row when the selected bank is not in the list.
        int checked = -1;
        for (int i = 0; i < banks.size(); i++) {
            names[i] = banks.get(i).getName();
            if (banks.get(i).getId() == BanksHelper.getSelectedBankId()) {
                checked = i;
            }
        }
        setCancelable(!getArguments().getBoolean(MANDATORY_KEY));

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.select_bank_title)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    onBankPicked(banks.get(which));
                    dismiss();
                })
                .create();
    }

    private void onBankPicked(BankInfo bank) {
        if (!BanksHelper.selectBank(bank.getId())) {
            return;
        }
        if (getArguments().getBoolean(BEFORE_LOGIN_KEY)) {
            Fragment target = getTargetFragment();
            if (target instanceof BanksHelper.Changed) {
                ((BanksHelper.Changed) target).onBankChanged();
            }
        } else {
            // The app tells the menu and the screen on top, which is the target.
            FakturaApp.getInstance().onBankChanged();
        }
    }
}
