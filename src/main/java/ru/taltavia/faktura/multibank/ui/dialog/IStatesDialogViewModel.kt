/*
 * An empty interface that declares no members for its implementers to provide.
 */
package ru.taltavia.faktura.multibank.ui.dialog

interface IStatesDialogViewModel
