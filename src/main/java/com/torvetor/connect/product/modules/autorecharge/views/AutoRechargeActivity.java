/*
 * Runs an auto recharge purchase from loading plans to the payment result, all inside one
 * activity. One RequestService carries every request, and its replies land in onResponse and
 * onError. The steps run in order: details come from the cache or a fresh request, then the addon
 * list loads, the user picks an addon, an agreement dialog appears, and payment goes either
 * through a web page with a delayed status poll or through a saved card with a CCV. Boolean fields
 * mark which request or dialog choice is pending, and both reply handlers branch on them, so each
 * flag must be set before its request and cleared when its reply arrives. addonUrl, callbackUrl
 * and savedAutoPayUrl are filled in that order, because later steps read the earlier values.
 */
package com.torvetor.connect.product.modules.autorecharge.views;

import app.recharge.AddonUtils;
import app.recharge.AutoRechargeText;

import app.api.ApiResponse;

import app.network.MessageResponse;
import app.network.SessionState;

import res.R;

import app.theme.ThemeColors;

import app.util.NotificationHelper;
import app.util.StringUtils;

import selranix.UrlDecorator;
import selranix.SelraNixUtils;

import tracing.ClickTracer;

import service.requests.RequestService;

import addons.AddonsAdapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;
import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;
import com.torvetor.connect.product.modules.autorecharge.models.AutoRechargeResponse;
import com.torvetor.connect.product.tabs.addons.models.AddonsResponse;
import com.torvetor.connect.product.tabs.addons.models.RechargeWebPayStatusResponse;

import java.util.ArrayList;

/**
 * This screen lets the user choose the plan for auto recharge and pay for it. The view flipper
 * steps through the plan list, payment confirmation, saved card or web pay, and the success and
 * failure results. Progress and errors are driven by onResponse and onError.
 */
public class AutoRechargeActivity extends HamburgerMenuActivity
	implements AddonsAdapter.OnPurchaseSelectedListener, AutoRechargeDialog.AutoRechargeDialogListener
{
	/**
	 * Holds the screens this activity switches between. handleBackNavigation reads the displayed
	 * child index directly, so reordering the children in the layout changes what back does.
	 */
	private ViewFlipper viewFlipper;
	/**
	 * Sends every network request of this screen; the results come back through onResponse and
	 * onError.
	 */
	private RequestService autoRechargePresenter;
	/**
	 * Bound only in showSavedCardPayment and read by submitSavedCardPayment, which is reached only
	 * from listeners set there.
	 */
	private EditText ccvCodeInput;

    /**
     * Set by handleAutoRechargeResponse before the addon list loads. showSavedCardPayment and
     * showWebPayment read its saved card and URLs from it.
     */
    private AutoRechargeResponse autoRechargeResponse;
	/**
	 * These two flags record which button opened the agreement dialog, so onPositiveClick and
	 * onNegativeClick know which path to continue or drop. Either answer clears the flag it acted
	 * on.
	 */
	private boolean isWebPayFlow = false;
	private boolean isSavedCardFlow = false;
	/**
	 * True only while the addon list request is in flight. onError checks it first and shows the
	 * no data message.
	 */
	private boolean isAddonsRequestPending = false;
	/**
	 * Kept with the layout listener below, so showSavedCardPayment can detach both before it
	 * attaches new ones.
	 */
	private TextVisibilityWatcher ccvTextWatcher;
	private KeyboardScrollListener ccvLayoutListener;
	/**
	 * Cleared by either the status reply in onResponse or by onError.
	 */
	private boolean isPollingWebPayStatus = false;
	/**
	 * Marks a pending saved card payment. onResponse treats a MessageResponse as a payment result
	 * only while this is true.
	 */
	private boolean isSavedCardPayment = false;
    /**
     * Parsed from the saved card in handleAutoRechargeResponse; it stays false when no saved card
     * is returned.
     */
    private boolean hasExistingAutoPay = false;
	/**
	 * Plan text extracted from the auto recharge message. showAddons uses it to move the current
	 * plan to the front and to mark it.
	 */
	private String autoRechargeMessage = "";
	/**
	 * Set from the chosen addon in showPaymentConfirmation. Its plan id is appended to both
	 * payment URLs, and its id parameter goes into history notes and analytics.
	 */
	private String addonUrl = "";
    /**
     * Status URL taken from the auto recharge response by showWebPayment. It is polled once the
     * web page reaches its done trigger.
     */
    private String callbackUrl = "";
    /**
     * Built in showSavedCardPayment from the card's auto pay URL plus the plan id query, then
     * posted together with the CCV.
     */
    private String savedAutoPayUrl = "";

	// ============================================================
	// region LIFE CYCLE
	// ============================================================

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// check for theme selected and set UI accordingly
		setContentView(ThemeColors.isDarkTheme() ?
				R.layout.activity_auto_recharge_dark :
				R.layout.activity_auto_recharge);

		// Analytics events in this class log under screenName, so it must be set before any of
		// them run.
		BaseActivity.screenName = this.getClass().getSimpleName();

		setHeaderTitleOnly(getString(R.string.autoRecharge_title));
		applyPrimaryHeaderStyle();

		// The header back arrow follows the same step back rules as the hardware back key.
		findViewById(R.id.imageView_header_back).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Enter and exit are paired through finally, so the tracer is closed even if the
				// click handler throws.
				ClickTracer.onClickEnter(v);
				try
				{
					handleBackNavigation();
				}
				finally
				{
					ClickTracer.onClickExit();
				}
			}
		});

		viewFlipper = findViewById(R.id.viewFlipper_autoRecharge);
		// Created before the branch below because both paths end in a request sent through it.
		autoRechargePresenter = new RequestService(context, application, this);

		// load recharge details
		if(application.getAutoRechargeResponse() != null)
		{
			// A cached response skips the first request and goes straight on to loading the addon
			// list.
			handleAutoRechargeResponse(application.getAutoRechargeResponse());
		}
		else
		{
			loadAutoPaymentDetails();
		}
	}

	// endregion

	// ============================================================
	// region REQUEST METHODS
	// ============================================================

	private void loadAutoPaymentDetails()
	{
		// With no selected subscription nothing happens: no request is sent and no loading dialog
		// is shown.
		if(CommonActivity.selectedSubscription != null)
		{
			if(SessionState.isNetworkAvailable())
			{
				// Shown here and dismissed at the top of onResponse or onError.
				showLoadingDialog();

				String url = CommonActivity.selectedSubscription.getAutoPaymentURL();
				autoRechargePresenter.requestAutoRecharge(url);
			}
			else
			{
				showNoNetworkDialog();
			}
		}
	}

	/**
	 * Requests the addon list for the selected subscription, with the plan only query flag
	 * appended as true.
	 */
	private void loadAddonDetails()
	{
		if(CommonActivity.selectedSubscription != null)
		{
			if(SessionState.isNetworkAvailable())
			{
				showLoadingDialog();

				String url = CommonActivity.selectedSubscription.getAddonDetailsURL() + getString(R.string.recharge_url_planOnly) + "true";
				// Set before the request so that a failure goes to the addon branch of onError;
				// both reply handlers clear it.
				isAddonsRequestPending = true;
				autoRechargePresenter.requestAddons(url, false);
			}
			else
			{
				showNoNetworkDialog();
			}
		}
	}

	/**
	 * Accepts any non-empty text at least as long as the configured CCV length. With a length of
	 * 3, "12" shows the error toast and returns false, while "123" or "1234" pass. Every failure
	 * shows the same toast, so callers only need the boolean.
	 */
	private boolean isValidCcv(String text)
	{
		boolean isValid = false;

		if(StringUtils.hasValue(text))
		{
			int length = getResources().getInteger(R.integer.recharge_ccvCode_length);

			if(text.length() >= length)
			{
				isValid = true;
			}
			else
			{
				showToast(getString(R.string.recharge_err_ccvCode));
			}
		}
		else
		{
			showToast(getString(R.string.recharge_err_ccvCode));
		}

		return isValid;
	}

	/**
	 * Trims the CCV, validates it and posts it with savedAutoPayUrl. If validation fails, the
	 * method stops here with the toast already shown.
	 */
	private void submitSavedCardPayment()
	{
		String ccvCode = ccvCodeInput.getText().toString().trim();

		if(isValidCcv(ccvCode))
		{
			hideKeyboardFromFocus();

			if(SessionState.isNetworkAvailable())
			{
				// Raised before the request so that onResponse and onError treat the reply as a
				// saved card payment.
				isSavedCardPayment = true;
				showLoadingDialog();
				autoRechargePresenter.payRechargeWithCvv(ccvCode, savedAutoPayUrl);
			}
			else
			{
				showNoNetworkDialog();
			}
		}
	}

	/**
	 * Reached from the web view client once a URL matches the done trigger. It checks the selected
	 * subscription and the network before polling the status.
	 */
	private void onPaymentCallbackReceived()
    {
        if(CommonActivity.selectedSubscription != null)
        {
            if(SessionState.isNetworkAvailable())
            {
                pollPaymentStatus();
            }
            else
            {
                showNoNetworkDialog();
            }
        }
    }

	/**
	 * Does nothing if showWebPayment stored no callback URL, so the loading state is never
	 * entered.
	 */
	private void pollPaymentStatus()
	{
		if(StringUtils.hasValue(callbackUrl))
		{
			// Set before the request, so that a failure reaching onError is treated as a web pay
			// status error and not as a general load failure.
			isPollingWebPayStatus = true;
			showLoadingDialog();

			// The handler uses the calling thread's looper, which here is the web view callback
			// thread. It sends the status request after 3000 ms, while the loading dialog covers
			// the wait.
			final Handler handler = new Handler();
			handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					// check for recharge status
					autoRechargePresenter.requestAddonDetails(callbackUrl);
				}
			}
			, 3000L);
		}
	}

	// endregion

	// ============================================================
	// region VIEWS
	// ============================================================

	private void showAddons(AddonsResponse addonsResponse)
	{
		// Builds one list from the addon groups, puts the current plan first, and binds the list
		// to a new adapter with this activity as its purchase listener. An empty group list shows
		// the no data message instead.
		logAnalyticsEvent(screenName,
				getString(R.string.analytics_category_autoRecharge),
				getString(R.string.analytics_action_autoRecharge_page_addonsPurchase));

		if(addonsResponse.getAddons().size() == 0)
		{
			logAnalyticsEvent(screenName,
					getString(R.string.analytics_category_autoRecharge),
					getString(R.string.analytics_action_autoRecharge_popup_noAddons));

			showNoDataError(getString(R.string.msg_addons_data_unavailable));
		}
		else
		{
			RecyclerView listView = findViewById(R.id.listView_autoRecharge);
			listView.setLayoutManager(new LinearLayoutManager(context));
			listView.setVisibility(View.VISIBLE);

            // For three groups of 2, 3 and 1 entries, this list holds 6 purchases in group order
            // before the reordering below.
            ArrayList<AddonsResponse.Addons.AddonsPurchase> sortedAddons = new ArrayList<>();

            // combine the first two addon groups, and the third one when present
            sortedAddons.addAll(addonsResponse.getAddons().get(0).getValues());
            if(addonsResponse.getAddons().size() >= 2)
            {
                sortedAddons.addAll(addonsResponse.getAddons().get(1).getValues());
            }

            if(addonsResponse.getAddons() != null
                    && addonsResponse.getAddons().size() >= 3
                    && addonsResponse.getAddons().get(2) != null
                    && addonsResponse.getAddons().get(2).getValues() != null)
            {
                sortedAddons.addAll(addonsResponse.getAddons().get(2).getValues());
            }

            // The helper's returned list replaces the local one. autoRechargeMessage is the plan
            // text taken from the auto recharge response.
            sortedAddons = AddonUtils.moveAddonToFront(sortedAddons, autoRechargeMessage);
            // True only when there is an existing auto pay, the plan text is not empty, and an
            // addon title matches it. A user with no existing auto pay always gets false.
            boolean isAutoRechargeEnabled = (hasExistingAutoPay && StringUtils.hasValue(autoRechargeMessage))
					? AddonUtils.containsAddonTitle(sortedAddons, autoRechargeMessage)
					: false;

			// The adapter receives both flags and reports the user's pick back through
			// onPurchaseSelected.
			AddonsAdapter adapter = new AddonsAdapter(context, listView,
                    sortedAddons, hasExistingAutoPay, isAutoRechargeEnabled);
			adapter.setListener(this);
			listView.setAdapter(adapter);
		}
	}

	/**
	 * Shows the confirmation child for the chosen addon, stores the addon's URL in addonUrl for
	 * the payment URLs built later, and wires the payment buttons.
	 */
	private void showPaymentConfirmation(final AddonsResponse.Addons.AddonsPurchase purchase)
	{
		logAnalyticsEvent(screenName,
				getString(R.string.analytics_category_autoRecharge),
				getString(R.string.analytics_action_autoRecharge_page_paymentConfirmation));

		View layout = findViewById(R.id.include_autoRecharge_payment);
		viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(layout));

		TextView label = layout.findViewById(R.id.textView_recharge_payment_desc);
		TextView subLabel = layout.findViewById(R.id.textView_recharge_discount_desc);
		TextView totalValue = layout.findViewById(R.id.textView_recharge_total_value);
		Button paymentBtn = layout.findViewById(R.id.button_recharge_makePayment);
		Button webPayBtn = layout.findViewById(R.id.button_recharge_newCard);
		Button savedCardBtn = layout.findViewById(R.id.button_recharge_savedCard);
		LinearLayout savedCardLayout = layout.findViewById(R.id.linear_recharge_savedCard);

		addonUrl = purchase.getAddonURL();

		String description = purchase.getTitle();;
		String descriptionDetails = purchase.getDescription();;
		String total = purchase.getValue();;

		// An empty title, description or total hides its view instead of showing blank text.
		if(StringUtils.hasValue(description))
		{
			label.setText(description);
		}
		else
		{
			label.setVisibility(View.GONE);
		}

		if(StringUtils.hasValue(descriptionDetails))
		{
			subLabel.setText(descriptionDetails);
			// The text is set first, then the same string is passed to the superscript helper.
			StringUtils.setSuperscriptOne(subLabel, descriptionDetails);
		}
		else
		{
			subLabel.setVisibility(View.GONE);
		}

		if(StringUtils.hasValue(total))
		{
			totalValue.setText(total);
		}
		else
		{
			totalValue.setVisibility(View.GONE);
		}

        // A cached saved card offers two buttons, new card and saved card. Without one, only the
        // single pay button is wired, and it also leads to web pay.
        if(this.application != null
                && this.application.getAutoRechargeResponse() != null
                && this.application.getAutoRechargeResponse().getSavedCard() != null)
        {
            paymentBtn.setVisibility(View.GONE);
            savedCardLayout.setVisibility(View.VISIBLE);

            webPayBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ClickTracer.onClickEnter(v);
                    try
                    {
                        logAnalyticsEvent(screenName,
                                getString(R.string.analytics_category_autoRecharge),
                                getString(R.string.analytics_action_autoRecharge_newCard));

                        // The flag must be set before the dialog opens, because onPositiveClick
                        // reads it to choose the next screen.
                        isWebPayFlow = true;
                        showAgreementDialog();
                    }
                    finally
                    {
                        ClickTracer.onClickExit();
                    }
                }
            });

            savedCardBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ClickTracer.onClickEnter(v);
                    try
                    {
                        logAnalyticsEvent(screenName,
                                getString(R.string.analytics_category_autoRecharge),
                                getString(R.string.analytics_action_autoRecharge_savedCard));

                        // Selects the saved card path for onPositiveClick to follow.
                        isSavedCardFlow = true;
                        showAgreementDialog();
                    }
                    finally
                    {
                        ClickTracer.onClickExit();
                    }
                }
            });
        }
        else
        {
            paymentBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ClickTracer.onClickEnter(v);
                    try
                    {
                        logAnalyticsEvent(screenName,
                                getString(R.string.analytics_category_autoRecharge),
                                getString(R.string.analytics_action_autoRecharge_makePayment));

                        isWebPayFlow = true;
                        showAgreementDialog();
                    }
                    finally
                    {
                        ClickTracer.onClickExit();
                    }
                }
            });
        }
	}

	/**
	 * Shows the saved card child, fills in the card details from autoRechargeResponse, builds
	 * savedAutoPayUrl and hooks up the CCV input. It needs addonUrl from showPaymentConfirmation
	 * and a non-null autoRechargeResponse.
	 */
	private void showSavedCardPayment()
	{
		logAnalyticsEvent(screenName,
				getString(R.string.analytics_category_autoRecharge),
				getString(R.string.analytics_action_autoRecharge_page_paymentSavedCard));

		View layout = findViewById(R.id.include_autoRecharge_paymentSavedCard);
		viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(layout));

		TextView cardType = layout.findViewById(R.id.textView_recharge_savedCard_type);
		TextView cardNumber = layout.findViewById(R.id.textView_recharge_savedCard_number);
		TextView expiryDate = layout.findViewById(R.id.textView_recharge_savedCard_expiryDate);
		TextView ccvCodeLabel = layout.findViewById(R.id.textView_recharge_savedCard_ccvCode);
		ccvCodeInput = layout.findViewById(R.id.editText_recharge_savedCard_ccvCode);
		Button confirm = layout.findViewById(R.id.button_recharge_savedCard_confirmPayment);
		LinearLayout expDateLayout = layout.findViewById(R.id.linear_recharge_savedCard_expiryDate);
		final ScrollView scrollView = layout.findViewById(R.id.scroll_recharge_payment);
		final LinearLayout ccvLayout = layout.findViewById(R.id.linear_recharge_savedCard_ccvCode);

		// register events
		ccvCodeInput.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				onHideKeyboard(v);

				if(actionId == EditorInfo.IME_ACTION_DONE)
				{
					logAnalyticsEvent(screenName,
							getString(R.string.analytics_category_autoRecharge),
							getString(R.string.analytics_action_autoRecharge_savedCard_editorDone));

					submitSavedCardPayment();
					return true;
				}

				return false;
			}
		});

		// This method runs again each time the user agrees on the saved card path, and the input
		// view is the same each time. Old listeners are removed first so they do not pile up. Both
		// listeners are created together, so checking one is enough.
		if(ccvTextWatcher != null)
		{
			ccvCodeInput.removeTextChangedListener(ccvTextWatcher);
			ccvCodeInput.getViewTreeObserver().removeOnGlobalLayoutListener(ccvLayoutListener);
		}
		ccvTextWatcher = new TextVisibilityWatcher(ccvCodeLabel);
		ccvCodeInput.addTextChangedListener(ccvTextWatcher);
		ccvLayoutListener = new KeyboardScrollListener(layout, scrollView, ccvLayout);
		ccvCodeInput.getViewTreeObserver().addOnGlobalLayoutListener(ccvLayoutListener);

        // Without a saved card, the card fields, the URL and the confirm button are left
        // untouched.
        if(this.autoRechargeResponse.getSavedCard() != null)
        {
            AutoRechargeResponse.SavedCard savedCard = this.autoRechargeResponse.getSavedCard();
            String type = savedCard.getCardSchema();
            String number = getString(R.string.recharge_lbl_cardSchema) + savedCard.getLastDigits();
            savedAutoPayUrl = savedCard.getSavedAutoPayURL()
                    + AddonUtils.buildPlanIdQuery(addonUrl);

            String expDate = "";

            // Joined as month, slash, year only when both parts have values. Otherwise expDate
            // stays empty and the expiry row is hidden below.
            if(StringUtils.hasValue(savedCard.getExpiryMonth())
                    && StringUtils.hasValue(savedCard.getExpiryYear()))
            {
                expDate = savedCard.getExpiryMonth() + "/" + savedCard.getExpiryYear();
            }

            cardType.setText(type);
            cardNumber.setText(number);

            if(StringUtils.hasValue(expDate))
            {
                expiryDate.setText(expDate);
            }
            else
            {
                expDateLayout.setVisibility(View.GONE);
            }

            confirm.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ClickTracer.onClickEnter(v);
                    try
                    {
                        logAnalyticsEvent(screenName,
                                getString(R.string.analytics_category_autoRecharge),
                                getString(R.string.analytics_action_autoRecharge_savedCard_continue));

                        submitSavedCardPayment();
                    }
                    finally
                    {
                        ClickTracer.onClickExit();
                    }
                }
            });
        }
	}

	/**
	 * Shows the web view child and points it at the pay URL with the plan id query and API key
	 * appended. It also stores callbackUrl for the later poll, while the new client watches
	 * navigation for the done trigger.
	 */
	private void showWebPayment()
	{
		logAnalyticsEvent(screenName,
				getString(R.string.analytics_category_autoRecharge),
				getString(R.string.analytics_action_autoRecharge_page_paymentWebPay));

		WebView webView = findViewById(R.id.webView_autoRecharge_paymentWepPay);
		viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(webView));
		configureWebView(webView);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		// A fresh client on each call starts with callbackHandled false, so a new web payment can
		// be detected again.
		webView.setWebViewClient(new AutoRechargePaymentWebViewClient());

		String url = autoRechargeResponse.getPayURL()
				+ AddonUtils.buildPlanIdQuery(addonUrl);
		callbackUrl = autoRechargeResponse.getCallbackURL();

		if(StringUtils.hasValue(url))
		{
			url = AddonUtils.appendApiKey(context, url);
			// Zero-rated sessions load the URL through UrlDecorator; all others load it as built.
			webView.loadUrl(SelraNixUtils.isZeroRated() ? UrlDecorator.decorateUrl(context, url) : url);
		}
	}

	private void showAgreementDialog()
	{
		logAnalyticsEvent(screenName,
				getString(R.string.analytics_category_autoRecharge),
				getString(R.string.analytics_action_autoRecharge_popup_agreement));

		Bundle args = new Bundle();
		args.putBoolean(getString(R.string.key_auto_recharge_hyperlink), true);
		args.putBoolean(getString(R.string.key_auto_recharge_thirdPart), true);

		// Showing a fragment after the activity has saved its state throws IllegalStateException.
		// The failure is logged and passed to handleIllegalState instead of crashing.
		try
		{
			// A new dialog and transaction are made on each call, with this activity as both host
			// and listener.
			FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
			AutoRechargeDialog dialog = new AutoRechargeDialog();
			dialog.setArguments(args);
			// Not cancelable, so leaving it always goes through one of the button callbacks.
			dialog.setCancelable(false);
			dialog.setActivityAndListener(this, AutoRechargeActivity.this);
			dialog.show(fragmentTransaction, getString(R.string.analytics_screen_autoRecharge_popup));
		}
		catch(IllegalStateException e)
		{
			logException(e);
			handleIllegalState();
		}
	}

	/**
	 * Switches to the success or failure child, shows the message, and wires its single button to
	 * finish or to restart. Success also posts a system notification with the same message.
	 */
	private void showPaymentResult(final boolean isSuccess, String message)
	{
		logAnalyticsEvent(screenName,
				getString(R.string.analytics_category_autoRecharge),
				isSuccess
						? getString(R.string.analytics_action_autoRecharge_page_paymentSuccess)
						: getString(R.string.analytics_action_autoRecharge_page_paymentFailed));

		View layout = findViewById(isSuccess
				? R.id.include_autoRecharge_paymentSuccess
				: R.id.include_autoRecharge_paymentFailed);
		viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(layout));

		TextView label = layout.findViewById(R.id.textView_alert_message_secondary);
		Button action = layout.findViewById(R.id.button_alert_positive);

		// Only the first occurrence of the bold substring is wrapped in b tags and rendered as
		// HTML. With that substring as "card", "Your card was saved" becomes "Your <b>card</b> was
		// saved".
		String boldText = getString(R.string.recharge_cardDetails_desc_subString);
		if(StringUtils.hasValue(message) && message.contains(boldText))
		{
			message = message.replaceFirst(boldText, "<b>" + boldText + "</b>");
			label.setText(AddonUtils.toHtml(message));
		}
		else
		{
			label.setText(message);
		}

		// Success offers Done, which finishes with a result. Failure offers Continue, which
		// restarts the screen from a fresh request.
		action.setText(isSuccess ? getString(R.string.action_done)
				: getString(R.string.action_continue));

		action.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ClickTracer.onClickEnter(v);
				try
				{
					if(isSuccess)
					{
						logAnalyticsEvent(screenName,
								getString(R.string.analytics_category_autoRecharge),
								getString(R.string.analytics_action_autoRecharge_result_done));

						finishWithSuccess();
					}
					else
					{
						logAnalyticsEvent(screenName,
								getString(R.string.analytics_category_autoRecharge),
								getString(R.string.analytics_action_autoRecharge_result_continue));

						restartActivity();
					}
				}
				finally
				{
					ClickTracer.onClickExit();
				}
			}
		});

		if(isSuccess)
		{
			NotificationHelper.showNotification(context,
					getString(R.string.pushNotification_title_recharge), message);
		}
	}

	private void showNoDataError(String message)
	{
		TextView messageView = findViewById(R.id.textView_alert_noData);
		messageView.setText(message);
		messageView.setTextColor(ThemeColors.getSecondaryTextColor(context));
		messageView.setVisibility(View.VISIBLE);

		// The flipper is hidden rather than reset, so its displayed index stays as it was for back
		// navigation.
		viewFlipper.setVisibility(View.GONE);
	}

	// endregion

	// ============================================================
	// region RESPONSE AND ERROR HANDLING
	// ============================================================

	private void handleAutoRechargeResponse(AutoRechargeResponse response)
	{
		// Stores the response and derives hasExistingAutoPay and autoRechargeMessage from it. It
		// then requests the addon list, and showAddons needs both values when that list arrives.
		autoRechargeResponse = response;

        if(autoRechargeResponse.getSavedCard() != null)
        {
            // parseBoolean is true only for "true" in any letter case; any other value, including
            // null, gives false.
            hasExistingAutoPay =
                    Boolean.parseBoolean(autoRechargeResponse.getSavedCard().getIsAutoPayExisting());
        }

		if(StringUtils.hasValue(autoRechargeResponse.getMessage()))
		{
			autoRechargeMessage = AddonUtils.extractPlan(autoRechargeResponse.getMessage());
		}

		loadAddonDetails();
	}

	@Override
	public void onResponse(ApiResponse response)
	{
		// Every reply closes the loading dialog first, including replies of types this method
		// ignores.
		dismissLoadingDialog();

		if(response != null && response.getResponseModel() != null)
		{
			Object model = response.getResponseModel();

			if(model instanceof AutoRechargeResponse)
			{
				logAnalyticsEvent(screenName,
						getString(R.string.analytics_category_autoRecharge),
						getString(R.string.analytics_action_api_autoRecharge_success));

				AutoRechargeResponse autoRechargeResponse = (AutoRechargeResponse) response.getResponseModel();
				// Cached on the application so onCreate can skip this request next time.
				// restartActivity and the general error path clear it.
				application.setAutoRechargeResponse(autoRechargeResponse);
				handleAutoRechargeResponse(autoRechargeResponse);
			}
			else if(model instanceof AddonsResponse)
			{
				isAddonsRequestPending = false;

				logAnalyticsEvent(screenName,
						getString(R.string.analytics_category_autoRecharge),
						getString(R.string.analytics_action_api_autoRecharge_addons_success));

				showAddons((AddonsResponse) response.getResponseModel());
			}
			else if(model instanceof RechargeWebPayStatusResponse)
			{
				// Cleared before branching so a later onError is not mistaken for this poll.
				isPollingWebPayStatus = false;

				RechargeWebPayStatusResponse webPayStatusResponse =
						(RechargeWebPayStatusResponse) response.getResponseModel();

				String errorResId = "";
				String message = "";

				// A non-empty last digit value counts as success. Any other status reply is a
				// failure, shown using the server's message through getPaymentFailureMessage.
				if(webPayStatusResponse != null && StringUtils.hasValue(webPayStatusResponse.getLastDigit()))
				{
					logAnalyticsEvent(screenName, getString(R.string.analytics_category_autoRecharge),
							getString(R.string.analytics_action_api_autoRecharge_webPayStatus_success));

					showPaymentResult(true, getString(R.string.msg_autoRecharge_success));

					// The note records the masked number, the lower-cased title, the plan id from
					// addonUrl and the new card mode.
					addHistoryNote(String.format(
							getString(R.string.addHistory_historyNote_prepaidAutoRechargeSuccess),
							AddHistoryControllerActivity.getMaskedPhoneNumber(),
							getString(R.string.autoRecharge_title).toLowerCase(),
							StringUtils.extractIdParam(this.addonUrl),
							getString(R.string.addHistory_historyNote_paymentModeNew)));

					logAnalyticsEvent(screenName,
							getString(R.string.analytics_category_autoRecharge),
							getString(R.string.analytics_action_api_autoRecharge_webPayStatus_success)
									+ "-" + StringUtils.extractIdParam(this.addonUrl));

				}
				else
				{
					logAnalyticsEvent(screenName,
							getString(R.string.analytics_category_autoRecharge),
							getString(R.string.analytics_action_api_autoRecharge_webPayStatus_failed_onSuccess));

					message = getPaymentFailureMessage(webPayStatusResponse.getMessage());
					showPaymentResult(false, message);

					logAnalyticsEvent(screenName,
							getString(R.string.analytics_category_autoRecharge),
							getString(R.string.analytics_action_api_autoRecharge_webPayStatus_failed_onSuccess_webError));

					// A missing error code becomes an empty string. The note then reads: code
					// prefix, empty code, message prefix, message.
					errorResId = StringUtils.hasValue(webPayStatusResponse.getError())
							? webPayStatusResponse.getError() : "";

					message = getString(R.string.addHistory_historyNote_webPayErrorCode)
							+ errorResId + getString(R.string.addHistory_historyNote_webPayErrorMessage) + message;

					addHistoryNote(String.format(
							getString(R.string.addHistory_historyNote_prepaidAutoRechargeError),
							AddHistoryControllerActivity.getMaskedPhoneNumber(),
							getString(R.string.autoRecharge_title).toLowerCase(),
							StringUtils.extractIdParam(this.addonUrl),
							getString(R.string.addHistory_historyNote_paymentModeNew),
							message));
				}
			}
			else if(model instanceof MessageResponse)
			{
				// A message reply counts only while a saved card payment is pending; otherwise it
				// is ignored.
				MessageResponse messageResponse = (MessageResponse) response.getResponseModel();

				// saved card payment response
				if(isSavedCardPayment)
				{
					isSavedCardPayment = false;

					logAnalyticsEvent(screenName,
							getString(R.string.analytics_category_autoRecharge),
							getString(R.string.analytics_action_api_autoRecharge_savedCard_success));

					showPaymentResult(true, messageResponse.getMessage());
				}
			}
		}
	}

	@Override
	public void onError(ApiResponse error)
	{
		// Routes the failure by the pending flags in a fixed order: addon list, status poll, saved
		// card, then the initial auto recharge request. The first flag that is true wins and is
		// cleared.
		dismissLoadingDialog();

		String message = error.getBody();

		if(isAddonsRequestPending)
		{
			isAddonsRequestPending = false;

			logAnalyticsEvent(screenName,
					getString(R.string.analytics_category_autoRecharge),
					getString(R.string.analytics_action_api_autoRecharge_addons_failed));

			showNoDataError(getString(R.string.msg_addons_data_unavailable));
		}
		else if(isPollingWebPayStatus)
		{
			isPollingWebPayStatus = false;

			logAnalyticsEvent(screenName,
					getString(R.string.analytics_category_autoRecharge),
					getString(R.string.analytics_action_api_autoRecharge_webPayStatus_failed_onError));

			if(StringUtils.hasValue(message))
			{
				message = getPaymentFailureMessage(message);
				showPaymentResult(false, message);

				addHistoryNote(String.format(
						getString(R.string.addHistory_historyNote_prepaidAutoRechargeError),
						AddHistoryControllerActivity.getMaskedPhoneNumber(),
						getString(R.string.autoRecharge_title).toLowerCase(),
						StringUtils.extractIdParam(this.addonUrl),
						getString(R.string.addHistory_historyNote_paymentModeNew),
						message));
			}
			else
			{
				// With an empty body, the failure screen still shows the result of
				// getPaymentFailureMessage on that empty text, but no history note is written.
				showPaymentResult(false, getPaymentFailureMessage(message));
			}
		}
		else if(isSavedCardPayment)
		{
			isSavedCardPayment = false;

			logAnalyticsEvent(screenName,
					getString(R.string.analytics_category_autoRecharge),
					getString(R.string.analytics_action_api_autoRecharge_savedCard_failed));

			// With an empty body, this branch only clears the flag and logs, and the saved card
			// form stays on screen.
			if(StringUtils.hasValue(message))
			{
				message = getPaymentFailureMessage(message);
				showPaymentResult(false, message);

				addHistoryNote(String.format(
						getString(R.string.addHistory_historyNote_prepaidAutoRechargeError),
						AddHistoryControllerActivity.getMaskedPhoneNumber(),
						getString(R.string.autoRecharge_title).toLowerCase(),
						StringUtils.extractIdParam(this.addonUrl),
						getString(R.string.addHistory_historyNote_paymentModeSaved),
						message));
			}
		}
		else
		{
			logAnalyticsEvent(screenName,
					getString(R.string.analytics_category_autoRecharge),
					getString(R.string.analytics_action_api_autoRecharge_failed));
			// Clears the cache so a later start requests the details again, then shows the error
			// body as the no data message.
			application.setAutoRechargeResponse(null);
			showNoDataError(message);
		}
	}

	// endregion

	// ============================================================
	// region LISTENERS
	// ============================================================

	@Override
	public void onLinkClick(DialogFragment dialog)
	{
		// Opens the terms URL from AutoRechargeText in an external viewer. If no app can handle
		// it, the exception is printed and the dialog stays open.
		logAnalyticsEvent(screenName,
				getString(R.string.analytics_category_autoRecharge),
				getString(R.string.analytics_action_autoRecharge_agreement_hyperlink));

		String url = AutoRechargeText.getAutoRechargeTnCUrl(
				getString(R.string.msg_autoRecharge_agreement_hyperlink));

		try
		{
			this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		catch(ActivityNotFoundException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onNeutralClick(DialogFragment dialog)
	{
		// Closes the dialog without touching the flow flags.
		if(dialog != null)
		{
			dialog.dismiss();
		}
	}

	@Override
	public void onNegativeClick(DialogFragment dialog)
	{
		if(dialog != null)
		{
			dialog.dismiss();
		}

		// Web pay is checked before saved card. Each branch logs the refusal and clears its flag,
		// so the next button press starts clean.
		if(isWebPayFlow)
		{
			logAnalyticsEvent(screenName,
					getString(R.string.analytics_category_autoRecharge),
					getString(R.string.analytics_action_autoRecharge_webPay_disAgreed));

			isWebPayFlow = false;
		}
		else if(isSavedCardFlow)
		{
			logAnalyticsEvent(screenName,
					getString(R.string.analytics_category_autoRecharge),
					getString(R.string.analytics_action_autoRecharge_savedCard_disAgreed));

			isSavedCardFlow = false;
		}
	}

	@Override
	public void onPositiveClick(DialogFragment dialog)
	{
		if(dialog != null)
		{
			dialog.dismiss();
		}

		// Agreeing clears the flag and moves on to the matching payment screen.
		if(isWebPayFlow)
		{
			logAnalyticsEvent(screenName,
					getString(R.string.analytics_category_autoRecharge),
					getString(R.string.analytics_action_autoRecharge_webPay_agreed));

			isWebPayFlow = false;
			showWebPayment();
		}
		else if(isSavedCardFlow)
		{
			logAnalyticsEvent(screenName,
					getString(R.string.analytics_category_autoRecharge),
					getString(R.string.analytics_action_autoRecharge_savedCard_agreed));

			isSavedCardFlow = false;
			showSavedCardPayment();
		}
	}

	@Override
	public void onPurchaseSelected(AddonsResponse.Addons.AddonsPurchase purchase)
	{
		// The event differs for users with an existing auto pay, who are changing their plan
		// rather than choosing one.
		logAnalyticsEvent(screenName,
				getString(R.string.analytics_category_autoRecharge),
				hasExistingAutoPay
						? getString(R.string.analytics_action_autoRecharge_addonsChange)
						: getString(R.string.analytics_action_autoRecharge_addonsSelect));

		showPaymentConfirmation(purchase);
	}

	@Override
	public void onBackPressed()
	{
		// Same rules as the header back arrow.
		handleBackNavigation();
	}

	// endregion

	// ============================================================
	// region HELPER METHODS
	// ============================================================

	private void restartActivity()
	{
		// Clearing the cache forces the new instance to request fresh details. The same intent
		// relaunches this screen before this instance finishes.
		application.setAutoRechargeResponse(null);
		startActivity(getIntent());
		finish();
	}

	private void finishWithSuccess()
	{
		// Sets the preference keyed by entry 6 of the notification preferences array to true, then
		// returns result code 92 to the caller and closes.
		String[] notifications = getResources().getStringArray(R.array.notification_preferences);
		CommonApplication.getPreferences().edit()
				.putBoolean(notifications[6], true).apply();

		setResult(92);
		finish();
	}

	private void handleBackNavigation()
	{
        // Works on child indexes in layout order: 1 steps back to 0, 2 or 3 step back to 1, 4
        // finishes with success and 5 restarts. 0 or any other index leaves through the default
        // back handling.
        int index = viewFlipper.getDisplayedChild();

        if(index == 1)
        {
            viewFlipper.setDisplayedChild(0);
        }
        else if(index == 2 || index == 3)
        {
            viewFlipper.setDisplayedChild(1);
        }
        else if(index == 4)
        {
            finishWithSuccess();
        }
        else if(index == 5)
        {
            restartActivity();
        }
        else
        {
            super.onBackPressed();
        }
	}

	// endregion

	private class KeyboardScrollListener implements ViewTreeObserver.OnGlobalLayoutListener
	{
		/**
		 * Scrolls the CCV form on layout passes as the soft keyboard opens or closes. rootView is
		 * used to measure the window, and contentLayout is the CCV row.
		 */
		private View rootView;
		private ScrollView scrollView;
		private LinearLayout contentLayout;

		KeyboardScrollListener(View rootView, ScrollView scrollView, LinearLayout contentLayout)
		{
			this.rootView = rootView;
			this.scrollView = scrollView;
			this.contentLayout = contentLayout;
		}

		@Override
		public void onGlobalLayout()
		{
			// Worked case: a root height of 1920 and a visible frame of 1100 differ by 820. That
			// is over the 100 pixel threshold, so the keyboard counts as shown. With a scroll view
			// height of 900 the target is 300, and a CCV row bottom of 650 triggers a scroll to
			// 300.
			Rect rect = new Rect();
			rootView.getWindowVisibleDisplayFrame(rect);

			int rootViewHeight = rootView.getRootView().getHeight();
			int visibleScreenHeight = rect.bottom - rect.top;

			if((rootViewHeight - visibleScreenHeight) > 100) // keyboard is shown
			{
				final int verticalPosition = contentLayout.getBottom();
				final int scrollPosition = scrollView.getHeight() / 3;

				// smoothly scroll to ccv code field layout
				if(verticalPosition > scrollPosition)
				{
					scrollView.smoothScrollTo(0, scrollPosition);
				}
			}
			else
			{
				// keyboard hidden: smoothly scroll to the bottom
				scrollView.smoothScrollTo(0, scrollView.getBottom());
			}
		}
	}

	private class AutoRechargePaymentWebViewClient extends WebViewClient
	{
		/**
		 * Prevents polling twice, since both history updates and resource loads can match the
		 * trigger.
		 */
		boolean callbackHandled = false;

		@Override
		public void doUpdateVisitedHistory(WebView view, String url, boolean isReload)
		{
			// Both navigation and resource loads are checked, so the trigger is caught whichever
			// way the page reaches it.
			checkCallbackUrl(view, url);
		}

		@Override
		public void onLoadResource(WebView view, String url)
		{
			checkCallbackUrl(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);

			// Pairs with onPageStarted: the view stays invisible behind the loading dialog until
			// each page finishes loading.
			dismissLoadingDialog();
			view.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			// Each new page start shows the loading dialog and hides the view, so redirects inside
			// the payment page stay covered.
			showLoadingDialog();
			view.setVisibility(View.INVISIBLE);
			super.onPageStarted(view, url, favicon);
		}

		private void checkCallbackUrl(WebView view, String url)
		{
			// The trigger is built by getWebPayDoneTrigger from the given key and is matched
			// against every URL passed in.
			final String doneTrigger = getWebPayDoneTrigger("dts_reference");

			// payment finished once the loaded url matches the trigger; handled only once
			if(!callbackHandled
					&& StringUtils.matchesPattern(url, doneTrigger))
			{
				callbackHandled = true;
				// Hidden so the finished page is not shown while the status poll runs.
				view.setVisibility(View.INVISIBLE);

				onPaymentCallbackReceived();
			}
		}
	}

	private class TextVisibilityWatcher implements TextWatcher
	{
		/**
		 * Label whose visibility follows the CCV input.
		 */
		private TextView targetView;

		TextVisibilityWatcher(TextView targetView)
		{
			this.targetView = targetView;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{

		}

		@Override
		public void afterTextChanged(Editable s)
		{
			// Trimmed text decides: "  " hides the label, while " 1" shows it.
			String text = s.toString().trim();

			if(text.length() >= 1)
			{
				targetView.setVisibility(View.VISIBLE);
			}
			else
			{
				targetView.setVisibility(View.GONE);
			}
		}
	}
}
