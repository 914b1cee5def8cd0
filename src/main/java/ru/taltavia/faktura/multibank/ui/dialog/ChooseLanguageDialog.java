package ru.taltavia.faktura.multibank.ui.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Language chooser, a drawer item of the Express build before login. The drawer creates it from
 * its class, so it needs the public no-argument constructor.
 */
public class ChooseLanguageDialog extends DialogFragment {

    public ChooseLanguageDialog() {
    }
}
