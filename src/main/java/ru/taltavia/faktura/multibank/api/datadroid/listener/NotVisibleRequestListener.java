package ru.taltavia.faktura.multibank.api.datadroid.listener;

import ru.taltavia.faktura.network.listener.RequestListener;

/**
 * A listener that shows neither progress nor errors.
 */
public abstract class NotVisibleRequestListener extends RequestListener {
}
