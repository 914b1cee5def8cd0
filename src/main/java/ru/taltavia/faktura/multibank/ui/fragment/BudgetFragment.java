package ru.taltavia.faktura.multibank.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * The budget or customs payment screen.
 */
public class BudgetFragment extends Fragment {

	public enum TYPE_PAYMENT {
		CUSTOMS, BUDGET
	}
}
