/*
 * Holds four interactors given to its constructor, for navigation bar, new toolbar and auth bar
 * visibility and for the current screen tag, as private properties. It implements
 * IWebViewFragmentViewModel, which declares no members, and adds none itself.
 */
package ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment

import ru.taltavia.faktura.multibank.storage.IAuthBarVisibilityInteractor
import ru.taltavia.faktura.multibank.storage.ICurrentScreenTagInteractor
import ru.taltavia.faktura.multibank.storage.INavigationBarVisibilityInterator
import ru.taltavia.faktura.multibank.storage.INewToolbarVisibilityInteractor

class WebViewFragmentViewModel(
        private val navigationBarVisibilityInterator: INavigationBarVisibilityInterator,
        private val newToolbarVisibilityInteractor: INewToolbarVisibilityInteractor,
        private val authBarVisibilityInteractor: IAuthBarVisibilityInteractor,
        private val currentScreenTagInteractor: ICurrentScreenTagInteractor
) : IWebViewFragmentViewModel
