package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.databinding.FormAccountBinding;
import ru.taltavia.faktura.multibank.model.Card;
import ru.taltavia.faktura.multibank.model.PayProduct;
import ru.taltavia.faktura.multibank.model.PayProductsList;
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment;
import ru.taltavia.faktura.multibank.ui.view.SumTextView;
import ru.taltavia.faktura.multibank.ui.view.UtilsKt;
import ru.taltavia.faktura.multibank.util.NumberUtils;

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
	 * The screen hosting the control; may be null, the list is shown over the control's own context.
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
	 * The products as a list with the chosen one checked; picking one closes it.
	 */
	private void showProductList() {
		if (!canClick || isReadOnly() || accountsInfo == null) {
			return;
		}
		List<PayProduct> products = accountsInfo.getProducts();
		CharSequence[] items = new CharSequence[products.size()];
		for (int i = 0; i < items.length; i++) {
			PayProduct product = products.get(i);
			// Name, number and sum, one a line; a missing part is left out.
			List<String> lines = new ArrayList<>(3);
			if (product.getPayName() != null) {
				lines.add(product.getPayName());
			}
			String number = getShownNumber(product);
			if (number != null) {
				lines.add(number);
			}
			if (product.getTotalSum() != null) {
				lines.add(NumberUtils.formatSum(product.getTotalSum()) + SumTextView.formatCurrency(product.getCurrency(), true));
			}
			items[i] = TextUtils.join("\n", lines);
		}
		new AlertDialog.Builder(getContext())
				.setTitle(binding.name.getText())
				.setSingleChoiceItems(items, products.indexOf(payProduct), (dialog, which) -> {
					dialog.dismiss();
					setChosenProduct(products.get(which));
				})
				.show();
	}
}
