/*
 * Decides whether the app runs in the background. It asks the activity manager which processes are
 * at foreground importance and checks whether any of them lists this app's package.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public abstract class AppVisibility {

    /**
     * Checks if the app is in background
     * @param context Any context
     */
    public static boolean isAppInBackground(Context context) {
        try {
            // Starts as background, so a missing activity manager or no matching foreground
            // process keeps the answer true.
            boolean isInBackground = true;
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        for (String activeProcess : processInfo.pkgList) {
                            if (activeProcess.equals(context.getPackageName())) {
                                isInBackground = false;
                            }
                        }
                    }
                }
            }
            return isInBackground;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
