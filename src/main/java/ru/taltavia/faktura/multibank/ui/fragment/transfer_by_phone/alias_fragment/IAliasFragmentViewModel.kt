/*
 * Declares no members; AliasFragmentViewModel is referred to through it.
 */
package ru.taltavia.faktura.multibank.ui.fragment.transfer_by_phone.alias_fragment

interface IAliasFragmentViewModel
