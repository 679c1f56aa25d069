/*
 * Builds the rows of a widget style screen: a background row with classic and transparent radios
 * plus a transparency seek bar, and a font size row with small and large radios. Each
 * StyleOption's resource id doubles as its view type, which onCreateViewHolder maps to a holder
 * and onBindViewHolder maps back to a bind method. Creating a holder loads that widget's saved
 * background or font setting from WidgetStyleUtil into the adapter's fields, so holders must exist
 * before binding, which RecyclerView guarantees. Binding pushes the current value to the listener,
 * and the radio and seek bar callbacks edit those same objects in place and notify the listener
 * again.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.widget.utils.WidgetStyleUtil;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.MoneyUtils;
import app.util.StringUtils;
import widgetmodels.StyleOption;
import widgetmodels.WidgetStyleSettings;

import java.util.ArrayList;

public class WidgetStyleAdapter extends RecyclerView.Adapter {
    /**
     * Elements are StyleOption, and the list must be non-null because getItemCount and
     * onBindViewHolder read it without a check.
     */
    private final ArrayList items;
    /**
     * Held per adapter instance; each adapter notifies only the listener set on it.
     */
    private WidgetStyleListener listener;
    private Context context;

    /**
     * Shared by all holders; null until a BackgroundViewHolder is built, then replaced by a fresh
     * load each time one is built.
     */
    private WidgetStyleSettings.BackgroundStyle background;
    /**
     * Follows the same rule as background, loaded whenever a FontSizeViewHolder is built.
     */
    private WidgetStyleSettings.FontStyle fontSize;

    /**
     * Key passed to WidgetStyleUtil to load this widget's saved style.
     */
    private int widgetId;

    public interface WidgetStyleListener {
        public void onBackgroundChanged(WidgetStyleSettings.BackgroundStyle background);
        public void onFontSizeChanged(WidgetStyleSettings.FontStyle fontSize);
    }

    public void setListener(WidgetStyleListener listener) {
        this.listener = listener;
    }

    public WidgetStyleAdapter(Context context, ArrayList items, int widgetId) {
        this.context = context;
        this.items = items;
        this.widgetId = widgetId;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's resource id is used as the view type; a null item gives 0, a type
        // onCreateViewHolder has no row for.
        return items != null && items.get(position) != null ? ((StyleOption) items.get(position)).getResId() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StyleOption item = (StyleOption) items.get(position);

        // The casts below match because getItemViewType and onCreateViewHolder use the same
        // resource id; items with any other id are left unbound.
        if (item != null) {
            if (item.getResId() == ResourceIds.widgetConfiguration_background) {
                BackgroundViewHolder backgroundViewHolder = (BackgroundViewHolder) holder;
                bindBackgroundHolder(backgroundViewHolder, item);
            } else if (item.getResId() == ResourceIds.widgetConfiguration_fontSize) {
                FontSizeViewHolder fontSizeHolder = (FontSizeViewHolder) holder;
                bindFontSizeHolder(fontSizeHolder, item);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ResourceIds.widgetConfiguration_background) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.widget_layer_style_background, parent, false);
            return new BackgroundViewHolder(view);
        } else if (viewType == ResourceIds.widgetConfiguration_fontSize) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.widget_layer_style_fontsize, parent, false);
            return new FontSizeViewHolder(view);
        }

        // Returned for any view type other than the two known ids.
        return null;
    }

    private void bindBackgroundHolder(BackgroundViewHolder holder, StyleOption item) {
        bindTitles(holder, item);

        int id = item.getResId();
        // Gives the seek bar the option's resource id as its view id.
        holder.seekBar.setId(id);

        // Defaults apply when no background was loaded: the classic radio is checked and the seek
        // bar is hidden at 0.
        boolean isTransparent = false;
        int progress = 0;

        if (background != null) {
            isTransparent = background.isTransparent();
            // Copied into locals before the radios and the seek bar are set, because those setters
            // can run this holder's own callbacks, which write into background.
            progress = background.getProgress();
        }

        holder.classicRadio.setChecked(!isTransparent);
        holder.transparentRadio.setChecked(isTransparent);
        holder.seekBarLayout.setVisibility(isTransparent ? View.VISIBLE : View.GONE);
        holder.seekBar.setProgress(progress);

        // Read back from the bar so the label shows the value after the bar clamps it to its
        // range.
        String value = holder.seekBar.getProgress() + "%";
        holder.progressText.setText(value);

        // The listener gets the current state on every bind, and it gets null when nothing was
        // loaded.
        if (listener != null) {
            listener.onBackgroundChanged(background);
        }
    }

    private void bindFontSizeHolder(FontSizeViewHolder holder, StyleOption item) {
        bindTitles(holder, item);

        // Default to the small size when no size is set
        float size = 9.5f;

        // A stored size of 0, compared through MoneyUtils.areEqual rather than ==, counts as
        // unset.
        if (fontSize != null && !MoneyUtils.areEqual(fontSize.getSize(), 0.0f)) {
            size = fontSize.getSize();
        }

        // Only 12.5 selects large; any other size, such as 11.0, checks the small radio.
        if (MoneyUtils.areEqual(size, 12.5f)) {
            holder.largeRadio.setChecked(true);
        } else {
            holder.smallRadio.setChecked(true);
        }

        if (listener != null) {
            // Passes the loaded object, which may be null, not the default size worked out above.
            listener.onFontSizeChanged(fontSize);
        }
    }

    private void bindTitles(WidgetViewHolder holder, StyleOption item) {
        String title = item.getTitle();
        String subTitle = item.getSubTitle();

        // The literal "nil" in any letter case is treated like an empty title and hides the view;
        // the subtitle follows the same rule.
        if (StringUtils.hasValue(title) && !"nil".equalsIgnoreCase(title)) {
            holder.titleText.setText(title);
            holder.titleText.setVisibility(View.VISIBLE);
            // Text colours are chosen from the current theme on each bind.
            holder.titleText.setTextColor(ContextCompat.getColor(context, ThemeColors.isDarkTheme() ? ColorIds.app_white : ColorIds.light_font_listItem_primary));
        } else {
            holder.titleText.setVisibility(View.GONE);
        }

        if (StringUtils.hasValue(subTitle) && !"nil".equalsIgnoreCase(subTitle)) {
            holder.subTitleText.setText(subTitle);
            holder.subTitleText.setVisibility(View.VISIBLE);
            holder.subTitleText.setTextColor(ContextCompat.getColor(context, ThemeColors.isDarkTheme() ? ColorIds.dark_font_tabBar : ColorIds.font_list_itemValue));
        } else {
            holder.subTitleText.setVisibility(View.GONE);
        }
    }

    /**
     * A non-static inner base class, so the subclasses can reach the adapter's context, listener
     * and loaded settings.
     */
    private abstract class WidgetViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;
        private final TextView subTitleText;

        private WidgetViewHolder(View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(ResourceIds.textView_widgetConfiguration_title);
            subTitleText = (TextView) itemView.findViewById(ResourceIds.textView_widgetConfiguration_subTitle);
        }
    }

    public class BackgroundViewHolder extends WidgetViewHolder implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {
        private final RadioGroup styleGroup;
        private final RadioButton classicRadio;
        private final RadioButton transparentRadio;
        private final SeekBar seekBar;
        private final RelativeLayout seekBarLayout;

        private final TextView progressText;

        private BackgroundViewHolder(View itemView) {
            super(itemView);

            progressText = (TextView) itemView.findViewById(ResourceIds.textView_widgetConfiguration_progress);
            styleGroup = (RadioGroup) itemView.findViewById(ResourceIds.radioGroup_widgetStyle_background);
            classicRadio = (RadioButton) itemView.findViewById(ResourceIds.radio_widgetStyle_backgroundClassic);
            transparentRadio = (RadioButton) itemView.findViewById(ResourceIds.radio_widgetStyle_backgroundTransparent);
            seekBar = (SeekBar) itemView.findViewById(ResourceIds.seekBar_widgetConfiguration);
            seekBarLayout = (RelativeLayout) itemView.findViewById(ResourceIds.relative_widgetConfiguration_seekBar);

            styleGroup.setOnCheckedChangeListener(this);
            classicRadio.setOnClickListener(this);
            transparentRadio.setOnClickListener(this);
            seekBar.setOnSeekBarChangeListener(this);

            // Loaded here rather than at bind, so background is already set when
            // bindBackgroundHolder reads it.
            background = WidgetStyleUtil.onGetBackground(widgetId);
        }

        @Override
        public void onClick(View v) {
            // Clicks are only traced here; the selection itself is handled by onCheckedChanged.
            ClickTracer.onClickEnter(v);
            try {

        } finally {
            ClickTracer.onClickExit();
        }
    }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // background must be non-null here; its current values stay in force for a checked id
            // that matches neither radio.
            boolean isTransparent = background.isTransparent();
            int progress = background.getProgress();

            if (checkedId == ResourceIds.radio_widgetStyle_backgroundClassic) {
                isTransparent = false;
            } else if (checkedId == ResourceIds.radio_widgetStyle_backgroundTransparent) {
                // Choosing transparent always resets the level to 80, and choosing classic stores
                // 0. Example: from transparent at 35, switching to classic stores 0, and switching
                // back gives 80.
                isTransparent = true;
                progress = 80;
            }

            seekBarLayout.setVisibility(isTransparent ? View.VISIBLE : View.GONE);

            int seekbarProgress = isTransparent ? progress : 0;
            // This setProgress can also run onProgressChanged when the value changes, so the
            // listener may be told twice about one radio change.
            seekBar.setProgress(seekbarProgress);

            String value = seekBar.getProgress() + "%";
            progressText.setText(value);

            background.setTransparent(isTransparent);
            background.setProgress(seekbarProgress);

            if (listener != null) {
                listener.onBackgroundChanged(background);
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            String value = progress + "%";
            progressText.setText(value);

            int color = ContextCompat.getColor(context, ThemeColors.isDarkTheme() ? ColorIds.app_white : ColorIds.light_font_listItem_primary);
            progressText.setTextColor(color);

            background.setProgress(progress);

            if (listener != null) {
                listener.onBackgroundChanged(background);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    public class FontSizeViewHolder extends WidgetViewHolder implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
        private final RadioGroup sizeGroup;
        private final RadioButton smallRadio;
        private final RadioButton largeRadio;

        private FontSizeViewHolder(View itemView) {
            super(itemView);

            sizeGroup = (RadioGroup) itemView.findViewById(ResourceIds.radioGroup_widgetStyle_fontSize);
            smallRadio = (RadioButton) itemView.findViewById(ResourceIds.radio_widgetStyle_fontSizeSmall);
            largeRadio = (RadioButton) itemView.findViewById(ResourceIds.radio_widgetStyle_fontSizeLarge);

            sizeGroup.setOnCheckedChangeListener(this);
            smallRadio.setOnClickListener(this);
            largeRadio.setOnClickListener(this);

            // Loaded when the holder is created, before bindFontSizeHolder reads it.
            fontSize = WidgetStyleUtil.onGetFonts(widgetId);
        }

        @Override
        public void onClick(View v) {
            // Clicks are only traced here; onCheckedChanged handles the choice.
            ClickTracer.onClickEnter(v);
            try {

        } finally {
            ClickTracer.onClickExit();
        }
    }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // fontSize must be non-null; a checked id matching neither radio keeps the stored
            // size.
            float size = fontSize.getSize();

            // Small is 9.5 and large is 12.5, the same values bindFontSizeHolder uses to decide
            // which radio to check.
            if (checkedId == ResourceIds.radio_widgetStyle_fontSizeSmall) {
                size = 9.5f;
            } else if (checkedId == ResourceIds.radio_widgetStyle_fontSizeLarge) {
                size = 12.5f;
            }

            // Changes the shared object in place before notifying, so the listener sees the same
            // instance that the bind methods pass.
            fontSize.setSize(size);

            if (listener != null) {
                listener.onFontSizeChanged(fontSize);
            }
        }
    }
}
