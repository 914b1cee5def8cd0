package ru.taltavia.faktura.multibank.model.creditvariants;

import androidx.lifecycle.ViewModel;

import ru.taltavia.faktura.multibank.ui.fragment.product_showcase.ProductToOpen;

/**
 * The product the user picked on the showcase, kept for the screens that open it.
 */
public class OpenedLoanViewModel extends ViewModel {

	/**
	 * The kind of credit asked for; sent to the server by name.
	 */
	public enum CreditType {
		LOAN,
		IPOTEKA,
		REFINANCE
	}

	private ProductToOpen openProdust;

	public ProductToOpen getOpenProdust() {
		return openProdust;
	}

	public void setOpenProdust(ProductToOpen openProdust) {
		this.openProdust = openProdust;
	}

	/**
	 * Null while no product is picked or the picked one is not a credit.
	 */
	public CreditType getCreditType() {
		if (openProdust == null)
			return null;

		switch (openProdust) {
			case OPEN_LOAN:
				return CreditType.LOAN;
			case OPEN_IPOTEKA:
				return CreditType.IPOTEKA;
			case LOAN_REFINANCE:
				return CreditType.REFINANCE;
			default:
				return null;
		}
	}
}
