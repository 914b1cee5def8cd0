/*
 * Story screen view model holding only the stories list interactor.
 */
package ru.taltavia.faktura.multibank.ui.fragment.stories_fragment

import ru.taltavia.faktura.multibank.storage.IStoriesListInteractor

class StoryFragmentViewModel(private val storiesListInteractor: IStoriesListInteractor) : IStoryFragmentViewModel
