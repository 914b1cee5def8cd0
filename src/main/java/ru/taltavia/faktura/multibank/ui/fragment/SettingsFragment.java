/*
 * Builds the settings screen: it inflates the layout, wires every entry to one click handler and
 * hides entries based on the selected bank's settings, lite mode and fingerprint hardware. Each
 * click opens another screen through innerClick, or opens a dialog for bank choice and fingerprint
 * removal. onBankChanged and onHiddenChanged refresh parts of the screen that can change while it
 * exists. onHiddenChanged stores the PIN label's string id as the PIN entry's tag, and onClick
 * reads that tag back, so onCreateView calls onHiddenChanged before any click can arrive.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.datamanager.FingerprintModule;
import ru.taltavia.faktura.multibank.model.BankInfo;
import ru.taltavia.faktura.multibank.model.BankSettings;
import ru.taltavia.faktura.multibank.ui.dialog.SelectBankDialog;
import ru.taltavia.faktura.multibank.ui.dialog.SimpleDialogFragment;
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.FpsSettingsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions.SubscriptionsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.transfer_by_phone.inta_settings_fragment.IntraSettingsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.WebViewFragment;
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.multibank.util.UiUtils;
import ru.taltavia.faktura.multibank.util.analytics.Analytics;

/**
 * Simple fragment with settings
 */
public class SettingsFragment extends DataDroidFragment
        implements View.OnClickListener, BanksHelper.Changed {

    /**
     * Request code that ties the fingerprint removal dialog to its handling in
     * onPositiveButtonClicked.
     */
    private static final int REMOVE_FINGERPRINT = 1234;
    private TextView bankName;
    private TextView notificationBlock;
    private TextView biometricInfoBlock;
    private TextView pinBlock;
    private TextView fingerprintBlock;
    private TextView subscriptionsBlock;

    public SettingsFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        boolean isLiteMode = FakturaApp.isLiteMode();
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        View selectBank = view.findViewById(R.id.select_bank);
        selectBank.setOnClickListener(this);
        bankName = view.findViewById(R.id.value);

        View appFeatures = view.findViewById(R.id.app_features);
        notificationBlock = view.findViewById(R.id.notifications_block);
        notificationBlock.setOnClickListener(this);
        biometricInfoBlock = view.findViewById(R.id.biometric_info);
        biometricInfoBlock.setOnClickListener(this);

        if (FakturaApp.isVesta()) {
            biometricInfoBlock.setText(R.string.biometric_short);
        }

        TextView fpsBlock = view.findViewById(R.id.fps_block);
        fpsBlock.setOnClickListener(this);
        TextView phoneBlock = view.findViewById(R.id.phone_block);
        phoneBlock.setOnClickListener(this);
        subscriptionsBlock = view.findViewById(R.id.subscriptions_block);
        subscriptionsBlock.setOnClickListener(this);
        pinBlock = view.findViewById(R.id.pin_block);
        pinBlock.setOnClickListener(this);
        fingerprintBlock = view.findViewById(R.id.fingerprint_block);
        fingerprintBlock.setOnClickListener(this);
        appFeatures.setOnClickListener(this);
        view.findViewById(R.id.about_block).setOnClickListener(this);


        // Bank switching is shown only in lite mode with at least two head banks; for example,
        // lite mode with one bank or non-lite mode with five banks both hide it.
        if (!isLiteMode || BanksHelper.getHeadBankInfos().size() < 2) {
            selectBank.setVisibility(View.GONE);
            view.findViewById(R.id.select_bank_divider).setVisibility(View.GONE);
        }
        if (!BanksHelper.canHeadBanksManagePush()) {
            notificationBlock.setVisibility(View.GONE);
        }
        // The null check short-circuits before the URL is read; a bank with an empty biometric
        // info URL also hides the entry.
        if (BanksHelper.getSelectedBankSettings() == null
                || BanksHelper.getSelectedBankSettings().getBiometricInfoUrl().isEmpty()) {
            biometricInfoBlock.setVisibility(View.GONE);
        }
        if (isLiteMode || !BanksHelper.enableHeadBanksSubscriptions()) {
            subscriptionsBlock.setVisibility(View.GONE);
        }

        // The faster payments and phone transfer entries are only ever made visible here;
        // otherwise they keep the visibility set in the layout.
        if (BanksHelper.getSelectedBankSettings() != null
                && BanksHelper.getSelectedBankSettings().isFpsSetDefBankEnabled()) {
            fpsBlock.setVisibility(View.VISIBLE);
        }

        if (BanksHelper.getSelectedBankSettings() != null
                && BanksHelper.getSelectedBankSettings().isIntrabankTransferByPhoneSettingDefAccEnabled()) {
            phoneBlock.setVisibility(View.VISIBLE);
        }

        // Without fingerprint support the entry is hidden, so its label is set only when it can be
        // seen.
        if (new FingerprintModule().available(getContext())) {
            checkFingerprintName();
        } else {
            fingerprintBlock.setVisibility(View.GONE);
        }

        //assign bank views
        onBankChanged();
        // The framework calls onHiddenChanged only when the hidden state changes, so it is called
        // here to fill the PIN label and tag on first display; without it the tag would be null
        // and the unboxing cast in onClick would throw.
        onHiddenChanged(false);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive after the fragment has left its activity are ignored.
        if (getActivity() == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.biometric_info:
                BankSettings settings = BanksHelper.getSelectedBankSettings();
                if (settings != null) {
                    int title = FakturaApp.isVesta() ? R.string.biometric_short : R.string.biometric;
                    innerClick(WebViewFragment.newInstance(settings.getBiometricInfoUrl(), title, false));
                }
                break;
            case R.id.app_features:
                return;
            case R.id.notifications_block:
                innerClick(new NotificationDevicesFragment());
                break;
            case R.id.subscriptions_block:
                innerClick(new SubscriptionsFragment());
                break;
            case R.id.fps_block:
                innerClick(new FpsSettingsFragment());
                break;
            case R.id.pin_block:
                // The tag holds the string id last chosen by onHiddenChanged, so the PIN screen
                // receives the same text the entry shows.
                int textResId = (int) pinBlock.getTag();
                innerClick(PinCodeFragment.fromSettings(textResId));
                break;
            case R.id.select_bank:
                DialogFragment dialog = SelectBankDialog.newInstance(BanksHelper.getHeadBankInfos(), false, false);
                // The dialog receives this fragment as its target with request code 42.
                dialog.setTargetFragment(this, 42);
                dialog.show(getFragmentManager(), "up");
                break;
            case R.id.about_block:
                innerClick(new AboutAppFragment());
                break;
            case R.id.fingerprint_block:
                // With a saved PIN the entry removes it after confirmation; without one, the user
                // must verify the PIN first.
                if (FingerprintModule.hasSavedPin()) {
                    SimpleDialogFragment.createBuilder(this)
                            .setTitle(R.string.fingerprint_remove)
                            .setMessage(R.string.fingerprint_skip_toast)
                            .setPositiveButtonText(R.string.disable)
                            .setTargetFragment(this, REMOVE_FINGERPRINT)
                            .show();
                } else {
                    innerClick(PinCodeFragment.verify());
                }
                break;
            case R.id.phone_block:
                innerClick(new IntraSettingsFragment());
                break;
            default:
                break;

        }
    }

    @Override
    public boolean onPositiveButtonClicked(final int requestCode, final Bundle arguments) {
        // Returns true to mark the removal dialog as handled and relabels the entry; other request
        // codes go to the parent class.
        if (requestCode == REMOVE_FINGERPRINT) {
            FingerprintModule.clearSavedPin();
            checkFingerprintName();
            return true;
        }
        return super.onPositiveButtonClicked(requestCode, arguments);
    }

    @Override
    public void setTitle() {
        setTitle(R.string.settings);
    }

    @Override
    public ViewStateInterface getViewState() {
        return null;
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        if (hidden) {
            return;
        }
        // The same preference flag is cleared by the tester screen when it deletes the PIN.
        boolean hasPinCode = FakturaApp.getPrefs().getBoolean("has_user_pin_code?", false);
        int text = hasPinCode ? R.string.pin_code_change : R.string.pin_code_hint;
        pinBlock.setText(text);
        pinBlock.setTag(text);

        // Fingerprint unlock can only be set up once a PIN exists, so the entry is disabled and
        // greyed without one.
        controlEnabled(fingerprintBlock, hasPinCode);
        checkFingerprintName();
    }

    private void checkFingerprintName() {
        fingerprintBlock.setText(FingerprintModule.hasSavedPin()
                                 ? R.string.fingerprint_disable
                                 : R.string.fingerprint_enable
        );
    }

    @Override
    public void onBankChanged() {
        BankInfo bankInfo = BanksHelper.getSelectedBank();
        // With no selected bank, the bank name and the enabled state of both entries stay as they
        // were.
        if (bankInfo != null) {
            bankName.setText(bankInfo.getName());
            controlEnabled(notificationBlock, bankInfo.canManagePush());
            controlEnabled(subscriptionsBlock, bankInfo.getSettings().isAllowSubscriptionNotifications());
        }
    }

    /**
     * Disables clicks and switches the text to the secondary colour, so a disabled entry looks
     * inactive.
     */
    private void controlEnabled(TextView tv, boolean enabled) {
        tv.setEnabled(enabled);
        tv.setTextColor(enabled ? UiUtils.PRIMARY_TEXT : UiUtils.SECONDARY_TEXT);
    }

    @Override
    public void onScreenView() {
        Analytics.onScreenView("screen_settings", null);
    }

}
