/*
 * Builds the settings screen for transfers by phone: it inflates the layout, wires the back
 * button, ties the app bar's collapse to a MotionLayout, and fills a ViewPager with one tab title
 * per option the selected bank enables. onCreateView must run first, because it creates the
 * ViewState and the view. Only then can onViewCreated call initUi, whose helpers all go through
 * requireView().
 */
package ru.taltavia.faktura.multibank.ui.fragment.transfer_by_phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.multibank.ui.view.CustomTabLayout
import ru.taltavia.faktura.multibank.ui.view.ViewState
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface

class TransferByPhoneSettingsFragment : DataDroidFragment() {
    /**
     * Null until onCreateView runs; getViewState hands it to the DataDroidFragment base class.
     */
    private var viewState: ViewState? = null

    override fun getViewState(): ViewStateInterface? = viewState

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.transfer_by_phone_settings_fragment, container, false)
        viewState = ViewState(v, savedInstanceState, false)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUi runs here rather than in onCreateView because requireView() throws until
        // onCreateView has returned the view.
        initUi()
    }

    private fun initUi() {
        requireView().findViewById<ImageButton>(R.id.transferByPhoneSettingsBackButton).setOnClickListener {
            onBackPressed()
        }
        setToolbarParam()
        createViewPager()
    }

    private fun setToolbarParam() {
        requireView().findViewById<TextView>(R.id.transferByPhoneSettingsAppbarTitle).text = getString(R.string.intra_settings_title)
        requireView().findViewById<AppBarLayout>(R.id.transferByPhoneSettingsAppBar).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            // Motion progress follows how far the app bar is collapsed
            val collapseProgress = -offset.toFloat() / appBarLayout.totalScrollRange
            // With totalScrollRange 300, an offset of 0 gives progress 0, an offset of -150 gives
            // 0.5, and a fully collapsed bar (-300) gives 1.
            requireView().findViewById<MotionLayout>(R.id.transferByPhoneSettingsMotionLayout).progress = collapseProgress
        })
    }


    private fun createViewPager() {
        // The titles keep a fixed order: the card option comes before the own-bank option when
        // both are enabled.
        val titles = ArrayList<String>()
        val selectedBank = BanksHelper.getSelectedBank()
        // With no selected bank, the list stays empty and the pager gets an adapter with no
        // titles.
        if (selectedBank != null) {
            if (selectedBank.settings.isSetVisaAlias) {
                titles.add(resources.getString(R.string.on_card))
            }
            if (selectedBank.settings.isIntrabankTransferByPhoneSettingDefAccEnabled) {
                titles.add(resources.getString(R.string.own_bank))
            }
        }

        val adapter = ViewPagerTransferByPhoneSettingsAdapter(titles, childFragmentManager)
        // The tabs and their divider are made visible only when both options are enabled; with
        // zero or one title they keep the visibility set in the layout.
        if (titles.size > 1) {
            requireView().findViewById<CustomTabLayout>(R.id.transferByPhoneSettingsTabLayout).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.transferByPhoneSettingsTabLayoutDivider).visibility = View.VISIBLE
        }
        requireView().findViewById<ViewPager>(R.id.transferByPhoneSettingsViewPager).adapter = adapter
        // The tab layout is linked after the adapter is assigned, so it is set up against a pager
        // that already has its adapter.
        requireView().findViewById<CustomTabLayout>(R.id.transferByPhoneSettingsTabLayout).setupWithViewPager(requireView().findViewById(R.id.transferByPhoneSettingsViewPager))
    }
}
