/*
 * Attaches an ItemTouchHelper whose callback never drags. A left swipe records the row's adapter
 * position in the open list and parks the row content at minus the delete button's width, and a
 * right swipe drops the position and puts the content back at zero. getSwipeDirs, onChildDraw and
 * clearView all read that list. It survives recreation through onSaveInstanceState and the
 * factory's savedInstanceState.
 */
package ru.taltavia.faktura.multibank.ui.inner;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.taltavia.faktura.multibank.R;

/**
 * Swipe to the left opens a row's actions (its content slides by their width and stays so),
 * a swipe to the right closes them.
 */
public class SwipeOpenItemTouchHelper extends ItemTouchHelper {

	private static final String OPEN_KEY = "swipe_open_positions";

	private final Callback callback;

	private SwipeOpenItemTouchHelper(Callback callback) {
		super(callback);
		this.callback = callback;
	}

	/**
	 * The callback gets its RecyclerView and the restored positions before attachToRecyclerView
	 * starts feeding it touches.
	 */
	public static SwipeOpenItemTouchHelper createOperationActionsHelper(RecyclerView recyclerView, Bundle savedInstanceState) {
		SwipeOpenItemTouchHelper helper = new SwipeOpenItemTouchHelper(new Callback());
		helper.callback.recyclerView = recyclerView;
		if (savedInstanceState != null && savedInstanceState.getIntegerArrayList(OPEN_KEY) != null) {
			helper.callback.open.addAll(savedInstanceState.getIntegerArrayList(OPEN_KEY));
		}
		helper.attachToRecyclerView(recyclerView);
		return helper;
	}

	public void onSaveInstanceState(Bundle outState) {
		// Saves adapter positions, not item ids, for createOperationActionsHelper to read back.
		outState.putIntegerArrayList(OPEN_KEY, callback.open);
	}

	private static class Callback extends ItemTouchHelper.SimpleCallback {
		final ArrayList<Integer> open = new ArrayList<>();
		RecyclerView recyclerView;

		Callback() {
			// No drag directions; getSwipeDirs narrows the two swipe directions per row.
			super(0, LEFT | RIGHT);
		}

		private static View deleteButton(RecyclerView.ViewHolder holder) {
			if (!(holder instanceof SwipeRecyclerViewHolder) || ((SwipeRecyclerViewHolder) holder).actions == null) {
				return null;
			}
			View button = holder.itemView.findViewById(R.id.delete_btn);
			// A row is swipeable only while its delete button is VISIBLE, so hiding the button
			// also blocks swiping.
			return button.getVisibility() == View.VISIBLE ? button : null;
		}

		@Override
		public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
			if (deleteButton(holder) == null) {
				return 0;
			}
			// An open row can only be swiped right to close, and a closed one only left to open.
			return open.contains(holder.getAdapterPosition()) ? RIGHT : LEFT;
		}

		@Override
		public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder, @NonNull RecyclerView.ViewHolder target) {
			return false;
		}

		@Override
		public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
			// Boxing makes open.remove(position) remove this value; with an int it would call
			// remove(int) and drop the element at that index.
			Integer position = holder.getAdapterPosition();
			if (direction == LEFT) {
				open.add(position);
			} else {
				open.remove(position);
			}
			((SwipeRecyclerViewHolder) holder).content.setTranslationX(direction == LEFT ? -deleteButton(holder).getWidth() : 0);
			holder.itemView.setTranslationX(0);
			if (recyclerView.getAdapter() != null) {
				// Rebinding the row lets ItemTouchHelper release the swiped view instead of
				// keeping it in the swiped state.
				recyclerView.getAdapter().notifyItemChanged(position);
			}
		}

		@Override
		public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder,
								float dX, float dY, int actionState, boolean isCurrentlyActive) {
			View button = deleteButton(holder);
			if (button == null) {
				return;
			}
			// Only the content moves, no further than the actions are wide.
			float start = open.contains(holder.getAdapterPosition()) ? -button.getWidth() : 0;
			// With a 200px button, an open row dragged right by 80 gives -200+80=-120, and a
			// closed row dragged left by 300 clamps to -200.
			float x = Math.max(-button.getWidth(), Math.min(0, start + dX));
			((SwipeRecyclerViewHolder) holder).content.setTranslationX(x);
		}

		@Override
		public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
			View button = deleteButton(holder);
			// Puts the content back to the offset that open records, for example after a drag
			// released without completing a swipe.
			if (holder instanceof SwipeRecyclerViewHolder && ((SwipeRecyclerViewHolder) holder).content != null) {
				((SwipeRecyclerViewHolder) holder).content.setTranslationX(
						button != null && open.contains(holder.getAdapterPosition()) ? -button.getWidth() : 0);
			}
		}
	}
}
