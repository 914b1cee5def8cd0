/*
 * Implements IFpsPhoneNumberInteractor, an empty interface, with an empty class.
 */
package ru.taltavia.faktura.multibank.storage

class FpsPhoneNumberInteractor : IFpsPhoneNumberInteractor
