/*
 * A bound Android service that asks a remote endpoint for an MsnResponse matching an ICC string
 * and hands the result to one registered listener. Callers bind, get the instance from
 * LocalBinder.getService, set the listener, and then call requestMsnFromIcc. ServiceInvoker
 * reports back through onSuccess or onFailure, and each of these stops the service before
 * notifying. A failure delivers null to the listener, while a success whose result is not an
 * MsnResponse notifies nobody.
 */
package com.torvetor.connect.addhistory.services;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import lib.core.app.network.invoker.ServiceInvoker;
import lib.core.app.network.models.MsnResponse;
import lib.core.app.network.models.ServiceRequest;
import lib.core.app.utils.text.StringChecks;
import lib.core.app.service.callback.ServiceCallback;
import lib.core.app.service.callback.ServiceResponse;

import com.torvetor.connect.R;
import com.torvetor.connect.common.services.BaseService;

public class MsnFromIccService extends BaseService implements ServiceCallback {
    private final IBinder binder = new LocalBinder();
    private MsnListener    listener;

    public class LocalBinder extends Binder {
        public MsnFromIccService getService() {
            return MsnFromIccService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    /**
     * Null input, or input that fails StringChecks.isValid, is dropped without calling the
     * listener. The raw string is passed to invoke, while the request carries its toIcc form.
     * Exceptions are printed and swallowed, so the listener hears nothing in that case either.
     */
    public void requestMsnFromIcc(String str) {
        try {
            if (str != null && StringChecks.isValid(str)) {
                ServiceRequest.SimCard simcard = new ServiceRequest.SimCard();
                simcard.setIcc(StringChecks.toIcc(str));
                ServiceRequest serviceRequest = new ServiceRequest();
                serviceRequest.setServiceName(getString(R.string.addHistory_serviceName_getMsnFromIcc));
                serviceRequest.setSimcard(simcard);
                new ServiceInvoker(this.context, this.requestQueue, this).invoke(str, serviceRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(ServiceResponse serviceResponse) {
        // The service stops before the listener runs, so the listener must not count on this
        // service staying alive.
        stopSelf();
        if (serviceResponse != null && serviceResponse.getResult() != null
                && serviceResponse.getResult() instanceof MsnResponse) {
            MsnResponse msnResponse = (MsnResponse) serviceResponse.getResult();
            if (this.listener != null) {
                this.listener.onMsnFetched(msnResponse);
            }
        }
    }

    @Override
    public void onFailure(ServiceResponse serviceResponse) {
        stopSelf();
        if (this.listener != null) {
            this.listener.onMsnFetched(null);
        }
    }

    public interface MsnListener {
        void onMsnFetched(MsnResponse msnResponse);
    }

    /**
     * There is a single listener slot, so a second call replaces the earlier listener.
     */
    public void setListener(MsnListener msnListener) {
        this.listener = msnListener;
    }

    public MsnListener getListener() {
        return this.listener;
    }
}
