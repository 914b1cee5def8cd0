package ru.taltavia.faktura.multibank.ui.inner.expandablerecyclerview.models;

/**
 * A group of an expandable list, shown as a header row with its child rows under it.
 */
public interface ExpandableGroup {

	int getChildCount();
}
