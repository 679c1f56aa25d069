/*
 * Reports device facts: whether telephony has no phone slots, a fixed app version string, the
 * Android ID, a readable device name and an Android version label. Failures are printed or
 * reported and replaced with false or a partial label rather than thrown.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;

public abstract class DeviceUtils extends AnalyticsBase {

    public static boolean hasNoPhoneService(Context context) {
        try {
            // Below API 29 the check is skipped and false is returned, as it is when the telephony
            // service is unavailable.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                TelephonyManager telephonyManager =
                        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                return telephonyManager != null
                        && telephonyManager.getPhoneCount() == 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getAppVersion() {
        return "v8.9";
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // When the model already begins with the manufacturer, for example model "Acme X1" from
        // "Acme", only the model is used so that the name is not doubled.
        if (model.startsWith(manufacturer)) {
            return StringUtils.capitalize(model).trim();
        } else {
            return (StringUtils.capitalize(manufacturer) + " " + model).trim();
        }
    }

    public static String getAndroidVersionName() {
        StringBuilder builder = new StringBuilder();
        builder.append("Android ");

        Field[] fields = Build.VERSION_CODES.class.getFields();
        for (Field field : fields) {
            String fieldName = field.getName();
            int value = -1;

            try {
                // VERSION_CODES fields are static, so getInt ignores the object passed. Each field
                // whose value equals SDK_INT appends its name and the release string; if none
                // matches, the result is just "Android".
                value = field.getInt(new Object());
            } catch (IllegalArgumentException e) {
                onSendTrackerException(e);
            } catch (IllegalAccessException e) {
                onSendTrackerException(e);
            } catch (NullPointerException e) {
                onSendTrackerException(e);
            }

            if (value == Build.VERSION.SDK_INT) {
                builder.append(fieldName).append(" ").append(Build.VERSION.RELEASE);
            }
        }

        return builder.toString().trim();
    }
}
