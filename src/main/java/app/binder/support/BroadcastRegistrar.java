/*
 * Registers a broadcast receiver through one of two Context.registerReceiver overloads, chosen by
 * ReceiverCompat, and returns the Intent the platform gives back.
 */
package app.binder.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class BroadcastRegistrar extends androidx.core.content.a_2 {
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (ReceiverCompat.supportsReceiverFlags()) {
            // The ternary calls the same check again inside this branch, so the flag argument is
            // 0x02 unless that second call answers differently.
            return context.registerReceiver(receiver, filter, true == ReceiverCompat.supportsReceiverFlags() ? 0x02 : 0x0);
        } else {
            return context.registerReceiver(receiver, filter);
        }
    }
}
