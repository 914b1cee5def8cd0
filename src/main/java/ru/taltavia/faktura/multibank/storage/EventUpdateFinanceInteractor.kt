/*
 * An empty class implementing IEventUpdateFinanceInteractor, which declares no members.
 */
package ru.taltavia.faktura.multibank.storage

class EventUpdateFinanceInteractor : IEventUpdateFinanceInteractor
