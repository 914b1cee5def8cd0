/*
 * An empty class implementing IMe2MeMemberIdIntractor, whose interface requires nothing.
 */
package ru.taltavia.faktura.multibank.storage

class Me2MeMemberIdIntractor : IMe2MeMemberIdIntractor
