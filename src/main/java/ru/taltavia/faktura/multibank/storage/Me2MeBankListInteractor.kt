/*
 * Implements the memberless IMe2MeBankListInteractor with no fields or methods.
 */
package ru.taltavia.faktura.multibank.storage

class Me2MeBankListInteractor : IMe2MeBankListInteractor
