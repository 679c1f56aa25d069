/*
 * Lists subscriptions in a RecyclerView, with each row showing one masked phone number, and
 * reports a row click to a listener with the subscription and its position. onCreateViewHolder
 * picks a dark or light row layout and background from ThemeColors. bindSubscription fills in the
 * text and its color, and the view holder turns a click into a listener call. The list is read on
 * every count, bind and click. setSubscriptionListener must be called before any row can be
 * clicked.
 */
package app.dropdown;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.servicelist.models.ServiceList2FAResponse;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.theme.ThemeColors;
import tracing.ClickTracer;

import java.util.ArrayList;

public class ServiceList2FAAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * subscriptions is static, so every instance shares it. Each constructor call replaces the
     * list for all adapters at once. listener belongs to each instance.
     */
    private static ArrayList subscriptions; // ServiceList2FAResponse.Subscriptions
    private SubscriptionSelectListener listener;

    /**
     * The list reference is stored, not copied, so later edits by the caller reach the rows once
     * the adapter is notified. The context is kept for the color lookups during binding and
     * inflation.
     */
    public ServiceList2FAAdapter(Context context, ArrayList subscriptions) {
        this.context = context;
        this.subscriptions = subscriptions;
    }

    /**
     * Receives both the clicked subscription object and its adapter position.
     */
    public interface SubscriptionSelectListener {
        void onSubscriptionClick(ServiceList2FAResponse.Subscriptions subscription, int index);
    }

    /**
     * Looks up the row's text view once and makes the whole row its own click target.
     */
    public class ServiceList2FAViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private final TextView phoneText;

        private ServiceList2FAViewHolder(View itemView) {
            super(itemView);
            phoneText = itemView.findViewById(ResourceIds.texView_serviceList_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick (View v) {
            // Click instrumentation around the listener callback
            ClickTracer.onClickEnter(v);
            try {
                // setSubscriptionListener must have run before any row is clicked, since listener
                // is called without a null check. The adapter position is used both to fetch the row
                // and as the index passed on.
                int index = getAdapterPosition();
                listener.onSubscriptionClick((ServiceList2FAResponse.Subscriptions)subscriptions.get(index), index);
            } finally {
                ClickTracer.onClickExit();
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        if (subscriptions != null) {
            return subscriptions.size();

        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ServiceList2FAViewHolder holder = (ServiceList2FAViewHolder) viewHolder;
        bindSubscription(holder, position);
    }

    public void bindSubscription(ServiceList2FAViewHolder holder, int pos) {
        // pos must lie in 0..size-1 and the element must be a
        // ServiceList2FAResponse.Subscriptions, or the get or the cast throws.
        ServiceList2FAResponse.Subscriptions sub = (ServiceList2FAResponse.Subscriptions) subscriptions.get(pos);

        String phoneMask1 = String.valueOf(sub.getPhoneNumberMasked());
        // The color is set on every bind, so a recycled holder never keeps an older color, and a
        // theme change shows up on the next bind.
        int titleColor = ContextCompat.getColor(context, ThemeColors.isDarkTheme() ? ColorIds.dark_font_listItem_primary:ColorIds.app_black);

        holder.phoneText.setText(phoneMask1);
        holder.phoneText.setTextColor(titleColor);
    }

    @Override
    public ServiceList2FAViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The theme is checked only when a holder is created, so holders made before a theme
        // switch keep their old layout.
        int id = ThemeColors.isDarkTheme() ? LayoutIds.layer_item_service_list_2fa_dark : LayoutIds.layer_item_service_list_2fa;
        View v = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(id, viewGroup, false);
        // The view is inflated with attachToRoot false, so RecyclerView adds it itself; the
        // background is then painted in code from the adapter's context.
        v.setBackgroundColor(ContextCompat.getColor(context, ThemeColors.isDarkTheme() ? ColorIds.dark_bg_card:ColorIds.app_white));

        return new ServiceList2FAViewHolder(v);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setSubscriptionListener(SubscriptionSelectListener listener) {
        this.listener = listener;
    }
}
