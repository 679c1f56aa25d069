/*
 * Builds one step of an order-tracking timeline. bind inflates a row layout matching the current
 * theme, fills it from one order status and appends it to this vertical container, so calling bind
 * once per status in index order stacks the steps. The row's position hides the connector line
 * segments at the top and bottom ends. The status code picks the icon, and the description is cut
 * at its first link tag and shown as HTML. The inflater is obtained in each constructor and reused
 * by every bind call.
 */
package com.torvetor.connect.servicelist.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvetor.connect.servicelist.models.OrderTrackingResponse;

import app.resources.StringResourceIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import app.theme.ThemeColors;

import app.util.StringUtils;

public class OrderTrackingView extends LinearLayout
{
    private final LayoutInflater inflater;

    /**
     * Constructor for when created programmatically
     * @param context Activity context
     */
    public OrderTrackingView(Context context)
    {
        super(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Constructor for when inflated from xml layout
     * @param context Activity context
     * @param attrs Attributes
     */
    public OrderTrackingView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Constructor for when inflated from xml layout with a default style
     * @param context Activity context
     * @param attrs Attributes
     * @param defStyleAttr Default style attribute
     */
    public OrderTrackingView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Groups the child views of one inflated row; a new holder is made on every bind call and is
     * not kept afterwards.
     */
    private static class ViewHolder
    {
        private ImageView statusIcon;
        private TextView titleView;
        private TextView descriptionView;
        private TextView centerLine1;
        private TextView centerLine2;
        private TextView centerLine3;
        private Button activateButton;
    }

    /**
     * Set data and perform action
     * @param context Context used for resources
     * @param status Order status
     * @param index Index
     * @param last Last index
     */
    public void bind(Context context, OrderTrackingResponse.OrderTrackingDetails.OrderStatus status, int index, int last)
    {
        int layoutResource = ThemeColors.isDarkTheme() ? LayoutIds.adapter_order_tracking_dark : LayoutIds.adapter_order_tracking;
        // attachToRoot is false so the row gets layout params from this container but is only
        // added by the addView call at the end, which runs only for a non-null status.
        View adapterView = inflater.inflate(layoutResource, this, false);
        ViewHolder holder = new ViewHolder();

        holder.statusIcon = (ImageView) adapterView.findViewById(ResourceIds.imageView_orderTracking_status);
        holder.titleView = (TextView) adapterView.findViewById(ResourceIds.textView_orderTracking_title);
        holder.descriptionView = (TextView) adapterView.findViewById(ResourceIds.textView_orderTracking_desc);
        holder.centerLine1 = (TextView) adapterView.findViewById(ResourceIds.view_centerLine_1);
        holder.centerLine2 = (TextView) adapterView.findViewById(ResourceIds.view_centerLine_2);
        holder.centerLine3 = (TextView) adapterView.findViewById(ResourceIds.view_centerLine_3);
        holder.activateButton = (Button) adapterView.findViewById(ResourceIds.button_activate);

        // With a single status (index 0 and last 0) only this first branch runs, so that row keeps
        // its lower connector lines and description visible.
        if (index == 0)
        {
            holder.centerLine1.setVisibility(View.INVISIBLE);
        }
        else if (index == last)
        {
            holder.centerLine2.setVisibility(View.INVISIBLE);
            holder.centerLine3.setVisibility(View.INVISIBLE);
            holder.descriptionView.setVisibility(View.INVISIBLE);

            // Runs before the status checks below, so a Y, P or R code on the last row replaces
            // this icon.
            holder.statusIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.rounded_check_smile));
        }

        if (status != null)
        {
            // Status codes: Y - completed, P - in progress, R - rejected
            String isComplete = status.getIsCompleted();
            String message = status.getStatusTitle();
            String description = status.getStatusDescription();
            status.getRejectSummary();

            // Hidden for every non-null status.
            holder.activateButton.setVisibility(View.GONE);

            // Codes are compared ignoring case; any other value leaves the icon from the layout,
            // or the last-row icon set above.
            if (StringUtils.hasValue(isComplete))
            {
                if (isComplete.equalsIgnoreCase("Y"))
                {
                    holder.statusIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.rounded_check_completed));
                }
                else if (isComplete.equalsIgnoreCase("P"))
                {
                    holder.statusIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.rounded_check_inprogress));
                }
                else if (isComplete.equalsIgnoreCase("R"))
                {
                    holder.statusIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableIds.rounded_check_rejected));
                }
            }

            if (StringUtils.hasValue(message))
            {
                holder.titleView.setText(message);
            }

            if (StringUtils.hasValue(description))
            {
                try
                {
                    // Everything from the first link tag on is dropped, e.g. "Call us <a
                    // href=...>here</a>" becomes "Call us ".
                    if (description.contains("<a"))
                    {
                        description = description.substring(0, description.indexOf("<a"));
                    }

                    // Rejected orders get the porting failure reason appended
                    if (isComplete.equalsIgnoreCase("R"))
                    {
                        // The two HTML line breaks put a blank line before the appended text once
                        // it is rendered by fromHtml below.
                        description += "<br/><br/>";
                        description += context.getString(StringResourceIds.orderTracking_portingFailed_desc);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                holder.descriptionView.setText(StringUtils.fromHtml(description));
            }

            // The row is attached only here, so a null status adds nothing to the timeline.
            addView(adapterView);
        }
    }
}
