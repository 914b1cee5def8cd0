/*
 * Marker interface for the revoke reason screen's view model; it has no members to implement.
 */
package ru.taltavia.faktura.multibank.ui.fragment.revoke_reason_fragment

interface IRevokeReasonViewModel
