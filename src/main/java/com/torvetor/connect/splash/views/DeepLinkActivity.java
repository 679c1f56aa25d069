/*
 * Routes an incoming deep link by its query parameters to one of four flows, and falls back to the
 * splash screen for anything else or on any exception. A parental-control link with a PCID on a
 * not-yet-activated session calls the parental-control API. The reply arrives through onResponse
 * or onError, and a usable PCID is split into tokens that are saved before login opens. A view or
 * referral-code link on an activated session stores a notification category and cloud-message JSON
 * in shared preferences, then restarts the splash screen. An ownership-transfer link is
 * Base64-decoded into fixed-width token fields, which are saved before the incoming-customer
 * validation screen opens.
 */
package com.torvetor.connect.splash.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;

import com.google.gson.Gson;
import com.torvetor.connect.cloudmessage.models.CloudMessageData;
import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.menuitems.changeownership.views.IncomingCustomerValidateActivity;
import com.torvetor.connect.hamburgermenu.menuitems.parentalcontrol.models.ParentalControlResponse;
import com.torvetor.connect.login.models.AutoLoginRequest;
import com.torvetor.connect.login.models.LoginResponse;
import com.torvetor.connect.login.models.TwoFAUpgradeStatus;
import com.torvetor.connect.login.views.LoginControllerActivity;
import com.torvetor.connect.product.tabs.offers.models.RedeemData;

import app.api.ApiResponse;
import app.network.SessionState;
import app.resources.ArrayIds;
import app.resources.LayoutIds;
import app.resources.StringResourceIds;
import app.util.ResultKey;
import app.util.StringUtils;

/**
 * Handles incoming deep links and routes them to the matching screen.
 */
public class DeepLinkActivity extends LoginControllerActivity {
	/**
	 * Public static, so it lives for the whole process and any class can read it. In this class it
	 * is only written: it is set true just before the parental-control path navigates to login.
	 */
	public static boolean deepLinkHandled = false;
	/**
	 * Also static, and written only by handleParentalControlLogin, which sets it to 1 whatever the
	 * PCID parse gave. The parse result travels separately as RESULT_MODE in the login bundle.
	 */
	public static int deepLinkMode = 0;


	/**
	 * Picks one flow from the launching intent's URI. The checks run in order and the first match
	 * wins, so an activated session whose link has both a view and a referral-code parameter
	 * follows the view and ignores the code. A PCID link with no login response at all matches
	 * none of the session branches and, lacking an ownership parameter, ends on splash. Any
	 * exception while reading the intent or resources also falls back to splash.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Shows the splash layout while routing runs or while the parental-control reply is
		// awaited.
		setContentView(LayoutIds.activity_splash);

		try {
			// The PCID branch needs a stored login response that is not activated, so an activated
			// session skips it even when the PCID parameter is present.
			if (this.application != null && this.application.getLoginResponse() != null && !this.application.getLoginResponse().isActivate()
					&& (getIntent() != null) && (getIntent().getData() != null) && (StringUtils.hasValue(getIntent().getData().getQueryParameter(getString(StringResourceIds.parentalControl_key_PCID))))) {
				logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
						getString(StringResourceIds.analytics_deepLink_launched_parentalControlFromChild));

				startParentalControlLogin(getIntent().getData().getQueryParameter(getString(StringResourceIds.parentalControl_key_PCID)));
			} else if (this.application != null && this.application.getLoginResponse() != null && this.application.getLoginResponse().isActivate()
					&& getIntent() != null && getIntent().getData() != null && StringUtils.hasValue(getIntent().getData().getQueryParameter(getString(StringResourceIds.deepLink_queryParamKey_view)))) {
				// The view value is passed with an empty referral code, so a redeem view chosen
				// this way stores no referral data.
				handleDeepLinkView(getIntent().getData().getQueryParameter(getString(StringResourceIds.deepLink_queryParamKey_view)), "");
			} else if (this.application != null && this.application.getLoginResponse() != null && this.application.getLoginResponse().isActivate()
					&& getIntent() != null && getIntent().getData() != null && StringUtils.hasValue(getIntent().getData().getQueryParameter(getString(StringResourceIds.deepLink_queryParamKey_referralcode)))) {
				// A referral-code link is treated as the redeem view, and the code is forwarded so
				// handleDeepLinkView can persist it.
				handleDeepLinkView(getString(StringResourceIds.deepLink_queryParamValue_redeem), getIntent().getData().getQueryParameter(getString(StringResourceIds.deepLink_queryParamKey_referralcode)));
			} else if (getIntent() != null && getIntent().getData() != null && StringUtils.hasValue(getIntent().getData().getQueryParameter(getString(StringResourceIds.changeOwnership_key_deeplink)))) {

				// Ownership links are accepted in every session state. An already activated user
				// is sent back to splash with an alert flag, and the link payload is not decoded.
				if (this.application != null && this.application.getLoginResponse() != null && this.application.getLoginResponse().isActivate()) {
					logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
							getString(StringResourceIds.analytics_deepLink_launched_transferOwnershipAlreadyLogged));
					Bundle alert = new Bundle();
					alert.putBoolean(getString(StringResourceIds.key_splash_call_alertChangeOwnership), true);
					restartToSplashWithBundle(alert);
				} else {
					logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
							getString(StringResourceIds.analytics_deepLink_launched_transferOwnershipFromIncomingCustomer));
					// Only a non-activated or absent session reaches the payload decoding.
					handleOwnershipTransferLink(getIntent().getData().getQueryParameter(getString(StringResourceIds.changeOwnership_key_deeplink)));
				}
			} else {
				logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
						getString(StringResourceIds.analytics_deepLink_launched_splashScreen));

				// Fallback for links with no recognised parameter, or with a parameter whose
				// session condition failed.
				restartToSplash();
			}
		} catch (Exception e) {
			e.printStackTrace();
			restartToSplash();
		}
	}

	/**
	 * Handles the reply to the request started in startParentalControlLogin. Only a
	 * ParentalControlResponse with a non-empty PCID continues to handleParentalControlLogin. A
	 * null response, a null model, any other model type or an empty PCID all return to splash.
	 */
	@Override
	public void onResponse(final ApiResponse response) {
		// Closes the loading dialog opened before the request, on every path.
		dismissLoadingDialog();

		if (response != null && response.getResponseModel() != null) {
			final Object responseModel = response.getResponseModel();
			if (responseModel instanceof ParentalControlResponse) {
				logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
						getString(StringResourceIds.analytics_deepLink_api_parentalControl_success));

				final String number = ((ParentalControlResponse) responseModel).getPcid();
				if (StringUtils.hasValue(number)) {
					logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
							getString(StringResourceIds.analytics_deepLink_api_parentalControl_success_pcid_received));

					handleParentalControlLogin(number);
				} else {
					logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
							getString(StringResourceIds.analytics_deepLink_api_parentalControl_success_pcid_failed));

					restartToSplash();
				}
			} else {
				restartToSplash();
			}
		} else {
			restartToSplash();
		}
	}

	/**
	 * Failure path for the request: logs the failure, shows the response body as a toast when it
	 * has text, and always returns to splash.
	 */
	@Override
	public void onError(final ApiResponse response) {
		dismissLoadingDialog();

		logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
				getString(StringResourceIds.analytics_deepLink_api_parentalControl_failed));

		final String error = response.getBody();
		if (StringUtils.hasValue(error)) {
			showToast(error);
		}

		restartToSplash();
	}

	/**
	 * Calls the API only when the PCID is non-empty and a network is available. Otherwise it goes
	 * straight to splash without showing the loading dialog, so there is no dialog left to
	 * dismiss.
	 */
	private void startParentalControlLogin(final String pcidParam) {
		if (StringUtils.hasValue(pcidParam) && SessionState.isNetworkAvailable()) {
			// Dismissed again in onResponse or onError.
			showLoadingDialog();
			restfulServiceClient.getParentalControl(pcidParam);
		} else {
			restartToSplash();
		}
	}

	/**
	 * Decodes the Base64 parameter as UTF-8. When the text has at least 71 characters, it slices
	 * it by fixed positions into tokens and ids, saves them as an auto-login request and a login
	 * response, then opens the incoming-customer validation screen as a new task. A shorter or
	 * empty payload saves nothing but still opens that screen. A decoding failure, such as input
	 * that is not valid Base64, ends on splash instead.
	 */
	private void handleOwnershipTransferLink(final String encodedParam) {
		try {
			byte[] data = Base64.decode(encodedParam, Base64.DEFAULT);
			String decodedText = new String(data, "UTF-8");

			if (StringUtils.hasValue(decodedText)) {
				// Drops a single trailing '='. For example, a 72-character text ending in '='
				// becomes 71 characters and just meets the length check below. Only one '=' is
				// removed, so a second one stays in the text.
				int n = decodedText.length() - 1;
				if (decodedText.length() > 0 && decodedText.charAt(n) == '=') {
					decodedText = decodedText.substring(0, decodedText.length() - 1);
				}
			}

			if (StringUtils.hasValue(decodedText)) {
				// 71 is the end of the username slice, the last field that must be present.
				if (decodedText.length() >= 71) {
					if (this.application.getLoginResponse() != null && this.application.getLoginResponse().isActivate()) {
						// Any activated session is logged out locally before the link's
						// credentials are stored over it.
						logoutLocal(true);
					}

					// Fixed-width layout: characters 0-27 are the access token (28 chars), 28-59
					// the refresh token (32) and 60-70 the username (11).
					String accessToken = decodedText.substring(0, 28);
					String refreshToken = decodedText.substring(28, 60);
					String username = decodedText.substring(60, 71);
					String subscriptionId = "";
					// Optional fields: substring throws when the text is shorter than their
					// bounds, and the catch leaves them empty. With 80 characters both stay empty.
					// With 100, the subscription id is characters 71-88 (18) and the billing group
					// id is the remaining 11.
					try {
						subscriptionId = decodedText.substring(71, 89);
					} catch (Exception e) {
						e.printStackTrace();
					}
					String billingGroupId = "";
					try {
						billingGroupId = decodedText.substring(89);
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Autologin
					final AutoLoginRequest autoLoginRequest = new AutoLoginRequest();
					autoLoginRequest.setAccessToken(accessToken);
					autoLoginRequest.setRefreshToken(refreshToken);
					autoLoginRequest.setUsername(username);
					autoLoginRequest.setSubscriptionId(subscriptionId);
					autoLoginRequest.setBillingGroupId(billingGroupId);
					// Flags the stored request as a deep-link login.
					autoLoginRequest.setDeepLinkLogin(true);
					saveToPreferences(getString(StringResourceIds.key_preferences_login_succeed), autoLoginRequest);

					// Set login response
					LoginResponse loginResponse = this.application.getLoginResponse();
					// Creates and registers a login response when none exists, so the tokens are
					// kept in the application state.
					if (loginResponse == null) {
						loginResponse = new LoginResponse();
						this.application.setLoginResponse(loginResponse);
					}
					// Kept not activated, so a later launch with this session does not match
					// onCreate's activated-only branches.
					loginResponse.setActivate(false);
					loginResponse.setAccessToken(accessToken);
					loginResponse.setRefreshToken(refreshToken);
					saveToPreferences(getString(StringResourceIds.key_preferences_login_response), loginResponse);
				}
			}

			logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_changeOwnership),
					getString(StringResourceIds.analytics_changeOwnership_linkTapped_incoming));

			Intent intent = new Intent(getApplicationContext(), IncomingCustomerValidateActivity.class);
			// NEW_TASK with CLEAR_TASK removes the existing task, so the validation screen becomes
			// its root and back does not return here.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();

		} catch (Exception e) {
			e.printStackTrace();
			restartToSplash();
		}
	}

	/**
	 * Expects the PCID in the form accessToken:refreshToken:username. A valid three-part value is
	 * saved as an auto-login request plus a 2FA status marked upgraded, and RESULT_MODE becomes 1;
	 * anything else leaves RESULT_MODE at 0. Either way, login opens in a fresh task with
	 * RESULT_CODE 95.
	 */
	private void handleParentalControlLogin(final String number) {
		try {
			int mode = 0;
			if (StringUtils.hasValue(number) && number.contains(":")) {
				// split drops trailing empty parts. So "a:b:c" gives three parts, while "a:b:"
				// gives two and "a:b:c:d" gives four, and both of those leave mode at 0.
				final String[] params = number.split(":");
				if (params.length == 3) {
					logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
							getString(StringResourceIds.analytics_deepLink_parentalControl_pcid_valid));

					final String accessToken = params[0];
					final String refreshToken = params[1];
					final String username = params[2];

					// Autologin
					final AutoLoginRequest autoLoginRequest = new AutoLoginRequest();
					autoLoginRequest.setAccessToken(accessToken);
					autoLoginRequest.setRefreshToken(refreshToken);
					autoLoginRequest.setUsername(username);
					autoLoginRequest.setDeepLinkLogin(true);
					saveToPreferences(getString(StringResourceIds.key_preferences_login_succeed), autoLoginRequest);

					// 2FA
					final TwoFAUpgradeStatus twoFAStatus = new TwoFAUpgradeStatus();
					twoFAStatus.setUpgraded2FA(true);
					saveToPreferences(getString(StringResourceIds.key_preferences_login_2fa), twoFAStatus);

					mode = 1;
				}
			}
			// The static flags are set on both the valid and the invalid PCID paths before
			// leaving.
			DeepLinkActivity.deepLinkHandled = true;
			DeepLinkActivity.deepLinkMode = 1;

			final Bundle bundle = new Bundle();
			bundle.putInt(ResultKey.RESULT_CODE.toString(), 95);
			bundle.putInt(ResultKey.RESULT_MODE.toString(), mode);

			// Clears the task so login starts as its root.
			navigateToLoginWithFlags(bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, true);
		} catch (Exception e) {
			e.printStackTrace();
			restartToSplash();
		}
	}

	/**
	 * Compares the view name case-insensitively against string resources to find a position shared
	 * by the notification_categories and notification_preferences arrays, then hands off to splash
	 * through preferences. mode becomes 1 on any match. An unknown name keeps it at 0 and returns
	 * to splash. No name here selects positions 3, 4 or 6.
	 */
	private void handleDeepLinkView(final String value, final String rcode) {
		try {
			final String[] notificationCategoriesArray = getResources().getStringArray(ArrayIds.notification_categories);
			final String[] notificationPreferencesArray = getResources().getStringArray(ArrayIds.notification_preferences);

			// index is read only when mode is non-zero, so its starting 0 never selects the first
			// entry for an unmatched name.
			int mode = 0;
			int index = 0;

			if (getString(StringResourceIds.deepLink_queryParamValue_quanoVik).equalsIgnoreCase(value)) {
				// quanoVik
				logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
						getString(StringResourceIds.analytics_deepLink_launched_quanoVik));

				index = 0;
				mode = 1;
			} else if (getString(StringResourceIds.deepLink_queryParamValue_myBillsPayment).equalsIgnoreCase(value)) {
				// myBillsPayment
				logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
						getString(StringResourceIds.analytics_deepLink_launched_myBillsPayment));

				index = 1;
				mode = 1;
			} else if (getString(StringResourceIds.deepLink_queryParamValue_myBills).equalsIgnoreCase(value)) {
				// myBills
				logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
						getString(StringResourceIds.analytics_deepLink_launched_myBills));

				index = 2;
				mode = 1;
			} else if (getString(StringResourceIds.deepLink_queryParamValue_recharge).equalsIgnoreCase(value)) {
				// recharge
				logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
						getString(StringResourceIds.analytics_deepLink_launched_recharge));

				index = 5;
				mode = 1;
			}

			else if (getString(StringResourceIds.deepLink_queryParamValue_marketDayOffer).equalsIgnoreCase(value)) {
				// marketDayOffer
				logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
						getString(StringResourceIds.analytics_deepLink_launched_marketDayOffer));

				index = 7;
				mode = 1;
			} else if (getString(StringResourceIds.deepLink_queryParamValue_myDetails).equalsIgnoreCase(value)) {
				// myDetails
				logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
						getString(StringResourceIds.analytics_deepLink_launched_myDetails));

				index = 8;
				mode = 1;
			} else if (getString(StringResourceIds.deepLink_queryParamValue_paymentCentre).equalsIgnoreCase(value)) {
				// paymentCentre
				logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
						getString(StringResourceIds.analytics_deepLink_launched_paymentCentre));

				index = 9;
				mode = 1;
			} else if (getString(StringResourceIds.deepLink_queryParamValue_changePlan).equalsIgnoreCase(value)) {
				// changePlan
				logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
						getString(StringResourceIds.analytics_deepLink_launched_changePlan));

				index = 10;
				mode = 1;
			} else if (getString(StringResourceIds.deepLink_queryParamValue_dashboard).equalsIgnoreCase(value)) {
				// dashboard
				logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
						getString(StringResourceIds.analytics_deepLink_launched_dashboard));

				index = 11;
				mode = 1;
			} else if (getString(StringResourceIds.deepLink_queryParamValue_addons).equalsIgnoreCase(value)) {
				// addons
				logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
						getString(StringResourceIds.analytics_deepLink_launched_addons));

				index = 12;
				mode = 1;
			} else if (getString(StringResourceIds.deepLink_queryParamValue_offers).equalsIgnoreCase(value)) {
				// offers
				logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
						getString(StringResourceIds.analytics_deepLink_launched_offers));

				index = 13;
				mode = 1;
			}

			else if (getString(StringResourceIds.deepLink_queryParamValue_options).equalsIgnoreCase(value)) {
				// options
				logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
						getString(StringResourceIds.analytics_deepLink_launched_options));

				index = 14;
				mode = 1;
			} else if (getString(StringResourceIds.deepLink_queryParamValue_dto).equalsIgnoreCase(value)) {
				// dto
				logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
						getString(StringResourceIds.analytics_deepLink_launched_dto));

				index = 15;
				mode = 1;
			} else if (getString(StringResourceIds.deepLink_queryParamValue_planDetails).equalsIgnoreCase(value)) {
				// planDetails
				logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
						getString(StringResourceIds.analytics_deepLink_launched_planDetails));

				index = 16;
				mode = 1;
			} else if (getString(StringResourceIds.deepLink_queryParamValue_dataGifting).equalsIgnoreCase(value)) {
				// dataGifting
				logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
						getString(StringResourceIds.analytics_deepLink_launched_dataGifting));

				index = 17;
				mode = 1;
			} else if (getString(StringResourceIds.deepLink_queryParamValue_usageHistory).equalsIgnoreCase(value)) {
				// usageHistory
				logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
						getString(StringResourceIds.analytics_deepLink_launched_usageHistory));

				index = 18;
				mode = 1;
			} else if (getString(StringResourceIds.deepLink_queryParamValue_vmailSettings).equalsIgnoreCase(value)) {
				// vmailSettings
				logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
						getString(StringResourceIds.analytics_deepLink_launched_voicemailSettings));

				index = 19;
				mode = 1;
			} else if (getString(StringResourceIds.deepLink_queryParamValue_parentalControl).equalsIgnoreCase(value)) {
				// parentalControl
				logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
						getString(StringResourceIds.analytics_deepLink_launched_parentalControl));

				index = 20;
				mode = 1;
			} else if (getString(StringResourceIds.deepLink_queryParamValue_changeToPrepaid).equalsIgnoreCase(value)) {
				// changeToPrepaid
				logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
						getString(StringResourceIds.analytics_deepLink_launched_changeToPrepaid));

				index = 21;
				mode = 1;
			} else if (getString(StringResourceIds.deepLink_queryParamValue_cancelMyService).equalsIgnoreCase(value)) {
				// cancelMyService
				logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
						getString(StringResourceIds.analytics_deepLink_launched_cancelMyService));

				index = 22;
				mode = 1;
			}

			else if (getString(StringResourceIds.deepLink_queryParamValue_mPreference).equalsIgnoreCase(value)) {
				// marketingPreference
				logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
						getString(StringResourceIds.analytics_deepLink_launched_marketingPreference));

				index = 23;
				mode = 1;
			} else if (getString(StringResourceIds.deepLink_queryParamValue_changeToESim).equalsIgnoreCase(value)) {
				// changeToESim
				logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
						getString(StringResourceIds.analytics_deepLink_launched_changeToESim));

				index = 24;
				mode = 1;
			} else if (getString(StringResourceIds.deepLink_queryParamValue_changeSIM).equalsIgnoreCase(value)) {
				// changeSIM
				logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
						getString(StringResourceIds.analytics_deepLink_launched_changeSIM));

				index = 25;
				mode = 1;
			} else if (getString(StringResourceIds.deepLink_queryParamValue_redeem).equalsIgnoreCase(value)) {
				// redeem
				logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
						getString(StringResourceIds.analytics_deepLink_launched_redeem));

				// The referral code is stored only for the redeem view and only when non-empty, as
				// RedeemData JSON under its own key.
				if (StringUtils.hasValue(rcode)) {
					final RedeemData item = new RedeemData();
					item.setReferralCode(rcode);

					final String json = new Gson().toJson(item, RedeemData.class);

					final SharedPreferences preferences = CommonApplication.getPreferences();
					// A null preferences instance or empty JSON skips the write.
					if (preferences != null && StringUtils.hasValue(json)) {
						preferences.edit().putString(getString(StringResourceIds.key_preferences_redeem_data), json).apply();
					}
				}

				index = 26;
				mode = 1;
			} else if (getString(StringResourceIds.deepLink_queryParamValue_messageUs).equalsIgnoreCase(value)) {
				// messageUs
				logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
						getString(StringResourceIds.analytics_deepLink_launched_messageUs));

				index = 27;
				mode = 1;
			} else if (getString(StringResourceIds.deepLink_queryParamValue_notificationSettings).equalsIgnoreCase(value)) {
				// notificationSettings
				logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_deepLink),
						getString(StringResourceIds.analytics_deepLink_launched_notificationSettings));

				index = 28;
				mode = 1;
			}

			// For a match such as recharge, index is 5. The boolean preference named by
			// notification_preferences[5] is set true, and notification_categories[5] is recorded
			// in the cloud-message data. An index past either array's end throws, and the catch
			// below returns to splash.
			if (mode != 0) {
				CommonApplication.getPreferences().edit().putBoolean(notificationPreferencesArray[index], true).apply();

				final CloudMessageData item = new CloudMessageData();
				// The link is stored in CloudMessageData form with the scanned-QR flag set and a
				// fixed phone number, not one taken from the link.
				item.setScannedQRCode(true);
				item.setNotificationCategory(notificationCategoriesArray[index]);
				item.setPhoneNumber("61491570156");

				final String json = new Gson().toJson(item, CloudMessageData.class);

				final SharedPreferences preferences = CommonApplication.getPreferences();
				if (preferences != null && StringUtils.hasValue(json)) {
					preferences.edit().putString(getString(StringResourceIds.key_preferences_cloudMessage_data), json).apply();
				}

				// Splash restarts as the root of a new task with a true notification-category
				// extra. The category itself travels only in the saved JSON.
				final Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
				intent.putExtra(getString(StringResourceIds.key_splash_notificationCategory), true);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				finish();
			} else {
				restartToSplash();
			}
		} catch (Exception e) {
			e.printStackTrace();
			restartToSplash();
		}
	}
}
