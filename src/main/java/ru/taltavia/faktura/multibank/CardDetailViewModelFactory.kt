package ru.taltavia.faktura.multibank

import kotlin.jvm.internal.Lambda
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import ru.taltavia.faktura.multibank.storage.IBonusBalanceInteractor
import ru.taltavia.faktura.multibank.storage.IBonusTotalInteractor
import ru.taltavia.faktura.multibank.storage.ICardInteractor
import ru.taltavia.faktura.multibank.storage.IProductInfoInteractor
import ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment.CardDetailViewModel
import ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment.ICardDetailViewModel

/**
 * Koin factory for ICardDetailViewModel. It needs the same three interactors as
 * TransferInnerViewModelFactory, plus IProductInfoInteractor.
 */
internal class CardDetailViewModelFactory(
    private val module: ModuleDefinition
) : Lambda<ICardDetailViewModel>(1), (ParameterList) -> ICardDetailViewModel {

    override fun invoke(it: ParameterList): ICardDetailViewModel {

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

        // This is the same request as the three above, written on one line. It resolves
        // IProductInfoInteractor with no parameters, and the cast throws on a type mismatch.
        val productInfoInteractor = module.koinContext.instanceRegistry.resolve(InstanceRequest("", IProductInfoInteractor::class, null, emptyParameterDefinition())) as IProductInfoInteractor

        // Keep the positional order of bonus balance, bonus total, card, then product info, to
        // match the CardDetailViewModel constructor.
        return CardDetailViewModel(interactor, bonusInteractor, cardInteractor, productInfoInteractor)
    }
}
