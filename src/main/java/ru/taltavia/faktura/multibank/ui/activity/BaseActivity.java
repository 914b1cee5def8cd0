package ru.taltavia.faktura.multibank.ui.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.datamanager.Session;
import ru.taltavia.faktura.multibank.model.LoginResponse;
import ru.taltavia.faktura.multibank.ui.FragmentHelper;

/**
 * Base of the app's activities: the screens are fragments in the layout's "main_container", one on
 * top of the other in the back stack, each under its tag (FragmentHelper.getTag), and a login is
 * completed here.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Completes a login: the user works with the banks the server gave.
     */
    public void onLogin(LoginResponse response, boolean needConfigurePin) {
        BanksHelper.setBanks(response.getBanks());
        Session.setLogged(true);
    }

    /**
     * Opens the screen on top of the one shown, which is hidden (it keeps its view, so it can take
     * the new screen's results); Back returns to it. A target gets the screen's results (null for
     * none).
     */
    public void innerClick(Fragment fragment, Fragment target) {
        if (target != null) {
            fragment.setTargetFragment(target, 0);
        }
        FragmentManager manager = getSupportFragmentManager();
        // The screen on top is known once the transactions already asked for are done.
        manager.executePendingTransactions();
        Fragment current = manager.findFragmentById(R.id.main_container);
        FragmentTransaction transaction = manager.beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        String tag = FragmentHelper.getTag(fragment);
        // A request's answer may open a screen after the state was saved; the screen is opened
        // anyway.
        transaction.add(R.id.main_container, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }
}
