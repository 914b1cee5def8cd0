package ru.taltavia.faktura.multibank.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.taltavia.faktura.multibank.R;

/**
 * Cash withdrawal by QR code (drawer item): scans the code the cash machine shows, from the camera
 * or a picture, and shows it.
 */
public class CashWithdrawalByQrCodeFragment extends BaseFragment
        implements QrScannerFragment.QrDecoderCallback, QrScannerFragment.ChildHost {

    private String code;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cash_withdrawal, container, false);
        ((TextView) view.findViewById(R.id.qr_code)).setText(code);
        view.findViewById(R.id.scan_button).setOnClickListener(v ->
                innerClick(QrScannerFragment.newInstance(this, 0, getAnalyticsFragmentName())));
        return view;
    }

    /**
     * The scanner closes itself after this, so the code is kept for the view made again.
     */
    @Override
    public void onDecoded(String s) {
        code = s;
        if (getView() != null) {
            ((TextView) getView().findViewById(R.id.qr_code)).setText(code);
        }
    }

    /**
     * The scanner's gallery item is for hosts of child views; a decoded picture still comes to
     * onDecoded.
     */
    @Override
    public View getChildById(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }

    @Override
    public void setTitle() {
        setTitle(R.string.cash_withdrawal);
    }
}
