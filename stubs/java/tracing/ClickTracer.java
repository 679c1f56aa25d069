/*
 * Stand-in for the outside monitoring agent's instrumentation calls (user actions on clicks, item and
 * page selections, refreshes, and web requests), which the app calls by hand. The agent itself cannot
 * be had; this stand-in times each user action on its thread and logs it when the action ends, and
 * logs each tagged web request with its response code.
 */
package tracing;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.ArrayDeque;
import java.util.Deque;

public final class ClickTracer {

    private static final String TAG = "ClickTracer";

    private static final ThreadLocal<Deque<Action>> OPEN = new ThreadLocal<Deque<Action>>() {
        @Override
        protected Deque<Action> initialValue() {
            return new ArrayDeque<>();
        }
    };

    private static volatile String appName;

    private ClickTracer() {
    }

    private static final class Action {
        final String name;
        final long startMillis = System.currentTimeMillis();

        Action(String name) {
            this.name = name;
        }
    }

    public static void init(Context context) {
        appName = context.getPackageName();
    }

    private static String label(View view) {
        if (view == null) {
            return "?";
        }
        if (view.getId() != View.NO_ID) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (Exception ignored) {
                // An id made at run time has no resource name.
            }
        }
        return view.getClass().getSimpleName();
    }

    private static void enterAction(String name) {
        OPEN.get().push(new Action(name));
    }

    private static void exitAction() {
        Action action = OPEN.get().poll();
        if (action != null) {
            Log.d(TAG, (appName != null ? appName + " " : "") + action.name + " "
                    + (System.currentTimeMillis() - action.startMillis) + "ms");
        }
    }

    // Clicks
    public static void onClickEnter(View view) { enterAction("Touch on " + label(view)); }
    public static void onClickStart(View view) { onClickEnter(view); }
    public static void enter(View view) { onClickEnter(view); }
    public static void enterClick(View view) { onClickEnter(view); }
    public static void enterClickCallback(View view) { onClickEnter(view); }
    public static void begin(View view) { onClickEnter(view); }
    public static void beginTrace(View view) { onClickEnter(view); }
    public static void start(View view) { onClickEnter(view); }
    public static void startTrace(View view) { onClickEnter(view); }
    public static void trackClick(View view) { onClickEnter(view); }
    public static void trackClickStart(View view) { onClickEnter(view); }

    // Items of lists and spinners
    public static void onItemSelectedEnter(View view, int position) {
        enterAction("Touch on " + label(view) + " #" + position);
    }
    public static void beginItemSelected(View view, int position) { onItemSelectedEnter(view, position); }
    public static void beginItemSelectedTrace(View view, int position) { onItemSelectedEnter(view, position); }
    public static void enterItem(View view, int position) { onItemSelectedEnter(view, position); }
    public static void enterItemClick(View view, int position) { onItemSelectedEnter(view, position); }
    public static void trackItemClickStart(View view, int position) { onItemSelectedEnter(view, position); }
    public static void trackItemSelected(View view, int position) { onItemSelectedEnter(view, position); }

    // Pages and refreshes
    public static void enterPageSelected(int position) { enterAction("Page " + position); }
    public static void enterPageCallback(int position) { enterPageSelected(position); }
    public static void trackPageSelectedStart(int position) { enterPageSelected(position); }
    public static void onRefreshEnter() { enterAction("Refresh"); }

    // Ends of the action entered last on this thread
    public static void onClickExit() { exitAction(); }
    public static void onClickEnd() { exitAction(); }
    public static void exit() { exitAction(); }
    public static void exitClick() { exitAction(); }
    public static void exitClickCallback() { exitAction(); }
    public static void exitItem() { exitAction(); }
    public static void exitItemClick() { exitAction(); }
    public static void exitPageCallback() { exitAction(); }
    public static void exitPageSelected() { exitAction(); }
    public static void end() { exitAction(); }
    public static void endItemSelected() { exitAction(); }
    public static void endItemSelectedTrace() { exitAction(); }
    public static void endTrace() { exitAction(); }
    public static void endTrack() { exitAction(); }
    public static void finishClick() { exitAction(); }
    public static void finishTrack() { exitAction(); }
    public static void onItemSelectedExit() { exitAction(); }
    public static void onRefreshExit() { exitAction(); }
    public static void stop() { exitAction(); }
    public static void trackClickEnd() { exitAction(); }
    public static void trackItemClickEnd() { exitAction(); }
    public static void trackItemSelectedEnd() { exitAction(); }
    public static void trackPageSelectedEnd() { exitAction(); }

    // Web requests
    public static void trackConnection(URLConnection connection) {
        Log.d(TAG, "Request " + connection.getURL());
    }
    public static void instrument(URLConnection connection) { trackConnection(connection); }
    public static void trace(URLConnection connection) { trackConnection(connection); }

    public static int getResponseCode(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        Log.d(TAG, "Response " + code + " " + connection.getURL());
        return code;
    }

    public static InputStream getInputStream(URLConnection connection) throws IOException {
        return connection.getInputStream();
    }

    public static InputStream getHttpInputStream(HttpURLConnection connection) throws IOException {
        return getInputStream(connection);
    }
}
