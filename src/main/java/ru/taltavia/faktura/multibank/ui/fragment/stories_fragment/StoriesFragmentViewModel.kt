/*
 * Holds the stories list interactor and the interactors for navigation bar and toolbar visibility,
 * and adds nothing to the interface it implements.
 */
package ru.taltavia.faktura.multibank.ui.fragment.stories_fragment

import ru.taltavia.faktura.multibank.storage.INavigationBarVisibilityInterator
import ru.taltavia.faktura.multibank.storage.INewToolbarVisibilityInteractor
import ru.taltavia.faktura.multibank.storage.IStoriesListInteractor

class StoriesFragmentViewModel(
        private val storiesListInteractor: IStoriesListInteractor,
        private val navigationBarVisibilityInterator: INavigationBarVisibilityInterator,
        private val newToolbarVisibilityInteractor: INewToolbarVisibilityInteractor
) : IStoriesFragmentViewModel
