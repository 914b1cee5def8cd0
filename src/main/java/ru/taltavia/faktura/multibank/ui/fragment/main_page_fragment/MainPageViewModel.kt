/*
 * Implements IMainPageViewModel, which declares no members, so the class has no body. All it holds
 * is the set of storage interactors it receives through its constructor, each kept as a private
 * property for the main page screen.
 */
package ru.taltavia.faktura.multibank.ui.fragment.main_page_fragment

import ru.taltavia.faktura.multibank.storage.IAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IBonusBalanceInteractor
import ru.taltavia.faktura.multibank.storage.IBonusTotalInteractor
import ru.taltavia.faktura.multibank.storage.ICardInteractor
import ru.taltavia.faktura.multibank.storage.ICurrentScreenTagInteractor
import ru.taltavia.faktura.multibank.storage.IEventInvestIntractor
import ru.taltavia.faktura.multibank.storage.IEventUpdateFinanceInteractor
import ru.taltavia.faktura.multibank.storage.IGetMyFinancesPageInteractor
import ru.taltavia.faktura.multibank.storage.IMainPageInfoInteractor
import ru.taltavia.faktura.multibank.storage.INavigationBarVisibilityInterator
import ru.taltavia.faktura.multibank.storage.INewToolbarVisibilityInteractor
import ru.taltavia.faktura.multibank.storage.IProductInfoInteractor
import ru.taltavia.faktura.multibank.storage.IPromoItemInteractor
import ru.taltavia.faktura.multibank.storage.IRightScenarioRateInteractor
import ru.taltavia.faktura.multibank.storage.IStoriesListInteractor

/**
 * Whatever creates this class must supply all fifteen interactors. They cover main page info,
 * stories, promo items, the finances page, accounts, cards, product info, bonus total and balance,
 * finance-update and invest events, the rate scenario, navigation bar and toolbar visibility, and
 * the current screen tag.
 */
class MainPageViewModel(
        private val mainPageInfoInteractor: IMainPageInfoInteractor,
        private val storiesListInteractor: IStoriesListInteractor,
        private val promoItemInteractor: IPromoItemInteractor,
        private val getMyFinancesPageInteractor: IGetMyFinancesPageInteractor,
        private val accountListInteractor: IAccountListInteractor,
        private val cardInteractor: ICardInteractor,
        private val productInfoInteractor: IProductInfoInteractor,
        private val bonusTotalInteractor: IBonusTotalInteractor,
        private val bonusBalanceInteractor: IBonusBalanceInteractor,
        private val eventUpdateFinanceInteractor: IEventUpdateFinanceInteractor,
        private val eventInvestIntractor: IEventInvestIntractor,
        private val rightScenarioRateInteractor: IRightScenarioRateInteractor,
        private val navigationBarVisibilityInterator: INavigationBarVisibilityInterator,
        private val newToolbarVisibilityInteractor: INewToolbarVisibilityInteractor,
        private val currentScreenTagInteractor: ICurrentScreenTagInteractor
) : IMainPageViewModel
