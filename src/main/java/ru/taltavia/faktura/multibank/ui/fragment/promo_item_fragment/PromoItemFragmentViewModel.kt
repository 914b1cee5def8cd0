/*
 * Holds the promo item interactor and declares nothing else of its own.
 */
package ru.taltavia.faktura.multibank.ui.fragment.promo_item_fragment

import ru.taltavia.faktura.multibank.storage.IPromoItemInteractor

class PromoItemFragmentViewModel(private val promoItemInteractor: IPromoItemInteractor) : IPromoItemFragmentViewModel
