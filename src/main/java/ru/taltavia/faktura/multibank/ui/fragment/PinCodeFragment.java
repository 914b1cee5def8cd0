package ru.taltavia.faktura.multibank.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverContentRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.request.LoginRequest;
import ru.taltavia.faktura.multibank.api.datadroid.request.SetPinCodeRequest;
import ru.taltavia.faktura.multibank.datamanager.FingerprintModule;
import ru.taltavia.faktura.multibank.datamanager.Session;
import ru.taltavia.faktura.multibank.model.LoginResponse;
import ru.taltavia.faktura.multibank.ui.activity.BaseActivity;
import ru.taltavia.faktura.multibank.ui.view.DrawerMenuLayout;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.request.Request;

/**
 * The user's PIN code on this device. Without arguments it is the entry page of a user whose login
 * and PIN are kept (DrawerMenuHelper.getEntryFragment): the PIN logs in, sent with the saved login
 * and the device's instance id. fromSettings sets a new PIN, typed twice; the server keeps it under
 * a new instance id. verify checks the PIN with the server and keeps it for the fingerprint login.
 */
public class PinCodeFragment extends EntryFragment {

    /**
     * The preference that the user has a PIN on this device; DrawerMenuHelper and SettingsFragment
     * read it too.
     */
    private static final String HAS_PIN_KEY = "has_user_pin_code?";
    /**
     * The login saved by LoginFragment.
     */
    private static final String LOGIN_KEY = "fragment_login";
    private static final String MODE_KEY = "pin_code_mode";
    private static final String TITLE_KEY = "pin_code_title";
    private static final int MODE_LOGIN = 0;
    private static final int MODE_SETTINGS = 1;
    private static final int MODE_VERIFY = 2;
    private static final int PIN_LENGTH = 4;
    /**
     * The server does not know the device's instance id.
     */
    private static final int UNKNOWN_INSTANCE = -99;

    private TextView textView;
    private EditText pinView;
    /**
     * In settings, the PIN typed first, waiting for its repeat; null before it.
     */
    private String newPin;
    /**
     * The PIN that action() sends.
     */
    private String pin;

    /**
     * Sets a new PIN; the text (set or change the PIN) is the screen's title.
     */
    public static Fragment fromSettings(@StringRes int textResId) {
        return newInstance(MODE_SETTINGS, textResId);
    }

    /**
     * Checks the PIN before the fingerprint login is turned on.
     */
    public static Fragment verify() {
        return newInstance(MODE_VERIFY, R.string.fingerprint_enable);
    }

    /**
     * A login by password offers to set a PIN while the device has none.
     */
    public static boolean isNeedConfigurePin() {
        return !FakturaApp.getPrefs().getBoolean(HAS_PIN_KEY, false);
    }

    private static Fragment newInstance(int mode, @StringRes int title) {
        PinCodeFragment fragment = new PinCodeFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(MODE_KEY, mode);
        arguments.putInt(TITLE_KEY, title);
        fragment.setArguments(arguments);
        return fragment;
    }

    private int getMode() {
        return getArguments() == null ? MODE_LOGIN : getArguments().getInt(MODE_KEY);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pin_code, container, false);
        textView = view.findViewById(R.id.pin_code_text);
        pinView = view.findViewById(R.id.pin_code);
        textView.setText(getMode() == MODE_SETTINGS ? R.string.pin_code_new : R.string.pin_code_enter);
        newPin = null;
        view.findViewById(R.id.pin_code_button).setOnClickListener(v -> onPinEntered());
        pinView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onPinEntered();
                return true;
            }
            return false;
        });
        return view;
    }

    private void onPinEntered() {
        String entered = pinView.getText().toString();
        if (entered.length() != PIN_LENGTH) {
            pinView.setError(getString(R.string.pin_code_length));
            return;
        }
        pinView.setText(null);
        if (getMode() != MODE_SETTINGS) {
            pin = entered;
            action();
        } else if (newPin == null) {
            newPin = entered;
            textView.setText(R.string.pin_code_repeat);
        } else if (newPin.equals(entered)) {
            sendRequest(new SetPinCodeRequest(entered).addListener(new SetPinCodeListener(this)));
        } else {
            // A wrong repeat starts over.
            newPin = null;
            textView.setText(R.string.pin_code_new);
            pinView.setError(getString(R.string.pin_code_mismatch));
        }
    }

    /**
     * Logs in by the PIN; the password is not sent.
     */
    @Override
    public void action() {
        Request request = LoginRequest.login(getPrefs().getString(LOGIN_KEY, null), null);
        request.appendParameter("instanceId", Session.getInstanceId());
        request.appendParameter("pinCode", pin);
        sendRequest(request.addListener(new PinLoginListener(this, pin)));
    }

    private void onPinLogin(LoginResponse response, String pin) {
        if (getMode() == MODE_VERIFY) {
            FingerprintModule.savePin(pin);
            onBackPressed();
        } else {
            ((BaseActivity) requireActivity()).onLogin(response, false);
        }
    }

    private void onPinCodeSet(String instanceId) {
        Session.setInstanceId(instanceId);
        FakturaApp.getPrefs().edit().putBoolean(HAS_PIN_KEY, true).apply();
        // A PIN kept for the fingerprint login is the old one.
        FingerprintModule.clearSavedPin();
        DrawerMenuLayout drawerMenu = getDrawerMenu();
        if (drawerMenu != null) {
            drawerMenu.changeEntryFragment();
        }
        onBackPressed();
    }

    @Override
    public boolean showCustomErrorDialog(CustomRequestException ex, Request request, int typeListener) {
        boolean handled = super.showCustomErrorDialog(ex, request, typeListener);
        if (ex.getErrorCode() == UNKNOWN_INSTANCE && getMode() == MODE_LOGIN) {
            // The PIN no longer works on this device: it is forgotten and the user logs in by
            // password.
            Session.clearInstanceId();
            FakturaApp.getPrefs().edit().putBoolean(HAS_PIN_KEY, false).apply();
            FingerprintModule.clearSavedPin();
            DrawerMenuLayout drawerMenu = getDrawerMenu();
            if (drawerMenu != null) {
                drawerMenu.changeEntryFragment();
            }
            replaceLastFragment(new EnterModeFragment());
        }
        return handled;
    }

    @Override
    public void setTitle() {
        setTitle(getArguments() == null ? R.string.pin_code_title : getArguments().getInt(TITLE_KEY));
    }

    private static class PinLoginListener extends OverContentRequestListener<PinCodeFragment> {
        private final String pin;

        PinLoginListener(PinCodeFragment fragment, String pin) {
            super(fragment);
            this.pin = pin;
        }

        @Override
        public void setBundle(Bundle resultData) {
            fragment.onPinLogin(resultData.getParcelable(LoginRequest.BUNDLE_LOGIN_RESPONSE), pin);
        }
    }

    private static class SetPinCodeListener extends OverContentRequestListener<PinCodeFragment> {

        SetPinCodeListener(PinCodeFragment fragment) {
            super(fragment);
        }

        @Override
        public void setBundle(Bundle resultData) {
            fragment.onPinCodeSet(resultData.getString(SetPinCodeRequest.BUNDLE_INSTANCE_ID));
        }
    }
}
