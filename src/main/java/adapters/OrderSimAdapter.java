/*
 * Shows a list of order-SIM options in a RecyclerView: onCreateViewHolder inflates a dark or light
 * row layout, bindOrderSim fills the title and tints the arrow, and a row tap is forwarded to the
 * listener set through setListener. The adapter reads items by position from the list it was
 * given, so that list must hold only OrderSim.OrderSimOption elements and stay in step with
 * getItemCount. Each click is wrapped by a ClickTracer start and end call.
 */
package adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.StringUtils;

import com.torvetor.connect.settings.models.OrderSim;

import java.util.List;

public class OrderSimAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Raw list; each element is cast to OrderSim.OrderSimOption when it is bound, so any other
     * element type fails with a ClassCastException at bind time, not at construction.
     */
    private List items;
    /**
     * Held per adapter instance. setListener replaces it for this adapter only.
     */
    private OrderSimListener listener;

    public OrderSimAdapter(Context activity, List items) {
        this.context = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder view, int position) {
        // The cast holds because onCreateViewHolder only ever returns an OrderSimViewHolder.
        bindOrderSim((OrderSimViewHolder)view, position);
    }

    public void bindOrderSim(OrderSimViewHolder holder, int position) {
        final OrderSim.OrderSimOption orderSim = (OrderSim.OrderSimOption) items.get(position);

        String title = orderSim.getTitle();
        if (StringUtils.hasValue(title)) {
            holder.titleView.setText(title);
        } else {
            // Rows are recycled, so a blank or null title is cleared explicitly; otherwise a
            // reused row would keep the previous option's text.
            holder.titleView.setText("");
        }

        // Only the dark theme applies a white SRC_IN tint to the arrow; in the light theme no
        // filter is set here.
        if (ThemeColors.isDarkTheme()) {
            holder.arrowView.setColorFilter(ContextCompat.getColor(context, ColorIds.app_white), PorterDuff.Mode.SRC_IN);
        }

        // The listener field is read when the tap happens, not when the row is bound, so
        // setListener called after binding still takes effect; with no listener the tap is only
        // traced.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracer.onClickStart(v);
                try {
                    if (null != listener) {
                        listener.onOrderSimClick(orderSim);
                    }
                } finally {
                    // Kept in finally so onClickEnd always pairs with onClickStart, even when the
                    // listener throws.
                    ClickTracer.onClickEnd();
                }
            }
        });
    }

    public static class OrderSimViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        private final ImageView arrowView;

        private OrderSimViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(ResourceIds.textView_orderSim_title);
            arrowView = (ImageView) itemView.findViewById(ResourceIds.imageView_rightArrow);
        }
    }

    @Override
    public OrderSimViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is chosen at inflation time, so a theme change affects only row views created
        // afterwards.
        int layout = ThemeColors.isDarkTheme() ? LayoutIds.adapter_order_sim_dark : LayoutIds.adapter_order_sim;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new OrderSimViewHolder(view);
    }

    public interface OrderSimListener {
        void onOrderSimClick(OrderSim.OrderSimOption orderSim);
    }

    public void setListener(OrderSimListener listener) {
        this.listener = listener;
    }
}
