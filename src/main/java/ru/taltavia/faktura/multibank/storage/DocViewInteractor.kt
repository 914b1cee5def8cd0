/*
 * A bodiless implementation of IDocViewInteractor, an interface with no members.
 */
package ru.taltavia.faktura.multibank.storage

class DocViewInteractor : IDocViewInteractor
