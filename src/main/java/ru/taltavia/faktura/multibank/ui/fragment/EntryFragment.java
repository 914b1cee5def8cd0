package ru.taltavia.faktura.multibank.ui.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import ru.taltavia.faktura.multibank.ui.FragmentHelper;
import ru.taltavia.faktura.multibank.ui.activity.BaseActivity;
import ru.taltavia.faktura.multibank.ui.view.ViewState;
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.network.request.Request;

/**
 * Base of the login screens. Their action (the login) runs through PermissionUtils.safeCalledAction
 * once the permissions it uses are asked for; its progress shows over the whole screen.
 */
public abstract class EntryFragment extends BeforeLoginDataDroidFragment {

    private ViewState viewState;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewState = new ViewState(view, savedInstanceState, false);
    }

    @Override
    public ViewStateInterface getViewState() {
        return viewState;
    }

    /**
     * The screen's action, run by PermissionUtils.safeCalledAction.
     */
    public abstract void action();

    /**
     * The user entered the confirmation code asked for the request; screens that ask for one
     * override this.
     */
    public void onReconfirmClicked(String code, Request verifiedRequest) {
    }

    public SharedPreferences getPrefs() {
        return FakturaApp.getPrefs();
    }

    public Fragment getFragment() {
        return this;
    }

    /**
     * Opens the screen on top, reporting to the target (may be null).
     */
    public void addToBackStack(Fragment fragment, Fragment target) {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).innerClick(fragment, target);
        }
    }

    /**
     * Shown in the activity, where the screens the dialogs report to are.
     */
    public void showDialog(DialogFragment dialog) {
        dialog.show(requireActivity().getSupportFragmentManager(), FragmentHelper.getTag(dialog));
    }
}
