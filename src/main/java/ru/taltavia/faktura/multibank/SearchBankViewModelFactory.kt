package ru.taltavia.faktura.multibank

import kotlin.jvm.internal.Lambda
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import ru.taltavia.faktura.multibank.storage.IBankInteractor
import ru.taltavia.faktura.multibank.storage.IBankListInteractor
import ru.taltavia.faktura.multibank.storage.IDefaultPayeeBank
import ru.taltavia.faktura.multibank.storage.ISelectedBankListInteractor
import ru.taltavia.faktura.multibank.ui.fragment.search_bank_fragment.ISearchBankViewModel
import ru.taltavia.faktura.multibank.ui.fragment.search_bank_fragment.SearchBankViewModel

/**
 * Builds a new ISearchBankViewModel each time Koin invokes it, taking four storage dependencies
 * from the module's registry.
 */
internal class SearchBankViewModelFactory(
    private val module: ModuleDefinition
) : Lambda<ISearchBankViewModel>(1), (ParameterList) -> ISearchBankViewModel {

    /**
     * If a resolve or a cast throws, the exception leaves invoke before the view model exists, so
     * no partial instance is ever returned.
     */
    override fun invoke(it: ParameterList): ISearchBankViewModel {

        val interactor = module.koinContext.instanceRegistry.resolve(
            InstanceRequest(
                "",
                IBankListInteractor::class,
                null,
                emptyParameterDefinition()
            )
        ) as IBankListInteractor

        val getBankInteractor = module.koinContext.instanceRegistry.resolve(
            InstanceRequest(
                "",
                IBankInteractor::class,
                null,
                emptyParameterDefinition()
            )
        ) as IBankInteractor

        val saveBankInteractor = module.koinContext.instanceRegistry.resolve(
            InstanceRequest(
                "",
                IDefaultPayeeBank::class,
                null,
                emptyParameterDefinition()
            )
        ) as IDefaultPayeeBank

        val deleteBankInteractor = module.koinContext.instanceRegistry.resolve(
            InstanceRequest(
                "",
                ISelectedBankListInteractor::class,
                null,
                emptyParameterDefinition()
            )
        ) as ISelectedBankListInteractor

        // Arguments are positional, and the variable names do not mirror their types, so keep them
        // in the constructor's order when editing.
        return SearchBankViewModel(interactor, getBankInteractor, saveBankInteractor, deleteBankInteractor)
    }
}
