/*
 * A horizontal row view that shows porting details and actions. Once bound, it appends two
 * inflated children: an HTML-rendered description, then a bar of action buttons. The dark or light
 * variant of each layout is chosen from the current theme. Each button click is forwarded to an
 * optional PortingRowListener. The listener field is read at click time, so it can be set before
 * or after bind.
 */
package com.torvetor.connect.servicelist.views.customs;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Custom row for Porting layout
 */
public class PortingRowView extends LinearLayout {

    /**
     * Obtained from the context's system service in every constructor, because both add methods
     * inflate through it.
     */
    private LayoutInflater inflater;
    private PortingRowListener listener;
    /**
     * Kept so addActionButtons can resolve the logout label string.
     */
    private Context context;

    public PortingRowView(Context context) {
        super(context);

        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public PortingRowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public PortingRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Inflates with a null root, so the child is detached until addView. The content string is
     * parsed as HTML into the description text view.
     */
    private void addContent(String content) {
        View innerView;

        if (ThemeColors.isDarkTheme()) {
            innerView = inflater.inflate(LayoutIds.layer_porting_content_dark, null);
        } else {
            innerView = inflater.inflate(LayoutIds.layer_porting_content, null);
        }

        // The holder lives only for this call and is not attached to the view as a tag.
        HeaderHolder holder = new HeaderHolder();
        holder.descriptionView = (TextView) innerView.findViewById(ResourceIds.textView_layer_header_desc);
        holder.descriptionView.setText(Html.fromHtml(content));

        addView(innerView);
    }

    /**
     * Inflates the action bar for the current theme. The dark variant also gets the dark primary
     * background color set in code.
     */
    private void addActionButtons(boolean isMicro, boolean isESim) {
        View innerView;
        if (ThemeColors.isDarkTheme()) {
            innerView = inflater.inflate(LayoutIds.layer_porting_action_dark, null);
            innerView.setBackgroundColor(ContextCompat.getColor(getContext(), ColorIds.dark_bg_primary));
        } else {
            innerView = inflater.inflate(LayoutIds.layer_porting_action, null);
        }

        ButtonHolder holder = new ButtonHolder();
        holder.resubmitButton = (Button) innerView.findViewById(ResourceIds.action_resubmit);
        holder.assignButton = (Button) innerView.findViewById(ResourceIds.action_assign);
        holder.releaseButton = (Button) innerView.findViewById(ResourceIds.action_release);
        holder.cancelButton = (Button) innerView.findViewById(ResourceIds.action_cancel);
        // Resubmit and assign are always made visible. Release is shown only when isMicro is
        // false. Cancel keeps whatever visibility the layout gives it.
        holder.resubmitButton.setVisibility(VISIBLE);
        holder.resubmitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click before a listener is set does nothing, and nothing is queued for later.
                if (listener != null) {
                    listener.onResubmit();
                }
            }
        });

        // When isMicro is true, release stays at its layout visibility and gets no click handler.
        if (!isMicro) {
            holder.releaseButton.setVisibility(VISIBLE);
            holder.releaseButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onRelease();
                    }
                }
            });
        }

        holder.assignButton.setVisibility(VISIBLE);
        holder.assignButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAssign();
                }
            }
        });

        // For eSim, only the cancel button's label changes to the logout string; a click still
        // calls onCancel.
        if (isESim) {
            holder.cancelButton.setText(context.getString(StringResourceIds.action_logout));
        }

        holder.cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        addView(innerView);
    }

    /**
     * Each call appends two more children and removes none. Binding the same row twice gives four
     * children, with duplicate buttons.
     */
    public void bind(boolean isMicro, boolean isESim, String desc) {
        addContent(desc);
        addActionButtons(isMicro, isESim);
    }

    public void setPortingRowListener(PortingRowListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the four action buttons, one per button.
     */
    public interface PortingRowListener {
        void onResubmit();

        void onRelease();

        void onAssign();

        void onCancel();
    }

    private class HeaderHolder {
        private TextView descriptionView;
    }

    private class ButtonHolder {
        private Button resubmitButton;
        private Button releaseButton;
        private Button assignButton;
        private Button cancelButton;
    }
}
