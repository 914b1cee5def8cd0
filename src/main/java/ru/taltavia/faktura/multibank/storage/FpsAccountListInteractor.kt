/*
 * Implements the memberless IFpsAccountListInteractor without fields or methods.
 */
package ru.taltavia.faktura.multibank.storage

class FpsAccountListInteractor : IFpsAccountListInteractor
