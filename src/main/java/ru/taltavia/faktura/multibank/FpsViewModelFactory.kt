package ru.taltavia.faktura.multibank

import kotlin.jvm.internal.Lambda
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import ru.taltavia.faktura.multibank.storage.IBankInteractor
import ru.taltavia.faktura.multibank.storage.IBankListInteractor
import ru.taltavia.faktura.multibank.storage.IDefaultPayeeBank
import ru.taltavia.faktura.multibank.storage.IGetMyFinancesPageInteractor
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsViewModel
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.IFpsViewModel

/**
 * Koin factory for IFpsViewModel. It resolves four dependencies with no parameters and wraps them
 * in a fresh FpsViewModel on every call.
 */
internal class FpsViewModelFactory(
    private val module: ModuleDefinition
) : Lambda<IFpsViewModel>(1), (ParameterList) -> IFpsViewModel {

    override fun invoke(it: ParameterList): IFpsViewModel {

        val getBankInteractor = module.koinContext.instanceRegistry.resolve(
            InstanceRequest(
                "",
                IBankInteractor::class,
                null,
                emptyParameterDefinition()
            )
        ) as IBankInteractor

        val interactor = module.koinContext.instanceRegistry.resolve(
            InstanceRequest(
                "",
                IBankListInteractor::class,
                null,
                emptyParameterDefinition()
            )
        ) as IBankListInteractor

        // The cast throws ClassCastException if the registry hands back an object that does not
        // implement IGetMyFinancesPageInteractor.
        val getCurrentCardIdInteractor = module.koinContext.instanceRegistry.resolve(
            InstanceRequest(
                "",
                IGetMyFinancesPageInteractor::class,
                null,
                emptyParameterDefinition()
            )
        ) as IGetMyFinancesPageInteractor

        val saveBankInteractor = module.koinContext.instanceRegistry.resolve(
            InstanceRequest(
                "",
                IDefaultPayeeBank::class,
                null,
                emptyParameterDefinition()
            )
        ) as IDefaultPayeeBank

        // IBankInteractor comes first here, while SearchBankViewModel takes IBankListInteractor
        // first, so check this constructor before reordering.
        return FpsViewModel(getBankInteractor, interactor, getCurrentCardIdInteractor, saveBankInteractor)
    }
}
