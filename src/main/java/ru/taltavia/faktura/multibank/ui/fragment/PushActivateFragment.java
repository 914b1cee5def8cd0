/*
 * Confirms a device activation with card digits and then finishes the login. newInstance stores
 * the caller's bundle as the arguments. onCreateView builds the card-digit input and wires the
 * button to action(). action() validates the input and sends ActivateDeviceRequest with the
 * activation id taken from the arguments. When that request succeeds, ActivateListener reads the
 * login response from the same arguments and passes it to BaseActivity.onLogin. The arguments
 * bundle is the only state the steps share, so it must hold both BUNDLE_ACTIVATION_ID and
 * BUNDLE_LOGIN_RESPONSE from the start.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverContentRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.request.ActivateDeviceRequest;
import ru.taltavia.faktura.multibank.api.datadroid.request.LoginRequest;
import ru.taltavia.faktura.multibank.model.LoginResponse;
import ru.taltavia.faktura.multibank.ui.activity.BaseActivity;
import ru.taltavia.faktura.multibank.ui.view.CardPantailView;

/**
 * The activation of the device the server asks for at login (errors 11, 12): the user confirms it
 * by the last four digits of a card, then the login completes with the details of the error (its
 * arguments: the login result and the activation id).
 */
public class PushActivateFragment extends EntryFragment {

    private CardPantailView cardPantail;

    public static Fragment newInstance(Bundle details) {
        PushActivateFragment fragment = new PushActivateFragment();
        fragment.setArguments(details);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_push_activate, container, false);
        cardPantail = view.findViewById(R.id.card_pantail);
        cardPantail.setNextFocus(R.id.push_activate_button);
        cardPantail.updateImage(getActivity());
        view.findViewById(R.id.push_activate_button).setOnClickListener(v -> action());
        return view;
    }

    @Override
    public void action() {
        // validate() returns null when the digits are acceptable and a message otherwise. The
        // message is shown as the field's error and no request is sent.
        String error = cardPantail.validate();
        if (error != null) {
            ((TextView) cardPantail.findViewById(R.id.pantail)).setError(error);
            return;
        }
        // A bundle without the activation key gives a null id here, because getString returns null
        // for absent keys.
        sendRequest(new ActivateDeviceRequest(requireArguments().getString(LoginRequest.BUNDLE_ACTIVATION_ID),
                cardPantail.getValue()).addListener(new ActivateListener(this)));
    }

    @Override
    public void setTitle() {
        setTitle(R.string.push_activate);
    }

    /**
     * A static nested class reaches the screen only through the fragment that
     * OverContentRequestListener keeps, not through an implicit outer reference.
     */
    private static class ActivateListener extends OverContentRequestListener<PushActivateFragment> {

        ActivateListener(PushActivateFragment fragment) {
            super(fragment);
        }

        @Override
        public void setBundle(Bundle resultData) {
            // resultData is ignored. The response passed to onLogin is the one stored in the
            // arguments at creation, not anything from the activation reply.
            LoginResponse response = fragment.requireArguments().getParcelable(LoginRequest.BUNDLE_LOGIN_RESPONSE);
            ((BaseActivity) fragment.requireActivity()).onLogin(response, PinCodeFragment.isNeedConfigurePin());
        }
    }
}
