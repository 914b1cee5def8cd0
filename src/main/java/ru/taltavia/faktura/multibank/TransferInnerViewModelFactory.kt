/*
 * Function-type factory that Koin calls to obtain an ITransferInnerViewModel, returning a
 * TransferInnerViewModel assembled from three module lookups.
 */
package ru.taltavia.faktura.multibank

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import ru.taltavia.faktura.multibank.ui.fragment.transfer_inner_fragment.ITransferInnerViewModel
import ru.taltavia.faktura.multibank.ui.fragment.transfer_inner_fragment.TransferInnerViewModel

internal class TransferInnerViewModelFactory(
    private val module: ModuleDefinition
) : (ParameterList) -> ITransferInnerViewModel {

    override fun invoke(it: ParameterList): ITransferInnerViewModel {
        // Bindings are read when invoked, not when this factory is created.
        return TransferInnerViewModel(module.get(), module.get(), module.get())
    }
}
