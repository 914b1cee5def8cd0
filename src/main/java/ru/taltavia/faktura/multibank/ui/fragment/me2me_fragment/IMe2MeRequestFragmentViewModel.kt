/*
 * Contract for the me2me request screen. getMe2MeRequestForm loads the form, amountChange and
 * messageChange take typed input, and onDestroy resets that input. The LiveData methods expose the
 * form, its information block, the chosen bank, the button state, progress and errors.
 */
package ru.taltavia.faktura.multibank.ui.fragment.me2me_fragment

import androidx.lifecycle.LiveData

import ru.taltavia.faktura.multibank.model.InfoBlock
import ru.taltavia.faktura.multibank.model.Me2MeRequestForm
import ru.taltavia.faktura.multibank.model.forms.SelectItem
import ru.taltavia.faktura.network.exception.CustomRequestException

interface IMe2MeRequestFragmentViewModel {
    fun getMe2MeRequestForm()
    fun fpsFormData(): LiveData<Me2MeRequestForm?>
    fun infoBlockData(): LiveData<InfoBlock?>
    fun selectedBankData(): LiveData<SelectItem>
    fun amountChange(amount: String)
    fun messageChange(message: String)
    fun me2MeRequestFragmentButtonEnable(): LiveData<Boolean>
    fun progressData(): LiveData<Boolean>
    fun customErrorData(): LiveData<CustomRequestException>
    fun onDestroy()
}
