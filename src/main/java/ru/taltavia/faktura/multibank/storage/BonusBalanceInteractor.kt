/*
 * Implements IBonusBalanceInteractor, an interface without members, with no fields or methods.
 */
package ru.taltavia.faktura.multibank.storage

class BonusBalanceInteractor : IBonusBalanceInteractor
