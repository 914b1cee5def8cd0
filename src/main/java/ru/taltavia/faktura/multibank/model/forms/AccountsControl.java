package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.StringRes;

import java.util.Iterator;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.databinding.FormAccountBinding;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.model.BankSettings;
import ru.taltavia.faktura.multibank.model.Card;
import ru.taltavia.faktura.multibank.model.PayProduct;
import ru.taltavia.faktura.multibank.model.PayProductsList;
import ru.taltavia.faktura.multibank.ui.dialog.control_bottomsheet.ControlBottomSheetDialog;
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment;
import ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment.WebViewFragment;
import ru.taltavia.faktura.multibank.ui.view.UtilsKt;

/**
 * A field that shows the chosen product (name, number, sum) and, on a click, lets the user pick
 * another one from the list given. The value is the productId of the chosen product.
 */
public class AccountsControl extends ValidateControl {

	private FormAccountBinding binding;
	private PayProductsList accountsInfo;
	private PayProduct payProduct;
	private boolean canClick;
	private boolean fps;
	private boolean hideLogoAllProducts;
	/**
	 * The screen hosting the control; the list opens only over one.
	 */
	private DataDroidFragment fragment;
	private Runnable callable;

	public AccountsControl(Context context) {
		super(context);
		init();
	}

	public AccountsControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		binding = FormAccountBinding.inflate(LayoutInflater.from(getContext()), this);
		binding.selectAnAccount.setText(R.string.select_an_account);
		binding.clearBtn.setVisibility(GONE);
		binding.additionalField.setVisibility(GONE);
		binding.cvv.setVisibility(GONE);
		binding.addOtherProduct.setVisibility(GONE);
		binding.account.accDivider.setVisibility(GONE);
		binding.decorativeSpinner.setVisibility(GONE);
		setOnClickListener(v -> showProductList());
		showProduct();
	}

	/**
	 * Title, request key, value and read-only state of the field.
	 */
	public void setField(Field field) {
		setReqKey(field.getName());
		binding.name.setText(field.getTitle(getContext()));
		setReadOnly(field.isReadOnly());
		setDefValue(field.getValue());
	}

	public AccountsControl setFragment(DataDroidFragment fragment) {
		this.fragment = fragment;
		return this;
	}

	/**
	 * Whether a click opens the list; the arrow is shown only then.
	 */
	public void setCanClick(boolean canClick) {
		this.canClick = canClick;
		binding.decorativeSpinner.setVisibility(canClick ? VISIBLE : GONE);
	}

	/**
	 * For transfers by phone (FPS): card numbers are masked but for the last four digits and no
	 * logo is shown.
	 */
	public void setFps(boolean fps) {
		this.fps = fps;
		showProduct();
	}

	public void hideLogoAllProducts() {
		hideLogoAllProducts = true;
		showProduct();
	}

	/**
	 * Run after the user picks a product.
	 */
	public void setCallable(Runnable callable) {
		this.callable = callable;
	}

	/**
	 * The products to choose from; the value already set is looked up among them.
	 */
	public void setAccountsInfo(PayProductsList accountsInfo) {
		this.accountsInfo = accountsInfo;
		payProduct = findProduct(getValue());
		showProduct();
	}

	/**
	 * The chosen product, null while the value names none of the products.
	 */
	public PayProduct getPayProduct() {
		return payProduct;
	}

	/**
	 * The productId to choose; it is kept until the products arrive.
	 */
	@Override
	public void setValue(String value) {
		super.setValue(value);
		payProduct = findProduct(value);
		showProduct();
	}

	/**
	 * The user's choice: shown, made the value, and the callable is run.
	 */
	public void setChosenProduct(PayProduct product) {
		super.setValue(product.getProductId());
		payProduct = product;
		showProduct();
		if (callable != null) {
			callable.run();
		}
	}

	/**
	 * Removes a deleted product from the list; if it was the chosen one, nothing is chosen.
	 */
	public void deleteProduct(PayProduct product) {
		String productId = product.getProductId();
		if (accountsInfo != null) {
			Iterator<PayProduct> iterator = accountsInfo.getProducts().iterator();
			while (iterator.hasNext()) {
				if (productId.equals(iterator.next().getProductId())) {
					iterator.remove();
				}
			}
		}
		if (payProduct != null && productId.equals(payProduct.getProductId())) {
			setValue(null);
		}
	}

	private PayProduct findProduct(String productId) {
		if (accountsInfo == null || productId == null) {
			return null;
		}
		for (PayProduct product : accountsInfo.getProducts()) {
			if (productId.equals(product.getProductId())) {
				return product;
			}
		}
		return null;
	}

	/**
	 * The chosen product in the account row, or the "select an account" hint when there is none.
	 */
	private void showProduct() {
		if (binding == null) {
			return;
		}
		View row = binding.account.getRoot();
		if (payProduct == null) {
			row.setVisibility(GONE);
			binding.selectAnAccount.setVisibility(VISIBLE);
			return;
		}
		binding.selectAnAccount.setVisibility(GONE);
		row.setVisibility(VISIBLE);
		binding.account.name.setText(payProduct.getPayName());
		binding.account.number.setText(getShownNumber(payProduct));
		binding.account.sum.setSumWithCoin(getContext().getString(R.string.available_total),
				payProduct.getTotalSum(), payProduct.getCurrency());
		boolean showLogo = !fps && !hideLogoAllProducts;
		binding.account.iconProductCard.setVisibility(showLogo ? VISIBLE : GONE);
		if (showLogo) {
			binding.account.logo.setImageResource(payProduct.getPayLogo());
		}
		boolean isCard = payProduct instanceof Card;
		binding.account.logoCardType.setVisibility(isCard ? VISIBLE : GONE);
		if (isCard) {
			binding.account.logoCardType.setImageResource(payProduct.getPayLogo());
		}
	}

	private String getShownNumber(PayProduct product) {
		if (fps && product instanceof Card) {
			return UtilsKt.maskNumberExceptLastFourDigit(product.getNumber());
		}
		return product.getNumber();
	}

	/**
	 * The products in the bottom sheet, where the chosen one sets the control; the hosting screen
	 * is the sheet's target, this control is found there by its id.
	 */
	private void showProductList() {
		if (!canClick || isReadOnly() || accountsInfo == null || fragment == null) {
			return;
		}
		ControlBottomSheetDialog dialog = ControlBottomSheetDialog.newAccountInstance(accountsInfo, null, false,
				fps, false, hideLogoAllProducts, binding.name.getText().toString());
		dialog.setTargetFragment(fragment, getId());
		dialog.show(fragment.requireFragmentManager(), ControlBottomSheetDialog.class.getSimpleName());
	}

	/**
	 * An "add" row of the sheet: another bank's card is added on the bank's card page.
	 */
	public void openPageForAddNewProduct(Object ignored, @StringRes int title) {
		BankSettings settings = BanksHelper.getSelectedBankSettings();
		if (title == R.string.add_other_card && fragment != null && settings != null && settings.isEnableMpiSettings()) {
			fragment.innerClick(WebViewFragment.newInstance(settings.getMpiSettings(), title, true));
		}
	}
}
