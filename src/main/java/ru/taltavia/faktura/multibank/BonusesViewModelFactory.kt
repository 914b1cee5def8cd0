package ru.taltavia.faktura.multibank

import kotlin.jvm.internal.Lambda
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import ru.taltavia.faktura.multibank.storage.IBonusTotalInteractor
import ru.taltavia.faktura.multibank.ui.fragment.bonuses_fragment.BonusesViewModel
import ru.taltavia.faktura.multibank.ui.fragment.bonuses_fragment.IBonusesViewModel

/**
 * Koin factory for IBonusesViewModel. Its single dependency is IBonusTotalInteractor.
 */
internal class BonusesViewModelFactory(
    private val module: ModuleDefinition
) : Lambda<IBonusesViewModel>(1), (ParameterList) -> IBonusesViewModel {

    override fun invoke(it: ParameterList): IBonusesViewModel {

        // This is resolved with no parameters on every invoke, and the cast throws if the registry
        // returns another type.
        val interactor = module.koinContext.instanceRegistry.resolve(
            InstanceRequest(
                "",
                IBonusTotalInteractor::class,
                null,
                emptyParameterDefinition()
            )
        ) as IBonusTotalInteractor

        return BonusesViewModel(interactor)
    }
}
