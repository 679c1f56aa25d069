/*
 * Wraps package-manager, permission and app-ops queries around one Context. isCallerInstantApp
 * combines the Binder calling UID with InstantAppDetector, and verifyCallerPackage turns the
 * app-ops package check into a boolean.
 */
package app.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import com.google.android.gms.common.util.PlatformVersion;

public class PackageHelper {
    /**
     * All queries go through this context; subclasses can reach it directly.
     */
    protected final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns a PackageManager permission constant. While an IPC call is being handled it checks
     * the calling process; otherwise it checks this app's own process.
     */
    public int checkSelfPermission(String permission) {
        return context.checkCallingOrSelfPermission(permission);
    }

    public int checkPackagePermission(String permName, String pkgName) {
        return context.getPackageManager().checkPermission(permName, pkgName);
    }

    public ApplicationInfo getAppInfo(String appName, int flags)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(appName, flags);
    }

    public CharSequence getAppLabel(String packageName)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationLabel(
            context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    public PackageInfo getPackageInfo2(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public boolean isCallerInstantApp() {
        // the caller is this app itself
        if (Binder.getCallingUid() == Process.myUid()) {
            // Uses the cached InstantAppDetector result for this app's context rather than a
            // package lookup.
            return InstantAppDetector.isInstantApp2(context);
        }
        String pkgName;
        // Because the || short-circuits, pkgName is assigned only on O and later. Before O, or
        // when the UID maps to no package, the caller is treated as not an instant app.
        if (!PlatformVersion.isAtLeastO() || (pkgName =
                context.getPackageManager().getNameForUid(Binder.getCallingUid())) == null) {
            return false;
        }
        return context.getPackageManager().isInstantApp(pkgName);
    }

    public final boolean verifyCallerPackage(int callerUid, String packageName) {
        try {
            final AppOpsManager appOpsManager =
                (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // A missing app-ops service throws NullPointerException, which the catch below does
            // not take, so it reaches the caller instead of becoming false.
            if (appOpsManager == null) {
                throw new NullPointerException(
                    "context.getSystemService(Context.APP_OPS_SERVICE) is null");
            }
            appOpsManager.checkPackage(callerUid, packageName);
            return true;
        } catch (SecurityException ignored) {
            return false;
        }
    }
}
