/*
 * Marker interface with no members, implemented by GetTokenForInvestInteractor.
 */
package ru.taltavia.faktura.multibank.executor

interface IGetTokenForInvestInteractor
