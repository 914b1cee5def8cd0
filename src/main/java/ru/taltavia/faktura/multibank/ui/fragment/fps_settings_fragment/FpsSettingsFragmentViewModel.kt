/*
 * Implements IFpsSettingsFragmentViewModel. The class has no body: its FPS phone-number,
 * default-account, FPS account-list, account-list, default-payee-bank and me2me member-id
 * interactors are held only as private constructor properties.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment

import ru.taltavia.faktura.multibank.storage.IAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IDefaultPayeeBank
import ru.taltavia.faktura.multibank.storage.IFpsAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IFpsDefaultAccountInteractor
import ru.taltavia.faktura.multibank.storage.IFpsPhoneNumberInteractor
import ru.taltavia.faktura.multibank.storage.IMe2MeMemberIdIntractor

class FpsSettingsFragmentViewModel(
        private val fpsPhoneNumberInteractor: IFpsPhoneNumberInteractor,
        private val fpsDefaultAccountInteractor: IFpsDefaultAccountInteractor,
        private val fpsAccountListInteractor: IFpsAccountListInteractor,
        private val accountListInteractor: IAccountListInteractor,
        private val defaultPayeeBank: IDefaultPayeeBank,
        private val me2MeMemberIdIntractor: IMe2MeMemberIdIntractor
) : IFpsSettingsFragmentViewModel
