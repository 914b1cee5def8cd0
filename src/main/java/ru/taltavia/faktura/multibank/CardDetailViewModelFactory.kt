/*
 * Supplies Koin with a CardDetailViewModel built from four module lookups. Because the class is a
 * (ParameterList) -> ICardDetailViewModel function, an instance can stand wherever Koin expects a
 * definition lambda.
 */
package ru.taltavia.faktura.multibank

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import ru.taltavia.faktura.multibank.storage.IProductInfoInteractor
import ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment.CardDetailViewModel
import ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment.ICardDetailViewModel

internal class CardDetailViewModelFactory(
    private val module: ModuleDefinition
) : (ParameterList) -> ICardDetailViewModel {

    override fun invoke(it: ParameterList): ICardDetailViewModel {
        // Each get() infers its type from the matching constructor parameter, and the arguments
        // resolve left to right.
        return CardDetailViewModel(module.get(), module.get(), module.get(), module.get())
    }
}
