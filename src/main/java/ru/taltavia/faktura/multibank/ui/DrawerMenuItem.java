package ru.taltavia.faktura.multibank.ui;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import ru.taltavia.faktura.multibank.model.BankSettings;

/**
 * One row of the side menu: its name, icon and the screen it opens. Items override isShown for
 * their own visibility rule.
 */
public class DrawerMenuItem {

	@StringRes
	private final int name;
	@DrawableRes
	private final int logo;
	private Class fragment;
	/**
	 * The screen works only for a logged-in user.
	 */
	private final boolean needLogin;

	public DrawerMenuItem(@StringRes int name, @DrawableRes int logo, Class fragment, boolean needLogin) {
		this.name = name;
		this.logo = logo;
		this.fragment = fragment;
		this.needLogin = needLogin;
	}

	public DrawerMenuItem(@StringRes int name, @DrawableRes int logo, Class fragment) {
		this(name, logo, fragment, false);
	}

	/**
	 * Shown always, or only while logged in for a screen that needs the login.
	 */
	public boolean isShown(boolean loggedIn, BankSettings bankSettings) {
		return !needLogin || loggedIn;
	}

	@StringRes
	public int getName() {
		return name;
	}

	@DrawableRes
	public int getLogo() {
		return logo;
	}

	public Class getFragment() {
		return fragment;
	}

	public void setFragment(Class fragment) {
		this.fragment = fragment;
	}
}
