/*
 * A stateless implementation of the memberless INotesInteractor, with no fields or methods.
 */
package ru.taltavia.faktura.multibank.storage

class NotesInteractor : INotesInteractor
