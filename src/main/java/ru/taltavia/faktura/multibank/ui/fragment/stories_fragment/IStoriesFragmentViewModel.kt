/*
 * Marker interface for the stories screen's view model; it declares no members.
 */
package ru.taltavia.faktura.multibank.ui.fragment.stories_fragment

interface IStoriesFragmentViewModel
