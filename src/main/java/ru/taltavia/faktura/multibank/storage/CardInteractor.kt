/*
 * A stateless implementation of ICardInteractor, whose interface declares nothing.
 */
package ru.taltavia.faktura.multibank.storage

class CardInteractor : ICardInteractor
