package ru.taltavia.faktura.multibank

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import ru.taltavia.faktura.multibank.executor.GetTokenForInvestInteractor
import ru.taltavia.faktura.multibank.executor.IGetTokenForInvestInteractor

/**
 * Koin factory for IGetTokenForInvestInteractor. It takes the single ParameterList argument that
 * Koin passes in.
 */
internal class GetTokenForInvestInteractorFactory(
    private val module: ModuleDefinition
) : (ParameterList) -> IGetTokenForInvestInteractor {

    override fun invoke(it: ParameterList): IGetTokenForInvestInteractor {
        // This is resolved again on each invoke.
        return GetTokenForInvestInteractor(module.get())
    }
}
