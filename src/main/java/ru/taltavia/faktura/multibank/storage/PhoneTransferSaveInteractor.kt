/*
 * Implements the empty IPhoneTransferSaveInteractor with no fields or methods.
 */
package ru.taltavia.faktura.multibank.storage

class PhoneTransferSaveInteractor : IPhoneTransferSaveInteractor
