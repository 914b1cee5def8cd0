package ru.taltavia.faktura.multibank.storage

/**
 * Implements the memberless IStoriesListInteractor without fields or methods.
 */
class StoriesListInteractor : IStoriesListInteractor
