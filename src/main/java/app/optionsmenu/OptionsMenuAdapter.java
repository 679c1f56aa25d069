/*
 * Renders a list of menu options in a RecyclerView, one row per Option, and turns row and switch
 * taps into calls on a single OptionListener. The row layout is picked once per view holder from
 * the current theme. bindOption then reads each Option's action type to decide whether the row
 * shows an arrow and takes taps on the whole row, or shows a switch whose checked state comes from
 * the fingerprint or dark-mode preferences. The listener can be set or replaced at any time,
 * because every click handler reads it only when it fires.
 */
package app.optionsmenu;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.product.tabs.options.models.v2.Option;

import app.fingerprint.prefs.FingerprintPrefs;
import app.fingerprint.state.FingerprintState;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.theme.ThemeColors;
import app.theme.ThemePreferences;
import app.theme.model.DarkModeSettings;
import app.util.StringUtils;

import java.util.ArrayList;

public class OptionsMenuAdapter extends RecyclerView.Adapter<OptionsMenuAdapter.OptionViewHolder> {

    private final Context context;
    /**
     * Untyped list. bindOption casts each element to Option, so any other element type fails with
     * a ClassCastException when its row is bound. A null list is shown as zero rows.
     */
    private final ArrayList options;
    private OptionListener optionListener;
    /**
     * Fixed for the adapter's lifetime. It only affects DETAIL rows whose menu ID is chatWithUs.
     */
    private final boolean showChatBadge;

    public OptionsMenuAdapter(Context context, ArrayList options, boolean showChatBadge) {
        this.context = context;
        this.options = options;
        this.showChatBadge = showChatBadge;
    }

    public interface OptionListener {
        void onOptionClick(Option option, View view);

        void onToggleChanged(Option option, View view);
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The dark or light layout is chosen when a holder is created, so holders made before a
        // theme change keep their old layout until RecyclerView creates new ones.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(ThemeColors.isDarkTheme() ? LayoutIds.adapter_options_menu_detail_dark : LayoutIds.adapter_options_menu_detail, parent, false);
        return new OptionViewHolder(itemView);
    }



    public void setOptionListener(OptionListener listener) {
        this.optionListener = listener;
    }

    /**
     * The listener receives the holder's badge view, not the tapped row view. While no listener is
     * set, the tap is dropped.
     */
    private void onDetailClick(Option option, OptionViewHolder holder, View view) {
        if (this.optionListener != null) {
            optionListener.onOptionClick(option, holder.badgeView);
        }
    }

    private void onLinkClick(Option option, OptionViewHolder holder, View view) {
        if (this.optionListener != null) {
            optionListener.onOptionClick(option, holder.badgeView);
        }
    }

    /**
     * Reports the switch itself. It fires from a click listener, so the setChecked calls in
     * bindOption never reach it.
     */
    private void onToggle(Option option, OptionViewHolder holder, View view) {
        if (this.optionListener != null) {
            optionListener.onToggleChanged(option, holder.toggleSwitch);
        }
    }

    @Override
    public int getItemCount() {
        return options != null ? options.size() : 0;
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        bindOption(holder, position);
    }

    public void bindOption(OptionViewHolder holder, int position) {

        Option option = (Option) options.get(position);

        // Rows with a null option or a blank title are skipped entirely, so a recycled holder
        // keeps whatever title, visibility and listeners its previous binding gave it.
        if (option == null || !StringUtils.hasValue(option.getTitle())) {
            return;
        }

        String actionType = option.getActionType();
        String menuID = option.getMenuID();
        holder.titleView.setText(option.getTitle());

        // Matching is exact and case-sensitive. A null action type is mapped so the switch cannot
        // throw; like any unknown type, it matches no case, and the row keeps its views as they
        // were apart from the new title.
        switch (actionType != null ? actionType : "") {

            case "DETAIL": {
                holder.toggleSwitch.setVisibility(View.GONE);
                holder.arrowView.setVisibility(View.VISIBLE);

                // Only the dark theme tints the arrow white. In the light theme the drawable keeps
                // its own colors.
                if (ThemeColors.isDarkTheme()) {
                    int color = ContextCompat.getColor(context, ColorIds.app_white);
                    holder.arrowView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }

                holder.itemView.setOnClickListener(v -> {
                    onDetailClick(option, holder, v);
                });

                if (StringUtils.hasValue(menuID)) {
                    // The menu ID is compared ignoring case, so chatWithUs and CHATWITHUS both
                    // show the badge when the flag is set.
                    if ("chatWithUs".equalsIgnoreCase(menuID) && showChatBadge) {
                        holder.badgeView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }

            case "LINK": {
                holder.toggleSwitch.setVisibility(View.GONE);
                holder.arrowView.setVisibility(View.VISIBLE);

                if (ThemeColors.isDarkTheme()) {
                    int color = ContextCompat.getColor(context, ColorIds.app_white);
                    holder.arrowView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }

                holder.itemView.setOnClickListener(v -> {
                    onLinkClick(option, holder, v);
                });

                break;
            }

            case "TOGGLE": {
                holder.toggleSwitch.setVisibility(View.VISIBLE);
                holder.arrowView.setVisibility(View.GONE);

                if (StringUtils.hasValue(menuID)) {
                    if ("toggleBiometrics".equalsIgnoreCase(menuID)) {
                        // The checked state mirrors the stored preferences on every bind. For any
                        // other menu ID, the switch keeps whatever state the view already had.
                        FingerprintState fingerprintState = FingerprintPrefs.getFingerprintState();
                        holder.toggleSwitch.setChecked(fingerprintState.isEnabled());
                    } else if ("toggleDarkMode".equalsIgnoreCase(menuID)) {
                        DarkModeSettings themeSettings = ThemePreferences.getThemeSettings();
                        holder.toggleSwitch.setChecked(themeSettings.isDarkMode());
                    }

                    // Attached only when the menu ID is non-blank, so a TOGGLE row without one
                    // shows a switch that reports nothing.
                    holder.toggleSwitch.setOnClickListener(v -> {
                        onToggle(option, holder, v);
                    });
                }
                break;
            }
        }
    }

    public static class OptionViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final ImageView arrowView;
        private final ImageView badgeView;
        private final Switch toggleSwitch;

        /**
         * Both the dark and the light layout must contain all four IDs, since bindOption uses
         * these views without null checks.
         */
        public OptionViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(ResourceIds.textView_option_menu_detail);
            arrowView = itemView.findViewById(ResourceIds.imageView_option_menu);
            badgeView = itemView.findViewById(ResourceIds.imageView_option_menu_badge);
            toggleSwitch = itemView.findViewById(ResourceIds.switch_option_menu);

        }
    }
}
