/*
 * Declares no members, so implementing classes need no body.
 */
package ru.taltavia.faktura.multibank.ui.fragment.payment_fragment

interface IPaymentFragmentViewModel
