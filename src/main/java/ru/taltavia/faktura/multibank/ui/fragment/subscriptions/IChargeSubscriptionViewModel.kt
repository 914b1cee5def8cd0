/*
 * Marker interface for the charge subscription view model; it has no members.
 */
package ru.taltavia.faktura.multibank.ui.fragment.subscriptions

interface IChargeSubscriptionViewModel
