/*
 * Builds a BonusesViewModel for Koin; because the class is itself a function from ParameterList to
 * IBonusesViewModel, an instance can serve as a definition body.
 */
package ru.taltavia.faktura.multibank

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition
import ru.taltavia.faktura.multibank.storage.IBonusTotalInteractor
import ru.taltavia.faktura.multibank.ui.fragment.bonuses_fragment.BonusesViewModel
import ru.taltavia.faktura.multibank.ui.fragment.bonuses_fragment.IBonusesViewModel

/**
 * Keeps the module so that lookups happen when invoke runs, not at construction.
 */
internal class BonusesViewModelFactory(
    private val module: ModuleDefinition
) : (ParameterList) -> IBonusesViewModel {

    override fun invoke(it: ParameterList): IBonusesViewModel {
        // This is resolved with no parameters on every invoke.
        return BonusesViewModel(module.get())
    }
}
