package ru.taltavia.faktura.multibank.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import ru.taltavia.faktura.multibank.R;
import org.koin.java.standalone.KoinJavaComponent;

import ru.taltavia.faktura.multibank.databinding.FragmentRegistrationModePagerBinding;
import ru.taltavia.faktura.multibank.ui.FullScreen;
import ru.taltavia.faktura.multibank.ui.dialog.WarningDialogFragment;
import ru.taltavia.faktura.multibank.ui.fragment.login_fragment.ILoginFragmentViewModel;
import ru.taltavia.faktura.multibank.ui.fragment.login_fragment.LoginByPhoneNumberFragment;
import ru.taltavia.faktura.multibank.ui.fragment.login_fragment.LoginFragment;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.network.request.Request;

/**
 * The entry page after the greetings: the ways to log in as tabs, by login and password or by
 * phone number. Its login pages are its children and report to it, found by its tag
 * "EnterModeFragment". The login's warnings report to it: once confirmed, the login is sent again
 * through the login pages' view model.
 */
public class EnterModeFragment extends BaseFragment implements FullScreen, WarningDialogFragment.IWarningDialogListener {

    private static final String SHOW_LOGIN_KEY = "show_login";
    private static final int LOGIN_PAGE = 0;
    private static final int PHONE_PAGE = 1;

    private int mode = LOGIN_PAGE;

    /**
     * True (the default, e.g. the entry page after a logout) opens on the login and password tab,
     * false on the phone number tab.
     */
    public void setShowLogin(boolean showLogin) {
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        arguments.putBoolean(SHOW_LOGIN_KEY, showLogin);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentRegistrationModePagerBinding binding = FragmentRegistrationModePagerBinding.inflate(inflater, container, false);
        FragmentManager manager = getFragmentManager();
        // Back is offered only over another screen, e.g. the greetings.
        binding.backButton.setVisibility(manager != null && manager.getBackStackEntryCount() > 1 ? View.VISIBLE : View.GONE);
        binding.backButton.setOnClickListener(v -> onBackPressed());
        binding.registrationModeLogoText.setText(R.string.enter);
        ModesAdapter adapter = new ModesAdapter(getChildFragmentManager());
        binding.registrationModeViewPager.setAdapter(adapter);
        TabLayout tabs = binding.registrationModeTabLayout;
        tabs.addTab(tabs.newTab().setText(R.string.enter_mode_by_login));
        tabs.addTab(tabs.newTab().setText(R.string.enter_mode_by_phone));
        if (savedInstanceState == null) {
            boolean showLogin = getArguments() == null || getArguments().getBoolean(SHOW_LOGIN_KEY, true);
            mode = showLogin ? LOGIN_PAGE : PHONE_PAGE;
        }
        tabs.getTabAt(mode).select();
        // One page at a time: both pages share one view model, so only the chosen one is made.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mode = tab.getPosition();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        return binding.getRoot();
    }

    @Override
    public void sendRequest(Request request) {
        KoinJavaComponent.get(ILoginFragmentViewModel.class).send(request);
    }

    @Override
    public boolean isFullScreen() {
        return FakturaApp.hasFullscreenBg();
    }

    @Override
    public void setTitle() {
        setTitle(R.string.enter);
    }

    private class ModesAdapter extends FragmentPagerAdapter {

        ModesAdapter(FragmentManager manager) {
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mode == LOGIN_PAGE ? new LoginFragment() : new LoginByPhoneNumberFragment();
        }

        @Override
        public long getItemId(int position) {
            return mode;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return 1;
        }
    }
}
