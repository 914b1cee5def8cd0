/*
 * Each row's name is coloured by comparing the bank's id with BanksHelper's selected id at bind
 * time, so the highlight follows the shared selection, not state kept here. A tap passes the
 * bank's id to BanksHelper.selectBank. When that reports a change, every row is rebound so the old
 * and new selection swap colours. The listener is told the result in both cases.
 */
package ru.taltavia.faktura.multibank.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.model.BankInfo;

/**
 * Head banks to switch between (drawer and profile). The selected bank is shown in the accent
 * colour; a tap selects the bank in BanksHelper and reports whether the choice changed.
 */
public class BanksMenuAdapter<T extends BankInfo> extends RecyclerView.Adapter<BanksMenuAdapter.BankHolder> {

    public interface ClickListener {
        void onBankClick(boolean bankChanged);
    }

    /**
     * The list is kept as passed, not copied. If its owner changes it, the owner must notify the
     * adapter before the rows change.
     */
    private final List<T> items;
    private final ClickListener listener;

    public BanksMenuAdapter(List<T> items, ClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public BankHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_menu, parent, false);
        return new BankHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BankHolder holder, int position) {
        BankInfo bank = items.get(position);
        holder.name.setText(bank.getName());
        boolean selected = bank.getId() == BanksHelper.getSelectedBankId();
        holder.name.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                selected ? R.color.accent_color : R.color.drawer_text_color));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time. NO_POSITION means the row is being removed or the
            // data was just reset, so that tap is ignored.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // Picking the bank already selected only reports false, so the caller just closes
            // the list.
            boolean changed = BanksHelper.selectBank(items.get(pos).getId());
            if (changed) {
                // Every row is rebound because both the previously selected row and the newly
                // selected row need new colours.
                notifyDataSetChanged();
            }
            listener.onBankClick(changed);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class BankHolder extends RecyclerView.ViewHolder {
        final TextView name;

        BankHolder(View view) {
            super(view);
            name = view.findViewById(R.id.bank_name);
        }
    }
}
