package ru.taltavia.faktura.multibank.ui.inner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.taltavia.faktura.multibank.R;

/**
 * A row whose content (swipeable_content) slides aside to reveal its actions (the area holding
 * delete_btn); actions is null when the layout has none.
 */
public abstract class SwipeRecyclerViewHolder extends RecyclerView.ViewHolder {

	protected View actions;
	protected View content;

	public SwipeRecyclerViewHolder(View view, View.OnClickListener listener) {
		super(view);
		content = view.findViewById(R.id.swipeable_content);
		actions = view.findViewById(R.id.delete_btn) == null ? null : view;
		view.setOnClickListener(listener);
	}
}
