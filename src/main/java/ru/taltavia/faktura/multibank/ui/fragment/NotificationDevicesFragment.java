package ru.taltavia.faktura.multibank.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ru.taltavia.faktura.multibank.R;

/**
 * Devices that get the bank's push notifications (settings, notification push): a page with its
 * name.
 */
public class NotificationDevicesFragment extends BaseFragment {

    private static final String FROM_PUSH_KEY = "fromPush";

    /**
     * fromPush: opened from a push notification rather than from the settings.
     */
    public static Fragment newInstance(boolean fromPush) {
        NotificationDevicesFragment fragment = new NotificationDevicesFragment();
        Bundle args = new Bundle();
        args.putBoolean(FROM_PUSH_KEY, fromPush);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plain, container, false);
        ((TextView) view.findViewById(R.id.plain_text)).setText(R.string.notification_devices);
        return view;
    }

    @Override
    public void setTitle() {
        setTitle(R.string.notification_devices);
    }
}
