/*
 * Implements the memberless IProductShowcaseInteractor without any class body.
 */
package ru.taltavia.faktura.multibank.storage

class ProductShowcaseInteractor : IProductShowcaseInteractor
