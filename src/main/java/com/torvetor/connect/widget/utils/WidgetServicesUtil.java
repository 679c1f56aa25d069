/*
 * Picks one subscription for a home-screen widget and starts the service that loads its account
 * values. onGetServiceListResponse reads the stored service list and filters it in place. It keeps
 * only the auto-logged phone number when auto-login is on, then drops subscriptions whose porting
 * failed, then drops postpaid ones still waiting for activation. It stores the filtered list for
 * the widget, chooses an entry by index and passes that entry as JSON to onServiceMyAccount.
 * onRemoteMyAccountI builds a separate intent for the remote service, made unique per call.
 */
package com.torvetor.connect.widget.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.google.gson.Gson;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.login.models.AutoLoginRequest;
import com.torvetor.connect.servicelist.models.ServiceListResponse;
import com.torvetor.connect.servicelist.models.ServiceListResponse.Subscriptions;
import com.torvetor.connect.widget.services.MyAccountValuesJobService;
import com.torvetor.connect.widget.services.MyAccountValuesRemoteService;
import com.torvetor.connect.widget.services.MyAccountValuesService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.ListIterator;
import java.util.Random;

import app.resources.StringResourceIds;

import widgetmodels.WidgetVariables;

import app.widget.WidgetViews;

import app.util.StringUtils;
import app.util.PhoneUtils;

public class WidgetServicesUtil {

	private static String LOG_TAG = "Widget-Service";

	/**
	 * Returns false when no login request is stored, and otherwise the request's own auto-login
	 * flag.
	 */
	public static boolean isAutoLogged(Context context) {
		boolean is = false;

		String successKey = context.getString(StringResourceIds.key_preferences_login_succeed);
		AutoLoginRequest autoLoginRequest = (AutoLoginRequest) WidgetPreferencesUtil.onRetrievePreference(successKey, AutoLoginRequest.class);

		if (autoLoginRequest != null) {
			is = autoLoginRequest.isAutoLogin();
		}

		return is;
	}

	/**
	 * True only when the subscription's porting-failed flag is exactly 1; a null subscription
	 * counts as not failed.
	 */
	private static boolean isCheckPorting(Subscriptions subscriptions) {
		boolean porting = false;

		if (subscriptions != null) {
			int portingFailed = subscriptions.getPortingFailed();
			porting = (portingFailed == 1) ? true : false;
		}

		return porting;
	}

	/**
	 * Needs all three conditions: the waiting flag equals 1, the service type starts with the
	 * postpaid string, and the activation URL has a value.
	 */
	private static boolean isWaitingForActivation(Context context, Subscriptions subscriptions) {
		boolean activation = false;

		// The newer service type field wins whenever it is non-null; the result is upper-cased so
		// the prefix check works on the upper-case form.
		String serviceType = subscriptions.getServiceTypeNew() != null ? subscriptions.getServiceTypeNew().toUpperCase() : subscriptions.getServiceType().toUpperCase();
		int waitingForActivation = subscriptions.getWaitingForActivation();

		if (waitingForActivation == 1 && serviceType.startsWith(context.getString(StringResourceIds.subscription_type_postpaid)) && StringUtils.hasValue(subscriptions.getActivationURL())) {
			activation = true;
		}

		return activation;
	}

	/**
	 * Returns an empty string when no login request is stored; otherwise it returns the stored
	 * username normalized to international form.
	 */
	private static String onAutoLoggedPhoneNumber(Context context) {
		String phone = "";

		String loginSuccessKey = context.getString(StringResourceIds.key_preferences_login_succeed);
		AutoLoginRequest autoLoginRequest = (AutoLoginRequest) WidgetPreferencesUtil.onRetrievePreference(loginSuccessKey, AutoLoginRequest.class);

		if (autoLoginRequest != null) {
			String phoneNumber = autoLoginRequest.getUsername();
			phone = PhoneUtils.normalizeToInternational(phoneNumber, false);
		}

		return phone;
	}

	/**
	 * Encodes the whole intent, extras included, as an intent-scheme URI.
	 */
	private static Uri onGetDataURI(Intent intent) {
		return Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME));
	}

	/**
	 * Each early exit and each empty result after filtering switches the widget preview to its
	 * not-synced state instead of starting a service.
	 */
	public static void onGetServiceListResponse(final Context context, final int appWidgetId) {
		ServiceListResponse serviceListResponse = WidgetPreferencesUtil.onRetrieveServiceList();

		if (serviceListResponse != null && serviceListResponse.getSubscriptions() != null && serviceListResponse.getSubscriptions().size() >= 1) {
			// The filters run in this order and all change the same list: auto-login phone match,
			// failed porting, then pending activation.
			if (isAutoLogged(context)) {
				serviceListResponse = onServiceListAutoLogin(serviceListResponse, onAutoLoggedPhoneNumber(context));
			}

			serviceListResponse = onServiceListPorting(serviceListResponse);

			serviceListResponse = onServiceListActivation(context, serviceListResponse);

			// Stores the filtered list for this widget, so a stored index refers to positions in
			// the filtered list.
			WidgetPreferencesUtil.onStoreServiceList(serviceListResponse, appWidgetId);
			ArrayList<Subscriptions> listSubscriptions = serviceListResponse.getSubscriptions();

			if (listSubscriptions != null && listSubscriptions.size() >= 1) {
				final int[] ids = WidgetViews.getAppWidgetIds(context);
				final Bundle bundle = new Bundle();
				// Gives this widget's position among all widget ids, or a negative number when the
				// id is not found.
				int index = Arrays.binarySearch(ids, appWidgetId);
				Subscriptions subscriptions;
				int size = listSubscriptions.size();

				final WidgetVariables widgetVariables = WidgetPreferencesUtil.onGetWidgetVariables(appWidgetId);
				int serviceListIndex = widgetVariables.getServiceListIndex();

				// Example with two subscriptions: a stored index of 1 is kept. With a stored index
				// of 5, a widget at position 1 among the ids gets 1. A widget at position 3 falls
				// back to 0.
				if (serviceListIndex >= 0 && serviceListIndex < size) {
					subscriptions = listSubscriptions.get(serviceListIndex);
				} else if (index >= 0 && index < size) {
					serviceListIndex = index;
					widgetVariables.setServiceListIndex(serviceListIndex);
					WidgetPreferencesUtil.onSetWidgetVariables(widgetVariables, appWidgetId);

					subscriptions = listSubscriptions.get(index);
				} else {
					serviceListIndex = 0;
					widgetVariables.setServiceListIndex(serviceListIndex);
					WidgetPreferencesUtil.onSetWidgetVariables(widgetVariables, appWidgetId);

					subscriptions = listSubscriptions.get(0);
				}

				widgetVariables.setServiceListIndex(serviceListIndex);
				WidgetPreferencesUtil.onSetWidgetVariables(widgetVariables, appWidgetId);

				// Only the chosen subscription is serialized, under the resource key that the
				// receiving service reads.
				String gson = new Gson().toJson(subscriptions, Subscriptions.class);
				bundle.putString(context.getString(StringResourceIds.key_widget_gson_subscriptionsResponse), gson);

				onServiceMyAccount(context, bundle, appWidgetId);
			} else {
				WidgetViews.showPreviewSyncState(context, false, appWidgetId);
			}
		} else {
			WidgetViews.showPreviewSyncState(context, false, appWidgetId);
		}
	}

	/**
	 * Builds the intent without starting it; the caller decides how to send it.
	 */
	public static Intent onRemoteMyAccountI(Context context, Bundle bundle, int appWidgetId) {
		//TO SEND INTENT
		Random random = new Random();
		// nextInt(1000) gives 0 to 999. With 42 the extra key becomes "SystemTimeInMS - 42" and
		// its value starts with the current time in milliseconds.
		int time = random.nextInt(1000);
		String extraKey = "SystemTimeInMS - " + time;
		String extraValue = System.currentTimeMillis() + " - " + time;
		Intent intentSend = new Intent(context, MyAccountValuesRemoteService.class);
		intentSend.putExtra("appWidgetId", appWidgetId);
		intentSend.putExtra(extraKey, extraValue);
		if (bundle != null) {
			intentSend.putExtras(bundle);
		}

		// Must run after every putExtra so the URI carries the widget id and the random extra.
		// Intent.filterEquals compares data but not extras, so this makes each built intent
		// compare as unequal.
		intentSend.setData(onGetDataURI(intentSend));

		return intentSend;
	}

	/**
	 * Changes the response's own list through the iterator; removing through it avoids a
	 * ConcurrentModificationException during the loop.
	 */
	private static ServiceListResponse onServiceListActivation(Context context, ServiceListResponse serviceListResponse) {
		ArrayList<Subscriptions> listSubscriptions = serviceListResponse.getSubscriptions();

		if (listSubscriptions != null && listSubscriptions.size() >= 1) {
			ListIterator<Subscriptions> iterator = listSubscriptions.listIterator();

			while (iterator.hasNext()) {
				Subscriptions subscriptions = iterator.next();
				boolean waitingForActivation = isWaitingForActivation(context, subscriptions);

				if (waitingForActivation) {
					iterator.remove();
				}
			}
		}

		serviceListResponse.setSubscriptions(listSubscriptions);

		return serviceListResponse;
	}

	/**
	 * Keeps only subscriptions whose phone number matches the given phone, ignoring case. Of three
	 * subscriptions with one match, one remains.
	 */
	private static ServiceListResponse onServiceListAutoLogin(ServiceListResponse serviceListResponse, String phone) {
		ArrayList<Subscriptions> listSubscriptions = serviceListResponse.getSubscriptions();

		if (listSubscriptions != null && listSubscriptions.size() >= 1) {
			ListIterator<Subscriptions> iterator = listSubscriptions.listIterator();

			while (iterator.hasNext()) {
				Subscriptions subscriptions = iterator.next();
				String phoneNumber = subscriptions.getPhoneNumber();
				boolean samePhone = phoneNumber.equalsIgnoreCase(phone);

				if (!samePhone) {
					iterator.remove();
				}
			}
		}

		serviceListResponse.setSubscriptions(listSubscriptions);

		return serviceListResponse;
	}

	/**
	 * Removes every subscription for which isCheckPorting reports a failed port.
	 */
	private static ServiceListResponse onServiceListPorting(ServiceListResponse serviceListResponse) {
		ArrayList<Subscriptions> listSubscriptions = serviceListResponse.getSubscriptions();

		if (listSubscriptions != null && listSubscriptions.size() >= 1) {
			ListIterator<Subscriptions> iterator = listSubscriptions.listIterator();

			while (iterator.hasNext()) {
				Subscriptions subscriptions = iterator.next();
				boolean portingFailed = isCheckPorting(subscriptions);

				if (portingFailed) {
					iterator.remove();
				}
			}
		}

		serviceListResponse.setSubscriptions(listSubscriptions);

		return serviceListResponse;
	}

	public static void onServiceMyAccount(Context context, Bundle bundle, int appWidgetId) {
		//TO SEND INTENT
		Intent intent = new Intent(context, MyAccountValuesService.class);
		intent.putExtra("appWidgetId", appWidgetId);
		if (bundle != null) {
			intent.putExtras(bundle);
		}

		// Stays false when preferences are missing or reading them throws, so the plain service
		// path is the default.
		boolean isEnableJIS = false;

		try {
			SharedPreferences preferences = CommonApplication.getPreferences();

			if (preferences != null) {
				isEnableJIS = preferences.getBoolean(context.getString(StringResourceIds.preferencesKey_widgetServiceCall_jobIntentService), false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (isEnableJIS) {
				// The class is switched before enqueueing, so the same extras go to the job
				// service.
				intent.setClass(context, MyAccountValuesJobService.class);

				MyAccountValuesJobService.enqueueAccountValuesWork(context, intent);
			} else {
				// From Android O on, the service is started as a foreground service; earlier
				// versions use startService. Start failures are printed and swallowed.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					context.startForegroundService(intent);
				} else {
					context.startService(intent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
