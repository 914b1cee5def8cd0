/*
 * Implements the memberless ICanRevokeInteractor with no state or methods.
 */
package ru.taltavia.faktura.multibank.storage

class CanRevokeInteractor : ICanRevokeInteractor
