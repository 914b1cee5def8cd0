/*
 * An empty class implementing ISelectedBankNameInteractor, which declares no members.
 */
package ru.taltavia.faktura.multibank.storage

class SelectedBankNameInteractor : ISelectedBankNameInteractor
