/*
 * Implements the memberless IEventInvestIntractor and keeps no state.
 */
package ru.taltavia.faktura.multibank.storage

class EventInvestIntractor : IEventInvestIntractor
