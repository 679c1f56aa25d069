/*
 * Holds the notification list passed in and binds each entry into a row whose layout follows the
 * theme at holder creation. The label, title and message each go through bindText, which hides the
 * view when the text has no value. For the highlight, each bind reads the notification settings
 * afresh and scans the menu for an entry whose keyword equals the notification's category. When a
 * matching entry has highlight text, that text is shown with a click that hands the entry to the
 * listener current at click time. Otherwise the highlight is hidden and its click handler cleared.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.R;
import com.torvetor.connect.hamburgermenu.menuitems.notificationcentre.models.NotificationCentreResponse;
import com.torvetor.connect.settings.models.SettingsResponse;

import java.util.ArrayList;
import java.util.List;

import app.notifications.NotificationSettingsHelper;
import app.resources.LayoutIds;
import app.theme.ThemeColors;
import app.util.StringUtils;
import tracing.ClickTracer;

/**
 * Rows of the notification centre: an optional month label, the title and the message. When the
 * settings' notification menu has an entry whose keyword names the notification's category, the
 * entry's highlight text is shown under the message and a click on it hands that entry to the
 * listener.
 */
public class NotificationAdapter extends RecyclerView.Adapter {

    /**
     * Not null-checked: getItemCount calls size on it directly.
     */
    private final ArrayList<NotificationCentreResponse.PushNotificationBySubscriptionResponse.NotificationList> items;
    private MenuItemListener listener;

    public interface MenuItemListener {
        void onMenuItemSelected(SettingsResponse.Notifications.NotificationMenuItem menuItem);
    }

    public static class NotificationViewHolder extends RecyclerView.ViewHolder {
        private final TextView labelView;
        private final TextView titleView;
        private final TextView messageView;
        private final TextView highlightView;

        private NotificationViewHolder(View view) {
            super(view);
            labelView = (TextView) view.findViewById(R.id.textView_notificationCentre_label);
            titleView = (TextView) view.findViewById(R.id.textView_notificationCentre_title);
            messageView = (TextView) view.findViewById(R.id.textView_notificationCentre_message);
            highlightView = (TextView) view.findViewById(R.id.textView_notificationCentre_highlight);
        }
    }

    public NotificationAdapter(ArrayList<NotificationCentreResponse.PushNotificationBySubscriptionResponse.NotificationList> items) {
        this.items = items;
    }

    public void setMenuItemListener(MenuItemListener menuItemListener) {
        listener = menuItemListener;
    }

    /**
     * The first menu entry whose keyword equals the category, ignoring case; null without settings,
     * a menu or a category.
     */
    private static SettingsResponse.Notifications.NotificationMenuItem findMenuItem(String category) {
        // Settings are read on every bind, so a change to them shows on the next rebind without a
        // new adapter.
        SettingsResponse.Notifications settings = NotificationSettingsHelper.getNotificationSettings();
        if (settings == null || settings.getMenu() == null || !StringUtils.hasValue(category)) {
            return null;
        }
        List<SettingsResponse.Notifications.NotificationMenuItem> menu = settings.getMenu();
        for (SettingsResponse.Notifications.NotificationMenuItem menuItem : menu) {
            // Null entries are skipped, and the category is the receiver, so a null keyword
            // compares false; for example, category "billing" matches keyword "Billing".
            if (menuItem != null && category.equalsIgnoreCase(menuItem.getKeyword())) {
                return menuItem;
            }
        }
        return null;
    }

    private static void bindText(TextView view, String text) {
        // Visibility is set in both branches because a recycled view may have been hidden by an
        // earlier row.
        if (StringUtils.hasValue(text)) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder creates only NotificationViewHolder, so this cast holds for every
        // row.
        NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
        NotificationCentreResponse.PushNotificationBySubscriptionResponse.NotificationList item = items.get(position);

        bindText(holder.labelView, item.getLabel());
        bindText(holder.titleView, item.getTitle());
        bindText(holder.messageView, item.getPushMessage());

        final SettingsResponse.Notifications.NotificationMenuItem menuItem = findMenuItem(item.getNotificationCategory());
        // Highlight text is checked before binding so the click handler is attached only to a
        // highlight that is actually shown.
        if (menuItem != null && StringUtils.hasValue(menuItem.getHighlight())) {
            bindText(holder.highlightView, menuItem.getHighlight());
            // menuItem is final so the anonymous listener can capture this row's entry.
            holder.highlightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickTracer.onClickEnter(view);
                    try {
                        // The listener is read when tapped, so setMenuItemListener may be called
                        // after rows are bound.
                        if (listener != null) {
                            listener.onMenuItemSelected(menuItem);
                        }
                    } finally {
                        ClickTracer.onClickExit();
                    }
                }
            });
        } else {
            holder.highlightView.setVisibility(View.GONE);
            // Clearing the handler stops a recycled row from keeping a previous notification's
            // click action on a hidden highlight.
            holder.highlightView.setOnClickListener(null);
        }
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The theme is checked at holder creation, so existing holders keep the layout they were
        // inflated with.
        return new NotificationViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                ThemeColors.isDarkTheme() ? LayoutIds.adapter_notification_centre_dark : LayoutIds.adapter_notification_centre,
                parent, false));
    }
}
