/*
 * Base for started services that caches the application context, the application instance and
 * shared preferences in onCreate. getObject and saveObject are a pair: they store models as Gson
 * JSON strings in shared preferences under a key and read them back. trackEvent and logException
 * send events to the app's analytics and, when enabled, to CrashReporter, and catch their own
 * failures.
 */
package com.torvetor.connect.common.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;

import com.google.gson.Gson;
import com.torvetor.connect.common.views.CommonApplication;

import app.util.StringUtils;
import app.util.DynatraceUtils;

import monitoring.CrashReporter;

import selranix.SelraNixUtils;

public class BaseService extends Service {

    /**
     * These public fields are null until onCreate has run, which is why the preference helpers
     * fetch preferences again on demand.
     */
    public Context context = null;
    public CommonApplication application = null;
    public SharedPreferences preferences = null;

    @Override
    public void onCreate() {
        super.onCreate();

        context = this.getApplicationContext();
        application = CommonApplication.getInstance();
        preferences = CommonApplication.getPreferences();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    public IBinder onBind(Intent intent) {

        // Returning null means clients cannot bind, so subclasses run only as started services.
        return null;
    }

    /**
     * Returns null when the key is absent or empty, otherwise Gson's parse of the stored JSON,
     * which the caller must cast, as in (CloudMessageToken) getObject(key,
     * CloudMessageToken.class).
     */
    public Object getObject(String codeObject, Class classType){

        if(preferences == null) {
            preferences = CommonApplication.getPreferences();
        }

        String objectString = preferences.getString(codeObject, null);

        if(StringUtils.hasValue(objectString)){
            Gson gson = new Gson();
            return gson.fromJson(objectString, classType);
        } else {
            return null;
        }

    }

    /**
     * Save data to shared preferences
     *
     * @param codeObject - Key String value
     * @param object - Model to save.
     * */
    public void saveObject(String codeObject, Object object){

        if(preferences == null) {
            preferences = CommonApplication.getPreferences();
        }

        Gson gson = new Gson();
        String json = gson.toJson(object);

        // apply writes asynchronously and replaces any earlier value under the same key.
        preferences.edit().putString(codeObject, json).apply();

    }

    public void trackEvent(String category, String action){

        try{

            if(CommonApplication.getAnalytics() != null) {

                Bundle bundle = new Bundle();
                bundle.putString("Action", action);

                // When this flag is on, the same action is also sent with a "ZR-" prefix under a
                // second key.
                if(SelraNixUtils.isSelraNixEnabled()) {
                    bundle.putString("SelraNixEnabled", "ZR-" + action);
                }

                CommonApplication.getAnalytics().logEvent(category, bundle);

            }

            if(DynatraceUtils.isDynatraceEnabled()){
                // Started and finished at once, so it records a point-in-time action named
                // "category-action".
                CrashReporter.startAction(category + "-" + action)
                        .finish();
            }

        }catch(Exception e){
            logException(e);
        }

    }

    public static void logException(Exception exception){

        try{

            // An exception whose message is null is skipped, and nothing is logged for it.
            if(exception != null && exception.getMessage() != null){

                if(CommonApplication.getAnalytics() != null){
                    Bundle bundle = new Bundle();
                    bundle.putString("Exception", exception.getMessage());
                    // Every exception goes under the one event name, with its message as the only
                    // parameter.
                    CommonApplication.getAnalytics().logEvent("Exception_Cat", bundle);
                }

                if(DynatraceUtils.isDynatraceEnabled()){
                    CrashReporter.startAction("Exception-" + exception.getMessage())
                            .finish();
                }

            }

        }catch(Exception e){
            e.printStackTrace();
        }

    }

}
