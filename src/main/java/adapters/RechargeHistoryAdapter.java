/*
 * Takes the recharge list from a RechargeHistoryResponse once at construction and binds each
 * entry, in that order, into one layout used in both themes. Instead of picking a layout by theme,
 * binding sets the title, description and date colours from ThemeColors using the row's own
 * context. The description falls back from channel to refill type. The date is formatted in Sydney
 * time with a pattern string resource and has its dots removed. The label row appears only for
 * entries that carry a label.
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
import com.torvetor.connect.product.tabs.mybills.models.RechargeHistoryResponse;

import java.util.List;

/**
 * Lists the recharges of the recharge history screen, newest first as the screen sorted them. A
 * recharge that carries a group label (the last recharge, or the first of a month) shows it above
 * its row.
 */
public class RechargeHistoryAdapter extends RecyclerView.Adapter<RechargeHistoryAdapter.RechargeHistoryViewHolder> {

    private final List<RechargeHistoryResponse.RechargeHistory> rechargeHistories;

    public RechargeHistoryAdapter(RechargeHistoryResponse response) {
        // The response's list is read once; a null list yields zero rows.
        this.rechargeHistories = response.getRechargeHistories();
    }

    @Override
    public int getItemCount() {
        return rechargeHistories == null ? 0 : rechargeHistories.size();
    }

    @Override
    public RechargeHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single layout serves both themes; colours are applied on every bind instead.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.adapter_recharge_history_v2, parent, false);
        return new RechargeHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RechargeHistoryViewHolder holder, int position) {
        RechargeHistoryResponse.RechargeHistory recharge = rechargeHistories.get(position);
        // The context comes from the row view, so the adapter keeps none of its own.
        Context context = holder.itemView.getContext();

        // The label is shown or hidden on every bind because recycled holders may carry an earlier
        // recharge's label.
        if (StringUtils.hasValue(recharge.getLabel())) {
            holder.labelText.setText(recharge.getLabel());
            holder.labelText.setVisibility(View.VISIBLE);
        } else {
            holder.labelText.setVisibility(View.GONE);
        }

        holder.titleText.setText(StringUtils.hasValue(recharge.getRechargeAmt()) ? recharge.getRechargeAmt() : "");
        // Colours are set on every bind, so rows pick up the current theme whenever they are
        // rebound.
        holder.titleText.setTextColor(ThemeColors.getTextColor(context));

        // The channel is shown, or the refill type where the recharge names no channel.
        String desc = StringUtils.hasValue(recharge.getRechargeChannel()) ? recharge.getRechargeChannel() : recharge.getRefillType();
        // For example, a recharge with no channel and refill type "Voucher" shows "Voucher", while
        // channel "Online" wins over any refill type; with neither, the text is empty.
        holder.descText.setText(StringUtils.hasValue(desc) ? desc : "");
        holder.descText.setTextColor(ThemeColors.getSecondaryTextColor(context));

        // A zero timestamp counts as absent and leaves the date empty.
        String date = "";
        if (recharge.getRechargeDate() != 0) {
            // The pattern is the same string resource used by the bills and payment lists.
            date = StringUtils.removeDots(DateUtils.formatTimestampSydney(recharge.getRechargeDate(), context.getString(StringResourceIds.format_mybill_date)));
        }
        holder.dateText.setText(date);
        holder.dateText.setTextColor(ThemeColors.getSecondaryTextColor(context));
    }

    static class RechargeHistoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView labelText;
        private final TextView titleText;
        private final TextView descText;
        private final TextView dateText;

        RechargeHistoryViewHolder(View view) {
            super(view);
            labelText = view.findViewById(R.id.textView_listV2_label);
            titleText = view.findViewById(R.id.textView_listV2_title);
            descText = view.findViewById(R.id.textView_listV2_desc);
            dateText = view.findViewById(R.id.textView_listV2_date);
        }
    }
}
