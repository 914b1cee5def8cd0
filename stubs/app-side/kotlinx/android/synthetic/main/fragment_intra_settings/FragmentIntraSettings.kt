// Stand-in for Kotlin Android Extensions' accessors of layout fragment_intra_settings: only the
// views IntraSettingsFragment uses. It names the app's AccountsControl, so it is compiled with the
// app, not in the stubs module; the lookup helper comes from the stubs module.
package kotlinx.android.synthetic.main.fragment_intra_settings

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import kotlinx.android.synthetic.findViewByIdName
import ru.taltavia.faktura.multibank.model.forms.AccountsControl

val Fragment.intraSettingsAccount: AccountsControl get() = requireView().findViewByIdName("intraSettingsAccount")
val Fragment.noIntraAccountBlock: View get() = requireView().findViewByIdName("noIntraAccountBlock")
val Fragment.intraSettingsButton: View get() = requireView().findViewByIdName("intraSettingsButton")
val Fragment.intraInstallNoAccountDescription: TextView get() = requireView().findViewByIdName("intraInstallNoAccountDescription")
