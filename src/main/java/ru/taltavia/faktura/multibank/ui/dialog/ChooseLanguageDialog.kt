/*
 * Lists the entries of LANGUAGES, each named in its own language, with the configuration's current
 * language checked. Choosing one sets the default locale and updates the configuration of both the
 * application's resources and the activity's resources. The activity is then recreated so its
 * screens are inflated again with the new texts.
 */
package ru.taltavia.faktura.multibank.ui.dialog

import android.app.Dialog
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import java.util.Locale

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.util.FakturaApp

/**
 * The language of the app (drawer item of the Express builds, before the login). The chosen one
 * applies to the running app; the activity is recreated in it.
 */
class ChooseLanguageDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // indexOf gives -1 when the current language is not in the list, and -1 leaves every item
        // unchecked.
        val current = LANGUAGES.indexOf(resources.configuration.locale.language)
        // Each name is shown in its own language; for example, Locale("en") displayed in
        // Locale("en") gives "English".
        val names = LANGUAGES.map { Locale(it).getDisplayLanguage(Locale(it)) }.toTypedArray()
        return AlertDialog.Builder(requireContext())
                .setTitle(R.string.choose_language)
                .setSingleChoiceItems(names, current) { _, which ->
                    setLanguage(LANGUAGES[which])
                    dismiss()
                }
                .create()
    }

    private fun setLanguage(language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        // The application's resources are updated too, so texts read through the app context
        // follow the choice as well, not only the activity's texts.
        update(FakturaApp.getAppContext().resources, locale)
        update(requireActivity().resources, locale)
        // recreate runs after both updates, so the new activity instance reads the new locale.
        requireActivity().recreate()
    }

    private fun update(resources: Resources, locale: Locale) {
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    companion object {
        private val LANGUAGES = listOf("ru", "en")
    }
}
