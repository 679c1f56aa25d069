package app.util;

import android.content.Context;
import android.os.Build;

import app.network.RootDetector;

import java.io.File;

/**
 * Looks for signs that the device is rooted: an su binary on the usual paths or a build signed
 * with test keys. The result names what was found.
 */
public abstract class DeviceDetector {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/su/bin/su"};

    public static RootDetector detectRoot(Context context) {
        RootDetector detector = new RootDetector();
        StringBuilder found = new StringBuilder();
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            found.append("test-keys");
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                if (found.length() > 0) {
                    found.append(',');
                }
                found.append(path);
            }
        }
        detector.setRooted(found.length() > 0);
        detector.setResult(found.toString());
        return detector;
    }
}
