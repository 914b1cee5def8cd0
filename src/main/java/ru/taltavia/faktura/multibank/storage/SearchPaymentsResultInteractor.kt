/*
 * Has no body, which compiles only while ISearchPaymentsResultInteractor leaves nothing abstract.
 */
package ru.taltavia.faktura.multibank.storage

class SearchPaymentsResultInteractor : ISearchPaymentsResultInteractor
