/*
 * Feeds a RecyclerView list of settings rows: each row shows a title, an optional subtitle, and
 * either a toggle switch or a right arrow. Taps on rows and on the fingerprint and dark-theme
 * switches go to the single listener set with setListener. Every bound holder is remembered so
 * that toggling the dark-theme switch can recolor the titles and arrows of all rows at once. Each
 * holder gets a back reference to the adapter when it is created, and row taps reach the listener
 * through it.
 */
package app.settings;

import app.fingerprint.prefs.FingerprintPrefs;
import app.fingerprint.state.FingerprintState;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.settings.model.SettingItem;
import app.theme.ThemeColors;
import app.theme.ThemePreferences;
import app.theme.model.DarkModeSettings;
import tracing.ClickTracer;
import app.util.StringUtils;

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

import java.util.ArrayList;
import java.util.Iterator;

public class SettingsAdapter extends RecyclerView.Adapter {
    /**
     * Items are cast to SettingItem when bound; getItemCount reports the size of this list.
     */
    private ArrayList items;
    private Context context;
    /**
     * Held per adapter instance. The most recent setListener call on this adapter wins, and the
     * listener lives only as long as the adapter.
     */
    private SettingsListener clickListener;
    /**
     * Holders recorded at bind time, which the dark-theme switch reads to recolor rows.
     */
    private ArrayList boundHolders;

    public SettingsAdapter(Context ctx, ArrayList i) {
        this.context = ctx;
        this.items = i;
        this.boundHolders = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindSettingsItem((SettingsViewHolder) viewHolder, position);
    }

    public void bindSettingsItem(final SettingsViewHolder viewHolder, final int position) {
        int id = ((SettingItem)this.items.get(position)).getResId();
        boolean isSwitch = ((SettingItem)this.items.get(position)).isSwitches();
        String title = ((SettingItem)this.items.get(position)).getTitle();
        String subtitle = ((SettingItem)this.items.get(position)).getSubTitle();
        // Rows without a title get no text, colors, switch or arrow setup, but the holder is still
        // recorded below.
        if(StringUtils.hasValue(title)) {
            viewHolder.titleView.setText(title);
            // Title color follows the current theme; in the dark theme the arrow is also tinted
            // white.
            viewHolder.titleView.setTextColor(ContextCompat.getColor(this.context, ThemeColors.isDarkTheme() ? ColorIds.dark_font_listItem_primary : ColorIds.light_font_listItem_primary));
            if(ThemeColors.isDarkTheme()) {
                viewHolder.arrowIcon.setColorFilter(ContextCompat.getColor(this.context, ColorIds.app_white), PorterDuff.Mode.SRC_IN);
            }

            // A subtitle of "nil" in any letter case counts as absent and hides the view.
            if(StringUtils.hasValue(subtitle) && !"nil".equalsIgnoreCase(subtitle)) {
                viewHolder.subtitleView.setText(subtitle);
                viewHolder.subtitleView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.subtitleView.setVisibility(View.GONE);
            }

            if(isSwitch) {
                viewHolder.toggleSwitch.setVisibility(View.VISIBLE);
                // The switch takes the item's resource id, so the listener can tell which setting
                // was toggled from the view it receives.
                viewHolder.toggleSwitch.setId(id);
                // Only the fingerprint and dark-theme ids get a checked state and a click handler;
                // other switch rows show the switch without either.
                if(id == ResourceIds.fingerprints) {
                    FingerprintState fingerPrintState = FingerprintPrefs.getFingerprintState();
                    // The checked state comes from the stored fingerprint state at each bind.
                    viewHolder.toggleSwitch.setChecked(fingerPrintState.isEnabled());
                    viewHolder.toggleSwitch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tracing starts and ends around the call, and the finally block ends
                            // tracing even if the listener throws.
                            ClickTracer.onClickStart(v);

                            try {
                                if(SettingsAdapter.this.clickListener != null) {
                                    SettingsAdapter.this.clickListener.onClickedSettingsSwitch(v);
                                }
                            } finally {
                                ClickTracer.onClickEnd();
                            }

                        }
                    });
                } else if(id == ResourceIds.darkTheme) {
                    DarkModeSettings darkModeSettings = ThemePreferences.getThemeSettings();
                    // The checked state mirrors the stored dark-mode setting.
                    viewHolder.toggleSwitch.setChecked(darkModeSettings.isDarkMode());
                    viewHolder.toggleSwitch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClickTracer.onClickStart(v);

                            try {
                                if(SettingsAdapter.this.clickListener != null) {
                                    SettingsAdapter.this.clickListener.onClickedSettingsSwitch(v);
                                    // Recoloring runs only when a listener is set, and only after
                                    // it has handled the click; the switch's checked state then
                                    // picks dark or light title colors for every recorded holder.
                                    if(boundHolders != null && boundHolders.size() >= 1) {
                                        Iterator iterator = SettingsAdapter.this.boundHolders.iterator();

                                        while (iterator.hasNext()) {
                                            SettingsViewHolder boundHolder = (SettingsViewHolder) iterator.next();
                                            boundHolder.titleView.setTextColor(ContextCompat.getColor(context, viewHolder.toggleSwitch.isChecked() ? ColorIds.dark_font_listItem_primary : ColorIds.light_font_listItem_primary));
                                            // E.g. a checked switch gives white arrows, and an
                                            // unchecked one clears the tint.
                                            if(viewHolder.toggleSwitch.isChecked()) {
                                                boundHolder.arrowIcon.setColorFilter(ContextCompat.getColor(context, ColorIds.app_white), PorterDuff.Mode.SRC_IN);
                                            } else {
                                                boundHolder.arrowIcon.setColorFilter(null);
                                            }
                                        }
                                    }
                                }
                            } finally {
                                ClickTracer.onClickEnd();
                            }

                        }
                    });
                }
            } else {
                // Non-switch rows show the arrow and put the item's id on the whole row view,
                // which the row click passes to the listener.
                viewHolder.toggleSwitch.setVisibility(View.GONE);
                viewHolder.arrowIcon.setVisibility(View.VISIBLE);
                viewHolder.itemView.setId(id);
            }
        }

        // Every bind appends, even for a recycled holder already in the list.
        this.boundHolders.add(viewHolder);
    }

    @Override
    public SettingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.adapter_settings, parent, false);
        SettingsViewHolder holder = new SettingsViewHolder(v);
        // Back reference that the holder's click handler uses to find the listener.
        holder.adapter = this;
        return holder;
    }

    public void setListener(SettingsListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Caches the row's views and forwards taps on the whole row as item clicks.
     */
    public static class SettingsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView titleView;
        private final TextView subtitleView;
        private final Switch toggleSwitch;
        private final ImageView arrowIcon;
        private SettingsAdapter adapter;

        private SettingsViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView)itemView.findViewById(ResourceIds.textView_settings_title);
            this.subtitleView = (TextView)itemView.findViewById(ResourceIds.textView_settings_subTitle);
            this.toggleSwitch = (Switch)itemView.findViewById(ResourceIds.switch_settings);
            this.arrowIcon = (ImageView)itemView.findViewById(ResourceIds.imageView_rightArrow);
            // The holder itself handles taps on the row.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            ClickTracer.onClickStart(v);

            try {
                // A null adapter or listener makes the tap a no-op apart from tracing.
                if(adapter != null && adapter.clickListener != null) {
                    adapter.clickListener.onClickedSettingsItem(v);
                }
            } finally {
                ClickTracer.onClickEnd();
            }

        }
    }

    /**
     * Row taps and switch taps are reported separately, and each receives the tapped view.
     */
    public interface SettingsListener {
        void onClickedSettingsItem(View view);

        void onClickedSettingsSwitch(View view);
    }
}
