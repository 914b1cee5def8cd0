package ru.taltavia.faktura.multibank.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.util.UiUtils;

/**
 * Switches a screen between its content, a progress, and an empty or error message. The content is
 * the view with the id "content" under the root; the progress and the message are laid over it in
 * a frame that takes the content's place in its parent. Without a "content" view the root's
 * children are the content and the states are laid over them in the root; a root that is the
 * "content" view gets the states laid over its children.
 */
public class ViewState implements ViewStateInterface {

	private final View root;
	private final View content;
	private final List<View> contentViews;
	/**
	 * The content views this state hid; showing the content shows only these, not the ones the
	 * screen hid itself.
	 */
	private final Set<View> hiddenViews = new HashSet<>();
	private final View progress;
	private final View empty;
	private final ImageView emptyImageView;
	private final TextView emptyTextView;
	private final TextView extraTextView;
	private final Button repeatButton;
	/**
	 * Whether the error state offers the repeat button.
	 */
	private final boolean repeatable;
	private View.OnClickListener repeatListener;
	private SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * -1: the empty state has no image.
	 */
	@DrawableRes
	private int emptyImage;

	public ViewState(View root, Bundle savedInstanceState, boolean repeatable) {
		this(root, savedInstanceState, repeatable, -1);
	}

	/**
	 * The screen starts with its content shown; a screen that restores its data shows it again
	 * itself.
	 */
	public ViewState(View root, Bundle savedInstanceState, boolean repeatable, @DrawableRes int emptyImage) {
		this.root = root;
		this.repeatable = repeatable;
		this.emptyImage = emptyImage;

		View found = root.findViewById(R.id.content);
		ViewGroup host;
		if (found != null && found != root && found.getParent() instanceof ViewGroup) {
			content = found;
			ViewGroup parent = (ViewGroup) found.getParent();
			int index = parent.indexOfChild(found);
			ViewGroup.LayoutParams params = found.getLayoutParams();
			parent.removeViewAt(index);
			FrameLayout frame = new FrameLayout(root.getContext());
			frame.addView(found, new FrameLayout.LayoutParams(
					params.width == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
					params.height == ViewGroup.LayoutParams.WRAP_CONTENT ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT));
			// The frame takes the content's place, size and layout rules.
			parent.addView(frame, index, params);
			host = frame;
			contentViews = Collections.singletonList(found);
		} else {
			content = root;
			host = (ViewGroup) root;
			List<View> children = new ArrayList<>();
			// A root that is the content itself keeps its children as they are, under the states.
			for (int i = 0; found == null && i < host.getChildCount(); i++) {
				children.add(host.getChildAt(i));
			}
			contentViews = children;
		}

		LayoutInflater inflater = LayoutInflater.from(root.getContext());
		empty = inflater.inflate(R.layout.empty_view_state, host, false);
		emptyImageView = empty.findViewById(R.id.empty_img);
		emptyTextView = empty.findViewById(R.id.empty_text);
		LinearLayout emptyBlock = (LinearLayout) empty;
		extraTextView = new TextView(root.getContext());
		extraTextView.setVisibility(View.GONE);
		emptyBlock.addView(extraTextView);
		repeatButton = new Button(root.getContext());
		repeatButton.setText(R.string.action_replay);
		repeatButton.setOnClickListener(v -> {
			if (repeatListener != null) {
				repeatListener.onClick(v);
			}
		});
		emptyBlock.addView(repeatButton);

		progress = inflater.inflate(R.layout.progress_view_state, host, false);
		// Over the content the progress keeps touches from reaching it.
		progress.setClickable(true);

		empty.setVisibility(View.GONE);
		progress.setVisibility(View.GONE);
		host.addView(empty);
		host.addView(progress);
	}

	public View getContent() {
		return content;
	}

	/**
	 * The inverse form (lite mode) shows the message block on a rounded card.
	 */
	public void inverseForm(boolean inverse) {
		if (inverse) {
			empty.setBackgroundResource(R.drawable.item_bg_rounded_padding);
		} else {
			empty.setBackground(null);
		}
	}

	/**
	 * Pull-to-refresh of the layout with this id calls the listener; progressHide stops its
	 * spinner.
	 */
	public SwipeRefreshLayout settingSwipeRefreshLayout(@IdRes int id, Bundle savedInstanceState,
														 SwipeRefreshLayout.OnRefreshListener listener) {
		swipeRefreshLayout = UiUtils.settingSwipeRefreshLayout(root, id, listener);
		return swipeRefreshLayout;
	}

	public void contentShow() {
		setContentVisible(true);
	}

	public void contentHide() {
		setContentVisible(false);
	}

	/**
	 * The content alone: no progress and no message.
	 */
	public void setContentShow() {
		progress.setVisibility(View.GONE);
		stopRefreshing();
		empty.setVisibility(View.GONE);
		setContentVisible(true);
	}

	@Override
	public void progressShow() {
		empty.setVisibility(View.GONE);
		setContentVisible(false);
		progress.setVisibility(View.VISIBLE);
	}

	@Override
	public void setProgressAdd() {
		progress.setVisibility(View.VISIBLE);
	}

	@Override
	public void progressHide() {
		progress.setVisibility(View.GONE);
		stopRefreshing();
		if (empty.getVisibility() != View.VISIBLE) {
			setContentVisible(true);
		}
	}

	public void setEmptyShow(@StringRes int text) {
		setEmptyShow(content.getContext().getString(text));
	}

	public void setEmptyShow(String text) {
		showMessage(text, false);
	}

	public void emptyHide() {
		empty.setVisibility(View.GONE);
	}

	/**
	 * A second line under the message of the empty state now shown.
	 */
	public void setExtraText(@StringRes int text) {
		extraTextView.setText(text);
		extraTextView.setVisibility(View.VISIBLE);
	}

	public TextView getEmptyTextView() {
		return emptyTextView;
	}

	/**
	 * The image of the empty and error states; -1 for none.
	 */
	public void setEmptyImage(@DrawableRes int image) {
		emptyImage = image;
		updateEmptyImage();
	}

	@Override
	public void setErrorShow(String message) {
		showMessage(message, true);
	}

	public void setErrorShow(@StringRes int message) {
		setErrorShow(content.getContext().getString(message));
	}

	public void hideRepeatButton() {
		repeatButton.setVisibility(View.GONE);
	}

	@Override
	public void setOnRepeatClickListener(View.OnClickListener listener) {
		repeatListener = listener;
	}

	@Override
	public void showError(String message, Activity activity, boolean asDialog) {
		if (asDialog && activity != null && !activity.isFinishing()) {
			new AlertDialog.Builder(activity)
					.setMessage(message)
					.setPositiveButton(R.string.ok, null)
					.show();
		} else {
			setErrorShow(message);
		}
	}

	private void showMessage(String text, boolean error) {
		progress.setVisibility(View.GONE);
		stopRefreshing();
		setContentVisible(false);
		emptyTextView.setText(text);
		extraTextView.setVisibility(View.GONE);
		updateEmptyImage();
		repeatButton.setVisibility(error && repeatable && repeatListener != null ? View.VISIBLE : View.GONE);
		empty.setVisibility(View.VISIBLE);
	}

	private void updateEmptyImage() {
		if (emptyImage == -1) {
			emptyImageView.setVisibility(View.GONE);
		} else {
			emptyImageView.setImageResource(emptyImage);
			emptyImageView.setVisibility(View.VISIBLE);
		}
	}

	private void stopRefreshing() {
		if (swipeRefreshLayout != null) {
			swipeRefreshLayout.setRefreshing(false);
		}
	}

	private void setContentVisible(boolean visible) {
		for (View view : contentViews) {
			if (!visible && view.getVisibility() == View.VISIBLE) {
				view.setVisibility(View.GONE);
				hiddenViews.add(view);
			} else if (visible && hiddenViews.remove(view)) {
				view.setVisibility(View.VISIBLE);
			}
		}
	}
}
