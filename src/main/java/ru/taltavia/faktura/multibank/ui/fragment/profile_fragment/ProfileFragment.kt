/*
 * Shows the profile screen: a menu whose entries depend on the selected bank's settings, the
 * user's name and avatar, and a bank switcher that takes the menu's place when it is open.
 * onViewCreated wires the screen together, and the data getter rebuilds the menu list from
 * BanksHelper every time it is read. The documents-to-sign observer and onBankChanged both push
 * that fresh list into the ProfileAdapter. Each entry carries an integer code from the companion
 * object; a tap travels back through the adapter callback to onClickItem, which opens a fragment
 * with innerClick or logs out. documentsToSignNumber is the state shared between the observer and
 * the getter.
 */
package ru.taltavia.faktura.multibank.ui.fragment.profile_fragment

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import ru.taltavia.faktura.chat.ui.riv.RoundedImageView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.model.SimpleImgAndTextRecourseModel
import ru.taltavia.faktura.multibank.ui.activity.MainActivity
import ru.taltavia.faktura.multibank.ui.adapter.BanksMenuAdapter
import ru.taltavia.faktura.multibank.ui.dialog.PickAvatarDialog
import ru.taltavia.faktura.multibank.ui.fragment.AboutAppFragment
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.multibank.ui.fragment.DocsFragment
import ru.taltavia.faktura.multibank.ui.fragment.InviteFriendFragment
import ru.taltavia.faktura.multibank.ui.fragment.NotificationsFragment
import ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ProductShowcaseFragment
import ru.taltavia.faktura.multibank.ui.fragment.settings_profile_fragment.SettingsProfileFragment
import ru.taltavia.faktura.multibank.ui.fragment.signed_documents.documents_for_sign_fragment.DocumentsForSignFragment
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions.SubscriptionsFragment
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.WebViewFragment
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.self_employed.SelfEmployedWebViewFragment
import ru.taltavia.faktura.multibank.ui.view.DrawerMenuLayout
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.StringUtils
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import java.util.Locale

/**
 * Acts as the click listener for the bank list adapter through onBankClick, and as a
 * BanksHelper.Changed receiver through onBankChanged.
 */
class ProfileFragment : DataDroidFragment(), BanksMenuAdapter.ClickListener, BanksHelper.Changed {
    /**
     * Injected through Koin, this view model supplies the count of documents waiting for
     * signature, which onViewCreated observes.
     */
    private val profileFragmentViewModel: IProfileFragmentViewModel by inject()
    /**
     * Holds the last count received from the view model and is read only by the data getter to
     * badge the documents item. It stays 0 until the first non-null value arrives.
     */
    private var documentsToSignNumber = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_profile, container, false)

    /**
     * This runs after onCreateView has returned the inflated layout, so the requireView() calls
     * inside createBanksComboBox, updateAvatar and createProfileToolBar find their views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        createBanksComboBox()
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_profile)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // The adapter starts with the list built at this moment; later changes reach it only
        // through updateDataList. The lambda forwards each tapped item's code to onClickItem.
        recyclerView.adapter = ProfileAdapter(data, false) { code: Int -> onClickItem(code) }
        view.findViewById<View>(R.id.avatar).setOnClickListener { (requireActivity() as DrawerMenuLayout.Host).showDialog(PickAvatarDialog()) }
        // The ViewModel is scoped to the activity, so name and avatar changes posted by other
        // screens in the same activity reach this fragment.
        val viewModel = ViewModelProviders.of(requireActivity()).get(ProfileViewModel::class.java)
        viewModel.userNameLiveData.observe(viewLifecycleOwner, Observer<String> { userName -> (requireView().findViewById<View>(R.id.text_user_name) as TextView).text = userName })
        // The emitted value is ignored, and the image is reloaded from the avatar file on disk.
        viewModel.userAvatarLiveData.observe(viewLifecycleOwner) { updateAvatar() }
        // Called once directly so the avatar appears even before the LiveData emits.
        updateAvatar()
        createProfileToolBar()
        // Each non-null count is stored first and the whole menu is rebuilt afterwards, because
        // the getter copies the count into the documents item. A null emission leaves the menu
        // unchanged.
        profileFragmentViewModel.numberDocumentsToSignData().observe(viewLifecycleOwner) { number: Int? ->
            if (number != null) {
                documentsToSignNumber = number
                val adapter = requireView().findViewById<RecyclerView>(R.id.recycler_profile).adapter as ProfileAdapter?
                adapter!!.updateDataList(data)
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Builds a new list on every read, using the selected bank's current settings, in a fixed
     * order. For example, with no bank settings and isNskbl() false, the list holds free
     * documents, about, settings and exit: 4 items with codes 0, 3, 4 and 5.
     */
    private val data: ArrayList<SimpleImgAndTextRecourseModel>
        get() {
            val data = ArrayList<SimpleImgAndTextRecourseModel>()
            val bankSettings = BanksHelper.getSelectedBankSettings()
            // The documents-to-sign entry appears when either signing flag is on, and it carries
            // the stored count as its number.
            if (bankSettings != null && (bankSettings.isSignKonturReestroEnabled || bankSettings.isSignOnlineAbsEnabled)) {
                val item = SimpleImgAndTextRecourseModel(R.drawable.ic_document, R.string.profile_item_doc, DOC_CLICK)
                item.number = documentsToSignNumber
                data.add(item)
            }
            // This entry is always present, whatever the bank settings are.
            data.add(SimpleImgAndTextRecourseModel(R.drawable.ic_document, R.string.free_docs, NOTICE_CLICK))
            val selectedBankSettings = BanksHelper.getSelectedBankSettings()
            if (selectedBankSettings != null && selectedBankSettings.isAllowSubscriptionNotifications) {
                data.add(SimpleImgAndTextRecourseModel(R.drawable.ic_subscriptions_accent_color, R.string.subscriptions, SUBS_CLICK))
            }

            val selectedBankSettingsForProduct = BanksHelper.getSelectedBankSettings()
            if (selectedBankSettingsForProduct != null && selectedBankSettingsForProduct.isAllowShowProductShowcaseFragment) {
                data.add(SimpleImgAndTextRecourseModel(R.drawable.ic_new_product_profile, R.string.open_new_product, OPEN_CLICK))
            }

            // The tax deduction entry depends only on isNskbl() and not on the bank settings.
            if (FakturaApp.isNskbl()) {
                data.add(SimpleImgAndTextRecourseModel(R.drawable.ic_tax_deduction, R.string.profile_item_tax_deduction, TAX_DEDUCTION))
            }
            if (FakturaApp.isNskbl()) {
                val pensionerSettings = BanksHelper.getSelectedBankSettings()
                if (pensionerSettings != null && pensionerSettings.isShowSectionPensioner) {
                    data.add(SimpleImgAndTextRecourseModel(R.drawable.ic_self_employed, R.string.pensioners, PENSIONERS))
                }
            }
            val settings = BanksHelper.getSelectedBankSettings()
            if (settings != null && settings.isNpdEnable) {
                data.add(SimpleImgAndTextRecourseModel(R.drawable.ic_self_employed, R.string.self_employed, SELF_EMPLOYED))
            }
            if (FakturaApp.isNskbl()) {
                val entrepreneurSettings = BanksHelper.getSelectedBankSettings()
                if (entrepreneurSettings != null && entrepreneurSettings.isShowSectionIndividualEntrepreneur) {
                    data.add(SimpleImgAndTextRecourseModel(R.drawable.ic_self_employed, R.string.individual_entrepreneur, INDIVIDUAL_ENTREPRENEUR))
                }
            }
            val inviteBankSettings = BanksHelper.getSelectedBankSettings()
            // The safe call treats null settings the same as a missing link, so the invite entry
            // is skipped in both cases.
            if (inviteBankSettings?.referrerHyperlink != null) {
                data.add(SimpleImgAndTextRecourseModel(R.drawable.ic_invite_friend, R.string.invite_friend, INVITE_FRIEND))
            }
            // These three entries always close the list, so exit is always the last item.
            data.add(SimpleImgAndTextRecourseModel(R.drawable.ic_info, R.string.about_app, ABOUT_CLICK))
            data.add(SimpleImgAndTextRecourseModel(R.drawable.ic_settings, R.string.settings, SETTINGS_CLICK))
            data.add(SimpleImgAndTextRecourseModel(R.drawable.ic_exit, R.string.profile_item_exit, EXIT_CLICK))
            return data
        }

    /**
     * Maps the code of a tapped item to its action, and an unknown code does nothing. Every code
     * except EXIT_CLICK opens a fragment through the inherited innerClick.
     */
    private fun onClickItem(code: Int) {
        when (code) {
            NOTICE_CLICK -> innerClick(DocsFragment())
            SUBS_CLICK -> innerClick(SubscriptionsFragment())
            ABOUT_CLICK -> innerClick(AboutAppFragment())
            OPEN_CLICK -> {
                val bundle = Bundle()
                bundle.putString("WAY", "from profile")
                // The event is logged before navigating, and its WAY parameter marks the profile
                // as the entry point.
                Analytics.logEvent("click_add_new_product", bundle)
                innerClick(ProductShowcaseFragment())
            }

            SETTINGS_CLICK -> innerClick(SettingsProfileFragment())
            // Logout goes through the host activity, so this fragment must be hosted by
            // MainActivity or the cast throws.
            EXIT_CLICK -> (requireActivity() as MainActivity).onLogout(true, true)
            TAX_DEDUCTION -> {
                Analytics.logEventPushWithParameter("taxDeduction", "item_id", StringUtils.getEnglishLocaleString(R.string.profile_titile))
                innerClick(WebViewFragment.newInstance("https://ndflka.ru/user/signup?ref=partner", R.string.profile_item_tax_deduction, false))
            }
            INVITE_FRIEND -> innerClick(InviteFriendFragment())
            DOC_CLICK -> innerClick(DocumentsForSignFragment())
            SELF_EMPLOYED -> {
                // The profile title is sent as the section value, lower-cased with the English
                // locale so the device language cannot change its letters.
                Analytics.logEventPushWithParameter("npd", "section", StringUtils.getEnglishLocaleString(R.string.profile_titile).lowercase(Locale.ENGLISH))
                // One code opens different screens depending on isNskbl(): either a generic
                // WebViewFragment with PDF-and-redirect handling, or the dedicated self-employed
                // web view flagged for inner navigation and for being opened from the profile.
                if (FakturaApp.isNskbl()) {
                    val fragment = WebViewFragment.newInstance("https://landing.example/skins/bank/landing/index_self.html", R.string.self_employed, false)
                    fragment.setClientWithPDFAndRedirect(true)
                    innerClick(fragment)
                } else {
                    val fragment = SelfEmployedWebViewFragment().apply {
                        needInnerNavigation = true
                        fromProfile = true
                    }
                    innerClick(fragment)
                }
            }
            // This code and INDIVIDUAL_ENTREPRENEUR reach this point only when isNskbl() is true,
            // since the data getter adds their entries only in that case.
            PENSIONERS -> {
                val fragment = WebViewFragment.newInstance("https://landing.example/skins/bank/landing/index_pens.html", R.string.pensioners, false)
                fragment.setClientWithPDFAndRedirect(true)
                innerClick(fragment)
            }
            INDIVIDUAL_ENTREPRENEUR -> {
                val fragment = WebViewFragment.newInstance("https://landing.example/skins/bank/landing/index_ip.html", R.string.individual_entrepreneur, false)
                fragment.setClientWithPDFAndRedirect(true)
                innerClick(fragment)
            }
        }
    }

    override fun getViewState(): ViewStateInterface? = null
    /**
     * Reads the small avatar file on every call, and falls back to the placeholder drawable when
     * the file does not exist. The BitmapFactory decode runs on the calling thread.
     */
    private fun updateAvatar() {
        val file = PickAvatarDialog.getAvatarSmallFile(context)
        if (file.exists()) {
            (requireView().findViewById<View>(R.id.avatar) as RoundedImageView).setImageBitmap(BitmapFactory.decodeFile(file.path))
        } else {
            (requireView().findViewById<View>(R.id.avatar) as RoundedImageView).setImageResource(R.drawable.ic_photo)
        }
    }

    /**
     * The back button delegates to onBackPressed, and the notifications button opens
     * NotificationsFragment through innerClick.
     */
    private fun createProfileToolBar() {
        requireView().findViewById<View>(R.id.profileBackButton).setOnClickListener { onBackPressed() }
        requireView().findViewById<View>(R.id.profileNotificationsButton).setOnClickListener { innerClick(NotificationsFragment()) }
    }

    /**
     * The switcher is built only when more than one head bank exists; with one bank or none, the
     * current-bank row is hidden so users cannot open the list. The row and the name text share
     * one toggle listener.
     */
    private fun createBanksComboBox() {
        // Toggles between the bank list and the profile menu
        val clickListener = View.OnClickListener {
            // The bank list's visibility is the only toggle state, and any value other than
            // VISIBLE, including INVISIBLE, counts as closed.
            when (requireView().findViewById<RecyclerView>(R.id.fragmentProfileBankList).visibility) {
                View.VISIBLE -> {
                    requireView().findViewById<RecyclerView>(R.id.fragmentProfileBankList).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.recycler_profile).visibility = View.VISIBLE
                }
                else -> {
                    requireView().findViewById<RecyclerView>(R.id.fragmentProfileBankList).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.recycler_profile).visibility = View.GONE
                }
            }
        }
        requireView().findViewById<View>(R.id.fragmentProfileCurrentBank).setOnClickListener(clickListener)
        requireView().findViewById<View>(R.id.fragmentProfileCurrentBankName).setOnClickListener(clickListener)
        val banks = BanksHelper.getHeadBankInfos()
        if (banks.size > 1) {
            val banksMenuAdapter = BanksMenuAdapter(banks, this)
            requireView().findViewById<RecyclerView>(R.id.fragmentProfileBankList).adapter = banksMenuAdapter
            if (context != null) requireView().findViewById<RecyclerView>(R.id.fragmentProfileBankList).layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            requireView().findViewById<View>(R.id.fragmentProfileCurrentBank).visibility = View.VISIBLE
            (requireView().findViewById<View>(R.id.fragmentProfileCurrentBankName) as TextView).text = BanksHelper.getSelectedBankName()
        } else {
            requireView().findViewById<View>(R.id.fragmentProfileCurrentBank).visibility = View.GONE
        }
    }

    /**
     * Called after a bank is picked in the list. callOnClick runs the shared toggle listener,
     * which hides the open list and shows the menu again. Only a real change is reported to the
     * application object.
     */
    override fun onBankClick(bankChanged: Boolean) {
        requireView().findViewById<View>(R.id.fragmentProfileCurrentBankName).callOnClick()
        if (bankChanged) FakturaApp.getInstance().onBankChanged()
    }

    /** The activity passes a bank change on to its top fragment: the name and the menu follow the new bank. */
    override fun onBankChanged() {
        (requireView().findViewById<View>(R.id.fragmentProfileCurrentBankName) as TextView).text = BanksHelper.getSelectedBankName()
        (requireView().findViewById<RecyclerView>(R.id.recycler_profile).adapter as ProfileAdapter).updateDataList(data)
    }

    /**
     * These codes link menu items to their actions in onClickItem, so each value must be unique.
     * The values need not match list positions, because the data getter filters out entries.
     */
    companion object {
        private const val OPEN_CLICK = 2
        private const val NOTICE_CLICK = 0
        private const val SUBS_CLICK = 1
        private const val EXIT_CLICK = 5
        private const val ABOUT_CLICK = 3
        private const val SETTINGS_CLICK = 4
        private const val TAX_DEDUCTION = 6
        private const val INVITE_FRIEND = 7
        private const val DOC_CLICK = 8
        private const val SELF_EMPLOYED = 9
        private const val PENSIONERS = 10
        private const val INDIVIDUAL_ENTREPRENEUR = 11
    }
}
