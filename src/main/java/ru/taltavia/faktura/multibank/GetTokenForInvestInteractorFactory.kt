package ru.taltavia.faktura.multibank

import kotlin.jvm.internal.Lambda
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import ru.taltavia.faktura.multibank.executor.GetTokenForInvestInteractor
import ru.taltavia.faktura.multibank.executor.IGetTokenForInvestInteractor
import ru.taltavia.faktura.multibank.storage.IEventInvestIntractor

/**
 * Koin factory for IGetTokenForInvestInteractor. The Lambda arity of 1 matches the single
 * ParameterList argument that Koin passes in.
 */
internal class GetTokenForInvestInteractorFactory(
    private val module: ModuleDefinition
) : Lambda<IGetTokenForInvestInteractor>(1), (ParameterList) -> IGetTokenForInvestInteractor {

    override fun invoke(it: ParameterList): IGetTokenForInvestInteractor {

        // This is resolved again on each invoke, and the cast throws if the registry returns an
        // object of another type.
        val interactor = module.koinContext.instanceRegistry.resolve(
            InstanceRequest(
                "",
                IEventInvestIntractor::class,
                null,
                emptyParameterDefinition()
            )
        ) as IEventInvestIntractor

        return GetTokenForInvestInteractor(interactor)
    }
}
