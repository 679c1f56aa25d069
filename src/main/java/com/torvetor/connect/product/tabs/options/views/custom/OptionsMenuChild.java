/*
 * Renders a list of option rows by inflating one row view per option and adding it to this layout.
 * For each allowed option it fills the title, picks a description (the option's own, else one
 * built from its filtered sub-options), maps the menu ID to an icon, and shows either a switch or
 * an arrow depending on the action type. Switch and row taps go to an OptionsMenuClickListener
 * kept in a field that the click handlers read when tapped, with ClickTracer wrapped around each
 * call. After the loop the divider under the last added row is hidden.
 */
package com.torvetor.connect.product.tabs.options.views.custom;

import app.theme.ThemeColors;
import app.theme.model.DarkModeSettings;
import app.theme.ThemePreferences;
import app.fingerprint.state.FingerprintState;
import app.fingerprint.prefs.FingerprintPrefs;
import tracing.ClickTracer;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvetor.connect.product.tabs.options.models.v2.Option;

import menu.MenuFilter;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

class OptionsMenuChild extends LinearLayout {

    private LayoutInflater inflater = null;
    private OptionsMenuParent.OptionsMenuClickListener listener = null;
    private Context context;

    public OptionsMenuChild(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public OptionsMenuChild(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Joins the descriptions of the sub-options that MenuFilter keeps, separated by ", ". An entry
     * is skipped when it has no value or when its text already appears anywhere in what has been
     * built, so sub-options "Calls", "Texts", "Calls" give "Calls, Texts". The cast requires
     * getMenu() to return an ArrayList; any other List type fails with ClassCastException.
     */
    private String buildDescription(Option option) {
        StringBuilder desc = new StringBuilder();
        ArrayList<Option> options = MenuFilter.filterMenuOptions(context, (ArrayList<Option>) option.getMenu());
        for (Option childOption : options) {
            if (StringUtils.hasValue(childOption.getDescription()) && !desc.toString().contains(childOption.getDescription())) {
                desc.append(childOption.getDescription()).append(", ");
            }
        }

        // Text is only ever appended as a description followed by ", ", so cutting the last two
        // characters removes the trailing separator: "Calls, Texts, " becomes "Calls, Texts".
        return StringUtils.hasValue(String.valueOf(desc)) ? desc.substring(0, desc.length() - 2) : "";
    }

    /**
     * Keeps the context for MenuFilter and color lookups and gets the inflater used for every row;
     * both constructors call this before any row is built.
     */
    private void init(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Chooses the description in order of precedence: the option's own text, then one built from
     * its sub-menu when that list is non-empty, else the view is hidden. A built description can
     * be empty, for example when every sub-option is filtered out, and the view is still made
     * visible.
     */
    private void bindDescription(final ChildViewHolder holder, final Option option) {
        if (StringUtils.hasValue(option.getDescription())) {
            String description = option.getDescription();
            holder.descriptionView.setText(description);
            holder.descriptionView.setVisibility(VISIBLE);
        } else if (option.getMenu() != null && option.getMenu().size() > 0) {
            holder.descriptionView.setText(buildDescription(option));
            holder.descriptionView.setVisibility(VISIBLE);
        } else {
            holder.descriptionView.setVisibility(GONE);
        }
    }

    /**
     * Maps the menu ID to a drawable with a case-sensitive string switch; IDs with no case of
     * their own get the default icon. When the option is null or its ID has no value, the image is
     * left as the inflated layout set it.
     */
    private void bindIcon(final ChildViewHolder holder, final Option option) {
        if (option != null && StringUtils.hasValue(option.getMenuID())) {
            int icon;

            switch (option.getMenuID()) {
                case "usageHistory":
                    icon = DrawableIds.ic_options_menu_usage_history;
                    break;
                case "changePassword":
                    icon = DrawableIds.ic_options_menu_change_password;
                    break;
                case "changeSim":
                    icon = DrawableIds.ic_options_menu_change_sim;
                    break;
                case "simCard":
                    icon = DrawableIds.ic_options_menu_sim;
                    break;
                case "changeToESim":
                    icon = DrawableIds.ic_options_menu_change_to_esim;
                    break;
                case "changePrepaid":
                    icon = DrawableIds.ic_options_menu_change_prepaid;
                    break;
                case "orderSim":
                    icon = DrawableIds.ic_options_menu_order_sim;
                    break;
                case "coverage":
                    icon = DrawableIds.ic_options_menu_coverage;
                    break;
                case "serviceOptions":
                    icon = DrawableIds.ic_options_menu_service_options;
                    break;
                case "quanoVik":
                    icon = DrawableIds.ic_options_menu_holiday_bonus;
                    break;
                case "consentAndMore":
                    icon = DrawableIds.ic_options_menu_consent_and_more;
                    break;
                case "helpAndSupport":
                    icon = DrawableIds.ic_options_menu_faq;
                    break;
                case "suggestion":
                    icon = DrawableIds.ic_options_menu_feedback;
                    break;
                case "mobile":
                    icon = DrawableIds.ic_options_menu_mobile;
                    break;
                case "profile":
                    icon = DrawableIds.ic_options_menu_profile;
                    break;
                case "securityAndApp":
                    icon = DrawableIds.ic_options_menu_security;
                    break;
                case "notificationCenter":
                    icon = DrawableIds.ic_options_menu_notification_center;
                    break;
                case "cancelService":
                    icon = DrawableIds.ic_options_menu_cancel_service;
                    break;
                case "changePlan":
                    icon = DrawableIds.ic_options_menu_change_plan;
                    break;
                case "cancelAddons":
                    icon = DrawableIds.ic_options_menu_cancel_addons;
                    break;
                case "dataGifting":
                    icon = DrawableIds.ic_options_menu_data_gifting;
                    break;
                case "planInfo":
                    icon = DrawableIds.ic_options_menu_planinfo;
                    break;
                case "paymentCentre":
                    icon = DrawableIds.ic_options_menu_payment_centre;
                    break;
                case "toggleDarkMode":
                    icon = DrawableIds.ic_options_menu_dark_mode;
                    break;
                case "toggleBiometrics":
                    icon = DrawableIds.ic_options_menu_biometrics;
                    break;
                case "parentalControl":
                    icon = DrawableIds.ic_options_menu_parental_control;
                    break;
                case "voicemailSettings":
                    icon = DrawableIds.ic_options_menu_voicemail;
                    break;
                case "marketingPreference":
                    icon = DrawableIds.ic_options_menu_marketing_preference;
                    break;
                case "logout":
                    icon = DrawableIds.ic_options_menu_logout;
                    break;
                case "zalteRenStatus":
                    icon = DrawableIds.ic_options_menu_default;
                    break;
                case "dynamicMenu":
                    icon = DrawableIds.ic_options_menu_default;
                    break;
                default:
                    icon = DrawableIds.ic_options_menu_default;
                    break;
            }

            holder.iconView.setImageResource(icon);
        }
    }

    /**
     * Appends rows to whatever children this layout already has; nothing is removed first, so each
     * call adds another full set. Each element is cast to Option, so a list holding another type
     * fails with ClassCastException. Null elements and those MenuFilter rejects for the
     * subscription are skipped without a row.
     */
    public void setOptionsMenuItems(List options) {
        View lastRowLine = null;
        for (int i = 0; i < options.size(); i++) {
            final Option option = (Option) options.get(i);
            if (option != null) {
                if (!MenuFilter.isAllowedForSubscription(option)) {
                  continue;
                }

                // The layout variant is chosen per row from the theme at bind time, so rows do not
                // follow a theme change until they are rebuilt.
                final View v = inflater.inflate(ThemeColors.isDarkTheme() ? LayoutIds.layer_item_options_menu_child_dark : LayoutIds.layer_item_options_menu_child, null);
                final ChildViewHolder holder = new ChildViewHolder();
                holder.headerLayout = v.findViewById(ResourceIds.relative_options_child_header);
                holder.iconView = v.findViewById(ResourceIds.imageView_optionsMenu_icon);
                holder.titleView = v.findViewById(ResourceIds.textView_optionsMenu_title);
                holder.descriptionView = v.findViewById(ResourceIds.textView_optionsMenu_description);
                holder.arrowView = v.findViewById(ResourceIds.imageView_optionsMenu_arrow);
                holder.toggleSwitch = v.findViewById(ResourceIds.switch_option_menu);
                holder.rowLine = v.findViewById(ResourceIds.view_options_rowLine);

                holder.titleView.setText(option.getTitle());

                // Toggle rows show the switch instead of the arrow. Its checked state is read from
                // stored preferences only for the biometrics and dark-mode IDs, compared ignoring
                // case. Other toggles keep the layout's default state, and a toggle with no menu
                // ID gets no click handler.
                if (option.isActionTypeToggle()) {
                    holder.toggleSwitch.setVisibility(VISIBLE);
                    holder.arrowView.setVisibility(GONE);

                    String menuID = option.getMenuID();
                    if (StringUtils.hasValue(menuID)) {

                        if ("toggleBiometrics".equalsIgnoreCase(menuID)) {
                            FingerprintState state = FingerprintPrefs.getFingerprintState();
                            holder.toggleSwitch.setChecked(state.isEnabled());
                        } else if ("toggleDarkMode".equalsIgnoreCase(menuID)) {
                            DarkModeSettings darkModeSettings = ThemePreferences.getThemeSettings();
                            holder.toggleSwitch.setChecked(darkModeSettings.isDarkMode());
                        }

                        // A Switch flips its checked state before its click listener runs, so
                        // onToggleClick receives the switch already showing the new value.
                        holder.toggleSwitch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // end() sits in finally so the trace is closed even when the
                                // listener throws; listener is read at tap time, so one set after
                                // binding still receives clicks.
                                ClickTracer.start(view);
                                try {
                                    if (listener != null) {
                                        listener.onToggleClick(option, holder.toggleSwitch);
                                    }
                                } finally {
                                    ClickTracer.end();
                                }
                            }
                        });
                    }
                } else if (option.isActionTypeDetail() || option.isActionTypeLink()) {
                    holder.toggleSwitch.setVisibility(GONE);
                    holder.arrowView.setVisibility(VISIBLE);
                    holder.headerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ClickTracer.start(view);
                            try {
                                if (listener != null) {
                                    listener.onDetailClick(option);
                                }
                            } finally {
                                ClickTracer.end();
                            }
                        }
                    });
                }

                // Icon and description are bound after the action type so the filter check below
                // can still override their visibility.
                bindDescription(holder, option);
                bindIcon(holder, option);
                // The divider of the last row actually added is hidden after the loop.
                holder.rowLine.setVisibility(VISIBLE);
                // Only rows that reach this point are recorded, because skipped options continue
                // before inflation; lastRowLine therefore ends as the divider of the final row
                // added.
                lastRowLine = holder.rowLine;

                // Dark theme recolors the icon and arrow white and paints the divider black, on
                // top of the dark layout variant.
                if (ThemeColors.isDarkTheme()) {
                    int white = ContextCompat.getColor(context, ColorIds.app_white);
                    int black = ContextCompat.getColor(context, ColorIds.app_black);
                    holder.iconView.setColorFilter(white, PorterDuff.Mode.SRC_ATOP);
                    holder.arrowView.setColorFilter(white, PorterDuff.Mode.SRC_IN);
                    holder.rowLine.setBackgroundColor(black);
                }
                // Filtered entries show only their title
                if(option.getFilterON() == 1){
                    // This runs after bindDescription and bindIcon, so it overrides the visibility
                    // they set.
                    holder.descriptionView.setVisibility(View.GONE);
                    holder.iconView.setVisibility(View.GONE);
                }

                addView(v);
            }
        }
        // Stays null when no row was added, for example with an empty list or when all options are
        // filtered out, and then nothing is hidden.
        if (lastRowLine != null) {
            lastRowLine.setVisibility(GONE);
        }
    }

    public void setOptionsMenuOnClickListener(OptionsMenuParent.OptionsMenuClickListener listener) {
        this.listener = listener;
    }

    /**
     * Groups the views of one row so the click handlers created in the loop can reach that row's
     * switch; a new holder is made per row and this layout does not keep it.
     */
    private class ChildViewHolder {
        private RelativeLayout headerLayout;
        private ImageView iconView;
        private TextView titleView;
        private TextView descriptionView;
        private ImageView arrowView;
        private Switch toggleSwitch;
        private View rowLine;
    }
}
