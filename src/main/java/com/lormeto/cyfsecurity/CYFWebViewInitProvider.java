/*
 * Uses a content provider as a process startup hook. Android creates providers while an app
 * process starts, before the Application's onCreate, and this onCreate gives each secondary
 * process its own WebView data directory. The delete, update, insert, query and type methods are
 * stubs that store nothing and return no rows.
 */
package com.lormeto.cyfsecurity;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import app.logging.AppLogger;
import app.touch.StringDecoder;

public class CYFWebViewInitProvider extends ContentProvider {
    static String errorPrefix;
    static String logTag;

    static {
        CYFWebViewInitProvider.initKeys(false);
    }

    /**
     * Decodes the log tag and error prefix. With repeat set, the assignments run twice, first
     * through the non-repeating nested call.
     */
    public static void initKeys(boolean repeat) {
        if (repeat) {
            CYFWebViewInitProvider.initKeys(false);
        }
        CYFWebViewInitProvider.errorPrefix = StringDecoder.decode("");
        CYFWebViewInitProvider.logTag = StringDecoder.decode("");
    }

    @Override  // android.content.ContentProvider
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override  // android.content.ContentProvider
    public String getType(Uri uri) {
        return "";
    }

    @Override  // android.content.ContentProvider
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override  // android.content.ContentProvider
    public boolean onCreate() {
        try {
            // Application.getProcessName and WebView.setDataDirectorySuffix exist only from
            // Android 9 (API 28), so older versions skip this block. Those versions do not require
            // separate WebView directories per process.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Context context = this.getContext();
                if(context != null) {
                    String processName = Application.getProcessName();
                    // Secondary processes need their own WebView data directory
                    if(!context.getPackageName().equals(processName)) {
                        // This must run before any WebView is created in the process, which is why
                        // it sits in provider startup. If a WebView already exists, the call
                        // throws, and the catch below logs the message.
                        WebView.setDataDirectorySuffix(processName);
                    }
                }
            }
        }
        catch(Exception exception) {
            AppLogger.d(CYFWebViewInitProvider.logTag, CYFWebViewInitProvider.errorPrefix + exception.getLocalizedMessage());
        }

        return false;
    }

    @Override  // android.content.ContentProvider
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override  // android.content.ContentProvider
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
