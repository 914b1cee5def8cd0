package ru.taltavia.faktura.multibank.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.databinding.FragmentRegistrationModePagerBinding;
import ru.taltavia.faktura.multibank.ui.FullScreen;
import ru.taltavia.faktura.multibank.ui.fragment.login_fragment.LoginByPhoneNumberFragment;
import ru.taltavia.faktura.multibank.ui.fragment.login_fragment.LoginFragment;
import ru.taltavia.faktura.multibank.util.FakturaApp;

/**
 * The entry page after the greetings: the ways to log in as tabs, by login and password or by
 * phone number. Its login pages are its children and report to it, found by its tag
 * "EnterModeFragment".
 */
public class EnterModeFragment extends BaseFragment implements FullScreen {

    private static final String SHOW_LOGIN_KEY = "show_login";
    private static final int LOGIN_PAGE = 0;
    private static final int PHONE_PAGE = 1;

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
        binding.registrationModeViewPager.setAdapter(new ModesAdapter(getChildFragmentManager()));
        binding.registrationModeTabLayout.setupWithViewPager(binding.registrationModeViewPager);
        if (savedInstanceState == null) {
            boolean showLogin = getArguments() == null || getArguments().getBoolean(SHOW_LOGIN_KEY, true);
            binding.registrationModeViewPager.setCurrentItem(showLogin ? LOGIN_PAGE : PHONE_PAGE);
        }
        return binding.getRoot();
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
            return position == LOGIN_PAGE ? new LoginFragment() : new LoginByPhoneNumberFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == LOGIN_PAGE ? R.string.enter_mode_by_login : R.string.enter_mode_by_phone);
        }
    }
}
