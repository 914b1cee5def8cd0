package ru.taltavia.faktura.multibank

import kotlin.jvm.internal.Lambda
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import ru.taltavia.faktura.multibank.storage.IPfmOperationInteractor
import ru.taltavia.faktura.multibank.ui.dialog.IStatesDialogViewModel
import ru.taltavia.faktura.multibank.ui.dialog.StatesDialogViewModel

/**
 * Koin factory for IStatesDialogViewModel. Each invoke resolves IPfmOperationInteractor again and
 * returns a new StatesDialogViewModel.
 */
internal class StatesDialogViewModelFactory(
    private val module: ModuleDefinition
) : Lambda<IStatesDialogViewModel>(1), (ParameterList) -> IStatesDialogViewModel {

    override fun invoke(it: ParameterList): IStatesDialogViewModel {

        // The cast throws if the registry returns an object of another type.
        val interactor = module.koinContext.instanceRegistry.resolve(
            InstanceRequest(
                "",
                IPfmOperationInteractor::class,
                null,
                emptyParameterDefinition()
            )
        ) as IPfmOperationInteractor

        return StatesDialogViewModel(interactor)
    }
}
