/*
 * Vertical list of subscription rows built by hand: each addSubscriptionRows call inflates and
 * appends one row per entry without clearing earlier rows, so callers call removeAllViews first. A
 * row's icon and indicator colour come from two typed arrays, picked by whether the service type
 * equals the postpaid string. Its labels come from the nickname and a regrouped phone number.
 * Tapping a row passes its subscription to the SubscriptionSelectListener if one has been set.
 */
package com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.views.customs;

import tracing.ClickTracer;

import app.resources.ArrayIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.StringUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvetor.connect.servicelist.models.ServiceListResponse;

import java.util.ArrayList;

public class RestServiceListView extends LinearLayout {

    /**
     * Holds a row's views only while that row is filled; it is not attached to the row or kept
     * afterwards.
     */
    private class RowViewHolder {

        private TextView indicator;
        private TextView name;
        private TextView subName;
        private ImageView icon;
        private ImageView arrow;

    }

    public interface SubscriptionSelectListener {

        void onSubscriptionSelected(ServiceListResponse.Subscriptions selectedSubscription);

    }

    private Context context;
    private LayoutInflater inflater;
    private SubscriptionSelectListener listener;

    public RestServiceListView(Context context) {

        super(context);
        this.context = context;
        // Every constructor stores the context and inflater, since rows are inflated later,
        // outside any constructor.
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public RestServiceListView(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.context = context;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public RestServiceListView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        this.context = context;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    private void addSubscriptionRow(final ServiceListResponse.Subscriptions subscription) {

        // Inflate Layout
        View rowItem = this.inflater.inflate((ThemeColors.isDarkTheme() ? LayoutIds.layer_parentalcontrol_service_list_dark : LayoutIds.layer_parentalcontrol_service_list), null, false);

        // Components
        RestServiceListView.RowViewHolder rowViewHolder = new RowViewHolder();
        rowViewHolder.indicator = (TextView)rowItem.findViewById(ResourceIds.texView_serviceList_indicator);
        rowViewHolder.name = (TextView)rowItem.findViewById(ResourceIds.texView_serviceList_name);
        rowViewHolder.subName = (TextView)rowItem.findViewById(ResourceIds.texView_serviceList_subName);
        rowViewHolder.icon = (ImageView)rowItem.findViewById(ResourceIds.imageView_serviceList_icon);
        rowViewHolder.arrow = (ImageView)rowItem.findViewById(ResourceIds.imageView_serviceList_arrow);

        // Prefers getServiceTypeNew and falls back to getServiceType; the comparison below ignores
        // case anyway.
        String strIconDrawable = subscription.getServiceTypeNew() != null ? subscription.getServiceTypeNew().toUpperCase() : subscription.getServiceType().toUpperCase();
        Drawable drawable;
        int color;

        // Init & Recycle :: Never do it directly as a parameter!
        TypedArray serviceListIcons = this.context.getResources().obtainTypedArray(ArrayIds.serviceList_icons);
        TypedArray serviceListColors = this.context.getResources().obtainTypedArray(ArrayIds.serviceList_colors);

        // Only the postpaid type gets the postpaid entries; every other type, unknown ones
        // included, uses the prepaid index.
        if (strIconDrawable.equalsIgnoreCase(context.getString(StringResourceIds.subscription_type_postpaid))) {
            drawable = serviceListIcons.getDrawable(this.context.getResources().getInteger(IntegerIds.drawer_menu_postpaid));
            // Indices come from integer resources, and 0 is the fallback colour when the entry has
            // none.
            color = serviceListColors.getColor(this.context.getResources().getInteger(IntegerIds.drawer_menu_postpaid), 0);
        } else {
            drawable = serviceListIcons.getDrawable(this.context.getResources().getInteger(IntegerIds.drawer_menu_prepaid));
            color = serviceListColors.getColor(this.context.getResources().getInteger(IntegerIds.drawer_menu_prepaid), 0);
        }

        // Recycle The Memory
        serviceListIcons.recycle();
        serviceListColors.recycle();

        // If no drawable is found the row keeps its layout's default texts, but it is still
        // clickable and still added.
        if (drawable != null) {

            String lblLabelTitle = subscription.getServiceNickname();
            String lblLabelSubTitle = String.valueOf(subscription.getPhoneNumber());
            if (StringUtils.hasValue(lblLabelSubTitle) && lblLabelSubTitle.startsWith("61")) {
                // Only the first leading "61" is swapped for "0": "61400111222" becomes
                // "0400111222".
                lblLabelSubTitle = lblLabelSubTitle.replaceFirst("61", "0");
            }
            // Only exactly ten characters are regrouped 4-3-3 with the myAccount_progressbar_space
            // string: "0400111222" gives "0400", "111", "222"; other lengths stay as they are.
            if (StringUtils.hasValue(lblLabelSubTitle) && lblLabelSubTitle.length() == 10) {
                lblLabelSubTitle = lblLabelSubTitle.substring(0, 4) +
                        this.context.getString(StringResourceIds.myAccount_progressbar_space) +
                        lblLabelSubTitle.substring(4, 7) +
                        this.context.getString(StringResourceIds.myAccount_progressbar_space) +
                        lblLabelSubTitle.substring(7, 10);
            }
            // With a usable nickname the number moves to the sub-line; otherwise the number
            // becomes the main text and the sub-line is hidden.
            if (StringUtils.hasValue(lblLabelTitle) && !lblLabelTitle.equalsIgnoreCase(this.context.getString(StringResourceIds.message_notAvailable))) {
                rowViewHolder.name.setText(lblLabelTitle);
                rowViewHolder.subName.setText(lblLabelSubTitle);
                rowViewHolder.subName.setVisibility(VISIBLE);
            } else {
                rowViewHolder.name.setText(lblLabelSubTitle);
                rowViewHolder.subName.setVisibility(GONE);
            }

            // Add Data
            rowViewHolder.indicator.setBackgroundColor(color);
            rowViewHolder.icon.setImageDrawable(drawable);
            rowViewHolder.arrow.setVisibility(VISIBLE);

        }

        rowItem.setOnClickListener(view-> {
            ClickTracer.onClickEnter(view);
            try {

                // A listener is optional: without one, taps are only traced.
                if (this.listener != null) {
                    this.listener.onSubscriptionSelected(subscription);
                }

            } finally {

                ClickTracer.onClickExit();

            }
        });

        this.addView(rowItem);

    }

    /**
     * Rows are appended in list order.
     */
    public void addSubscriptionRows(ArrayList<ServiceListResponse.Subscriptions> subscriptions) {

        for (ServiceListResponse.Subscriptions subscription : subscriptions) {
            this.addSubscriptionRow(subscription);
        }

    }

    /**
     * Called before rows are tapped; setting a new listener replaces the old one for all rows,
     * since each click reads the field.
     */
    public void setRestServiceListViewListener(SubscriptionSelectListener listener) {

        this.listener = listener;

    }

}
