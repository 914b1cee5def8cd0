/*
 * Implements the memberless IPaymentForServicesInteractor and keeps no state.
 */
package ru.taltavia.faktura.multibank.storage

class PaymentForServicesInteractor : IPaymentForServicesInteractor
