/*
 * Implements the memberless ISearchResultListInteractor and holds no state.
 */
package ru.taltavia.faktura.multibank.storage

class SearchResultListInteractor : ISearchResultListInteractor
