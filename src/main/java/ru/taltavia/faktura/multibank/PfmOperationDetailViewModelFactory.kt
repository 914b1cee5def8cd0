/*
 * Koin factory function that constructs a PfmOperationDetailViewModel, pulling three dependencies
 * from the module passed to its constructor.
 */
package ru.taltavia.faktura.multibank

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import ru.taltavia.faktura.multibank.ui.fragment.pfm_operation_detail_fragment.IPfmOperationDetailViewModel
import ru.taltavia.faktura.multibank.ui.fragment.pfm_operation_detail_fragment.PfmOperationDetailViewModel

internal class PfmOperationDetailViewModelFactory(
    private val module: ModuleDefinition
) : (ParameterList) -> IPfmOperationDetailViewModel {

    override fun invoke(it: ParameterList): IPfmOperationDetailViewModel {
        // Each invoke builds a fresh view model, and the three lookups run in argument order, left
        // to right.
        return PfmOperationDetailViewModel(module.get(), module.get(), module.get())
    }
}
