/*
 * Receives broadcasts and passes their extras on through c_2.l().C(), with every extra looked up
 * under a key string decoded once when the class loads. The string and string-array extras are
 * passed on only when present. The boolean flag and the integer are passed on with every
 * broadcast, using true and 0 when absent.
 */
package com.lormeto.cyfsecurity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.touch.StringDecoder;

public class CYFWebViewBroadCastReceiver extends BroadcastReceiver {
    static String stringExtraKey;
    static String enabledExtraKey;
    static String clearCacheExtraKey;
    static String stringArrayExtraKey;
    static String intExtraKey;
    static String clearDataExtraKey;

    static {
        CYFWebViewBroadCastReceiver.initKeys(false);
    }

    /**
     * With repeat set, the keys are decoded once through the nested call and then again below. The
     * nested call passes false, so the recursion stops after one level.
     */
    public static void initKeys(boolean repeat) {
        if (repeat) {
            CYFWebViewBroadCastReceiver.initKeys(false);
        }
        CYFWebViewBroadCastReceiver.intExtraKey = StringDecoder.decode("");
        CYFWebViewBroadCastReceiver.stringArrayExtraKey = StringDecoder.decode("");
        CYFWebViewBroadCastReceiver.stringExtraKey = StringDecoder.decode("");
        CYFWebViewBroadCastReceiver.enabledExtraKey = StringDecoder.decode("");
        CYFWebViewBroadCastReceiver.clearCacheExtraKey = StringDecoder.decode("");
        CYFWebViewBroadCastReceiver.clearDataExtraKey = StringDecoder.decode("");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception, including one from a null intent, is swallowed here, so a malformed
        // broadcast does not propagate out of onReceive.
        try {
            String stringExtra = intent.getStringExtra(CYFWebViewBroadCastReceiver.stringExtraKey);
            if (stringExtra != null) {
                c_2.l().C().n(stringExtra);
            }
            String[] stringArrayExtra = intent.getStringArrayExtra(CYFWebViewBroadCastReceiver.stringArrayExtraKey);
            if (stringArrayExtra != null) {
                c_2.l().C().o(stringArrayExtra);
            }
            // Absent means true here, so a broadcast that carries none of these extras still
            // passes on true and 0.
            Boolean enabled = intent.getBooleanExtra(CYFWebViewBroadCastReceiver.enabledExtraKey, true);
            c_2.l().C().l(enabled);
            int intExtra = intent.getIntExtra(CYFWebViewBroadCastReceiver.intExtraKey, 0);
            c_2.l().C().p(intExtra);
            if (intent.getBooleanExtra(CYFWebViewBroadCastReceiver.clearCacheExtraKey, false)) {
                c_2.l().C().m();
            }
            // The clear-data step runs last, and only when its flag is true. The clear-cache flag
            // above is checked independently, so one broadcast can trigger both.
            if (!intent.getBooleanExtra(CYFWebViewBroadCastReceiver.clearDataExtraKey, false)) {
                return;
            }
            c_2.l().C().q();
        }
        catch(Exception ignored) {
        }
    }
}
