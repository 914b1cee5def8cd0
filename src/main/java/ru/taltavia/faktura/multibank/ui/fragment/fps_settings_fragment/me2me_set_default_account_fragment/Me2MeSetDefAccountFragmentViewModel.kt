/*
 * Implements IMe2MeSetDefAccountFragmentViewModel with a class that has no body. It keeps four
 * interactors as private properties: the set-default-account form, the account list, the default
 * account and the member id. Whatever creates it must supply all four.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.me2me_set_default_account_fragment

import ru.taltavia.faktura.multibank.storage.IAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IFpsDefaultAccountInteractor
import ru.taltavia.faktura.multibank.storage.IMe2MeMemberIdIntractor
import ru.taltavia.faktura.multibank.storage.IMe2MeSetDefAccFormInteractor

class Me2MeSetDefAccountFragmentViewModel(
        private val me2MeSetDefAccFormInteractor: IMe2MeSetDefAccFormInteractor,
        private val accountListInteractor: IAccountListInteractor,
        private val fpsDefaultAccountInteractor: IFpsDefaultAccountInteractor,
        private val me2MeMemberIdIntractor: IMe2MeMemberIdIntractor
) : IMe2MeSetDefAccountFragmentViewModel
