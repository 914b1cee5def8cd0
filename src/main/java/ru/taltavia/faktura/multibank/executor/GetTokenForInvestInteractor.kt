/*
 * Holds an IEventInvestIntractor as a private property and implements
 * IGetTokenForInvestInteractor.
 */
package ru.taltavia.faktura.multibank.executor

import ru.taltavia.faktura.multibank.storage.IEventInvestIntractor

class GetTokenForInvestInteractor(private val eventInvestIntractor: IEventInvestIntractor) : IGetTokenForInvestInteractor
