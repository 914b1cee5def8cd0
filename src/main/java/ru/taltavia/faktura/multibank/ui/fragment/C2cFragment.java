/*
 * Shows a transfer page whose text is the direction's title, followed on a new line by the card
 * number the clipboard view model holds, if there is one. The number is read and then cleared each
 * time the view is made, so it appears once; a view made again shows only the title. The own-bank
 * flag in the arguments picks the string for both the page text and the screen title.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import org.koin.java.standalone.KoinJavaComponent;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.text_buffer_analytic.ITextBufferAnalyticViewModel;

/**
 * Card-to-card transfer, to a card of this bank or of another bank: a page with its name and the
 * card number the clipboard watcher queued for it, if any.
 */
public class C2cFragment extends BaseFragment {

    private static final String OWN_BANK_KEY = "own_bank";

    public static Fragment newInstance(Boolean ownBank) {
        Bundle args = new Bundle();
        args.putBoolean(OWN_BANK_KEY, ownBank);
        C2cFragment fragment = new C2cFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Transfer to a card of another bank.
     */
    public static Fragment onlyCardToCard() {
        return newInstance(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plain, container, false);
        // The view model comes from the Koin global container, not from the fragment's own scope.
        ITextBufferAnalyticViewModel bufferViewModel = KoinJavaComponent.get(ITextBufferAnalyticViewModel.class);
        String cardPan = bufferViewModel.getCardPanForCardWebView();
        // The number is cleared right after it is read, so another screen or a recreated view does
        // not insert it again.
        bufferViewModel.clearCardPanAfterInsert();
        ((TextView) view.findViewById(R.id.plain_text)).setText(cardPan == null
                ? getString(getTitleRes()) : getString(getTitleRes()) + "\n" + cardPan);
        return view;
    }

    @Override
    public void setTitle() {
        setTitle(getTitleRes());
    }

    private int getTitleRes() {
        return requireArguments().getBoolean(OWN_BANK_KEY) ? R.string.action_transfer_own_bank : R.string.action_transfer_other_bank;
    }
}
