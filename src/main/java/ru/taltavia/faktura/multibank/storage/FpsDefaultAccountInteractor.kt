/*
 * A stateless, bodiless implementation of IFpsDefaultAccountInteractor, which declares no members.
 */
package ru.taltavia.faktura.multibank.storage

class FpsDefaultAccountInteractor : IFpsDefaultAccountInteractor
