/*
 * An empty interface that CardDetailViewModel implements.
 */
package ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment

interface ICardDetailViewModel
