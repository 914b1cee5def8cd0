package ru.taltavia.faktura.multibank

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import ru.taltavia.faktura.multibank.ui.fragment.search_bank_fragment.ISearchBankViewModel
import ru.taltavia.faktura.multibank.ui.fragment.search_bank_fragment.SearchBankViewModel

/**
 * Builds a new ISearchBankViewModel each time Koin invokes it, taking four storage dependencies
 * from the module's registry.
 */
internal class SearchBankViewModelFactory(
    private val module: ModuleDefinition
) : (ParameterList) -> ISearchBankViewModel {

    /**
     * If a resolve throws, the exception leaves invoke before the view model exists, so
     * no partial instance is ever returned.
     */
    override fun invoke(it: ParameterList): ISearchBankViewModel {
        return SearchBankViewModel(module.get(), module.get(), module.get(), module.get())
    }
}
