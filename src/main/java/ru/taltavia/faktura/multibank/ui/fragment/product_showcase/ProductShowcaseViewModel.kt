package ru.taltavia.faktura.multibank.ui.fragment.product_showcase

import androidx.lifecycle.ViewModel
import ru.taltavia.faktura.multibank.model.CardProduct

/**
 * The card products fetched for the showcase and the card the user picked, for the screens it
 * opens.
 */
class ProductShowcaseViewModel : ViewModel() {
    var cardsProductList: List<CardProduct>? = null
    var chosenCard: CardProduct? = null
}
