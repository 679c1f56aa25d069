/*
 * Fills a RecyclerView with usage records, one row each, showing a formatted date, the other party
 * and a quantity. The service type given at construction decides the row content: SMS or MMS rows
 * set only date and receiver, other rows also show the quantity, and DATA rows hide the receiver
 * block and restyle the value. A present receiver number is looked up in the device contacts, so a
 * row can show a contact name with the number beneath it. Holders use the dark or light layout
 * according to the theme when they are created.
 */
package app.usage;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.DimenIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.DateUtils;
import app.util.StringUtils;

import com.torvetor.connect.product.tabs.myaccount.models.UsageDetailsResponse;

import java.util.ArrayList;

public class UsageDetailsAdapter extends RecyclerView.Adapter {
	private Context context;
	/**
	 * Raw list read by casting each entry to UsageDetailsResponse.UsageRecord; null entries are
	 * allowed and render as blank rows.
	 */
	private ArrayList items;
	/**
	 * Matched by substring on every bind, so any value containing SMS, MMS or DATA selects that
	 * branch; it must not be null because contains is called on it.
	 */
	private String serviceType;

	public UsageDetailsAdapter(Context context, ArrayList items, String serviceType) {
		this.context = context;
		this.items = items;
		this.serviceType = serviceType;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		bindDetail((UsageDetailsViewHolder) viewHolder, position);
	}

	public void bindDetail(UsageDetailsViewHolder holder, int position) {
		if (items.get(position) != null) {
			/*Set Date */
			String date = DateUtils.formatTimestampSydney(((UsageDetailsResponse.UsageRecord) items.get(position)).getTime(), context.getString(StringResourceIds.format_search_usageSummary));
			if (StringUtils.hasValue(date)) {
				holder.dateText.setText(date);
				holder.dateText.setVisibility(View.VISIBLE);
			} else {
				holder.dateText.setText("");
				holder.dateText.setVisibility(View.GONE);
			}
			/*Set Value */
			if (serviceType.contains("SMS") || serviceType.contains("MMS")) {
				String receiverNumber = ((UsageDetailsResponse.UsageRecord) items.get(position)).getReciever();

				if (StringUtils.hasValue(receiverNumber)) {
					// Runs a contacts query on each bind of a row that has a number. When a name
					// is found it takes the main line and the number moves to the sub line.
					String receiverName = findContactName(context, receiverNumber);
					if (StringUtils.hasValue(receiverName)) {
						holder.receiverText.setText(receiverName);
						holder.receiverSubNameText.setText(receiverNumber);
						holder.receiverSubNameText.setVisibility(View.VISIBLE);
					} else {
						holder.receiverText.setText(receiverNumber);
						holder.receiverSubNameText.setVisibility(View.GONE);
					}
				} else {
					holder.receiverText.setText("");
					holder.receiverSubNameText.setVisibility(View.GONE);
				}

			} else {
				String receiverNumber = ((UsageDetailsResponse.UsageRecord) items.get(position)).getReciever();
                if (StringUtils.hasValue(receiverNumber)) {
                    holder.receiverText.setVisibility(View.VISIBLE);
                    String receiverName = findContactName(context, receiverNumber);
                    if (StringUtils.hasValue(receiverName)) {
						holder.receiverText.setText(receiverName);
						holder.receiverSubNameText.setText(receiverNumber);
						holder.receiverSubNameText.setVisibility(View.VISIBLE);
					} else {
						holder.receiverText.setText(receiverNumber);
						holder.receiverSubNameText.setVisibility(View.GONE);
					}
                } else {
                    // Here the whole receiver line is hidden when there is no number, while the
                    // SMS/MMS branch keeps the line and only blanks its text.
                    holder.receiverText.setVisibility(View.GONE);
                }
				if (StringUtils.hasValue(((UsageDetailsResponse.UsageRecord) items.get(position)).getQuantity())) {
					holder.valueText.setText(((UsageDetailsResponse.UsageRecord) items.get(position)).getQuantity());
					holder.valueText.setVisibility(View.VISIBLE);
					// Data rows drop the receiver block and show the quantity alone, left-aligned
					// with vertical padding taken from DimenIds.appDP_8.
					if (serviceType.contains("DATA")) {
						int p = context.getResources().getDimensionPixelSize(DimenIds.appDP_8);
						holder.valueText.setPadding(0, p, 0, p);
						holder.valueText.setGravity(Gravity.LEFT);
						holder.receiverLayout.setVisibility(View.GONE);
					}
				} else {
					holder.valueText.setText("");
					holder.valueText.setVisibility(View.GONE);
				}
			}
		} else {
			// Null items blank the three texts but leave visibilities as the recycled view had
			// them.
			holder.dateText.setText("");
			holder.receiverText.setText("");
			holder.valueText.setText("");
		}
	}

	@Override
	public UsageDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(ThemeColors.isDarkTheme() ? LayoutIds.adapter_usage_details_dark : LayoutIds.adapter_usage_details, parent, false);

		return new UsageDetailsViewHolder(view);
	}

   // Looks up the contact name for a number; empty when not found or contacts permission is missing
   private String findContactName(Context context, String number) {
	   // Without the contacts permission the query is skipped; the empty name makes the caller
	   // show the raw number.
	   if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
		   String name = "";
		   // The number is URI-encoded so characters such as + or spaces stay inside one path
		   // segment.
		   Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
		   String[] projection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME};
		   ContentResolver cr = context.getContentResolver();
		   Cursor cursor = cr.query(uri, projection, null, null, null);

		   if (cursor == null) {
			   // Returns null here, unlike the empty string of the other no-match paths.
			   return null;
		   }

		   // Only the first match's display name is used when several contacts share the number.
		   if (cursor.moveToFirst()) {
			   name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
		   }
		   if (!cursor.isClosed()) {
			   cursor.close();
		   }
		   return name;
	   }else{
		   return  "";
	   }
	}

   /**
    * Holds the row views found once per inflated layout, so binds don't search the view hierarchy
    * again.
    */
   class UsageDetailsViewHolder extends RecyclerView.ViewHolder {
		private LinearLayout receiverLayout;
		private TextView dateText;
		private TextView receiverText;
      private TextView receiverSubNameText;
      private TextView valueText;

      UsageDetailsViewHolder(View view) {
			super(view);
			receiverLayout = view.findViewById(ResourceIds.linear_usageHistory_receiver);
			dateText = view.findViewById(ResourceIds.textView_usageHistory_date);
			receiverText = view.findViewById(ResourceIds.textView_usageHistory_receiver);
         receiverSubNameText = view.findViewById(ResourceIds.textView_usageHistory_receiver_subName);
            valueText = view.findViewById(ResourceIds.textView_usageHistory_value);
		}
	}
}
