/*
 * An empty class implementing IBonusTotalInteractor, which requires no overrides.
 */
package ru.taltavia.faktura.multibank.storage

class BonusTotalInteractor : IBonusTotalInteractor
