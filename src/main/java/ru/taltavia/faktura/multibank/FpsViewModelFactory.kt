/*
 * Creates an FpsViewModel each time Koin calls this function object, resolving its four
 * dependencies from the stored module.
 */
package ru.taltavia.faktura.multibank

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsViewModel
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.IFpsViewModel

internal class FpsViewModelFactory(
    private val module: ModuleDefinition
) : (ParameterList) -> IFpsViewModel {

    override fun invoke(it: ParameterList): IFpsViewModel {
        // Each lookup takes its type from its constructor slot.
        return FpsViewModel(module.get(), module.get(), module.get(), module.get())
    }
}
