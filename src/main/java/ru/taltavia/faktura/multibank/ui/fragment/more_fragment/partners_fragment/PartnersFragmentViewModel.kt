/*
 * Implements IPartnersFragmentViewModel with no body, holding only the promo item interactor.
 */
package ru.taltavia.faktura.multibank.ui.fragment.more_fragment.partners_fragment

import ru.taltavia.faktura.multibank.storage.IPromoItemInteractor

class PartnersFragmentViewModel(private val promoItemInteractor: IPromoItemInteractor) : IPartnersFragmentViewModel
