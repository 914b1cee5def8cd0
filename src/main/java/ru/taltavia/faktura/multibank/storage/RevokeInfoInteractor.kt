/*
 * Implements the empty IRevokeInfoInteractor with no fields or methods.
 */
package ru.taltavia.faktura.multibank.storage

class RevokeInfoInteractor : IRevokeInfoInteractor
