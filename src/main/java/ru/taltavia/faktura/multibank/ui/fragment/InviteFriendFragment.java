package ru.taltavia.faktura.multibank.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.model.BankSettings;

/**
 * Invite a friend (drawer item, profile menu): the bank's referral link, to be passed on.
 */
public class InviteFriendFragment extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plain, container, false);
        BankSettings settings = BanksHelper.getSelectedBankSettings();
        // The drawer shows the item only when the bank has a link; the profile menu does not check.
        String link = settings == null ? null : settings.getReferrerHyperlink();
        TextView text = view.findViewById(R.id.plain_text);
        text.setText(link == null ? getString(R.string.invite_friend) : getString(R.string.invite_friend) + "\n" + link);
        return view;
    }

    @Override
    public void setTitle() {
        setTitle(R.string.invite_friend);
    }
}
