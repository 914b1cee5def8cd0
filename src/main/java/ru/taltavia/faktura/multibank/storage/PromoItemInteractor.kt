/*
 * A stateless implementation of IPromoItemInteractor, an interface with no members.
 */
package ru.taltavia.faktura.multibank.storage

class PromoItemInteractor : IPromoItemInteractor
