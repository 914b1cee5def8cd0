/*
 * An empty interface, implemented by MainActivityViewModel; it declares no members.
 */
package ru.taltavia.faktura.multibank.ui.activity

interface IMainActivityViewModel
