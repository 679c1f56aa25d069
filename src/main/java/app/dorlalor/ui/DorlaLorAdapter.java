/*
 * Shows a list of add-on items in a RecyclerView, one row per element of the list passed to the
 * constructor, each row with a title and a cancel icon. onCreateViewHolder inflates the row layout
 * and, in dark theme, paints it with the dark card color. onBindViewHolder hands each row to
 * bindItem, which turns the item's HTML name into plain text, stores that text back into the item
 * and shows it in the accent color. A tap on the cancel icon passes the view and its item to the
 * listener given through setClickListener, if one is set.
 */
package app.dorlalor.ui;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.hamburgermenu.menuitems.dorlalor.models.DorlaLorResponse;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.StringUtils;

import java.util.ArrayList;

public class DorlaLorAdapter extends RecyclerView.Adapter {

    private final Context context;
    private OnCancelClickListener clickListener;
    /**
     * Raw list: every element must be a DorlaLorResponse.DorlaLor, or bindItem throws
     * ClassCastException for that row.
     */
    private ArrayList items;

    public DorlaLorAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates DorlaLorViewHolder
        // instances.
        bindItem((DorlaLorViewHolder) holder, position);
    }

    public void bindItem(final DorlaLorViewHolder holder, final int position) {
        final DorlaLorResponse.DorlaLor addons = (DorlaLorResponse.DorlaLor) items.get(position);

        String title = stripHtml(addons.getName());

        // Writing the stripped name back means the cancel listener receives plain text, and a
        // later rebind strips text that is already plain.
        addons.setName(title);

        holder.titleView.setText(title);
        holder.titleView.setTextColor(ThemeColors.getAccentTextColor(context));

        holder.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.onClickStart(v);
                try {
                    // The listener is read when the tap happens, not at bind time, so one set
                    // after binding is still used; with none set the tap is only traced.
                    if (clickListener != null) {
                        clickListener.onCancelClick(v, addons);
                    }
                } finally {
                    // The finally block keeps onClickEnd paired with onClickStart even when the
                    // listener throws.
                    ClickTracer.onClickEnd();
                }
            }
        });
    }

    @Override
    public DorlaLorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.adapter_recurring_addons, parent, false);
        if (ThemeColors.isDarkTheme()){
            itemView.setBackgroundColor(ContextCompat.getColor(context, ColorIds.dark_bg_card));
        }
        return new DorlaLorViewHolder(itemView);
    }

    public void setClickListener(OnCancelClickListener listener) {
        this.clickListener = listener;
    }

    public static class DorlaLorViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        private final ImageView cancelView;

        private DorlaLorViewHolder(View view) {
            super(view);

            titleView = view.findViewById(ResourceIds.textView_dorlaLor_title);
            cancelView = view.findViewById(ResourceIds.imageView_dorlaLor_cancel);
        }
    }

    public interface OnCancelClickListener {
        void onCancelClick(View view, DorlaLorResponse.DorlaLor data);
    }

    private String stripHtml(String html) {
        String result = html;
        // When StringUtils.hasValue rejects the name, it is returned unchanged without going
        // through Html.
        if (StringUtils.hasValue(result)) {
            // From Android N on, fromHtml takes a mode flag; compact mode separates block elements
            // with single line breaks.
            result = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(html)).toString();
        }
        return result;
    }
}
