/*
 * A bodiless implementation of IPfmOperationInteractor, which declares no members.
 */
package ru.taltavia.faktura.multibank.storage

class PfmOperationInteractor : IPfmOperationInteractor
