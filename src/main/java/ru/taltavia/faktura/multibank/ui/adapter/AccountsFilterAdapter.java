/*
 * Feeds an account filter spinner. Position 0 is a synthetic "all accounts" row with id -1, and
 * each later position shows accounts entry position - 1. The host supplies the context for
 * inflation and the selected account id, which is read afresh on every drop-down bind so the radio
 * button marks the current choice. The closed view and the drop-down rows share one layout and a
 * ViewHolder kept in the view's tag, and the closed view hides the radio.
 */
package ru.taltavia.faktura.multibank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.Account;

/**
 * Адаптер для отображения счетов в спинере.
 */
public class AccountsFilterAdapter extends BaseAdapter {

    public interface Host {
        long getSelectedAccount();

        Context getContext();
    }

    private Host host;
    private LayoutInflater inflater;
    private List<Account> accounts;

    public AccountsFilterAdapter(final Host host, List<Account> accounts) {
        this.host = host;
        this.inflater = LayoutInflater.from(host.getContext());
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        // The extra row is the all-accounts entry, so a null or empty list still yields a count of
        // 1 with just that row.
        return (accounts == null ? 0 : accounts.size()) + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : accounts.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        // -1 matches the id that ViewHolder.setData gives the all-accounts row, so a host
        // selection of -1 checks position 0.
        return position == 0 ? -1 : accounts.get(position - 1).getId();
    }

    @Override
    public @NonNull
    View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A fresh view gets its holder here, and recycled views already carry one in their tag,
        // which the cast below relies on.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.checked_account, parent, false);
            setViewHolder(convertView);
        }
        ((ViewHolder) convertView.getTag())
                .setData(position == 0 ? null : accounts.get(position - 1), host.getSelectedAccount(), false);
        return convertView;
    }

    @Override
    public @NonNull
    View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.checked_account, parent, false);
            setViewHolder(convertView);
        }
        ((ViewHolder) convertView.getTag())
                .setData(position == 0 ? null : accounts.get(position - 1), 0, true);
        return convertView;
    }

    private static void setViewHolder(View convertView) {
        ViewHolder holder = new ViewHolder();
        holder.radioButton = convertView.findViewById(R.id.radio_btn);
        holder.name = convertView.findViewById(R.id.left_top);
        holder.number =  convertView.findViewById(R.id.left_bottom);
        convertView.setTag(holder);
    }

    protected static class ViewHolder {
        RadioButton radioButton;
        TextView name;
        TextView number;

        void setData(Account account, long selected, boolean hideRadio) {
            long id;
            if (account == null) {
                name.setText(R.string.all_accounts);
                number.setVisibility(View.GONE);
                id = -1;
            } else {
                name.setText(account.getName());
                number.setVisibility(View.VISIBLE);
                number.setText(account.getNumber());
                id = account.getId();
            }
            if (hideRadio) {
                radioButton.setVisibility(View.GONE);
            } else {
                // Example: a host selection of 42 checks only the row whose account id is 42, and
                // a selection of -1 checks the all-accounts row.
                radioButton.setChecked(selected == id);
                radioButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
