/*
 * Implements the memberless IAndroidPayInteractor and holds no state of its own.
 */
package ru.taltavia.faktura.multibank.storage

class AndroidPayInteractor : IAndroidPayInteractor
