/*
 * Holds, as private properties, the storage interactors handed to its constructor: aliases, Fps
 * phone number, account and card lists, the my-finances page, Fps account list and default
 * account, phone transfer saving and the login response. It implements IAliasFragmentViewModel,
 * whose declaration has no members, and declares no members of its own.
 */
package ru.taltavia.faktura.multibank.ui.fragment.transfer_by_phone.alias_fragment

import ru.taltavia.faktura.multibank.storage.IAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IAliasInteractor
import ru.taltavia.faktura.multibank.storage.ICardInteractor
import ru.taltavia.faktura.multibank.storage.IFpsAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IFpsDefaultAccountInteractor
import ru.taltavia.faktura.multibank.storage.IFpsPhoneNumberInteractor
import ru.taltavia.faktura.multibank.storage.IGetMyFinancesPageInteractor
import ru.taltavia.faktura.multibank.storage.ILoginResponseInteractor
import ru.taltavia.faktura.multibank.storage.IPhoneTransferSaveInteractor

/**
 * Every one of the nine dependencies is required and none has a default value.
 */
class AliasFragmentViewModel(
        private val aliasInteractor: IAliasInteractor,
        private val fpsPhoneNumberInteractor: IFpsPhoneNumberInteractor,
        private val accountListInteractor: IAccountListInteractor,
        private val cardInteractor: ICardInteractor,
        private val getMyFinancesPageInteractor: IGetMyFinancesPageInteractor,
        private val fpsAccountListInteractor: IFpsAccountListInteractor,
        private val fpsDefaultAccountInteractor: IFpsDefaultAccountInteractor,
        private val phoneTransferSaveInteractor: IPhoneTransferSaveInteractor,
        private val loginResponseInteractor: ILoginResponseInteractor
) : IAliasFragmentViewModel
