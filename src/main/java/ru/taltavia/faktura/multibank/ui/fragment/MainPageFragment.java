package ru.taltavia.faktura.multibank.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.listener.InsteadOfContentRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.request.GetFinancesRequest;
import ru.taltavia.faktura.multibank.model.BannerContainer;
import ru.taltavia.faktura.multibank.model.BannerSmall;
import ru.taltavia.faktura.multibank.ui.adapter.BannersAdapter;
import ru.taltavia.faktura.multibank.ui.fragment.profile_fragment.ProfileFragment;
import ru.taltavia.faktura.multibank.ui.fragment.profile_fragment.ProfileViewModel;
import ru.taltavia.faktura.multibank.ui.text_buffer_analytic.TextBufferAnalytic;
import ru.taltavia.faktura.multibank.ui.view.ViewState;
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface;
import ru.taltavia.faktura.multibank.util.deeplink.DeepLinkUtils;

/**
 * The main page (first drawer item, first page after login): the customer's name, which opens the
 * profile, and the banners of the finances answer. While it is on top, a phone number or card
 * number copied to the clipboard is offered for a payment.
 */
public class MainPageFragment extends DataDroidFragment implements BannersAdapter.Host {

    private ViewState viewState;
    private ViewPager pager;
    private BannerContainer banners = new BannerContainer();

    /**
     * The page is the same whether or not it follows a login.
     */
    public static Fragment newInstance(boolean afterLogin) {
        return new MainPageFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_page, container, false);
        viewState = new ViewState(view, savedInstanceState, true);
        pager = view.findViewById(R.id.banners_pager);
        TextView profile = view.findViewById(R.id.main_page_profile);
        profile.setOnClickListener(v -> innerClick(new ProfileFragment()));
        ViewModelProviders.of(requireActivity()).get(ProfileViewModel.class).getUserNameLiveData()
                .observe(getViewLifecycleOwner(), profile::setText);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sendRequest(GetFinancesRequest.newAccountsRequest().addListener(new FinancesListener(this)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the page comes back, e.g. after the user has copied a number elsewhere.
        new TextBufferAnalytic(this).executeFromMain();
    }

    @Override
    public void setTitle() {
        setTitle(R.string.main_page);
    }

    @Override
    public ViewStateInterface getViewState() {
        return viewState;
    }

    @Override
    public BannerContainer getBanners() {
        return banners;
    }

    @Override
    public void onBannerClick(BannerSmall banner) {
        String link = banner instanceof BannerContainer.LinkBanner ? ((BannerContainer.LinkBanner) banner).getLink() : null;
        Fragment fragment = link == null ? null : DeepLinkUtils.getFragmentByLink(Uri.parse(link), requireContext());
        if (fragment != null) {
            innerClick(fragment);
        }
    }

    @Override
    public void onCloseClick(BannerSmall banner) {
        banners.remove(banner);
        showBanners();
    }

    /**
     * The adapter counts the banners when it is made, so a changed list gets a new one.
     */
    private void showBanners() {
        BannersAdapter adapter = new BannersAdapter(this);
        pager.setAdapter(adapter);
        pager.setCurrentItem(adapter.getStartPos(0), false);
        pager.setVisibility(banners.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private static class FinancesListener extends InsteadOfContentRequestListener<MainPageFragment> {
        FinancesListener(MainPageFragment fragment) {
            super(fragment, null);
        }

        @Override
        public void setBundle(Bundle resultData) {
            fragment.banners = BannerContainer.getBanners(resultData.getLong("bankId"));
            fragment.showBanners();
            fragment.viewState.setContentShow();
        }
    }
}
