/*
 * Shows subscriptions as rows with an icon, a colored indicator strip, a title and an optional
 * second line, and reports a row click as its adapter position to a ServiceItemClickListener.
 * bindServiceItem derives an uppercased service type and uses it to pick the icon and indicator
 * color from two parallel typed arrays. It then chooses the title text and text colors from the
 * subscription's nickname and state flags, using the private predicates. The row layout is picked
 * by theme when a holder is created. setItemClickListener must run before any row is clicked.
 */
package app.dropdown;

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
import app.resources.ColorIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.PhoneUtils;
import app.util.StringUtils;

import java.util.ArrayList;

public class ServiceListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held as given, not copied; a null list gives zero rows.
     */
    private ArrayList items; //ServiceListResponse.Subscriptions
    /**
     * listener belongs to each instance, like items. It must be set before any row is clicked.
     */
    private ServiceItemClickListener listener;

    public ServiceListAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }


    /**
     * The four views are looked up once per holder and reused on every bind.
     */
    public class ServiceListViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private TextView indicatorText;
        private TextView nameText;
        private TextView subNameText;
        private ImageView iconView;

        private ServiceListViewHolder(View itemView) {
            super(itemView);
            indicatorText = itemView.findViewById(ResourceIds.texView_serviceList_indicator);
            nameText = itemView.findViewById(ResourceIds.texView_serviceList_name);
            subNameText = itemView.findViewById(ResourceIds.texView_serviceList_subName);
            iconView = itemView.findViewById(ResourceIds.imageView_serviceList_icon);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Click instrumentation around the listener callback
            ClickTracer.onClickEnter(v);
            try {
                // Only the adapter position is passed on, not the subscription itself.
                listener.onItemClick(getAdapterPosition());
            } finally {
                ClickTracer.onClickExit();
            }
        }
    }

    public interface ServiceItemClickListener {
        void onItemClick(int pos);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setItemClickListener(ServiceItemClickListener clickListener) {
        listener = clickListener;
    }


    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindServiceItem((ServiceListViewHolder) viewHolder, position);
    }

    public void bindServiceItem(ServiceListViewHolder viewHolder, int position) {
        ServiceListViewHolder holder = viewHolder;
        ServiceListResponse.Subscriptions sub = (ServiceListResponse.Subscriptions) items.get(position);

        // getServiceTypeNew wins when non-null; otherwise getServiceType is used and must not be
        // null. Example: new type null and old type "postpaid" gives "POSTPAID".
        String type = (sub.getServiceTypeNew() != null) ? sub.getServiceTypeNew().toUpperCase() : sub.getServiceType().toUpperCase();
        // Both arrays are indexed with the same integer resource, so one index selects an icon and
        // its matching color. They must be recycled after reading, as done below.
        TypedArray icons = context.getResources().obtainTypedArray(ArrayIds.serviceList_icons);
        TypedArray itemColor = context.getResources().obtainTypedArray(ArrayIds.serviceList_colors);
        Drawable icon;
        int color;
        // Any type not equal to the postpaid string, ignoring case, takes the prepaid entries,
        // including unknown types.
        if (type.equalsIgnoreCase(context.getString(StringResourceIds.subscription_type_postpaid))) {
            icon = icons.getDrawable(context.getResources().getInteger(IntegerIds.drawer_menu_postpaid));
            // A missing or non-color entry gives 0, which is a fully transparent color.
            color = itemColor.getColor(context.getResources().getInteger(IntegerIds.drawer_menu_postpaid), 0);
        } else {
            icon = icons.getDrawable(context.getResources().getInteger(IntegerIds.drawer_menu_prepaid));
            color = itemColor.getColor(context.getResources().getInteger(IntegerIds.drawer_menu_prepaid), 0);
        }
        icons.recycle();
        itemColor.recycle();

        // With no icon the whole row setup is skipped, leaving the views as the holder's previous
        // bind left them.
        if (icon != null) {

            String nickName = sub.getServiceNickname();
            String subType = PhoneUtils.formatMaskedPhone(context, String.valueOf(sub.getPhoneNumber()));
            // The nickname becomes the title only if it has a value and is not the not-available
            // text in any letter case. Otherwise the formatted number becomes the title and the
            // second line is GONE, so it takes no space.
            if (StringUtils.hasValue(nickName) && !nickName.equalsIgnoreCase(context.getString(StringResourceIds.message_notAvailable))) {
                holder.nameText.setText(nickName);
                holder.subNameText.setText(subType);
                holder.subNameText.setVisibility(View.VISIBLE);
            } else {
                holder.nameText.setText(subType);
                holder.subNameText.setVisibility(View.GONE);
            }

            // Checks run in priority order: porting failure first, then any pending or tracking
            // state, then the default colors.
            if (isPortingFailed(sub)) {
                int titleColor = ContextCompat.getColor(context, ColorIds.app_red);
                holder.nameText.setTextColor(titleColor);
                holder.subNameText.setTextColor(titleColor);

            } else if (isPostpaidActivationPending(sub) ||
                    isPrepaidRechargePending(sub) ||
                    isOrderTrackingEnabled(sub)) {
                int titleColor = ContextCompat.getColor(context, ColorIds.app_primary_normal);
                holder.nameText.setTextColor(titleColor);
                holder.subNameText.setTextColor(titleColor);

            } else {
                // Every branch sets both text colors, so a recycled holder never keeps a previous
                // row's red or primary color.
                int titleColor = ContextCompat.getColor(context, ThemeColors.isDarkTheme() ? ColorIds.dark_font_listItem_primary:ColorIds.app_black);
                int subDetailColor = ContextCompat.getColor(context, ColorIds.app_secondary_gray_light_mid);

                holder.nameText.setTextColor(titleColor);
                holder.subNameText.setTextColor(subDetailColor);
            }
            holder.indicatorText.setBackgroundColor(color);
            holder.iconView.setImageDrawable(icon);
        }
    }

    @Override
    public ServiceListViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        int id = ThemeColors.isDarkTheme() ? LayoutIds.layer_item_service_list_dark : LayoutIds.layer_item_service_list;
        View v = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(id, viewGroup, false);
        return new ServiceListViewHolder(v);
    }

    /**
     * Only the exact value 1 counts; a null subscription gives false.
     */
    private boolean isOrderTrackingEnabled(ServiceListResponse.Subscriptions sub) {
        if (sub != null) {
            if (sub.getOrderTrackingEnabled() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * All three must hold: waiting flag 1, an uppercased type starting with the postpaid string,
     * and an activation URL with a value. The prefix test is case-sensitive, so a type
     * "POSTPAID_X" matches a "POSTPAID" string but not a "Postpaid" one. subscriptions must be
     * non-null here.
     */
    private boolean isPostpaidActivationPending(ServiceListResponse.Subscriptions subscriptions) {
        String type = (subscriptions.getServiceTypeNew() != null) ? subscriptions.getServiceTypeNew().toUpperCase() : subscriptions.getServiceType().toUpperCase();

        return subscriptions.getWaitingForActivation() == 1 &&
                type.startsWith(context.getString(StringResourceIds.subscription_type_postpaid)) &&
                StringUtils.hasValue(subscriptions.getActivationURL());
    }

    /**
     * Same rule for prepaid: waiting-for-recharge flag 1, a type prefix matching the prepaid
     * string, and an add-on details URL with a value.
     */
    private boolean isPrepaidRechargePending(ServiceListResponse.Subscriptions subscriptions) {
        String type = (subscriptions.getServiceTypeNew() != null) ? subscriptions.getServiceTypeNew().toUpperCase() : subscriptions.getServiceType().toUpperCase();

        return subscriptions.getWaitingForRecharge() == 1 &&
                type.startsWith(context.getString(StringResourceIds.subscription_type_prepaid)) &&
                StringUtils.hasValue(subscriptions.getAddonDetailsURL());
    }

    // The porting flag is read but never marks the item as failed.
    private boolean isPortingFailed(ServiceListResponse.Subscriptions subscriptions) {
        if (subscriptions != null) {
            subscriptions.getPortingFailed();
        }
        return false;
    }
}
