/*
 * One list of payments and one plan flag cover the whole list, and setSchedulePayment replaces
 * both together before rebinding every row. Each row shows the payment's date and its amount in
 * the currency fixed at construction. The flag colours all amounts alike. A tap passes the bound
 * payment object to the listener.
 */
package ru.taltavia.faktura.multibank.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.Currency;
import ru.taltavia.faktura.multibank.model.LoanSchedulePayment;
import ru.taltavia.faktura.multibank.ui.view.SumTextView;

/**
 * The payments of a loan schedule, a row each: date and amount. Planned and completed payments
 * show their amount in different colours; a tap gives the payment to the listener.
 */
public class LoanScheduleAdapter extends RecyclerView.Adapter<LoanScheduleAdapter.PaymentHolder> {

    public interface ClickListener {
        void onPaymentClick(LoanSchedulePayment payment);
    }

    private final ClickListener listener;
    private final Currency currency;
    /**
     * The list starts empty, so no rows show before the first setSchedulePayment. The list passed
     * in later is kept as given, not copied.
     */
    private List<LoanSchedulePayment> payments = new ArrayList<>();
    /**
     * Starts true, so until data is set the adapter counts as a planned schedule.
     */
    private boolean isPlan = true;

    public LoanScheduleAdapter(ClickListener listener, Currency currency) {
        this.listener = listener;
        this.currency = currency;
    }

    public void setSchedulePayment(List<LoanSchedulePayment> payments, boolean isPlan) {
        this.payments = payments;
        this.isPlan = isPlan;
        // Every row is rebound, since the list and the amount colour may both have changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PaymentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PaymentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentHolder holder, int position) {
        // position indexes the list set last. For example, position 0 is the first payment of the
        // latest setSchedulePayment call.
        LoanSchedulePayment payment = payments.get(position);
        holder.date.setText(payment.getDate());
        holder.amount.setSum(payment.getAmount(), currency);
        holder.amount.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                isPlan ? R.color.app_blue_2 : R.color.text_3D4047));
        // The lambda captures the payment of this bind. A recycled holder gets a new listener on
        // its next bind, so it does not report the previous row's payment.
        holder.itemView.setOnClickListener(v -> listener.onPaymentClick(payment));
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }

    static class PaymentHolder extends RecyclerView.ViewHolder {
        final TextView date;
        final SumTextView amount;

        PaymentHolder(View view) {
            super(view);
            date = view.findViewById(R.id.left_top);
            amount = view.findViewById(R.id.right_top);
        }
    }
}
