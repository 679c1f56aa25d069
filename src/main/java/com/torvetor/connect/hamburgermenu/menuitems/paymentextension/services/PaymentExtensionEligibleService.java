/*
 * Runs a payment extension eligibility check as a bound Android service. A client binds, gets the
 * instance through LocalBinder, registers a listener and then calls checkEligibility. That call
 * posts the invoice id to the given URL through ApiService, with this service as the response
 * listener. Each API outcome stops the service, logs an analytics event and reports to the
 * listener: a response object on success, or title and body strings on error.
 */
package com.torvetor.connect.hamburgermenu.menuitems.paymentextension.services;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.torvetor.connect.common.services.BaseService;
import com.torvetor.connect.hamburgermenu.menuitems.paymentextension.models.PaymentExtensionEligibleResponse;
import com.torvetor.connect.hamburgermenu.menuitems.paymentextension.models.PaymentExtensionInvoiceRequest;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.api2.ApiService;
import app.resources.StringResourceIds;

public class PaymentExtensionEligibleService extends BaseService implements
        ResponseListener {
  private PaymentExtensionEligibleListener listener;
  private final IBinder myBinder = new LocalBinder();

  @Override
  public void onResponse(ApiResponse apiResponse) {
    // stopSelf runs before the result is inspected, so the service is asked to stop whichever
    // branch follows.
    stopSelf();
    // A reply whose model is missing or of another type stops the service but never reaches the
    // listener.
    if (apiResponse != null && apiResponse.getResponseModel() != null
            && apiResponse.getResponseModel() instanceof PaymentExtensionEligibleResponse) {
      trackEvent(getString(StringResourceIds.analytics_category_paymentExtension), getString(StringResourceIds.analytics_api_paymentExtensionEligible_success));
      PaymentExtensionEligibleResponse res = (PaymentExtensionEligibleResponse) apiResponse.getResponseModel();
      if (listener != null) {
        // On success the title and body are empty strings; the non-null response is what marks the
        // result as usable.
        listener.onEligibilityResult(res, "", "");
      }
    }
  }

  @Override
  public void onError(ApiResponse apiResponse) {
    stopSelf();
    trackEvent(getString(StringResourceIds.analytics_category_paymentExtension), getString(StringResourceIds.analytics_api_paymentExtensionEligible_failed));
    if (listener != null) {
      // A null response tells the listener that the check failed, and the API title and body are
      // passed along for display.
      listener.onEligibilityResult(null, apiResponse.getTitle(), apiResponse.getBody());
    }
  }

  public class LocalBinder extends Binder {
    public PaymentExtensionEligibleService getService() {
      return PaymentExtensionEligibleService.this;
    }
  }

  public interface PaymentExtensionEligibleListener {
    void onEligibilityResult(PaymentExtensionEligibleResponse res, String title, String body);
  }

  public PaymentExtensionEligibleListener getListener() {
    return listener;
  }

  public void checkEligibility(String requestURL, String invoiceId) {
    try {
      PaymentExtensionInvoiceRequest invoiceRequest = new PaymentExtensionInvoiceRequest();
      invoiceRequest.setInvoiceId(invoiceId);
      ApiService apiService = new ApiService(context, application, this);
      apiService.submitPaymentExtensionRequest(requestURL, invoiceRequest);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setListener(PaymentExtensionEligibleListener listener) {
    this.listener = listener;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return myBinder;
  }
}
