/*
 * Implements the memberless IDefaultPayeeBank with an empty class and no state.
 */
package ru.taltavia.faktura.multibank.storage

class DefaultPayeeBankInteractor : IDefaultPayeeBank
