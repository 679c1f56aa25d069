/*
 * Builds a vertical list of subscription rows and lets the user select at most one of them.
 * setSubscriptions inflates a themed row for each subscription and records it in viewsByItem,
 * keyed by the subscription object. Each row's tag, "SELECTED" or "UNSELECTED", holds its
 * selection state. A click toggles the clicked row, resets every other row to unselected, and
 * tells the registered listener which subscription is now chosen, or null when the click deselects
 * it.
 */
package com.torvetor.connect.hamburgermenu.menuitems.giftdata.views.customs;

import tracing.ClickTracer;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.StringUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvetor.connect.servicelist.models.ServiceListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class RestServiceV2ListView extends LinearLayout {

    public interface ServiceSelectionListener {
        /**
         * Receives the newly selected subscription, or null when the clicked row was deselected,
         * along with that row's view.
         */
        void onSelectionChanged(ServiceListResponse.Subscriptions subscriptions, View view);
    }

    private class ServiceItemHolder {
        private TextView nameView, subNameView;
    }

    private ServiceSelectionListener listener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Maps each subscription object to its row view; setSelectOrUnselect walks this map to restyle
     * every row on each click.
     */
    private HashMap viewsByItem;

    public RestServiceV2ListView(Context context) {
        super(context);
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setSubscriptions(ArrayList<ServiceListResponse.Subscriptions> subscriptions) {

        // The map is replaced on each call, so only rows added by the latest call take part in
        // selection.
        viewsByItem = new HashMap();

        for (ServiceListResponse.Subscriptions subscription : subscriptions) {
            addSubscriptionView(subscription);
        }
    }

    public void setRestServiceListViewListener(ServiceSelectionListener serviceSelectionListener) {
        this.listener = serviceSelectionListener;
    }

    private void addSubscriptionView(final ServiceListResponse.Subscriptions subscription) {
        View view;
        if(ThemeColors.isDarkTheme())
        {
            view = inflater.inflate(LayoutIds.layer_giftdata_service_list_dark, null, false);
        }
        else{
            view = inflater.inflate(LayoutIds.layer_giftdata_service_list, null, false);
        }
        // Every row begins unselected; setSelectOrUnselect reads this tag to decide whether a
        // click selects or deselects.
        view.setTag( "UNSELECTED");
        viewsByItem.put(subscription, view);

        ServiceItemHolder holder = new ServiceItemHolder();

        holder.nameView = view.findViewById(ResourceIds.texView_serviceList_name);
        holder.subNameView = (TextView) view.findViewById(ResourceIds.texView_serviceList_subName);
        String serviceNick = subscription.getServiceNickname();
        // Phone numbers in 61 form are shown in local form, and 10-digit results are split 4-3-3
        // with the separator string resource. For example, 61412345678 becomes 0412345678 and is
        // shown as 0412, separator, 345, separator, 678.
        String formatPhone = String.valueOf(subscription.getPhoneNumber());
        if (StringUtils.hasValue(formatPhone)) {
            if (formatPhone.startsWith("61")) {
                formatPhone = formatPhone.replaceFirst("61", "0");
            }

            if (formatPhone.length() == 10) {
                formatPhone = formatPhone.substring(0, 4) + context.getString(StringResourceIds.myAccount_progressbar_space) +
                        formatPhone.substring(4, 7) + context.getString(StringResourceIds.myAccount_progressbar_space) + formatPhone.substring(7, 10);
            }
        }

        // A nickname that is missing or equals the not-available message (ignoring case) is not
        // shown; the phone number becomes the title and the sub-line is hidden.
        if (StringUtils.hasValue(serviceNick) && !serviceNick.equalsIgnoreCase(context.getString(StringResourceIds.message_notAvailable))) {
            holder.nameView.setText(serviceNick);
            holder.subNameView.setText(formatPhone);
            holder.subNameView.setVisibility(View.VISIBLE);
        } else {
            holder.nameView.setText(formatPhone);
            holder.subNameView.setVisibility(View.GONE);
        }

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracer.onClickEnter(view);
                try {
                    RestServiceV2ListView.this.setSelectOrUnselect(subscription);
                } finally {
                    ClickTracer.onClickExit();
                }
            }
        });
        addView(view);
    }

    /**
     * Visits every row, not only the clicked one, so any row selected earlier is reset to
     * unselected. Rows are matched to the clicked subscription by reference, not by equals. The
     * listener is called only for the clicked row.
     */
    private void setSelectOrUnselect(ServiceListResponse.Subscriptions service) {
        Set set ;
        Iterator iterator ;

        Drawable greenBackground, whiteBackground;

        if(ThemeColors.isDarkTheme()){
            greenBackground = ContextCompat.getDrawable(getContext(), DrawableIds.rebrand_card_bg_selected_dark);
            whiteBackground = ContextCompat.getDrawable(getContext(), DrawableIds.rebrand_card_bg_dark);
        }
        else{
            greenBackground = ContextCompat.getDrawable(getContext(), DrawableIds.rebrand_card_bg_selected);
            whiteBackground = ContextCompat.getDrawable(getContext(), DrawableIds.rebrand_card_bg);
        }

        for (set = viewsByItem.entrySet(), iterator = set.iterator(); iterator.hasNext(); ) {

            Map.Entry entry = (Map.Entry) iterator.next();
            View view = (View) entry.getValue();

            if (service == entry.getKey()) {
                String tag = (String) view.getTag();
                // A missing tag counts as selected, so clicking such a row makes it unselected.
                if (StringUtils.hasValue(tag) && tag.equalsIgnoreCase("UNSELECTED")) {
                    view.setTag("SELECTED");
                    view.setBackground(greenBackground);
                    if (listener != null) {
                        listener.onSelectionChanged(service, view);
                    }
                } else {
                    view.setTag("UNSELECTED");
                    view.setBackground(whiteBackground);
                    if (listener != null) {
                        listener.onSelectionChanged(null, view);
                    }
                }
            } else {
                view.setTag("UNSELECTED");
                view.setBackground(whiteBackground);
            }
        }
    }

    /**
     * Each constructor sets context and inflater, which addSubscriptionView needs whichever
     * constructor the layout system uses.
     */
    public RestServiceV2ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public RestServiceV2ListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
