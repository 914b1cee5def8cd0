package ru.taltavia.faktura.multibank.ui.dialog;

import android.os.Bundle;

/**
 * The target of a SimpleDialogFragment: told of its button. Each returns whether it handled the
 * request code.
 */
public interface ISimpleDialogListener {

    boolean onPositiveButtonClicked(int requestCode, Bundle arguments);

    /**
     * The dialog was closed without the button (Back or a touch outside it).
     */
    boolean onCancelButtonClicked(int requestCode);
}
