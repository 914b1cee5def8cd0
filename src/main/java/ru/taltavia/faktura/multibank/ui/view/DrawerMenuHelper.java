/*
 * Builds the side-menu item list and keeps static indices into it that point at particular
 * entries. getItems adds entries in a fixed order, some only under certain FakturaApp checks, and
 * records a position right after each tracked entry is added; a null entry marks a separator.
 * updateItems walks the container's child views in the same order, index for index, and shows or
 * hides each one using the item's isShown rule for the login state and the selected bank's
 * settings. getItems must run before updateItems, which reads LOGOUT_ORDER, and the list must line
 * up one to one with the container's children. getEntryFragment picks the first screen from saved
 * preferences and a resource flag.
 */
package ru.taltavia.faktura.multibank.ui.view;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.request.RssRequest;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.map.AddressesMapFragment;
import ru.taltavia.faktura.multibank.model.BankSettings;
import ru.taltavia.faktura.multibank.ui.DrawerMenuItem;
import ru.taltavia.faktura.multibank.ui.dialog.ChooseLanguageDialog;
import ru.taltavia.faktura.multibank.ui.fragment.AdmitadCashbackFragment;
import ru.taltavia.faktura.multibank.ui.fragment.CashWithdrawalByQrCodeFragment;
import ru.taltavia.faktura.multibank.ui.fragment.ChatFragment;
import ru.taltavia.faktura.multibank.ui.fragment.ContactsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.DiscountsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.DocsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.EnterModeFragment;
import ru.taltavia.faktura.multibank.ui.fragment.FinancesFragment;
import ru.taltavia.faktura.multibank.ui.fragment.InviteFriendFragment;
import ru.taltavia.faktura.multibank.ui.fragment.MainPageFragment;
import ru.taltavia.faktura.multibank.ui.fragment.NotificationsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.PinCodeFragment;
import ru.taltavia.faktura.multibank.ui.fragment.RssFragment;
import ru.taltavia.faktura.multibank.ui.fragment.SettingsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.TestFragment;
import ru.taltavia.faktura.multibank.ui.fragment.courses_fragment.CoursesFragment;
import ru.taltavia.faktura.multibank.ui.fragment.greetings_fragment.GreetingsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.operations_fragment.OperationsFragment;
import ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates.PaymentsWithTemplatesFragment;
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.personal_cabinet_loyalty.PersonalCabinetLoyaltyWebViewFragment;
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.self_employed.SelfEmployedWebViewFragment;
import ru.taltavia.faktura.multibank.util.FakturaApp;

public class DrawerMenuHelper {

    /**
     * Index of the page to open by default. getItems sets it to the first entry, and updateItems
     * resets it to 0 or to the logout entry.
     */
    public static int DEFAULT_PAGE_ORDER;
    /**
     * Only a starting capacity; the list grows if more entries are added.
     */
    private static final int INITIAL_CAPACITY = 21;

    public static int MAP_ORDER;
    public static int SETTINGS_ORDER;
    public static int LOGOUT_ORDER;
    public static int CONTACTS_ORDER;
    /**
     * Holds the docs entry's position until that entry's isShown runs and copies it into
     * DOCS_ORDER, or writes -1 there when the entry is hidden.
     */
    private static int DOCS_ORDER_TEMP;
    public static int DOCS_ORDER;
    public static int RSS_ORDER;

    /**
     * Each *_ORDER value is the index just added, computed as size minus one. Inserting or
     * removing an entry before a tracked one shifts its value.
     */
    public static ArrayList<DrawerMenuItem> getItems() {
        ArrayList<DrawerMenuItem> drawerMenuItems = new ArrayList<>(INITIAL_CAPACITY);
        drawerMenuItems.add(new DrawerMenuItem(R.string.main_page, R.drawable.ic_drawer_main, MainPageFragment.class, true));
        // Always 0, since the main page is the first entry added.
        DEFAULT_PAGE_ORDER = drawerMenuItems.size() - 1;
        drawerMenuItems.add(new DrawerMenuItem(R.string.finances, R.drawable.ic_drawer_finance, FinancesFragment.class, true));
        // Entries added only under some FakturaApp checks shift the positions of every later
        // entry, which is why later indices are read from the list size rather than fixed.
        if (!FakturaApp.isBmw()) {
            drawerMenuItems.add(new DrawerMenuItem(R.string.payments_and_transfers, R.drawable.ic_drawer_transfer, PaymentsWithTemplatesFragment.class, true));
        }
        // Entries that override isShown are filtered on each updateItems call; entries without an
        // override use DrawerMenuItem's own rule.
        drawerMenuItems.add(new DrawerMenuItem(R.string.cash_withdrawal, R.drawable.ic_drawer_cash, CashWithdrawalByQrCodeFragment.class, true) {
            @Override
            public boolean isShown(boolean loggedIn, BankSettings bankSettings) {
                return loggedIn && bankSettings != null && bankSettings.isCashWithdrawalByQrCode();
            }
        });
        drawerMenuItems.add(new DrawerMenuItem(R.string.history_of_operations, R.drawable.ic_drawer_history, OperationsFragment.class, true));
        drawerMenuItems.add(new DrawerMenuItem(R.string.invite_friend, R.drawable.ic_drawer_add_friend, InviteFriendFragment.class, true) {
            @Override
            public boolean isShown(boolean loggedIn, BankSettings bankSettings) {
                return loggedIn && bankSettings != null && bankSettings.getReferrerHyperlink() != null;
            }
        });
        drawerMenuItems.add(new DrawerMenuItem(R.string.special_offers, R.drawable.ic_drawer_discounts, PersonalCabinetLoyaltyWebViewFragment.class, true) {
            @Override
            public boolean isShown(boolean loggedIn, BankSettings bankSettings) {
                return loggedIn && bankSettings != null && !TextUtils.isEmpty(bankSettings.getSweetCardUrl());
            }
        });
        drawerMenuItems.add(new DrawerMenuItem(R.string.cashback, R.drawable.ic_drawer_cashback, AdmitadCashbackFragment.class, true) {
            @Override
            public boolean isShown(boolean loggedIn, BankSettings bankSettings) {
                return loggedIn && bankSettings != null && bankSettings.isEnableAdmitadCashBackSettings();
            }
        });
        // isShown has a side effect here: it writes DOCS_ORDER, so DOCS_ORDER only holds a
        // meaningful value after updateItems has evaluated this entry.
        drawerMenuItems.add(new DrawerMenuItem(R.string.free_docs, R.drawable.ic_drawer_docs, DocsFragment.class, true) {
            @Override
            public boolean isShown(boolean loggedIn, BankSettings bankSettings) {
                boolean shown = loggedIn && bankSettings != null && bankSettings.isShowDocsSection();
                DOCS_ORDER = shown ? DOCS_ORDER_TEMP : -1;
                return shown;
            }
        });
        // Recorded after the docs entry is added, so it is that entry's index. The entry's isShown
        // reads it at call time, not at construction.
        DOCS_ORDER_TEMP = drawerMenuItems.size() - 1;
        drawerMenuItems.add(new DrawerMenuItem(R.string.notifications, R.drawable.ic_drawer_notifications, NotificationsFragment.class, true) {
            @Override
            public boolean isShown(boolean loggedIn, BankSettings bankSettings) {
                return loggedIn && bankSettings != null && bankSettings.isShowMessageHistory();
            }
        });
        if (!FakturaApp.isBmw()) {
            drawerMenuItems.add(new DrawerMenuItem(R.string.courses, R.drawable.ic_drawer_courses, CoursesFragment.class) {
                @Override
                public boolean isShown(boolean loggedIn, BankSettings bankSettings) {
                    return bankSettings != null && (bankSettings.isShowCBRate() || bankSettings.isShowCourses());
                }
            });
        }
        if (!FakturaApp.isAgropromkredit()) {
            drawerMenuItems.add(new DrawerMenuItem(R.string.map, R.drawable.ic_drawer_map, AddressesMapFragment.class));
        }
        // -1 marks the map as absent; otherwise this is the index of the map entry just added. It
        // uses the same check as the add above, so the two must change together.
        MAP_ORDER = FakturaApp.isAgropromkredit() ? -1 : drawerMenuItems.size() - 1;
        drawerMenuItems.add(new DrawerMenuItem(R.string.discounts, R.drawable.ic_drawer_discounts, DiscountsFragment.class) {
            @Override
            public boolean isShown(boolean loggedIn, BankSettings bankSettings) {
                return BanksHelper.isShowDiscounts();
            }
        });
        drawerMenuItems.add(new DrawerMenuItem(R.string.chat, R.drawable.ic_drawer_chat, ChatFragment.class) {
            @Override
            public boolean isShown(boolean loggedIn, BankSettings bankSettings) {
                return loggedIn && bankSettings != null && bankSettings.isChatEnabled();
            }
        });
        drawerMenuItems.add(new DrawerMenuItem(R.string.contacts, R.drawable.ic_drawer_contacts, ContactsFragment.class));
        CONTACTS_ORDER = drawerMenuItems.size() - 1;

        drawerMenuItems.add(new DrawerMenuItem(R.string.news, R.drawable.ic_drawer_news, RssFragment.class) {
            @Override
            public boolean isShown(boolean loggedIn, BankSettings bankSettings) {
                // Shown whenever RssRequest.URL is non-empty, whether or not the user is logged
                // in.
                return !TextUtils.isEmpty(RssRequest.URL);
            }
        });
        RSS_ORDER = drawerMenuItems.size() - 1;

        drawerMenuItems.add(new DrawerMenuItem(R.string.self_employed, R.drawable.template_online_wallet, SelfEmployedWebViewFragment.class) {
            @Override
            public boolean isShown(boolean loggedIn, BankSettings bankSettings) {
                return loggedIn && bankSettings != null && bankSettings.isNpdEnable();
            }
        });

        if (FakturaApp.isExpress()){
            drawerMenuItems.add(new DrawerMenuItem(R.string.choose_language, R.drawable.ic_drawer_settings, ChooseLanguageDialog.class) {
                @Override
                public boolean isShown(boolean loggedIn, BankSettings bankSettings) {
                    return !loggedIn;
                }
            });
        }
        drawerMenuItems.add(new DrawerMenuItem(R.string.tester, R.drawable.ic_drawer_android_regular, TestFragment.class) {
            @Override
            public boolean isShown(boolean loggedIn, BankSettings bankSettings) {
                // Always false, so this entry keeps its slot and child view but is never visible.
                return false;
            }
        });
        // The null entry is the separator, and updateItems shows its child view only when the user
        // is authorized.
        drawerMenuItems.add(null);
        // The exit entry's target is chosen when the list is built, using getEntryFragment's state
        // at that moment.
        drawerMenuItems.add(new DrawerMenuItem(R.string.exit, R.drawable.ic_drawer_exit, getEntryFragment()));
        LOGOUT_ORDER = drawerMenuItems.size() - 1;
        drawerMenuItems.add(new DrawerMenuItem(R.string.settings, R.drawable.ic_drawer_settings, SettingsFragment.class, true));
        SETTINGS_ORDER = drawerMenuItems.size() - 1;

        return drawerMenuItems;
    }

    public static void updateItems(ViewGroup menuContainer, List<DrawerMenuItem> items, boolean authorized) {
        // Unauthorized users default to the logout entry, whose target is the entry screen.
        // LOGOUT_ORDER must already have been set by getItems.
        DEFAULT_PAGE_ORDER = authorized ? 0 : LOGOUT_ORDER;
        BankSettings bankSettings = BanksHelper.getSelectedBankSettings();
        // Indexes items with the same i as the container's children, so items needs at least as
        // many entries as there are children; extra items are ignored.
        for (int i = 0; i < menuContainer.getChildCount(); i++) {
            DrawerMenuItem drawerMenuItem = items.get(i);
            if (drawerMenuItem == null) {
                menuContainer.getChildAt(i).setVisibility(authorized ? View.VISIBLE : View.GONE);
            } else
                menuContainer.getChildAt(i).setVisibility(drawerMenuItem.isShown(authorized, bankSettings) ?
                        View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns the PIN screen when the login key exists and the PIN flag is set. Otherwise it
     * returns the greetings screen if the resource flag enables it and the preference has not
     * turned it off, and otherwise the enter-mode screen. For example, a saved login without a
     * PIN, with the resource flag true but the preference false, yields EnterModeFragment.
     */
    public static Class getEntryFragment() {
        SharedPreferences prefs = FakturaApp.getPrefs();
        Resources resources = FakturaApp.getAppContext().getResources();

        // Only the presence of the key matters, not its value.
        boolean hasLoginFragment = prefs.contains("fragment_login");
        boolean hasPinCode = prefs.getBoolean("has_user_pin_code?", false);
        boolean isGreetingsFragmentFirst = resources.getBoolean(R.bool.first_page_is_registration);
        // Defaults to true, so greetings keep showing until this preference is stored as false.
        boolean isShowGreetings = prefs.getBoolean("greetings_fragment_show_greetings_page", true);
        isGreetingsFragmentFirst = isGreetingsFragmentFirst && isShowGreetings;

        return hasLoginFragment && hasPinCode ? PinCodeFragment.class : isGreetingsFragmentFirst ? GreetingsFragment.class : EnterModeFragment.class;
    }

}
