/*
 * Shows the greeting screen, which has a logo, an enter button and a bottom sheet that lists
 * product links. onViewCreated first adjusts the logo from build flags and resources. It then
 * calls initUi, which wires the view model, buttons, bottom sheet and link list. Last,
 * setContrastTextColor recolours text and buttons from resource flags. The view model's LiveData
 * feeds showData, which fills LinkAdapter, and tapping a link opens it in WebViewFragment through
 * the adapter callback. Dragging the sheet drives animateSlide, which rotates the arrow, fades the
 * logo and swaps the header text when the sheet is fully open or fully closed.
 */
package ru.taltavia.faktura.multibank.ui.fragment.greetings_fragment

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior

import org.koin.android.ext.android.inject

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.Link
import ru.taltavia.faktura.multibank.ui.FullScreen
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.ui.fragment.EnterModeFragment
import ru.taltavia.faktura.multibank.ui.fragment.TestFragment
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.WebViewFragment
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.Metrics
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.multibank.util.setVisibility
import ru.taltavia.faktura.network.AbstractSession

class GreetingsFragment : BaseFragment(), FullScreen, AbstractSession.ResetHost {

    private val greetingsFragmentViewModel: IGreetingsFragmentViewModel by inject()
    private lateinit var linkAdapter: LinkAdapter

    /**
     * Passed to LinkAdapter in initRecyclerView, so that a tapped item's link string opens in a
     * WebViewFragment with the bank_title string and false as its other arguments.
     */
    private val callback = object : LinkAdapter.Callback {
        override fun selectItem(link: String) {
            innerClick(WebViewFragment.newInstance(link, R.string.bank_title, false))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_greetings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For these two builds the logo gets setVisibility(false), but the colour-logo or
        // top-margin branch below still runs on it.
        if (FakturaApp.isVenets() || FakturaApp.isVesta()) {
            requireView().findViewById<View>(R.id.greetingsLogo).setVisibility(false)
        }
        if (resources.getBoolean(R.bool.use_color_logo_for_greetings_fragment)) {
            (requireView().findViewById<View>(R.id.greetingsLogo) as ImageView).setImageResource(R.drawable.menu_header_logo)
        } else {
            // Falls back to 0 when the fragment has no context, so the margin is then just
            // padding_small.
            val statusBarHeight = context?.let { Metrics.getStatusBarHeight(it) } ?: 0
            val layoutParams = requireView().findViewById<ImageView>(R.id.greetingsLogo).layoutParams as ViewGroup.MarginLayoutParams
            // getDimension gives pixels as a float, and toInt truncates it. For example, 8.0 px of
            // padding plus a 24 px status bar gives a top margin of 32.
            layoutParams.topMargin = resources.getDimension(R.dimen.padding_small).toInt() + statusBarHeight
        }

        initUi()
        setContrastTextColor()
    }


    private fun setContrastTextColor() {
        // Dark text is used unless the main color is known to be dark
        val isMainColorLight =
            context?.resources?.getBoolean(R.bool.is_main_color_light) ?: true
        // The default of true means a missing context also leads to the dark text colour.
        if (isMainColorLight) {
            requireView().findViewById<TextView>(R.id.greetingsWelcomeText)
                .setTextColor(resources.getColor(R.color.text_3D4047))
            requireView().findViewById<TextView>(R.id.linksFragmentText)
                .setTextColor(resources.getColor(R.color.text_3D4047))
            requireView().findViewById<ImageView>(R.id.linksArrow)
                .setColorFilter(resources.getColor(R.color.text_3D4047), PorterDuff.Mode.SRC_IN)
        }
        // With this flag, both buttons get a white background and accent-coloured text.
        if (requireContext().resources.getBoolean(R.bool.use_accent_color_enter_button)) {
            requireView().findViewById<AppCompatButton>(R.id.enter_button).setBackgroundTintList(
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white))
            )
            requireView().findViewById<AppCompatButton>(R.id.enter_button)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.accent_color))
            requireView().findViewById<AppCompatButton>(R.id.greetingsTestButton)
                .setBackgroundTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white))
                )
            requireView().findViewById<AppCompatButton>(R.id.greetingsTestButton)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.accent_color))
        }
    }

    override fun isFullScreen() = FakturaApp.hasFullscreenBg()

    private fun initUi() {
        // Sets the screen tag and the logged-out flag before the links are observed.
        greetingsFragmentViewModel.updateState()

        // LiveData delivers values only once the view lifecycle is started, which comes after
        // onViewCreated returns. By then initRecyclerView has set linkAdapter, which showData
        // needs. Null values are ignored.
        greetingsFragmentViewModel.linksData().observe(viewLifecycleOwner) {
            if (it != null) {
                showData(it)
            }
        }
        requireView().findViewById<AppCompatButton>(R.id.enter_button).setOnClickListener {
            val enterFragment = EnterModeFragment()
            enterFragment.setShowLogin(false)
            innerClick(enterFragment)
        }
        requireView().findViewById<AppCompatButton>(R.id.greetingsTestButton).setOnClickListener {
            innerClick(
                TestFragment()
            )
        }
        // The test button's listener is set, but the button starts as GONE.
        requireView().findViewById<AppCompatButton>(R.id.greetingsTestButton).visibility = View.GONE
        // The sheet is pushed below the status bar, and the same height is added to the peek
        // height below. This keeps the visible peek strip at behavior_peek_height.
        val statusBarHeight = context?.let { Metrics.getStatusBarHeight(it) } ?: 0
        (requireView().findViewById<ConstraintLayout>(R.id.bottom_sheet_layout).layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            statusBarHeight
        requireView().findViewById<ConstraintLayout>(R.id.bottom_sheet_layout).requestLayout()

        val behavior = BottomSheetBehavior.from(requireView().findViewById<ConstraintLayout>(R.id.bottom_sheet_layout))
        behavior.peekHeight =
            resources.getDimension(R.dimen.behavior_peek_height).toInt() + statusBarHeight

        requireView().findViewById<ConstraintLayout>(R.id.peekContainer).setOnClickListener {
            // Any state other than EXPANDED, including collapsed or dragging, expands the sheet on
            // tap, and only an expanded sheet collapses.
            if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // slideOffset runs from 0 when collapsed to 1 when expanded, and every drag frame
                // updates the arrow and logo.
                animateSlide(slideOffset)
            }
        })


        initRecyclerView()
    }

    private fun initRecyclerView() {
        linkAdapter = LinkAdapter(callback)
        requireView().findViewById<RecyclerView>(R.id.linksList).adapter = linkAdapter
        // Without a context no layout manager is set, and a RecyclerView shows no items until it
        // has one.
        if (context != null) {
            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.linksList).layoutManager = layoutManager
        }
    }

    private fun showData(linksData: List<Link>) {
        // The adapter gets its own ArrayList copy of the emitted list.
        linkAdapter.setItems(ArrayList(linksData))
        // The whole sheet is shown only when there is at least one link.
        requireView().findViewById<View>(R.id.bottom_sheet_layout).setVisibility(linksData.isNotEmpty())
    }

    internal fun animateSlide(slideOffset: Float) {
        // The rotation and alpha follow the offset linearly. For example, an offset of 0.5 gives
        // an arrow at 90 degrees and a logo at half opacity.
        requireView().findViewById<ImageView>(R.id.linksArrow).rotation = 180 * slideOffset
        requireView().findViewById<ImageView>(R.id.greetingsLogo).alpha = 1 - slideOffset
        // The text changes only at exactly 1.0 or 0.0, so it keeps its last value while the sheet
        // is mid-slide.
        if (slideOffset == 1.0f) {
            requireView().findViewById<TextView>(R.id.linksFragmentText).text =
                getStringFromRemote(R.string.enter_internet_bank)
        }
        if (slideOffset == 0.0f) {
            requireView().findViewById<TextView>(R.id.linksFragmentText).text = getStringFromRemote(R.string.become_client)
        }
    }

    companion object {
        const val SHOW_GREETINGS_PAGE = "greetings_fragment_show_greetings_page" //NON-NLS
    }

    /**
     * Always returns true to the session's ResetHost query.
     */
    override fun noNeedResetWhenResumeAndSessionExpired() = true
}
