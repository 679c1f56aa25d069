/*
 * Stand-in for the outside monitoring agent's entry point (starting the agent and reporting named
 * user actions), which cannot be had. Each action is timed from its opening to its end and logged;
 * start() keeps the configuration the app gives.
 */
package monitoring;

import android.content.Context;
import android.util.Log;

import monitoringconfig.ReporterConfigBuilder;

public final class CrashReporter {

    private static final String TAG = "CrashReporter";

    private static volatile ReporterConfigBuilder.Configuration configuration;

    private CrashReporter() {
    }

    /** A named action, reported once when it ends. */
    public static final class Action {
        private final String name;
        private final long startMillis = System.currentTimeMillis();
        private boolean ended;

        Action(String name) {
            this.name = name;
        }

        public synchronized void leaveAction() {
            if (!ended) {
                ended = true;
                Log.d(TAG, name + " " + (System.currentTimeMillis() - startMillis) + "ms"
                        + (configuration != null ? " -> " + configuration.getBeaconUrl() : ""));
            }
        }

        public void close() { leaveAction(); }
        public void finish() { leaveAction(); }
        public void send() { leaveAction(); }
        public void record() { leaveAction(); }
    }

    public static void start(Context context, ReporterConfigBuilder.Configuration config) {
        configuration = config;
    }

    public static Action enterAction(String name) {
        return new Action(name);
    }

    public static Action openAction(String name) { return enterAction(name); }
    public static Action startAction(String name) { return enterAction(name); }
    public static Action log(String name) { return enterAction(name); }
}
