/*
 * Passes the page's writes straight to three interactors and turns their streams back into
 * LiveData. The product list joins the account stream with the allowed-id stream, so a change to
 * either filters again; the default account is a single stream passed through.
 */
package ru.taltavia.faktura.multibank.ui.fragment.transfer_by_phone.inta_settings_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.model.PayProductsList
import ru.taltavia.faktura.multibank.storage.IAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IIntraAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IIntraDefaultAccountInteractor

class IntraSettingsViewModel(
        private val intraAccountListInteractor: IIntraAccountListInteractor,
        private val intraDefaultAccountInteractor: IIntraDefaultAccountInteractor,
        private val accountListInteractor: IAccountListInteractor
) : IIntraSettingsViewModel {

    override fun updateAccountsData(accounts: ArrayList<Account>) {
        accountListInteractor.update(accounts)
    }

    override fun updateIntraAccountList(accountList: List<String>) {
        intraAccountListInteractor.update(accountList)
    }

    override fun updateIntraDefaultAccount(account: String) {
        intraDefaultAccountInteractor.update(account)
    }

    /**
     * The user's accounts whose ids the form allows, in the order of the accounts.
     */
    override fun intraProductListData(): LiveData<PayProductsList> {
        // combineLatest emits nothing until both streams have emitted once, then recomputes on
        // every later item of either. Example: accounts with product ids A, B, C and ids [C, A]
        // give A then C.
        val observable = Observable.combineLatest(
                accountListInteractor.get(),
                intraAccountListInteractor.get(),
                BiFunction { accounts: ArrayList<Account>, accountList: List<String> ->
                    PayProductsList(accounts.filter { accountList.contains(it.productId) }, false, false)
                })
        // LATEST keeps only the newest list if the observer falls behind. Each call builds a new
        // LiveData and subscription, which runs only while that LiveData has active observers.
        return LiveDataReactiveStreams.fromPublisher(observable.toFlowable(BackpressureStrategy.LATEST))
    }

    override fun intraDefaultAccountData(): LiveData<String> {
        return LiveDataReactiveStreams.fromPublisher(intraDefaultAccountInteractor.get().toFlowable(BackpressureStrategy.LATEST))
    }
}
