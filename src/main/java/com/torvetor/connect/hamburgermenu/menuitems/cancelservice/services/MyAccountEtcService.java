/*
 * Bound service that fetches an account summary and hands the result to a single ResultListener.
 * Clients bind, get the instance from LocalBinder, set the listener and then call fetchAccount.
 * RequestService reports back through onResponse or onError; both stop the service and call the
 * listener, and onError passes null.
 */
package com.torvetor.connect.hamburgermenu.menuitems.cancelservice.services;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.torvetor.connect.common.services.BaseService;
import com.torvetor.connect.product.tabs.myaccount.models.CancelServiceResponse;

import app.api.ApiResponse;
import app.api.ResponseListener;

import service.requests.RequestService;

public class MyAccountEtcService extends BaseService implements ResponseListener {
	private final IBinder	binder	= new LocalBinder();
	private ResultListener	listener;

	public class LocalBinder extends Binder {
		public MyAccountEtcService getService() {
			return MyAccountEtcService.this;
		}
	}

	public interface ResultListener {
		abstract void onResult(CancelServiceResponse responseModel);
	}

	@Override
	public void onResponse(ApiResponse response) {
		// The service stops before the result is handled. A response whose model is not a
		// CancelServiceResponse reaches no listener at all.
		stopSelf();

		// Process response
		if (null != response && response.getResponseModel() != null && response.getResponseModel() instanceof CancelServiceResponse) {
			CancelServiceResponse responseModel = (CancelServiceResponse) response.getResponseModel();
			if (listener != null) {
				listener.onResult(responseModel);
			}
		}
	}

	@Override
	public void onError(ApiResponse response) {
		stopSelf();
		if (listener != null) {
			listener.onResult(null);
		}
	}

	public ResultListener getListener() {
		return listener;
	}

	/**
	 * Exceptions while setting up the request are printed and reach the listener as a null result.
	 */
	public void fetchAccount(String endPointURL) {
		try {
			RequestService requestService = new RequestService(context, application, this);
			requestService.requestAccountSummary(endPointURL);
		} catch (Exception e) {
			e.printStackTrace();
			onError(null);
		}
	}

	/**
	 * Must be set before fetchAccount is called, or the results are dropped.
	 */
	public void setListener(ResultListener listener) {
		this.listener = listener;
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return binder;
	}

}
