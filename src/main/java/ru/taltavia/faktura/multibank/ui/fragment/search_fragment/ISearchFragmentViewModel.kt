/*
 * Marker interface for the search screen's view model; it has no members.
 */
package ru.taltavia.faktura.multibank.ui.fragment.search_fragment

interface ISearchFragmentViewModel
