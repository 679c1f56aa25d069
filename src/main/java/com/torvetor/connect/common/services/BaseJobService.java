/*
 * Base for JobIntentService subclasses that caches the application context, the application
 * instance and shared preferences in onCreate. onHandleWork does nothing here, so subclasses must
 * supply the work. saveToPreferences stores any object as Gson JSON under a key.
 */
package com.torvetor.connect.common.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.gson.Gson;
import com.torvetor.connect.common.views.CommonApplication;

public class BaseJobService extends JobIntentService {

    /**
     * These public fields are null until onCreate has run.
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
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

    }


    @Override
    protected void onHandleWork(@NonNull Intent intent) {

    }

    public void saveToPreferences(String key, Object object){

        // Preferences are fetched again when still null, for example when this is called before
        // onCreate.
        if(preferences == null) {
            preferences = CommonApplication.getPreferences();
        }

        Gson gson = new Gson();
        String json = gson.toJson(object);

        // apply writes asynchronously and replaces any earlier value under the same key.
        preferences.edit().putString(key, json).apply();

    }


}
