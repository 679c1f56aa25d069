/*
 * Shows each subscription as a RecyclerView row with an icon and indicator colour taken from
 * resource arrays by service type, a formatted phone number, and a text colour picked from the
 * subscription's status flags. The list and the click listener are static fields, written by the
 * constructor and setOnItemClickListener, so the static ServiceViewHolder can read them when a row
 * is tapped; a newer adapter instance replaces whatever an older one set. onCreateViewHolder
 * inflates a light or dark row layout, and onBindViewHolder hands each holder to bindSubscription,
 * which reads the item at that position and fills the views.
 */
package app.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.servicelist.models.ServiceListResponse;

import app.resources.ArrayIds;
import app.resources.StringResourceIds;
import app.resources.ColorIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.StringUtils;

import java.util.ArrayList;

public class ServiceListAdapter extends RecyclerView.Adapter {
    /**
     * Static, so every adapter instance and every ServiceViewHolder share one list; its elements
     * are cast to ServiceListResponse.Subscriptions wherever they are read.
     */
    public static ArrayList subscriptions;
    /**
     * Static for the same reason: the static holder class has no adapter reference and reads the
     * listener from here on each click.
     */
    public static OnItemClickListener listener;
    private Context context;

    public ServiceListAdapter(Context context, ArrayList subscriptions) {
        this.context = context;
        this.subscriptions = subscriptions;
    }

    // The porting state is read but never reported as failed
    private boolean isPortingFailed(ServiceListResponse.Subscriptions subscription) {
        if (subscription != null) {
            subscription.getPortingFailed();
        }

        return false;
    }

    /**
     * True only when the flag is exactly 1; any other value, or a null subscription, gives false.
     */
    private boolean isOrderTrackingEnabled(ServiceListResponse.Subscriptions subscription) {
        if (subscription != null) {
            int orderEnabled = subscription.getOrderTrackingEnabled();

            if(1 == orderEnabled) {
                return true;
            }
        }

        return false;
    }

    /**
     * Prefers the new service type field and uppercases it, then requires the
     * waiting-for-activation flag to be 1, the type to start with the postpaid type string, and an
     * activation URL that passes hasValue. The subscription must be non-null, and getServiceType
     * must be non-null whenever the new field is absent.
     */
    private boolean isPostpaidAwaitingActivation(ServiceListResponse.Subscriptions subscription) {
        String serviceType = null;

        if (subscription.getServiceTypeNew() != null) {
            serviceType = subscription.getServiceTypeNew().toUpperCase();
        } else {
            serviceType = subscription.getServiceType().toUpperCase();
        }

        return subscription.getWaitingForActivation() == 1 && serviceType.startsWith(context.getString(StringResourceIds.subscription_type_postpaid)) && StringUtils.hasValue(subscription.getActivationURL());
    }

    /**
     * Same pattern as the postpaid check, using the waiting-for-recharge flag, the prepaid type
     * prefix and the add-on details URL instead.
     */
    private boolean isPrepaidAwaitingRecharge(ServiceListResponse.Subscriptions subscription) {
        String serviceType = null;

        if (subscription.getServiceTypeNew() != null) {
            serviceType = subscription.getServiceTypeNew().toUpperCase();
        } else {
            serviceType = subscription.getServiceType().toUpperCase();
        }

        return subscription.getWaitingForRecharge() == 1 && serviceType.startsWith(context.getString(StringResourceIds.subscription_type_prepaid)) && StringUtils.hasValue(subscription.getAddonDetailsURL());
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list rather than failing.
        if (subscriptions != null)
            return subscriptions.size();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServiceViewHolder serviceViewHolder = (ServiceViewHolder) holder;
        bindSubscription(serviceViewHolder, position);
    }

    public void bindSubscription(ServiceViewHolder holder, int position) {
        // The position must lie within the static list, which is read directly rather than through
        // a copy held by this instance.
        ServiceListResponse.Subscriptions subscription = (ServiceListResponse.Subscriptions) subscriptions.get(position);
        String serviceType = null;

        if (subscription.getServiceTypeNew() != null) {
            serviceType = subscription.getServiceTypeNew().toUpperCase();
        } else {
            serviceType = subscription.getServiceType().toUpperCase();
        }
        // Both arrays are indexed by the same integer resource, so a type's icon and indicator
        // colour stay paired; they are recycled once the drawable and colour have been pulled out,
        // before any view is touched.
        TypedArray icons = context.getResources().obtainTypedArray(ArrayIds.serviceList_icons);
        TypedArray colors = context.getResources().obtainTypedArray(ArrayIds.serviceList_colors);
        Drawable iconDrawable;
        int color;

        // Only an exact, case-insensitive match with the postpaid type string picks the postpaid
        // entry; every other type, including an empty one, gets the prepaid entry.
        if (serviceType.equalsIgnoreCase(context.getString(StringResourceIds.subscription_type_postpaid))) {
            iconDrawable = icons.getDrawable(context.getResources().getInteger(IntegerIds.drawer_menu_postpaid));
            // A default of 0 is returned when the entry holds no colour, and as a colour int 0 is
            // fully transparent.
            color = colors.getColor(context.getResources().getInteger(IntegerIds.drawer_menu_postpaid), 0);
        } else {
            iconDrawable = icons.getDrawable(context.getResources().getInteger(IntegerIds.drawer_menu_prepaid));
            color = colors.getColor(context.getResources().getInteger(IntegerIds.drawer_menu_prepaid), 0);
        }
        icons.recycle();
        colors.recycle();

        // When the array entry yields no drawable, nothing in the row is set.
        if (iconDrawable != null) {
            String name = subscription.getServiceNickname();
            String subName = String.valueOf(subscription.getPhoneNumber());

            // Replace the 61 country prefix with a local 0 and group the digits 4-3-3
            if (StringUtils.hasValue(subName)) {
                if (subName.startsWith("61")) {
                    subName = subName.replaceFirst("61", "0");
                }

                // Example: 61412345678 becomes 0412345678, which has ten digits and is split at 4
                // and 7 into 0412, 345 and 678, joined by the spacing string; numbers of any other
                // length stay unspaced.
                if (subName.length() == 10) {
                    subName = subName.substring(0, 4) + context.getString(StringResourceIds.myAccount_progressbar_space) + subName.substring(4, 7) + context.getString(StringResourceIds.myAccount_progressbar_space) + subName.substring(7, 10);
                }
            }

            // A nickname equal to the not-available message counts as missing; the number then
            // takes the main line and the second line is hidden.
            if (StringUtils.hasValue(name) && !name.equalsIgnoreCase(context.getString(StringResourceIds.message_notAvailable))) {
                holder.nameText.setText(name);
                holder.subNameText.setText(subName);
                holder.subNameText.setVisibility(View.VISIBLE);
            } else {
                holder.nameText.setText(subName);
                holder.subNameText.setVisibility(View.GONE);
            }

            // The order sets priority: the porting check comes before the three status checks, and
            // the first status check that holds stops the chain, so later helpers run only when
            // needed.
            if (isPortingFailed(subscription)) {
                int portingStatusColor = ContextCompat.getColor(context, ColorIds.app_red);
                holder.nameText.setTextColor(portingStatusColor);
                holder.subNameText.setTextColor(portingStatusColor);
            } else if (isPostpaidAwaitingActivation(subscription) || isPrepaidAwaitingRecharge(subscription) || isOrderTrackingEnabled(subscription)) {
                int variationColor = ContextCompat.getColor(context, ColorIds.app_primary_normal);
                holder.nameText.setTextColor(variationColor);
                holder.subNameText.setTextColor(variationColor);
            } else {
                // The default colour follows the theme as it is when the row is bound.
                int variationColor = ContextCompat.getColor(context, ThemeColors.isDarkTheme() ? ColorIds.dark_font_listItem_primary : ColorIds.app_black);
                int hintColor = ContextCompat.getColor(context, ColorIds.app_secondary_gray_light_mid);
                holder.nameText.setTextColor(variationColor);
                holder.subNameText.setTextColor(variationColor);
            }

            holder.indicatorText.setBackgroundColor(color);
            holder.iconImage.setImageDrawable(iconDrawable);
            // The arrow is hidden on every row that gets bound.
            holder.arrowImage.setVisibility(View.GONE);
        }
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The theme is read when a holder is created, so holders that already exist keep their
        // layout if the theme changes later.
        View view = LayoutInflater.from(parent.getContext()).inflate(ThemeColors.isDarkTheme() ? LayoutIds.layer_item_service_list_dark : LayoutIds.layer_item_service_list, parent, false);
        return new ServiceViewHolder(view);
    }

    public static interface OnItemClickListener {
        public void onItemClick(ServiceListResponse.Subscriptions subscription, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Static nested class, so it reaches the list and the listener only through the adapter's
     * static fields.
     */
    public static class ServiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView indicatorText;
        public TextView nameText;
        public TextView subNameText;
        public ImageView iconImage;
        public ImageView arrowImage;

        public ServiceViewHolder(View itemView) {
            super(itemView);

            indicatorText = (TextView) itemView.findViewById(ResourceIds.texView_serviceList_indicator);
            nameText = (TextView) itemView.findViewById(ResourceIds.texView_serviceList_name);
            subNameText = (TextView) itemView.findViewById(ResourceIds.texView_serviceList_subName);
            iconImage = (ImageView) itemView.findViewById(ResourceIds.imageView_serviceList_icon);
            arrowImage = (ImageView) itemView.findViewById(ResourceIds.imageView_serviceList_arrow);

            // The whole row is the click target.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Tracer enter and exit wrap the callback, and the finally block runs exit even if the
            // listener throws.
            ClickTracer.onClickEnter(v);
            try {
                // getAdapterPosition gives the row's current position in the adapter and is used
                // both to fetch the subscription and as the reported position.
                listener.onItemClick((ServiceListResponse.Subscriptions) subscriptions.get(getAdapterPosition()), getAdapterPosition());
        } finally {
            ClickTracer.onClickExit();
        }
    }
}
}
