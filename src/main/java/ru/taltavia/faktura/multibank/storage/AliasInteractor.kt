/*
 * A bodiless implementation of IAliasInteractor, which itself declares no members.
 */
package ru.taltavia.faktura.multibank.storage

class AliasInteractor : IAliasInteractor
