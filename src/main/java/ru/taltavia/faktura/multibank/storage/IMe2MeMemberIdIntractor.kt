/*
 * An interface with no members; Me2MeMemberIdIntractor implements it as an empty class.
 */
package ru.taltavia.faktura.multibank.storage

interface IMe2MeMemberIdIntractor
