/*
 * Builds a shareable content URI for a file through androidx FileProvider, using the fixed
 * authority string written here.
 */
package app.util;

import android.content.Context;
import android.os.Parcelable;

import androidx.core.content.FileProvider;

import java.io.File;

public abstract class FileProviderUtils extends AnalyticsBase {

    public static Parcelable getFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, "com.woolworths.mobile.fileprovider", file);
    }
}
