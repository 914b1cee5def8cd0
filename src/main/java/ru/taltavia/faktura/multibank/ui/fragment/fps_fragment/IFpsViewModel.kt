/*
 * An empty interface that FpsViewModel implements.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_fragment

interface IFpsViewModel
