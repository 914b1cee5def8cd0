/*
 * Runs the app's screens through the inherited innerClick, with the drawer, its toggle and the
 * back stack wired together in onCreate. The three view fields set there are shared by every
 * handler that follows. Logging in (onLogin), logging out (onLogout) and taps on drawer items
 * (onDrawerItemClick) change which screens are stacked. Each back stack change then runs
 * onTopChanged, which updates the toggle, the action bar's colour and the title from the screen on
 * top. Back is handled in a fixed order: first the open drawer, then the top screen, then popping
 * one screen or finishing the activity.
 */
package ru.taltavia.faktura.multibank.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.RequestManager;
import ru.taltavia.faktura.multibank.api.datadroid.listener.NotVisibleRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.request.RssRequest;
import ru.taltavia.faktura.multibank.api.db.RssDbHelper;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.datamanager.Session;
import ru.taltavia.faktura.multibank.model.LoginResponse;
import ru.taltavia.faktura.multibank.ui.BackInterface;
import ru.taltavia.faktura.multibank.ui.FragmentHelper;
import ru.taltavia.faktura.multibank.ui.FullScreen;
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment;
import ru.taltavia.faktura.multibank.ui.fragment.PinCodeFragment;
import ru.taltavia.faktura.multibank.ui.fragment.profile_fragment.ProfileViewModel;
import ru.taltavia.faktura.multibank.ui.view.DrawerMenuHelper;
import ru.taltavia.faktura.multibank.ui.view.DrawerMenuLayout;
import ru.taltavia.faktura.multibank.util.ActionUtils;
import ru.taltavia.faktura.multibank.util.deeplink.DeepLinkUtils;

/**
 * The launcher activity: the screens in the container and the side menu in the drawer. It starts
 * logged out, on the entry page the menu chooses (DrawerMenuHelper.getEntryFragment); a login
 * opens the main page. The screen on top sets the title, may lie under a see-through action bar (FullScreen) and
 * may handle Back itself (BackInterface).
 */
public class MainActivity extends BaseActivity implements DrawerMenuLayout.Host, BanksHelper.Changed {

    /**
     * What a push notification's intent carries: its kind, "chat" or "devices" (the notification
     * devices).
     */
    public static final String PUSH_KIND = "push_kind";

    /**
     * These three fields are assigned in onCreate and read by every later handler, so none of
     * those handlers may run before onCreate.
     */
    private DrawerLayout drawerLayout;
    private DrawerMenuLayout drawerMenu;
    private ActionBarDrawerToggle drawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerMenu = findViewById(R.id.drawer_menu);
        // When the drawer finishes closing, the toggle still does its own work first, and then the
        // menu gets its onClose call.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                drawerMenu.onClose();
            }
        };
        drawerLayout.addDrawerListener(drawerToggle);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }
        // Registered before any screen is opened, so every push or pop, including the first entry
        // page, ends up in onTopChanged.
        getSupportFragmentManager().addOnBackStackChangedListener(this::onTopChanged);

        // Runs only on the first creation. After a recreation, the fragment manager restores the
        // stacked screens, and the intent's push extra was already handled when it was first
        // delivered.
        if (savedInstanceState == null) {
            // Opens the entry page.
            drawerMenu.unLogged(true);
            onPush(getIntent());
        }
        // The news are fetched at start; the drawer's badge shows the unread ones when they come.
        RequestManager.from().execute(new RssRequest().addListener(new NotVisibleRequestListener() {
            @Override
            public void setBundle(Bundle resultData) {
                // The badge count is read from RssDbHelper, not from the result bundle, which is
                // ignored.
                drawerMenu.setRssCount(RssDbHelper.getInstance().getCount());
            }
        }));
    }

    /**
     * syncState runs here, after the restored state is applied, so the toggle's icon matches the
     * drawer. Calling onTopChanged directly covers the case where no back stack change follows
     * creation, such as after a recreation.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
        onTopChanged();
    }

    /**
     * setIntent makes later getIntent calls return this intent, not the one that first created the
     * activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        onPush(intent);
    }

    /**
     * An intent with no PUSH_KIND, or with any other value, opens nothing. For example, a plain
     * launcher intent gives null, and both equals checks fail.
     */
    private void onPush(Intent intent) {
        String kind = intent.getStringExtra(PUSH_KIND);
        if ("chat".equals(kind)) {
            ActionUtils.goToChatFromPush(this, drawerMenu);
        } else if ("devices".equals(kind)) {
            ActionUtils.goToNotificationFromPush(this);
        }
    }

    public DrawerMenuLayout getDrawerList() {
        return drawerMenu;
    }

    /**
     * The super call stores the banks and the logged flag before anything else. The drawer must
     * switch to its logged state before the first page is opened, so that the page is picked from
     * the logged-in menu.
     */
    @Override
    public void onLogin(LoginResponse response, boolean needConfigurePin) {
        super.onLogin(response, needConfigurePin);
        ViewModelProviders.of(this).get(ProfileViewModel.class).getUserNameLiveData().setValue(response.getName());
        drawerMenu.logged();
        drawerMenu.setUserName(response.getName());
        // clearBackStack is true, so the first page after login becomes the only screen. The
        // optional PIN screen below is then stacked on top of it, and Back from the PIN screen
        // returns to that page.
        onDrawerItemClick(drawerMenu.getFirstPageAfterLogin(), true, 0);
        if (needConfigurePin) {
            innerClick(PinCodeFragment.fromSettings(R.string.pin_code_hint), null);
        }
    }

    /**
     * Ends the session: clearData forgets the user's banks, openEntryPage goes to the entry page.
     */
    public void onLogout(boolean clearData, boolean openEntryPage) {
        // If clearData is false, the banks stay in BanksHelper. openEntryPage is passed on to the
        // drawer's unLogged, the same call onCreate makes with true.
        Session.setLogged(false);
        if (clearData) {
            BanksHelper.setBanks(null);
        }
        drawerMenu.unLogged(openEntryPage);
    }

    /**
     * Opens the screen of an app link.
     */
    public void doAction(Intent intent) {
        // A null intent, or an intent without a data URI, opens nothing. A link that DeepLinkUtils
        // cannot map also opens nothing.
        Uri link = intent == null ? null : intent.getData();
        if (link == null) {
            return;
        }
        Fragment fragment = DeepLinkUtils.getFragmentByLink(link, this);
        if (fragment != null) {
            innerClick(fragment, null);
        }
    }

    /**
     * With clearBackStack the screen becomes the first one; otherwise it opens on top. The exit
     * item of a logged-in user logs out.
     */
    @Override
    public void onDrawerItemClick(Fragment fragment, boolean clearBackStack, int requestCode) {
        // The drawer is closed in every case, including logout and dialogs.
        drawerLayout.closeDrawer(GravityCompat.START);
        // For a logged-in user whose selected item is at LOGOUT_ORDER, this logs out with data
        // cleared and goes to the entry page. The passed fragment is never opened.
        if (drawerMenu.isLogged() && drawerMenu.getCurrentSelectedPos() == DrawerMenuHelper.LOGOUT_ORDER) {
            onLogout(true, true);
            return;
        }
        // A dialog is shown above the current screen and is not put on the back stack, so
        // clearBackStack has no effect for it.
        if (fragment instanceof DialogFragment) {
            showDialog((DialogFragment) fragment);
            return;
        }
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry synchronously, so innerClick
        // then finds an empty container. For example, with three screens stacked, the count drops
        // to 0, and after the add it is 1, which turns the menu indicator back on.
        if (clearBackStack) {
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        innerClick(fragment, null);
    }

    @Override
    public void showDialog(DialogFragment dialog) {
        // The dialog's tag is its class's simple name, the same rule used for screens.
        dialog.show(getSupportFragmentManager(), FragmentHelper.getTag(dialog));
    }

    /**
     * Tells the side menu and the screen on top.
     */
    @Override
    public void onBankChanged() {
        // Only the menu and the top back stack screen are told. Screens hidden below it are not
        // notified and have to read the bank again when they are shown.
        drawerMenu.onBankChanged();
        Fragment top = FragmentHelper.getLastInBackStack(getSupportFragmentManager());
        if (top instanceof BanksHelper.Changed) {
            ((BanksHelper.Changed) top).onBankChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // While the menu indicator is on, the toggle consumes the home tap and opens or closes the
        // drawer. When the indicator is off, the tap falls through to Back below.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes Back first and nothing else happens.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        Fragment top = FragmentHelper.getLastInBackStack(manager);
        // The top screen can take Back by returning true from customBackBehaviour; if it returns
        // false, the default handling follows.
        if (top instanceof BackInterface && ((BackInterface) top).customBackBehaviour()) {
            return;
        }
        // Popping the last entry would leave an empty container, so the activity finishes instead.
        // For example, a count of 2 pops to 1, while a count of 1 or 0 finishes.
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
        } else {
            finish();
        }
    }

    /**
     * The first screen has the menu button, the others the back arrow.
     */
    private void onTopChanged() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment top = FragmentHelper.getLastInBackStack(manager);
        // The menu indicator is on with 0 or 1 entries; with 2 or more, the back arrow is shown.
        drawerToggle.setDrawerIndicatorEnabled(manager.getBackStackEntryCount() <= 1);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            // A full-screen screen lies under a see-through bar that keeps its arrow and menu.
            TypedValue primary = new TypedValue();
            // The theme colour is resolved each time, so the bar returns to colorPrimary as soon
            // as a non-full-screen screen comes back on top.
            getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, primary, true);
            boolean fullScreen = top instanceof FullScreen && ((FullScreen) top).isFullScreen();
            bar.setBackgroundDrawable(new ColorDrawable(fullScreen ? Color.TRANSPARENT : primary.data));
        }
        // Title and screen view are applied on every change, including when popping back to a
        // screen that was hidden.
        if (top instanceof BaseFragment) {
            ((BaseFragment) top).setTitle();
            ((BaseFragment) top).onScreenView();
        }
    }
}
