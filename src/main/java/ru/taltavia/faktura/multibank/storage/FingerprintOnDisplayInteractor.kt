/*
 * Has no body, which compiles only while IFingerprintOnDisplayInteractor leaves nothing abstract.
 */
package ru.taltavia.faktura.multibank.storage

class FingerprintOnDisplayInteractor : IFingerprintOnDisplayInteractor
