/*
 * A fragment that scans QR and barcodes with an MlCodeScaner attached to the layout's parent_rel
 * view, and that can also decode an image from a Uri argument or one picked from the gallery.
 * Decoded text goes to the target fragment in one of three ways: a QrDecoderCallback receives it,
 * a ChildHost supplies a BarcodeControl whose default value is set, or a PayByQrCodeFragment gets
 * the prepared analytics data. Each decode or error builds a nested analytics payload keyed by
 * source (scan_camera or internal_storage) and by result. The payload carries the seconds since
 * the view was created and whether flash or help was pressed. The scanner and the callback are set
 * in onCreateView, and the menu and lifecycle methods rely on both being present.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.Calendar;
import java.util.HashMap;

import ru.taltavia.faktura.MlCodeScaner;
import ru.taltavia.faktura.barcode.DecodeCallback;
import ru.taltavia.faktura.common.ActivityHost;
import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.model.QrBundleKeysAnalytics;
import ru.taltavia.faktura.multibank.model.forms.BarcodeControl;
import ru.taltavia.faktura.multibank.ui.BackInterface;
import ru.taltavia.faktura.multibank.ui.FullScreen;
import ru.taltavia.faktura.multibank.ui.fragment.pay_by_qr_code_fragment.PayByQrCodeFragment;
import ru.taltavia.faktura.multibank.util.ActionUtils;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.multibank.util.TimeUtils;
import ru.taltavia.faktura.multibank.util.UiUtils;
import ru.taltavia.faktura.multibank.util.analytics.Analytics;

public class QrScannerFragment extends BaseFragment implements FullScreen, DecodeCallback, BackInterface, ActivityHost {
    /**
     * Argument key for the host name; analytics reports it as host_fragment, falling back to
     * getAnalyticsFragmentName() when absent.
     */
    public static final String HOST_NAME = "HOST_NAME";
    /**
     * When the message equals this value, getScanResult reports it as is, whatever the decoded
     * flag.
     */
    public static final String NOT_DECODED = "not_decoded";
    public static final String QR_SCANNER = "qr_scaner";
    private static final String URI_KEY = "uri_key";
    private final String DECODED_SUCCESS = "decoded_success";
    private final String DECODED_ERROR = "decoded_error";
    private final String TIME_DECODING = "time_decoding";
    private final String PRESS_FLASH = "press_flash";
    private final String PRESS_HELP = "press_help";
    private final String INTERNAL_STORAGE = "internal_storage";
    private final String SCAN_CAMERA = "scan_camera";
    private MlCodeScaner codeScanner;
    private Fragment callback;
    private Long timeStart;
    /**
     * These three flags are written into the analytics details as the strings "true" or "false".
     */
    private boolean pressInternalStorage = false;
    private boolean pressFlash = false;
    private boolean pressHelp = false;

    /**
     * Set by sendAnalyticsEvent and by the PayByQrCodeFragment branch of onDecoded; read through
     * isHasSentAnalytics.
     */
    private boolean hasSendedAnalytics = false;

    public QrScannerFragment() {
    }

    /**
     * The request code is later passed to ChildHost.getChildById in onDecoded, so it chooses which
     * child view receives the decoded value.
     */
    public static Fragment newInstance(Fragment callback, int requestCode, String hostName) {
        QrScannerFragment fragment = new QrScannerFragment();
        Bundle b = new Bundle();
        b.putString(HOST_NAME, hostName);
        fragment.setArguments(b);
        fragment.setTargetFragment(callback, requestCode);
        return fragment;
    }

    /**
     * Uses the fixed request code 42; "opk_one_prod" is stored only when true, so its absence
     * means false.
     */
    public static Fragment newInstance(Fragment callback, boolean ignorePrevPageOnUserBack, String hostName) {
        QrScannerFragment fragment = new QrScannerFragment();

        fragment.setTargetFragment(callback, 42);
        Bundle b = new Bundle();
        b.putString(HOST_NAME, hostName);
        if (ignorePrevPageOnUserBack)
            b.putBoolean("opk_one_prod", true);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Builds on the overload above and adds the Uri; onViewCreated decodes that image straight
     * away.
     */
    public static Fragment newInstance(Fragment callback, boolean ignorePrevPageOnUserBack, String hostName, Uri uri) {
        Fragment fragment = newInstance(callback, ignorePrevPageOnUserBack, hostName);
        Bundle b = null;
        if (fragment.getArguments() == null) {
            b = new Bundle();
        } else {
            b = fragment.getArguments();
        }
        b.putParcelable(URI_KEY, uri);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qr_scanner, container, false);
        // A new scanner is made on every view creation; onResume, onPause, onDestroyView and the
        // menu methods call it without a null check.
        codeScanner = new MlCodeScaner();
        RelativeLayout parentRel = view.findViewById(R.id.parent_rel);
        codeScanner.initScaner(parentRel, this, this, FakturaApp.crashlytics);
        // The callback is read only here, so onDecoded and the menu choices depend on onCreateView
        // having run.
        callback = getTargetFragment();

        // Start time for TIME_DECODING; each analytics build measures from here to the moment it
        // is built.
        timeStart = Calendar.getInstance().getTimeInMillis();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setColorArrowBack();
        // With a Uri argument, a separate image scanner decodes it, and pressInternalStorage makes
        // the analytics key internal_storage instead of scan_camera.
        if (getArguments() != null && getArguments().containsKey(URI_KEY)) {
            pressInternalStorage = true;
            MlCodeScaner imageScanner = new MlCodeScaner();
            imageScanner.initScanerForImage(this);
            Uri uri = getArguments().getParcelable(URI_KEY);
            imageScanner.decodeImage(uri, getContext());
        }
    }

    private void setColorArrowBack() {
        try {
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back);
            upArrow.setColorFilter(getResources().getColor(R.color.accent_color), PorterDuff.Mode.SRC_ATOP);

            // setHomeAsUpIndicator is only applied on API 18 (JELLY_BEAN_MR2) and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                AppCompatActivity act = (AppCompatActivity) getActivity();
                if (act != null) {
                    ActionBar bar = act.getSupportActionBar();
                    if (bar != null)
                        bar.setHomeAsUpIndicator(upArrow);
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setTitle() {
        setTitle(R.string.empty);
    }

    @Override
    public void onDecoded(final String s) {

        // For PayByQrCodeFragment nothing is sent here; the bundle, map and source/result keys are
        // handed to it instead, and the flag is still marked as sent.
        if (!(callback instanceof PayByQrCodeFragment)) {
            sendAnalyticsEvent(true, s);
        } else {
            hasSendedAnalytics = true;
            String hostFragment = getArguments() != null  ? getArguments().getString(HOST_NAME, getAnalyticsFragmentName()) : getAnalyticsFragmentName();
            ((PayByQrCodeFragment) callback).setQrAnalyticsData(createAnalyticsBundle(true, s, hostFragment),
                    createAnalyticsMap(true, s, hostFragment), new QrBundleKeysAnalytics(pressInternalStorage ? INTERNAL_STORAGE : SCAN_CAMERA, getScanResult(true, s)));
        }

        Activity activity = getActivity();
        if (activity != null) {
            // Delivery and navigation run on the UI thread whichever thread called onDecoded; if
            // the fragment has no activity, the result is not delivered.
            activity.runOnUiThread(() -> {
                if (callback instanceof QrDecoderCallback) {
                    ((QrDecoderCallback) callback).onDecoded(s);
                } else if (callback instanceof ChildHost) {
                    // getTargetRequestCode serves as the child id, as set by the first newInstance
                    // overload.
                    View v = ((ChildHost) callback).getChildById(getTargetRequestCode());
                    if (v instanceof BarcodeControl) {
                        ((BarcodeControl) v).setDefValue(s);
                    }
                }

                // Any target other than PayByQrCodeFragment then closes this scanner at once.
                if (!(callback instanceof PayByQrCodeFragment)) {
                    // The result of oneProductBackBehaviour is ignored here; the scanner is then
                    // closed through onBackPressed.
                    oneProductBackBehaviour();
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void onError(String s) {
        // An empty message is replaced by the generic init-error text, so both the toast and
        // analytics get something readable.
        if (s.isEmpty())
            s = getContext().getString(R.string.qr_scanner_init_error);

        UiUtils.showCenterToast(getContext(), s);

        // Errors are sent with decoded=false, giving decoded_error unless the message equals
        // NOT_DECODED.
        sendAnalyticsEvent(false, s);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first leaves only this fragment's items; the storage item appears only if the
        // selected bank has QR pay enabled.
        menu.clear();

        if (BanksHelper.getSelectedBank() != null && BanksHelper.getSelectedBank().getSettings().isQrPayEnabled())
            inflater.inflate(R.menu.menu_storage, menu);

        if (codeScanner.isFlashSupported()) {
            inflater.inflate(R.menu.menu_cs_flash, menu);
        }
        // A getMenu() value of 0 means the callback adds no menu of its own.
        if (callback instanceof QrDecoderCallbackWithInfo && ((QrDecoderCallbackWithInfo) callback).getMenu() != 0){
            inflater.inflate(((QrDecoderCallbackWithInfo) callback).getMenu(), menu);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem flash_btn = menu.findItem(R.id.cs_flash_btn);
        if (flash_btn != null) {
            flash_btn.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            // While flash is on, the icon is ic_cs_flash_off, and the reverse when it is off.
            flash_btn.setTitle(codeScanner.getFlashEnabledText());
            flash_btn.setIcon(getFlashEnabledResource());
        }
    }

    private int getFlashEnabledResource() {
        return codeScanner.isFlashEnabled() ? R.drawable.ic_cs_flash_off : R.drawable.ic_cs_flash_on;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.cs_flash_btn) {
            pressFlash = true;
            // Toggles the flash, then invalidates the menu so onPrepareOptionsMenu refreshes the
            // title and icon.
            codeScanner.setFlashEnabled(!codeScanner.isFlashEnabled());
            invalidateOptionsMenu();
            return true;
        } else if (item.getItemId() == R.id.internal_storage && callback instanceof ChildHost) {
            // Request code 20 must match the check in onActivityResult; this branch does not
            // return, so control falls through to the help check and the callback delegation.
            ActionUtils.chooseGalleryFile(this, 20);

        }

        if (item.getItemId() == R.id.notifications_help) {
            pressHelp = true;
        }

        // A QrDecoderCallbackWithInfo callback decides the result for every item reaching this
        // point, including storage and help, after the flags are set.
        if (callback instanceof QrDecoderCallbackWithInfo)
            return ((QrDecoderCallbackWithInfo) callback).onOptionsItemSelected(item.getItemId());
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the fragment lifecycle to the scanner; the same applies in onPause and
        // onDestroyView.
        codeScanner.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        codeScanner.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        codeScanner.onDestroy();
    }

    @Override
    public boolean customBackBehaviour() {
        return oneProductBackBehaviour();
    }

    /**
     * Sends the QR_SCANNER event and reports the host name in the same way as the
     * PayByQrCodeFragment branch of onDecoded.
     */
    public void sendAnalyticsEvent(boolean decoded, String message) {
        hasSendedAnalytics = true;
        String hostFragment = getArguments() != null  ? getArguments().getString(HOST_NAME, getAnalyticsFragmentName()) : getAnalyticsFragmentName();
        Analytics.sendAnalyticsEvent(QR_SCANNER, createAnalyticsBundle(decoded, message, hostFragment), createAnalyticsMap(decoded, message, hostFragment));
    }

    /**
     * The map nests root → source → result → details, with host_fragment repeated at the root; for
     * example, a camera success from host "H" gives {scan_camera: {decoded_success:
     * {time_decoding, host_fragment: H, message, press_flash, press_help}}, host_fragment: H}.
     */
    private HashMap<String, Object> createAnalyticsMap(boolean decoded, String message, String hostFragment) {
        HashMap<String, String> details = new HashMap<String, String>();
        details.put(TIME_DECODING, TimeUtils.differenceSec(timeStart, Calendar.getInstance().getTimeInMillis()));
        details.put("host_fragment", hostFragment);
        details.put("message", message);
        details.put(PRESS_FLASH, String.valueOf(pressFlash));
        details.put(PRESS_HELP, String.valueOf(pressHelp));

        HashMap<String, Object> root = new HashMap<String, Object>();
        HashMap<String, Object> byResult = new HashMap<String, Object>();
        byResult.put(getScanResult(decoded, message), details);
        root.put(pressInternalStorage ? INTERNAL_STORAGE : SCAN_CAMERA, byResult);
        root.put("host_fragment", hostFragment);
        return root;
    }

    /**
     * Builds the same structure as createAnalyticsMap but as a Bundle; each reads the clock
     * itself, so the two times can differ slightly.
     */
    private Bundle createAnalyticsBundle(boolean decoded, String message, String hostFragment) {
        Bundle details = new Bundle();
        details.putString(TIME_DECODING, TimeUtils.differenceSec(timeStart, Calendar.getInstance().getTimeInMillis()));
        details.putString("host_fragment", hostFragment);
        details.putString("message", message);
        details.putString(PRESS_FLASH, String.valueOf(pressFlash));
        details.putString(PRESS_HELP, String.valueOf(pressHelp));

        Bundle root = new Bundle();
        Bundle byResult = new Bundle();
        byResult.putBundle(getScanResult(decoded, message), details);
        root.putBundle(pressInternalStorage ? INTERNAL_STORAGE : SCAN_CAMERA, byResult);
        root.putString("host_fragment", hostFragment);
        return root;
    }

    /**
     * decoded=true with "abc" gives decoded_success, decoded=false with "abc" gives decoded_error,
     * and any flag with "not_decoded" gives not_decoded.
     */
    private String getScanResult(boolean decoded, String message) {
        if (message.equals(NOT_DECODED)) {
            return NOT_DECODED;
        } else {
            return decoded ? DECODED_SUCCESS : DECODED_ERROR;
        }
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    public boolean isHasSentAnalytics() {
        return hasSendedAnalytics;
    }

    public interface QrDecoderCallback {
        void onDecoded(String s);
    }

    public interface QrDecoderCallbackWithInfo extends QrDecoderCallback {
        public int getMenu();

        public boolean onOptionsItemSelected(int itemId);
    }

    public interface ChildHost {
        public View getChildById(int id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // обработка файла, полученного из галереи
        pressInternalStorage = requestCode == 20 && resultCode == Activity.RESULT_OK;
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            MlCodeScaner imageScanner = new MlCodeScaner();
            imageScanner.initScanerForImage(this);
            // data.getData() is the picked file's Uri, decoded by a fresh image scanner that
            // reports back through onDecoded or onError.
            imageScanner.decodeImage(data.getData(), getContext());
        }
    }
}
