/*
 * Marker interface with no members, implemented by AndroidPayViewModel.
 */
package ru.taltavia.faktura.multibank.api.tapandpay

interface IAndroidPayViewModel
