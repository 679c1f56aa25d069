/*
 * Lists the entries of one usage group as rows of date and quantity, and opens a details screen
 * when a row is tapped. Each row shows the month and day of its charge date, and for groups whose
 * id contains SMS or MMS the count gets a message or messages suffix. A tap hands the group id,
 * the raw charge timestamp and a formatted date to UsageDetailsActivity through an Intent bundle.
 */
package app.usage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.DateUtils;
import app.util.StringUtils;

import com.torvetor.connect.product.tabs.myaccount.models.UsageSummary;
import com.torvetor.connect.product.tabs.myaccount.views.UsageDetailsActivity;

import java.util.List;

public class UsageHistoryAdapter extends RecyclerView.Adapter {
	private Activity activity;
	private List items;
	/**
	 * The group name given by the pager; it drives the message wording and is passed on as the
	 * search id.
	 */
	private String searchId;

	UsageHistoryAdapter(Activity activity, List items, String searchId) {
		this.activity = activity;
		this.items = items;
		this.searchId = searchId;
	}

	/**
	 * Bundle keys come from string resources, so the details screen must read them with the same
	 * resources; num is the charge timestamp as a decimal string, not a formatted date.
	 */
	private void openUsageDetails(String num, String displayDate) {
		Bundle bundle = new Bundle();
		bundle.putString(this.activity.getResources().getString(StringResourceIds.key_search_id), this.searchId);
		bundle.putString(this.activity.getResources().getString(StringResourceIds.key_search_selected_date), num);
		bundle.putString(this.activity.getResources().getString(StringResourceIds.key_search_display_date), displayDate);
		Intent intent = new Intent(this.activity, UsageDetailsActivity.class);
		intent.putExtras(bundle);
		this.activity.startActivity(intent);
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		bindHistory((UsageHistoryViewHolder) viewHolder, position);
	}

	public void bindHistory(UsageHistoryViewHolder holder, int position) {
		if (this.items.get(position) != null) {
			final long chargeDate = ((UsageSummary.UsageValue) this.items.get(position)).getChargeDate();
			final String chargeDateString = String.valueOf(chargeDate);
			// The display date uses the resource pattern and then has dots removed by
			// StringUtils.removeDots.
			final String chargeDisplayDate = StringUtils.removeDots(DateUtils.formatTimestampSydney(chargeDate, this.activity.getResources().getString(StringResourceIds.format_usageHistory_adapter)));
			String quantity = ((UsageSummary.UsageValue) this.items.get(position)).getQuantity();
			if (StringUtils.hasValue(chargeDateString)) {
				// Month abbreviation and two-digit day go on two lines, each with dots removed.
				holder.dateText.setText(StringUtils.removeDots(DateUtils.formatTimestampSydney(chargeDate, "MMM")) + "\n" + StringUtils.removeDots(DateUtils.formatTimestampSydney(chargeDate, "dd")));
			}
			if (StringUtils.hasValue(quantity)) {
				if (searchId.contains("SMS") || searchId.contains("MMS")) {
					try {
						// Counts of 2 or more get "messages"; "1" becomes "1 message", and so does
						// "0". A non-numeric quantity is logged and shown unchanged.
						if (Integer.parseInt(quantity) >= 2) {
							quantity = quantity + " messages";
						} else {
							quantity = quantity + " message";
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				holder.valueText.setText(quantity);
			} else {
				holder.valueText.setText("");
			}
			// A new listener is set on every bind, capturing this row's final date strings, so a
			// recycled view always opens the item last bound to it.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Click instrumentation wraps the handler
					ClickTracer.onClickEnter(v);
					try {
						UsageHistoryAdapter.this.openUsageDetails(chargeDateString, chargeDisplayDate);
					} finally {
						ClickTracer.onClickExit();
					}
				}
			});
		} else {
			holder.dateText.setText("");
			holder.valueText.setText("");
			// Clearing the listener stops a recycled view from opening the item it showed before.
			holder.itemView.setOnClickListener(null);
		}
	}

	@Override
	public UsageHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new UsageHistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(ThemeColors.isDarkTheme() ? LayoutIds.adapter_usage_history_dark : LayoutIds.adapter_usage_history, parent, false));
	}

	class UsageHistoryViewHolder extends RecyclerView.ViewHolder {
		private TextView dateText;
		private TextView valueText;

		UsageHistoryViewHolder(View view) {
			super(view);
			this.dateText = view.findViewById(ResourceIds.textView_usageHistory_date);
			this.valueText = view.findViewById(ResourceIds.textView_usageHistory_value);
		}
	}
}
