/*
 * Feeds a view pager one page per entry of titles, and the same list gives the page count and tab
 * captions; only the visible page's fragment is resumed, the others stop at STARTED.
 */
package ru.taltavia.faktura.multibank.ui.fragment.transfer_by_phone

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.transfer_by_phone.alias_fragment.AliasFragment
import ru.taltavia.faktura.multibank.ui.fragment.transfer_by_phone.inta_settings_fragment.IntraSettingsFragment
import ru.taltavia.faktura.multibank.util.FakturaApp

/**
 * One page a title: "on card" is the card alias page, "own bank" the intrabank default account.
 */
class ViewPagerTransferByPhoneSettingsAdapter(private val titles: ArrayList<String>, fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Picks by comparing the title with the on_card string, so titles [on_card text, any other]
     * give AliasFragment at 0 and IntraSettingsFragment at 1.
     */
    override fun getItem(position: Int): Fragment =
            if (titles[position] == FakturaApp.getContext().getString(R.string.on_card)) AliasFragment() else IntraSettingsFragment()

    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
