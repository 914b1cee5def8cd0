/*
 * Implements IStatesDialogViewModel, adding no members, and keeps the given
 * IPfmOperationInteractor privately.
 */
package ru.taltavia.faktura.multibank.ui.dialog

import ru.taltavia.faktura.multibank.storage.IPfmOperationInteractor

class StatesDialogViewModel(private val pfmOperationInteractor: IPfmOperationInteractor) : IStatesDialogViewModel
