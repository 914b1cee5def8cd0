/*
 * An empty interface that BonusesViewModel implements.
 */
package ru.taltavia.faktura.multibank.ui.fragment.bonuses_fragment

interface IBonusesViewModel
