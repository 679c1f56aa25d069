/*
 * Binds each AccountPayment of the list passed in, in list order, into a row whose layout follows
 * the theme at holder creation. Each text view gets the payment's value or an empty string. The
 * date is formatted in Sydney time with a pattern string resource and has its dots removed. The
 * context given at construction supplies that pattern, while the row layout is inflated through
 * the parent's context.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.DateUtils;
import app.util.StringUtils;

import com.torvetor.connect.R;
import com.torvetor.connect.product.tabs.mybills.models.PaymentHistoryV2Response;

import java.util.ArrayList;

/**
 * Lists the account's payments on the payment history screen in the order given. A payment that
 * carries a group label (the last payment, or the first of a month) shows it above its row.
 */
public class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryAdapter.PaymentHistoryViewHolder> {

    private final Context context;
    /**
     * The caller's list reference is held as given; a null list yields zero rows.
     */
    private final ArrayList<PaymentHistoryV2Response.AccountPaymentHistory.AccountPayment> payments;

    public PaymentHistoryAdapter(Context context, ArrayList<PaymentHistoryV2Response.AccountPaymentHistory.AccountPayment> payments) {
        this.context = context;
        this.payments = payments;
    }

    @Override
    public int getItemCount() {
        return payments == null ? 0 : payments.size();
    }

    @Override
    public PaymentHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ThemeColors.isDarkTheme() ? LayoutIds.adapter_payment_history_v2_dark : LayoutIds.adapter_payment_history_v2, parent, false);
        return new PaymentHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PaymentHistoryViewHolder holder, int position) {
        PaymentHistoryV2Response.AccountPaymentHistory.AccountPayment payment = payments.get(position);

        // The label is toggled both ways because holders are recycled; a payment without a label
        // must hide one shown for an earlier payment.
        if (StringUtils.hasValue(payment.getLabel())) {
            holder.labelText.setText(payment.getLabel());
            holder.labelText.setVisibility(View.VISIBLE);
        } else {
            holder.labelText.setVisibility(View.GONE);
        }

        // Each field falls back to an empty string so a recycled row never shows a previous
        // payment's amount, channel or reference.
        holder.amountText.setText(StringUtils.hasValue(payment.getAmount()) ? payment.getAmount() : "");
        holder.channelText.setText(StringUtils.hasValue(payment.getPaymentType()) ? payment.getPaymentType() : "");
        holder.referenceText.setText(StringUtils.hasValue(payment.getReference()) ? payment.getReference() : "");

        // A zero timestamp counts as absent and leaves the date empty.
        String date = "";
        if (payment.getPaymentDate() != 0) {
            // The pattern comes from the same string resource the bills screen uses, and
            // removeDots is applied to the formatted result.
            date = StringUtils.removeDots(DateUtils.formatTimestampSydney(payment.getPaymentDate(), context.getString(StringResourceIds.format_mybill_date)));
        }
        // Always set, even when empty, for the same recycling reason as the other fields.
        holder.dateText.setText(date);
    }

    static class PaymentHistoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView labelText;
        private final TextView amountText;
        private final TextView channelText;
        private final TextView referenceText;
        private final TextView dateText;

        PaymentHistoryViewHolder(View view) {
            super(view);
            // The label and date view ids are shared with the recharge history rows.
            labelText = view.findViewById(R.id.textView_listV2_label);
            amountText = view.findViewById(R.id.textView_paymentHistory_amount);
            channelText = view.findViewById(R.id.textView_paymentHistory_channel);
            referenceText = view.findViewById(R.id.textView_paymentHistory_reference);
            dateText = view.findViewById(R.id.textView_listV2_date);
        }
    }
}
