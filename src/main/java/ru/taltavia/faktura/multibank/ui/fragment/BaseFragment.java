package ru.taltavia.faktura.multibank.ui.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ru.taltavia.faktura.multibank.ui.FragmentHelper;
import ru.taltavia.faktura.multibank.ui.activity.BaseActivity;
import ru.taltavia.faktura.multibank.ui.activity.MainActivity;
import ru.taltavia.faktura.multibank.ui.view.DrawerMenuLayout;

/**
 * Base of the app's screens: the title, Back, opening screens in the main navigation, and the
 * screen's name in analytics. The activity calls setTitle and onScreenView whenever the screen
 * comes on top.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Argument: the screen was opened for the only product of the page under it, so Back leaves
     * that page too.
     */
    private static final String ONE_PRODUCT_KEY = "opk_one_prod";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen's options menu shows only while it is on top (the ones under it are hidden).
        setHasOptionsMenu(true);
    }

    /**
     * The title of the screen; without one the app's name.
     */
    public void setTitle() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        }
    }

    public void setTitle(@StringRes int title) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(title);
        }
    }

    /**
     * Reports the screen to analytics when it comes on top.
     */
    public void onScreenView() {
    }

    /**
     * Opens the screen on top of this one.
     */
    public void innerClick(Fragment fragment) {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).innerClick(fragment, null);
        }
    }

    /**
     * Closes this screen and opens the given one in its place.
     */
    public void replaceLastFragment(Fragment fragment) {
        Activity activity = getActivity();
        FragmentManager manager = getFragmentManager();
        if (!(activity instanceof BaseActivity) || manager == null) {
            return;
        }
        manager.popBackStack(FragmentHelper.getTag(this), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        ((BaseActivity) activity).innerClick(fragment, null);
    }

    /**
     * Closes this screen, and the screens opened over it. The first screen closes the app; a page
     * of another screen closes that screen.
     */
    public void onBackPressed() {
        if (getParentFragment() instanceof BaseFragment) {
            ((BaseFragment) getParentFragment()).onBackPressed();
            return;
        }
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack(FragmentHelper.getTag(this), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            requireActivity().finish();
        }
    }

    /**
     * With the argument "opk_one_prod" the page under this screen is left too: both are closed at
     * once and true is returned. Otherwise nothing happens and false is returned.
     */
    public boolean oneProductBackBehaviour() {
        Bundle arguments = getArguments();
        FragmentManager manager = getFragmentManager();
        if (arguments == null || !arguments.getBoolean(ONE_PRODUCT_KEY) || manager == null) {
            return false;
        }
        int count = manager.getBackStackEntryCount();
        // The page under this one must not be the first page.
        if (count < 3) {
            return false;
        }
        manager.popBackStack(manager.getBackStackEntryAt(count - 2).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        return true;
    }

    public String getAnalyticsFragmentName() {
        return getClass().getSimpleName();
    }

    public void invalidateOptionsMenu() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * The side menu of the main activity; null in another activity or while detached.
     */
    public DrawerMenuLayout getDrawerMenu() {
        Activity activity = getActivity();
        return activity instanceof MainActivity ? ((MainActivity) activity).getDrawerList() : null;
    }
}
