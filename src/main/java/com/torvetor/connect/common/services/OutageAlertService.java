/*
 * Fetches outage alert text from ConfigLoader ten seconds after each start and broadcasts it,
 * limited to this app's package, under OUTAGE_ALERT_V2 for OutageAlertReceiver. The service stops
 * itself after each attempt, whether or not any text was found.
 */
package com.torvetor.connect.common.services;

import android.content.Intent;
import android.os.Handler;

import app.util.StringUtils;
import app.util.ConfigLoader;

public class OutageAlertService extends BaseService {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId){

        try{
            final OutageAlertService service = this;

            // The Handler is bound to the looper of the thread running onStartCommand, which is
            // the main thread, and each start schedules its own callback after 10000 ms.
            new Handler().postDelayed(() -> service.broadcastOutageAlert(), 10000L);

        }catch(Exception e){
            e.printStackTrace();
            stopSelf();
        }

        return START_STICKY;
    }


    private void broadcastOutageAlert(){

        String outageAlert = ConfigLoader.fetchOutageAlert();

        // Null or empty text sends no broadcast, but the stop below still runs.
        if(StringUtils.hasValue(outageAlert)){
            Intent intent = new Intent();
            intent.setAction("com.torvetor.connect.intent.action.OUTAGE_ALERT_V2");
            intent.putExtra("KEY_OUTAGE_ALERT_V2", outageAlert);
            intent.setPackage(getApplicationContext().getPackageName());
            sendBroadcast(intent);
        }

        stopSelf();

    }

}
