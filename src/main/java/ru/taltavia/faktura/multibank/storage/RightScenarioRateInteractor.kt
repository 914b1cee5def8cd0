/*
 * A bodiless implementation of the memberless IRightScenarioRateInteractor, holding no state.
 */
package ru.taltavia.faktura.multibank.storage

class RightScenarioRateInteractor : IRightScenarioRateInteractor
