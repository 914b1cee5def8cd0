/*
 * Tester screen for changing the server base URL, the skin BIC, the application code and cached
 * update times. The base URL comes either from a spinner filled from a string array or from a
 * typed custom URL, and a checkbox switches between the two. Every change goes through
 * onChangeUrl, which also resets the location database state and offers to delete the PIN and
 * instance id. The custom URL choice is kept in preferences and restored only while it still
 * matches the current base URL. Text values are edited in ChangeTextDialog, whose request code is
 * the id of the view being edited.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.RequestManager;
import ru.taltavia.faktura.multibank.api.datadroid.request.ObjectsLocationUpdate;
import ru.taltavia.faktura.multibank.api.fcm.FcmRegisterHelper;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.datamanager.FingerprintModule;
import ru.taltavia.faktura.multibank.datamanager.Session;
import ru.taltavia.faktura.multibank.network.ApiProvider;
import ru.taltavia.faktura.multibank.ui.dialog.ISimpleDialogListener;
import ru.taltavia.faktura.multibank.ui.dialog.SimpleDialogFragment;
import ru.taltavia.faktura.multibank.ui.view.DrawerMenuLayout;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.multibank.util.TimeUtils;
import ru.taltavia.faktura.network.request.Request;

/**
 * Tester screen: switching the server URL, skin settings and cached update times.
 */

public class TestFragment extends BaseFragment
        implements ISimpleDialogListener, View.OnClickListener {

    /**
     * Preference keys: whether a custom URL is in force, and the last custom URL typed.
     */
    private static final String PREF_IS_CUSTOM_URL = "isCustomUrl";
    private static final String PREF_CUSTOM_URL = "customUrl";

    /**
     * Request code for the dialog that offers to delete the PIN and instance id after a URL
     * change.
     */
    private static final int DELETE_PIN_AND_INSTANCE = 1111;

    private TextView skinBic;
    private TextView appCode;
    /**
     * True until the first selection callback, caused by the initial setSelection, has been
     * swallowed.
     */
    private boolean skipInitialSelection = true;

    private boolean isCustomUrlSet = false;
    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 milliseconds.
     */
    private static final long ONE_WEEK = 604_800_000L;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test, container, false);
        // The adapter and the initial selection are set here, before onViewCreated attaches the
        // listener; the selection callback that follows is the one skipInitialSelection swallows.
        setUpTestEnvironment((Spinner) view.findViewById(R.id.secret_choose_of_scheme));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        skinBic = view.findViewById(R.id.bic);
        if (BanksHelper.isCustomBank()) {
            skinBic.setText(BanksHelper.getSkinBic());
            skinBic.setOnClickListener(this);
        } else {
            skinBic.setVisibility(View.GONE);
            view.findViewById(R.id.bic_title).setVisibility(View.GONE);
        }
        appCode = view.findViewById(R.id.app_code);
        appCode.setText(FakturaApp.getApplicationCode());
        appCode.setOnClickListener(this);
        view.findViewById(R.id.go_in_past).setOnClickListener(this);
        updatePanelTime();
        Switch pushSwitch = view.findViewById(R.id.push_enabled);
        // The switch works only when Play services are available; when toggled it writes only the
        // test_pek preference.
        pushSwitch.setEnabled(FcmRegisterHelper.checkPlayServicesAvailable(getContext()));
        pushSwitch.setChecked(FcmRegisterHelper.pushEnabled(getContext()));
        pushSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            FakturaApp.getPrefs().edit().putBoolean("test_pek", isChecked).apply();
        });
        Spinner spinner = view.findViewById(R.id.secret_choose_of_scheme);
        // A view made again on this instance gets its own initial selection callback.
        skipInitialSelection = true;
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // the first call comes from the initial selection, not from the user
                if (skipInitialSelection) {
                    skipInitialSelection = false;
                    return;
                }
                // A selection made by the user applies the chosen URL string right away.
                onChangeUrl((String) parent.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        CheckBox checkBox = view.findViewById(R.id.custom_check_box);

        EditText customUrl = view.findViewById(R.id.custom_url);
        Button setUrlButton = view.findViewById(R.id.button_set);

        // With no saved custom URL, the field starts with the prefix string from resources.
        customUrl.setText(FakturaApp.getPrefs().getString(PREF_CUSTOM_URL,
                getResources().getString(R.string.test_custom_url_prefix)));

        isCustomUrlSet = FakturaApp.getPrefs().getBoolean(PREF_IS_CUSTOM_URL, false);
        // Custom mode is restored only if the saved URL is still the active base URL; if the base
        // URL has changed since, the flag is cleared in memory and in preferences.
        if (isCustomUrlSet) {
            String lastCustomUrl = FakturaApp.getPrefs().getString(PREF_CUSTOM_URL, "");
            if (lastCustomUrl.equals(Request.getBaseUrl())) {
                changeUrlViewsAvailability(spinner, customUrl, setUrlButton, true);
                checkBox.setChecked(true);
            } else {
                isCustomUrlSet = false;
                FakturaApp.getPrefs().edit().putBoolean(PREF_IS_CUSTOM_URL, false).apply();
            }

        }

        setUrlButton.setOnClickListener(v -> {
            String url = customUrl.getText().toString();
            // An invalid URL only shows an error; the base URL and preferences stay unchanged.
            if (Patterns.WEB_URL.matcher(url).matches()) {
                customUrl.setError(null);
                onChangeUrl(url);
                FakturaApp.getPrefs().edit()
                        .putBoolean(PREF_IS_CUSTOM_URL, true)
                        .putString(PREF_CUSTOM_URL, url)
                        .apply();
                isCustomUrlSet = true;
            } else {
                customUrl.setError(getString(R.string.test_wrong_url));
            }
        });

        // The checkbox swaps which controls are active; if a custom URL is in force, the click
        // drops it and applies the spinner's current item again.
        checkBox.setOnClickListener(v -> {
            changeUrlViewsAvailability(spinner, customUrl, setUrlButton, checkBox.isChecked());
            if (isCustomUrlSet) {
                isCustomUrlSet = false;
                // Removing the key has the same effect as storing false, because it is read with a
                // default of false.
                FakturaApp.getPrefs().edit().remove(PREF_IS_CUSTOM_URL).apply();
                onChangeUrl(spinner.getItemAtPosition(spinner.getSelectedItemPosition()).toString());
            }
        });

        spinner.post(spinner::requestLayout);
    }

    @Override
    public void onClick(View v) {
        // Stays null for the time shift entry, which needs no dialog.
        DialogFragment dialog = null;
        switch (v.getId()) {
            case R.id.bic:
                // The view id doubles as the request code, so onPositiveClick can find the view
                // and tell which value was edited.
                dialog = ChangeTextDialog.create(R.string.test_skin_bic, skinBic.getText().toString(),
                        this, skinBic.getId());
                break;
            case R.id.app_code:
                dialog = ChangeTextDialog.create(R.string.test_skin_app_code, appCode.getText().toString(),
                        this, appCode.getId());
                break;
            case R.id.go_in_past:
                SharedPreferences prefs = FakturaApp.getPrefs();
                // Shifts all three cached update times back one week and then redraws the panel to
                // show them.
                moveTimeToPast(prefs, "LAST_UPDATE_DATE_OF_DISCOUNTS_DB");
                moveTimeToPast(prefs, "LAST_UPDATE_DATE_OF_LOCATION_DB");
                moveTimeToPast(prefs, "LAST_UPDATE_DATE_OF_PFM");
                updatePanelTime();
                break;
            default:
                break;
        }
        if (dialog != null) {
            dialog.show(getActivity().getSupportFragmentManager(), null);
        }
    }

    private void onPositiveClick(int viewId, String newValue) {
        // The view may already be gone when the dialog returns; the value is still saved below.
        TextView textView = getView() == null ? null : (TextView) getView().findViewById(viewId);
        if (textView != null) {
            textView.setText(newValue);
        }
        // The BIC is stored under its own preference key, while the application code goes through
        // FakturaApp.
        if (viewId == skinBic.getId()) {
            FakturaApp.getPrefs().edit().putString("skinBicForTest", skinBic.getText().toString()).apply();
        } else if (viewId == appCode.getId()) {
            FakturaApp.setApplicationCode(appCode.getText().toString());
        }
    }

    /**
     * enable = true means custom URL mode: the text field and button are on, and the spinner is
     * off and dimmed to 40% opacity.
     */
    private void changeUrlViewsAvailability(Spinner spinner, EditText customUrl, Button setUrlButton, boolean enable) {
        customUrl.setEnabled(enable);
        spinner.setEnabled(!enable);
        setUrlButton.setEnabled(enable);
        spinner.setAlpha(enable ? 0.4f : 1f);
    }

    private void onChangeUrl(String url) {
        Toast.makeText(getContext(), getResources().getString(R.string.test_url_changed), Toast.LENGTH_SHORT).show();
        // The base URL is set in both request layers so that both use the same server.
        Request.setBaseUrl(url);
        ApiProvider.Companion.changeBaseUrl(url);
        RequestManager requestManager = RequestManager.from();
        SharedPreferences prefs = FakturaApp.getPrefs();
        // The location update date is removed and its max version is zeroed before
        // checkNeedRequest reads these preferences.
        prefs.edit().remove("LAST_UPDATE_DATE_OF_LOCATION_DB")
                .putLong("MAX_DB_VERSION_OF_LOCATION_DB", 0L)
                .apply();
        ObjectsLocationUpdate.checkNeedRequest(prefs, requestManager);

        // Only a device with an instance id is offered removal of its PIN and instance.
        if (!TextUtils.isEmpty(Session.getInstanceId())) {
            SimpleDialogFragment.createBuilder(this)
                    .setPositiveButtonText(R.string.remove)
                    .setTargetFragment(this, DELETE_PIN_AND_INSTANCE)
                    .setMessage(R.string.test_message_delete_pin)
                    .show();
        }
    }

    private void setUpTestEnvironment(Spinner spinner) {
        List<String> urls = Arrays.asList(getResources().getStringArray(R.array.schemes));
        spinner.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.item_spinner, android.R.id.text1, urls));
        // indexOf returns -1 when the current base URL is not in the array.
        spinner.setSelection(urls.indexOf(Request.getBaseUrl()));
    }

    @Override
    public boolean onPositiveButtonClicked(int requestCode, Bundle arguments) {
        switch (requestCode) {
            // Clears the instance id, the PIN flag and the saved fingerprint PIN, then asks the
            // drawer menu, if present, to change its entry screen.
            case DELETE_PIN_AND_INSTANCE:
                Session.clearInstanceId();
                FakturaApp.getPrefs().edit().putBoolean("has_user_pin_code?", false).apply();
                FingerprintModule.clearSavedPin();
                DrawerMenuLayout drawerMenu = getDrawerMenu();
                if (drawerMenu != null) {
                    drawerMenu.changeEntryFragment();
                }
                return true;
            default:
                // Other request codes are reported as not handled.
                return false;
        }
    }

    @Override
    public boolean onCancelButtonClicked(int requestCode) {
        // Cancelling any dialog is left unhandled.
        return false;
    }

    @Override
    public void setTitle() {
        setTitle(R.string.tester);
    }

    private void updatePanelTime() {
        if (getView() == null) {
            return;
        }
        // One line per cache, as "title: time", in a fixed order: discounts, map, PFM categories.
        TextView tv = (TextView) getView().findViewById(R.id.time_panel);
        StringBuilder sb = new StringBuilder();
        SharedPreferences prefs = FakturaApp.getPrefs();
        addRowToTimeBuilder(sb, prefs, "LAST_UPDATE_DATE_OF_DISCOUNTS_DB", R.string.discounts);
        addRowToTimeBuilder(sb, prefs, "LAST_UPDATE_DATE_OF_LOCATION_DB", R.string.map);
        addRowToTimeBuilder(sb, prefs, "LAST_UPDATE_DATE_OF_PFM", R.string.test_pfm_categories);
        tv.setText(sb.toString());
    }

    private void addRowToTimeBuilder(StringBuilder builder, SharedPreferences prefs, String key, int resTitle) {
        // A missing key reads as 0, so it is shown as the date for time 0.
        builder.append(getContext().getString(resTitle))
                .append(": ")
                .append(TimeUtils.formatTestTime(new Date(prefs.getLong(key, 0))))
                .append("\n");
    }

    private void moveTimeToPast(SharedPreferences prefs, String name) {
        // Keys never written stay absent, so no timestamp is created; a stored time T becomes T −
        // 604,800,000.
        if (!prefs.contains(name)) {
            return;
        }
        prefs.edit().putLong(name, prefs.getLong(name, 0) - ONE_WEEK).apply();
    }

    public static class ChangeTextDialog extends DialogFragment {

        /**
         * Keeps the title id and current text in the arguments and makes the caller the target,
         * with the edited view's id as request code.
         */
        public static ChangeTextDialog create(int titleId, String currentValue, Fragment target, int requestCode) {
            ChangeTextDialog dialog = new ChangeTextDialog();
            Bundle args = new Bundle();
            args.putInt("title", titleId);
            args.putString("value", currentValue);
            dialog.setArguments(args);
            dialog.setTargetFragment(target, requestCode);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments();
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Arguments are expected to come from create, which always sets both keys.
            builder.setTitle(args.getInt("title"));

            final EditText et = new EditText(getActivity());
            et.setText(args.getString("value"));
            et.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            builder.setView(et);
            builder.setPositiveButton(R.string.positive, (dialog, which) -> {
                Fragment target = getTargetFragment();
                // The target is cast to TestFragment, the only caller of create in this screen,
                // and receives the request code and the typed text.
                if (target != null) {
                    ((TestFragment) target).onPositiveClick(getTargetRequestCode(), et.getText().toString());
                }
            });
            // The negative button has no listener, so it only closes the dialog.
            builder.setNegativeButton(R.string.negative, null);
            return builder.create();
        }
    }
}
