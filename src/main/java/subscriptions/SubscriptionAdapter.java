package subscriptions;

import android.content.Context;

import com.torvetor.connect.servicelist.models.ServiceListResponse;

import java.util.ArrayList;

import app.adapters.ServiceListAdapter;

/**
 * The service list rows of the account selection dialog; a tapped row is handed to the listener
 * as the subscription to switch to.
 */
public class SubscriptionAdapter extends ServiceListAdapter {

    public interface SubscriptionActionListener {
        void onSubscriptionChanged(ServiceListResponse.Subscriptions subscription);
    }

    public SubscriptionAdapter(Context context, ArrayList subscriptions) {
        super(context, subscriptions);
    }

    public void setListener(final SubscriptionActionListener listener) {
        setOnItemClickListener((subscription, position) -> {
            if (listener != null) {
                listener.onSubscriptionChanged(subscription);
            }
        });
    }
}
