/*
 * Implements the empty INpdLoginInfoInteractor without any class body.
 */
package ru.taltavia.faktura.multibank.storage

class NpdLoginInfoInteractor : INpdLoginInfoInteractor
