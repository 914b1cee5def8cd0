/*
 * Keeps the list it is given, or an empty one for null, and binds each item's date, title and
 * text. The title's weight is chosen from the item's read flag at bind time. A tap reports the
 * item and its current position. A later change to the read flag shows only once that row is
 * rebound, for example after notifyItemChanged with the reported position.
 */
package ru.taltavia.faktura.multibank.ui.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.RSSItem;

/**
 * News list rows: date, title and the start of the text. Unread news have a bold title.
 */
public class RssAdapter extends RecyclerView.Adapter<RssAdapter.RssHolder> {

    public interface ClickListener {
        void onRssClick(RSSItem rssItem, int position);
    }

    /**
     * Never null after construction. A list that is passed in is kept, not copied, so items added
     * to it appear only after the adapter is notified.
     */
    private final ArrayList<RSSItem> items;
    private final ClickListener listener;

    /**
     * A null list shows no rows.
     */
    public RssAdapter(ArrayList<RSSItem> items, ClickListener listener) {
        this.items = items == null ? new ArrayList<>() : items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RssHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rss, parent, false);
        return new RssHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RssHolder holder, int position) {
        RSSItem item = items.get(position);
        holder.date.setText(item.getDate());
        holder.title.setText(item.getTitle());
        // A null family keeps the current font and only switches the style. For example, an unread
        // item gets BOLD.
        holder.title.setTypeface(null, item.isRead() ? Typeface.NORMAL : Typeface.BOLD);
        holder.text.setText(item.getText());
        // The position is read at click time, so it stays right after the list changes.
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // A tap while the row is being removed or relaid out gives NO_POSITION, and that tap
            // is ignored.
            if (pos != RecyclerView.NO_POSITION) {
                listener.onRssClick(items.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class RssHolder extends RecyclerView.ViewHolder {
        final TextView date;
        final TextView title;
        final TextView text;

        RssHolder(View view) {
            super(view);
            date = view.findViewById(R.id.rss_date);
            title = view.findViewById(R.id.rss_title);
            text = view.findViewById(R.id.rss_text);
        }
    }
}
