// Stand-in for the maker's common module (ru.taltavia.faktura.common), not in this repository:
// the screen that hosts the code scanner. The stand-in scanner needs nothing from it.
package ru.taltavia.faktura.common;

public interface ActivityHost {
}
