package ru.taltavia.faktura.multibank

import kotlin.jvm.internal.Lambda
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import ru.taltavia.faktura.multibank.storage.IBonusBalanceInteractor
import ru.taltavia.faktura.multibank.storage.IBonusTotalInteractor
import ru.taltavia.faktura.multibank.storage.ICardInteractor
import ru.taltavia.faktura.multibank.ui.fragment.transfer_inner_fragment.ITransferInnerViewModel
import ru.taltavia.faktura.multibank.ui.fragment.transfer_inner_fragment.TransferInnerViewModel

/**
 * Koin factory for ITransferInnerViewModel. It resolves the same three interactors as
 * CardDetailViewModelFactory, in the same order.
 */
internal class TransferInnerViewModelFactory(
    private val module: ModuleDefinition
) : Lambda<ITransferInnerViewModel>(1), (ParameterList) -> ITransferInnerViewModel {

    override fun invoke(it: ParameterList): ITransferInnerViewModel {

        // Resolution happens inside invoke, so a failure here surfaces when the view model is
        // requested rather than when the module is defined.
        val interactor = module.koinContext.instanceRegistry.resolve(
            InstanceRequest(
                "",
                IBonusBalanceInteractor::class,
                null,
                emptyParameterDefinition()
            )
        ) as IBonusBalanceInteractor

        val bonusInteractor = module.koinContext.instanceRegistry.resolve(
            InstanceRequest(
                "",
                IBonusTotalInteractor::class,
                null,
                emptyParameterDefinition()
            )
        ) as IBonusTotalInteractor

        val cardInteractor = module.koinContext.instanceRegistry.resolve(
            InstanceRequest(
                "",
                ICardInteractor::class,
                null,
                emptyParameterDefinition()
            )
        ) as ICardInteractor

        // Arguments are positional in this order: bonus balance, bonus total, card.
        return TransferInnerViewModel(interactor, bonusInteractor, cardInteractor)
    }
}
