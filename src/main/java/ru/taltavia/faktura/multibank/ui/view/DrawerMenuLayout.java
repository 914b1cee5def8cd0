/*
 * Builds the app's navigation drawer from a fixed list of menu items and switches it between
 * logged-in and logged-out states. Each non-divider row's views are kept in a ViewHolder tag, and
 * every row's index in the container matches its position in the item list, which selection, click
 * handling and the login label all depend on. A bank header can swap the menu for a bank list.
 * Item clicks create a fragment reflectively and pass it to the hosting Host. Selection, user name
 * and login state survive recreation through a Bundle.
 */
package ru.taltavia.faktura.multibank.ui.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.RequestManager;
import ru.taltavia.faktura.multibank.api.datadroid.request.RssRequest;
import ru.taltavia.faktura.multibank.api.db.RssDbHelper;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.ui.DrawerMenuItem;
import ru.taltavia.faktura.multibank.ui.adapter.BanksMenuAdapter;
import ru.taltavia.faktura.multibank.ui.dialog.PickAvatarDialog;
import ru.taltavia.faktura.multibank.ui.fragment.MainPageFragment;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.multibank.util.analytics.Analytics;

public class DrawerMenuLayout extends RelativeLayout implements View.OnClickListener,
		BanksMenuAdapter.ClickListener, BanksHelper.Changed {

	public static final String INSTANCE_STATE = "instanceState";
	private static final String CURRENT_VIEW_KEY = "currentViewKey";
	private static final String USER_KEY = "userNameText";
	private static final String LOGGED_KEY = "loggedKey";

	private RecyclerView bankListView;
	private TextView currentBankNameView;
	private View currentBankView;
	private TextView userView;
	private LinearLayout itemsContainer;
	private ImageView settingsView;
	private ImageView avatarView;
	private Host host;
	private boolean logged;
	private ArrayList<DrawerMenuItem> items;
	private Drawable logo;
	/**
	 * Index of the highlighted row in itemsContainer; -1 means nothing is highlighted yet.
	 */
	private int currentSelectedPos = -1;
	/**
	 * Set by unLogged when a bank adapter was removed; callers read and reset it through the
	 * accessors.
	 */
	private boolean needRequestParentLayout;

	public DrawerMenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeViews(context);
	}

	public DrawerMenuLayout(Context context) {
		super(context);
		initializeViews(context);
	}

	private void initializeViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.drawer, this);
		// On API 19 and above, visibility changes such as the bank-list toggle are animated.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setLayoutTransition(new LayoutTransition());
		}
		userView = findViewById(R.id.user);
		avatarView = findViewById(R.id.avatar);
		avatarView.setOnClickListener(this);
		itemsContainer = findViewById(R.id.menu_items);
		settingsView = findViewById(R.id.settings);
		settingsView.setOnClickListener(this);
		logo = ((ImageView) findViewById(R.id.logo)).getDrawable();
		// host stays null unless the context implements Host.
		if (context instanceof Host) {
			host = (Host) context;
		}

		// Under one app-wide flag, the user name and settings icon are tinted black.
		if (FakturaApp.isAvtograbank()) {
			userView.setTextColor(getResources().getColor(android.R.color.black));
			settingsView.setColorFilter(getResources().getColor(android.R.color.black));
		}

		currentBankView = findViewById(R.id.current_bank);
		currentBankNameView = findViewById(R.id.current_bank_name);
		currentBankNameView.setOnClickListener(this);
		bankListView = findViewById(R.id.bank_list);
		bankListView.setLayoutManager(new LinearLayoutManager(getContext()));
		items = DrawerMenuHelper.getItems();
		// Adds one row per item in list order, so a row's child index equals its position in the
		// list.
		for(int i = 0; i < items.size(); i++) {
			add(items.get(i), i);
		}
		updateAvatar();
	}

	public boolean isLogged() {
		return logged;
	}

	public boolean isNeedRequestParentLayout() {
		return needRequestParentLayout;
	}

	public void setNeedRequestParentLayout(boolean needRequestParentLayout) {
		this.needRequestParentLayout = needRequestParentLayout;
	}

	@Override
	public void onBankClick(boolean bankChanged) {
		// The name view's click toggles the bank list, so this collapses the list after a bank is
		// picked; the app is notified only when the selection really changed.
		currentBankNameView.callOnClick();
		if (bankChanged) {
			FakturaApp.getInstance().onBankChanged();
		}
	}

	/**
	 * callOnClick toggles the list, so it is called only when the list is open; otherwise it would
	 * open it.
	 */
	public void onClose() {
		if (bankListView.getVisibility() == VISIBLE) {
			currentBankNameView.callOnClick();
		}
	}

	public Fragment getFirstPageAfterLogin() {
		return MainPageFragment.newInstance(true);
	}

	public Drawable getLogo() {
		return logo;
	}

	public void changeEntryFragment(){
		// The row at LOGOUT_ORDER gets its fragment from DrawerMenuHelper.getEntryFragment(); this
		// is redone on every login-state change.
		items.get(DrawerMenuHelper.LOGOUT_ORDER).setFragment(DrawerMenuHelper.getEntryFragment());
	}

	public void unLogged(boolean needCreateFragment) {
		logged = false;
		changeEntryFragment();
		userView.setText(null);
		avatarView.setVisibility(GONE);
		settingsView.setVisibility(GONE);
		DrawerMenuHelper.updateItems(itemsContainer, items, logged);
		int defaultPage = DrawerMenuHelper.DEFAULT_PAGE_ORDER;
		if (needCreateFragment) {
			setSelectedItem(defaultPage);
		} else {
			setSelectedColor(defaultPage);
		}
		onClose();

		// True only if an adapter was set before this call, that is, the bank list is about to be
		// emptied.
		needRequestParentLayout = bankListView.getAdapter() != null;
		bankListView.setAdapter(null);
		currentBankView.setVisibility(GONE);
		currentBankNameView.setText(null);
		setLoginItemText(R.string.enter);
	}

	public void logged() {
		logged = true;
		changeEntryFragment();
		// A bank adapter is installed only when there is more than one head bank; with one or none
		// the header stays hidden.
		List infos = BanksHelper.getHeadBankInfos();
		if(infos.size() > 1) {
			bankListView.setAdapter(new BanksMenuAdapter<>(infos, this));
			currentBankView.setVisibility(VISIBLE);
			currentBankNameView.setText(BanksHelper.getSelectedBankName());
		}else{
			currentBankView.setVisibility(GONE);
		}
		setLoginItems();
		setLoginItemText(R.string.exit);
	}

	@Override
	public void onBankChanged() {
		currentBankNameView.setText(BanksHelper.getSelectedBankName());
		setLoginItems();
	}

	private void setLoginItems() {
		settingsView.setVisibility(VISIBLE);
		DrawerMenuHelper.updateItems(itemsContainer, items, logged);
		setSelectedColor(DrawerMenuHelper.DEFAULT_PAGE_ORDER);

	}

	public void setUserName(String userName) {
		userView.setText(userName);
		avatarView.setVisibility(VISIBLE);
		// A resource flag switches the name, settings icon and avatar to a special tint.
		if (getResources().getBoolean(R.bool.is_special_color_text_drawer)) {
			userView.setTextColor(getResources().getColor(R.color.special_color_text_drawer));
			settingsView.setColorFilter(getResources().getColor(R.color.special_color_text_drawer), PorterDuff.Mode.SRC_IN);
			avatarView.setColorFilter(getResources().getColor(R.color.special_color_text_drawer), PorterDuff.Mode.SRC_IN);
		}
	}

	public void updateAvatar() {
		// Shows the saved small avatar if its file exists, otherwise the placeholder icon.
		File avatar = PickAvatarDialog.getAvatarSmallFile(getContext());
		if (avatar.exists()) {
			avatarView.setImageBitmap(BitmapFactory.decodeFile(avatar.getPath()));
		} else {
			avatarView.setImageResource(R.drawable.ic_photo);
		}
	}

	public String getUserName() {
		return userView.getText().toString();
	}

	private void add(final DrawerMenuItem item, final int position) {
		// Positions from SETTINGS_ORDER up get no row here; the settings icon stands in for that
		// position in onClick.
		if (position < DrawerMenuHelper.SETTINGS_ORDER) {
			// A null item becomes a divider row with no ViewHolder tag.
			if (item == null) {
				inflate(getContext(), R.layout.drawer_divider, itemsContainer);
			} else {
				// Inflating with a root returns the root, so the new row is fetched by index,
				// which assumes each earlier position added one child.
				ViewGroup menu = (ViewGroup) inflate(getContext(), R.layout.drawer_list_item, itemsContainer);
				View vItem = menu.getChildAt(position);
				ViewHolder holder = new ViewHolder();
				holder.selectedMark = vItem.findViewById(R.id.selected_mark);
				holder.logo = vItem.findViewById(R.id.drawer_image);
				changeColor(holder.logo, false);
				holder.logo.setImageResource(item.getLogo());
				holder.text = vItem.findViewById(R.id.drawer_text);
				holder.text.setText(item.getName());

				// The RSS row gets a counter only if the item is shown and a second app-wide flag
				// is off.
				if ((position == DrawerMenuHelper.RSS_ORDER) && (item.isShown(false, null))) {
					if (!FakturaApp.isAbsolut()) {
						holder.right = vItem.findViewById(R.id.drawer_right_text);
						rssView = holder.right;
						RssRequest request = new RssRequest();
						boolean requestInProgress = RequestManager.from().isRequestInProgress(request);
						// The count is read from the database only when no RSS request is running.
						if (!requestInProgress) {
							int count = RssDbHelper.getInstance().getCount();
							setRssCount(count);
						}
					}
				}

				vItem.setOnClickListener(this);
				vItem.setTag(holder);
			}
		}
	}

	private void setLoginItemText(int text) {
		View menu = itemsContainer.getChildAt(DrawerMenuHelper.LOGOUT_ORDER);
		ViewHolder holder = (ViewHolder) menu.getTag();
		holder.text.setText(text);
	}

	/**
	 * Cached child views of one row, stored as the row's tag.
	 */
	protected static class ViewHolder {
		View selectedMark;
		ImageView logo;
		TextView text;
		/**
		 * Counter text on the right of the row; set only for the RSS row, null elsewhere.
		 */
		TextView right;
	}

	/**
	 * Counter view of the RSS row, or null when no counter was set up; both counter methods do
	 * nothing while it is null.
	 */
	private TextView rssView;

	public void setRssDecrement() {
		if (rssView != null) {
			// Subtracts one from the number shown. If the text is not an integer, count stays 0
			// and setRssCount hides the counter.
			String countText = rssView.getText().toString();
			int count = 0;
			try {
				count = Integer.parseInt(countText) - 1;
			} catch (NumberFormatException e) {
				FakturaApp.crashlytics.recordException(e);
			}
			setRssCount(count);
		}
	}

	public void setRssCount(int rssCount) {
		if (rssView == null) {
			return;
		}
		// Zero or negative hides the counter; 1 to 99 shows the number, e.g. 42 shows "42";
		// anything above 99 shows the news_overflow string.
		if (rssCount < 1) {
			rssView.setVisibility(GONE);
		} else {
			rssView.setVisibility(VISIBLE);
			if (rssCount > 99) {
				rssView.setText(R.string.news_overflow);
			} else {
				rssView.setText(String.valueOf(rssCount));
			}
		}
	}

	public void setSelectedColor(int pos) {
		// Returning early keeps a row from being reset and then highlighted again.
		if (pos == currentSelectedPos) {
			return;
		}
		// getChildAt returns null for an index out of range, so on the first call (-1) there is
		// nothing to clear.
		View menu = itemsContainer.getChildAt(currentSelectedPos);
		if (menu != null) {
			menu.setBackgroundResource(R.drawable.drawer_selectable_bg);
			ViewHolder holder = (ViewHolder) menu.getTag();
			int textColor = ContextCompat.getColor(getContext(), R.color.drawer_text_color);
			holder.text.setTextColor(textColor);
			if (holder.right != null) {
				holder.right.setTextColor(textColor);}
			changeColor(holder.logo, false);
			holder.selectedMark.setVisibility(GONE);
		}

		currentSelectedPos = pos;
		menu = itemsContainer.getChildAt(currentSelectedPos);
		if (menu != null) {
			menu.setBackgroundResource(R.drawable.drawer_select_bg);
			ViewHolder holder = (ViewHolder) menu.getTag();
			int textColor = ContextCompat.getColor(getContext(), R.color.accent_color);
			holder.text.setTextColor(textColor);
			if (holder.right != null) {
				holder.right.setTextColor(textColor);}
			changeColor(holder.logo, true);
			holder.selectedMark.setVisibility(VISIBLE);
		}
	}

	private void changeColor(ImageView icon, boolean selected) {
		int color;
		if (selected) {
			color = R.color.accent_color;
		} else {
			color = R.color.drawer_icon_color;
		}
		icon.setColorFilter(ContextCompat.getColor(getContext(), color), PorterDuff.Mode.SRC_IN);
	}

	public  void selectPreviousView(){
		setSelectedColor(DrawerMenuHelper.DEFAULT_PAGE_ORDER);
	}

	public void setSelectedItem(int position) {
		DrawerMenuItem item = getItem(position);
		// Positions out of range, items without a fragment class, and fragments that fail to
		// instantiate are ignored, and the highlight is left unchanged.
		if (item == null || item.getFragment() == null){
			return;
		}
		Fragment fragment = getFragment(item.getFragment());
		if (fragment == null){
			return;
		}
		setSelectedColor(position);
		// The back stack is cleared only for the default page and the login/logout row; request
		// code is always 0.
		host.onDrawerItemClick(fragment,
				position == DrawerMenuHelper.DEFAULT_PAGE_ORDER || position == DrawerMenuHelper.LOGOUT_ORDER, 0);
	}

	protected Fragment getFragment(Class fragmentClass) {
		try {
			// Uses the class's public no-argument constructor; on failure the error is recorded
			// and null returned.
			return (Fragment)fragmentClass.newInstance();
		} catch (InstantiationException | IllegalAccessException e) {
			FakturaApp.crashlytics.recordException(e);
			e.printStackTrace();
			return null;
		}
	}

	private DrawerMenuItem getItem(int position) {
		if (0 <= position && position < items.size()) {
			return items.get(position);
		}
		return null;
	}

	public int getCurrentSelectedPos() {
		return currentSelectedPos;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Avatar opens the avatar picker; the bank header toggles between the bank list and the
		// menu, with only one visible; any other view is a menu row.
		switch (id) {
			case R.id.avatar:
				host.showDialog(new PickAvatarDialog());
				break;
			case R.id.current_bank:
			case R.id.current_bank_name:
				if (bankListView.getVisibility() == View.VISIBLE) {
					bankListView.setVisibility(View.GONE);
					itemsContainer.setVisibility(VISIBLE);
				} else {
					bankListView.setVisibility(View.VISIBLE);
					itemsContainer.setVisibility(View.GONE);
				}
				break;
			default:
				// The settings icon maps to SETTINGS_ORDER because it has no row in
				// itemsContainer; other rows map to their child index.
				int position = settingsView.equals(view) ?
						DrawerMenuHelper.SETTINGS_ORDER : itemsContainer.indexOfChild(view);
				setSelectedItem(position);
				Analytics.logEventPush("click", "menu", getResources().getString(getItem(position).getName()));
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		// Wraps the superclass state in a Bundle with the selection, user name and login flag.
		Bundle bundle = new Bundle();
		bundle.putParcelable(INSTANCE_STATE,
				super.onSaveInstanceState());
		bundle.putInt(CURRENT_VIEW_KEY, currentSelectedPos);
		bundle.putString(USER_KEY, userView.getText().toString());
		bundle.putBoolean(LOGGED_KEY, logged);
		return bundle;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			userView.setText(bundle.getString(USER_KEY));
			logged = bundle.getBoolean(LOGGED_KEY);
			// Replays the login state without opening a fragment; unLogged also clears the user
			// name just restored.
			if (logged){
				logged();
			} else {
				unLogged(false);
			}
			// Applied after the state replay, which highlights the default page, so the saved row
			// wins.
			setSelectedColor(bundle.getInt(CURRENT_VIEW_KEY, -1));
			super.onRestoreInstanceState(bundle.getParcelable(INSTANCE_STATE));
		} else {
			super.onRestoreInstanceState(state);
		}
	}

	/**
	 * Implemented by the context that holds the drawer; it shows the chosen fragments and dialogs.
	 */
	public interface Host {
		void onDrawerItemClick(Fragment fragment, boolean clearBackStack, int requestCode);
		void showDialog(DialogFragment dialog);
	}
}
