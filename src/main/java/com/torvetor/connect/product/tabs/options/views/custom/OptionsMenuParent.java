/*
 * Builds a sectioned menu: for each visible tab it inflates a section view with an optional title
 * and a nested OptionsMenuChild that receives the tab's options. The click listener is copied into
 * each child when its section is built, so setOptionsMenuOnClickListener must be called before
 * setOptionsMenuItems for the rows to report clicks.
 */
package com.torvetor.connect.product.tabs.options.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.theme.ThemeColors;

import com.torvetor.connect.product.tabs.options.models.v2.Option;
import com.torvetor.connect.product.tabs.options.models.v2.OptionsTab;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.List;

import app.util.StringUtils;

public class OptionsMenuParent extends LinearLayout {

    private LayoutInflater inflater;
    private OptionsMenuClickListener listener = null;
    private Context context;

    public OptionsMenuParent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public OptionsMenuParent(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public OptionsMenuParent(Context context) {
        super(context);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends one section per tab that is non-null and not hidden, without removing earlier
     * sections; a tab with an empty title keeps its rows but hides the heading.
     */
    public void setOptionsMenuItems(List<OptionsTab> optionsTabs) {

        for (OptionsTab optionsTab : optionsTabs) {

            if (optionsTab != null && !optionsTab.isHidden()) {
                final View v = inflater.inflate(ThemeColors.isDarkTheme() ? LayoutIds.layer_item_options_menu_parent_dark : LayoutIds.layer_item_options_menu_parent, null);
                final ParentViewHolder holder = new ParentViewHolder();
                holder.titleView = v.findViewById(ResourceIds.textView_optionsMenu_title);
                holder.childMenu = v.findViewById(ResourceIds.options_menu_child);
                // Passes the listener held right now; setting a new one on this view later does
                // not reach children already built.
                holder.childMenu.setOptionsMenuOnClickListener(listener);

                // Dark theme makes the title white and paints the section background, on top of
                // the dark layout variant chosen above.
                if (ThemeColors.isDarkTheme()) {
                    int white = ContextCompat.getColor(context, ColorIds.app_white);
                    holder.titleView.setTextColor(white);
                    v.setBackgroundColor(ContextCompat.getColor(context, ColorIds.dark_bg_primary));
                }

                String title = optionsTab.getTitle();
                if (StringUtils.hasValue(title)) {
                    holder.titleView.setText(title);
                } else {
                    holder.titleView.setVisibility(GONE);
                }

                // Filtering of the tab's options by subscription happens in the child.
                holder.childMenu.setOptionsMenuItems(optionsTab.getOptions());
                addView(v);
            }
        }
    }

    public void setOptionsMenuOnClickListener(OptionsMenuClickListener listener) {
        this.listener = listener;
    }

    private class ParentViewHolder {
        private TextView titleView;
        private OptionsMenuChild childMenu;
    }

    /**
     * onToggleClick receives the option and its switch view for toggle rows; onDetailClick
     * receives the option for detail and link rows.
     */
    public interface OptionsMenuClickListener {
        void onToggleClick(Option option, View result);
        void onDetailClick(Option option);
    }
}
