package ru.taltavia.faktura.multibank

import kotlin.jvm.internal.Lambda
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import ru.taltavia.faktura.multibank.storage.ICanRevokeInteractor
import ru.taltavia.faktura.multibank.storage.IPfmOperationInteractor
import ru.taltavia.faktura.multibank.storage.IRevokeInfoInteractor
import ru.taltavia.faktura.multibank.ui.fragment.pfm_operation_detail_fragment.IPfmOperationDetailViewModel
import ru.taltavia.faktura.multibank.ui.fragment.pfm_operation_detail_fragment.PfmOperationDetailViewModel

/**
 * Koin factory for IPfmOperationDetailViewModel. It combines the operation interactor with the two
 * revoke interactors.
 */
internal class PfmOperationDetailViewModelFactory(
    private val module: ModuleDefinition
) : Lambda<IPfmOperationDetailViewModel>(1), (ParameterList) -> IPfmOperationDetailViewModel {

    override fun invoke(it: ParameterList): IPfmOperationDetailViewModel {

        // StatesDialogViewModelFactory also resolves IPfmOperationInteractor. Whether both get the
        // same instance depends on how it is declared in the module.
        val interactor = module.koinContext.instanceRegistry.resolve(
            InstanceRequest(
                "",
                IPfmOperationInteractor::class,
                null,
                emptyParameterDefinition()
            )
        ) as IPfmOperationInteractor

        val canRevokeInteractor = module.koinContext.instanceRegistry.resolve(
            InstanceRequest(
                "",
                ICanRevokeInteractor::class,
                null,
                emptyParameterDefinition()
            )
        ) as ICanRevokeInteractor

        val revokeInfoInteractor = module.koinContext.instanceRegistry.resolve(
            InstanceRequest(
                "",
                IRevokeInfoInteractor::class,
                null,
                emptyParameterDefinition()
            )
        ) as IRevokeInfoInteractor

        // Constructor arguments are positional and must stay in this order: operation, can-revoke,
        // revoke-info.
        return PfmOperationDetailViewModel(interactor, canRevokeInteractor, revokeInfoInteractor)
    }
}
