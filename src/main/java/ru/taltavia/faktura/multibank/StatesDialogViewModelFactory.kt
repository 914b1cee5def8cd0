/*
 * Produces an IStatesDialogViewModel for Koin by constructing a StatesDialogViewModel around one
 * dependency taken from the stored module definition.
 */
package ru.taltavia.faktura.multibank

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import ru.taltavia.faktura.multibank.storage.IPfmOperationInteractor
import ru.taltavia.faktura.multibank.ui.dialog.IStatesDialogViewModel
import ru.taltavia.faktura.multibank.ui.dialog.StatesDialogViewModel

internal class StatesDialogViewModelFactory(
    private val module: ModuleDefinition
) : (ParameterList) -> IStatesDialogViewModel {

    override fun invoke(it: ParameterList): IStatesDialogViewModel {
        // The lookup type is inferred from the constructor parameter, so a missing binding fails
        // here, when invoked.
        return StatesDialogViewModel(module.get())
    }
}
