/*
 * Contract of the intra settings page: three update calls write accounts, allowed account ids and
 * the default account to storage, and two LiveData getters read them back.
 */
package ru.taltavia.faktura.multibank.ui.fragment.transfer_by_phone.inta_settings_fragment

import androidx.lifecycle.LiveData

import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.model.PayProductsList

interface IIntraSettingsViewModel {
    fun updateAccountsData(accounts: ArrayList<Account>)
    fun updateIntraAccountList(accountList: List<String>)
    fun updateIntraDefaultAccount(account: String)
    fun intraProductListData(): LiveData<PayProductsList>
    fun intraDefaultAccountData(): LiveData<String>
}
