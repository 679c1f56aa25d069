/*
 * Logging helpers that build a tag prefixed with TRuntime. and check Log.isLoggable at the DEBUG,
 * INFO, WARN or ERROR level, formatting the message only when that level is enabled. buildTag
 * picks the tag form by API level.
 */
package logging;

import android.os.Build;
import android.util.Log;

public abstract class RuntimeLogger {

    public static void logDebug(String tag, String message, Object arg) {

        String formatTag = buildTag(tag);

        // The double negation reduces to isLoggable being true; level 3 is Log.DEBUG, and the 4, 5
        // and 6 used below are INFO, WARN and ERROR.
        if (!(!Log.isLoggable(formatTag, 3))) {

            // Formatting runs only after the level check, so a disabled level skips String.format;
            // a format string that does not fit the argument throws.
            String logMsg = String.format(message, arg);
        }

    }

    public static void logDebugArgs(String tag, String message, Object... args) {

        String formatTag = buildTag(tag);

        if (!(!Log.isLoggable(formatTag, 3))) {

            String logMsg = String.format(message, args);
        }

    }

    public static void logError(String tag, String format, Throwable args) {

        String formatTag = buildTag(tag);

        if (!(!Log.isLoggable(formatTag, 6))) {

        }

    }

    private static String buildTag(String input) {

        // Example: input NetworkScheduler gives TRuntime.NetworkScheduler, 25 characters, which is
        // cut to TRuntime.NetworkSchedul below API 26 and kept whole from API 26 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

            return truncateTag("TRuntime.", input);
        }

        String tagPart = "TRuntime." + input;

        return tagPart;
    }

    // Before API 26 log tags are cut to 23 characters
    private static String truncateTag(String prefix, String input) {

        String tagPart = prefix + input;
        return tagPart.length() > 23 ? tagPart.substring(0, 23) : tagPart;
    }

    public static void logInfo(String tag, String message, Object arg) {

        String formatTag = buildTag(tag);

        if (!(!Log.isLoggable(formatTag, 4))) {

            String logMsg = String.format(message, arg);
        }

    }

    public static void logWarning(String tag, String message, Object arg) {

        String formatTag = buildTag(tag);

        if (!(!Log.isLoggable(formatTag, 5))) {

            String logMsg = String.format(message, arg);
        }



    }

}
