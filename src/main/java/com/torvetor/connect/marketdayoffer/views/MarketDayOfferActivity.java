/*
 * Shows the market day offer screen for the selected subscription. On launch it either loads the
 * offer at once, when opened from the offer push notification or after a restart from background,
 * or first asks the notification centre service whether the subscription is eligible. Replies
 * arrive in onResponse, which tells the two requests apart by model type, and failures arrive in
 * onError, which has only two pending flags to go on. The eligibility reply stores the
 * staff-discount flag and the last four card digits in fields that the not-redeemed texts read
 * later. The offer reply then picks one included layout by savings amounts, fills the shared terms
 * text and adds a history note.
 */
package com.torvetor.connect.marketdayoffer.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvetor.connect.addhistory.views.AddHistoryControllerActivity;
import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.menuitems.notificationcentre.models.NotificationCentreRequest;
import com.torvetor.connect.hamburgermenu.menuitems.notificationcentre.models.NotificationCentreResponse;
import com.torvetor.connect.hamburgermenu.menuitems.profile.views.ProfileActivity;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

import app.api.ApiResponse;
import app.config.marketday.MarketDayOfferConfig;
import app.market.offer.MarketDayOfferResponse;
import app.resources.ArrayIds;
import app.resources.StringResourceIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.NetworkUtils;
import app.util.RemoteSettings;
import app.util.StringUtils;

/**
 * Presenter, context, the loading dialog, analytics logging and addHistoryNote are not declared
 * here and come from the superclass chain.
 */
public class MarketDayOfferActivity extends HamburgerMenuActivity {

    /**
     * Set only from the eligibility reply, so it stays false when the offer is loaded directly and
     * the customer promo code is then shown.
     */
    private boolean isStaffDiscountEligible = false;
    /**
     * True from sending the eligibility request until its reply or failure; onError checks it
     * before the offer flag.
     */
    private boolean isNotificationRequestPending = false;
    /**
     * True while the offer request is in flight; it is set only when the network check passes and
     * the call is made.
     */
    private boolean isOfferRequestPending = false;
    /**
     * Filled only by the eligibility reply; populateNotRedeemedDetails uses it only when it holds
     * exactly four characters.
     */
    private String edrLast4Digits = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both layout variants must carry every view id looked up below, since findViewById
        // results are used without null checks.
        int contentView = ThemeColors.isDarkTheme() ? LayoutIds.activity_market_day_offer_dark : LayoutIds.activity_market_day_offer;
        setContentView(contentView);

        // Analytics class
        BaseActivity.screenName = this.getClass().getSimpleName();

        // Screen Title
        String titleText = MarketDayOfferConfig.resolveTitlePage(getString(StringResourceIds.marketDayOffer_titlePage));
        // The title text is the resource string run through MarketDayOfferConfig.resolveTitlePage.
        setupHeaderTitle(titleText);

        applyPrimaryHeaderStyle();

        Intent intent = getIntent();
        // This path skips the eligibility call, so isStaffDiscountEligible stays false and
        // edrLast4Digits stays empty for the views that follow.
        if ((intent != null && intent.getBooleanExtra(getString(StringResourceIds.key_isUserClicked_MDO_pushNotification), false)) || BaseActivity.restartedFromBackground) {
            loadMarketDayOffer();

        } else {
            // If this returns without sending, because there is no subscription, no network or no
            // history URL, no case view is made visible on this path.
            requestNotificationCentre();
        }

        // Records the login session under the fixed label for this screen.
        logLoginSession("marketDayOffer");
    }

    @Override
    public void onResponse(ApiResponse r) {
        // A null response or model is ignored, and neither pending flag is cleared.
        if (r != null && r.getResponseModel() != null) {
            Object responseObj = r.getResponseModel();
            // Which request replied is decided by the runtime type of the model; any other type is
            // ignored.
            if (responseObj instanceof NotificationCentreResponse) {
                logAnalyticsEvent(screenName, getString(
                        StringResourceIds.analytics_category_marketDayOffer),
                        getString(StringResourceIds.analytics_action_service_notificationCentre_success));

                // The flag is cleared before handling because handling may start the offer request
                // at once. A later failure must then fall through to the offer branch of onError.
                isNotificationRequestPending = false;
                // The loading dialog is not dismissed on this branch: showNotEligible dismisses
                // it, and the eligible path goes on to the offer request, which calls
                // showLoadingDialog again.
                handleNotificationCentreResponse((NotificationCentreResponse) r.getResponseModel());

            } else if (responseObj instanceof MarketDayOfferResponse) {
                // The dialog is dismissed before the case view is built, so it does not cover the
                // result.
                dismissLoadingDialog();

                logAnalyticsEvent(screenName, getString(
                        StringResourceIds.analytics_category_marketDayOffer),
                        getString(StringResourceIds.analytics_action_service_marketDayOffer_success));

                // Cleared before the view is built, so a later failure is not counted against this
                // completed request.
                isOfferRequestPending = false;
                // The model was already checked for null above, so showOfferDetails always gets a
                // non-null value here.
                showOfferDetails((MarketDayOfferResponse) r.getResponseModel());
            }
        }
    }

    @Override
    public void onError(ApiResponse r) {
        // The dialog is dismissed even when neither flag is set and the failure is otherwise
        // ignored.
        dismissLoadingDialog();

        // Which request failed is known only from the pending flags, since onError gets no type.
        // The notification flag is checked first, and only one is set at a time in the shown flow.
        if (isNotificationRequestPending) {
            logAnalyticsEvent(screenName, getString(
                    StringResourceIds.analytics_category_marketDayOffer),
                    getString(StringResourceIds.analytics_action_service_notificationCentre_failed));

            isNotificationRequestPending = false;
            // A failed eligibility check shows only the generic error text, not any case view.
            showErrorState();

        } else if (isOfferRequestPending) {
            logAnalyticsEvent(screenName, getString(
                    StringResourceIds.analytics_category_marketDayOffer),
                    getString(StringResourceIds.analytics_action_service_marketDayOffer_failed));

            // Cleared first, so a second failure for the same request logs nothing.
            isOfferRequestPending = false;

            // The reason is passed as showReAuthenticate's card-number argument, so a non-empty
            // reason is appended after " EDR: " in the history note.
            String errorReason = r.getReason();
            String errorResponseBody = r.getBody();
            String authCondition = MarketDayOfferConfig
                    .resolveErrorMessageEligibleAuthenticate(getString(StringResourceIds.marketDayOffer_eligibleAuthenticate_condition));
            // The response body is compared, ignoring case, with the configured condition string.
            // A match shows the re-authenticate view. Any other body shows the not-redeemed view,
            // with no card number in the history note.
            if (authCondition.equalsIgnoreCase(errorResponseBody)) {
                showReAuthenticate(errorReason);

            } else {
                // A null body also lands here, because equalsIgnoreCase returns false for null.
                showEligibleNotRedeemed("");
            }
        }
    }

    /**
     * Builds the notification centre request from the selected subscription: its numeric id as a
     * string, plus the channel and service name taken from resources.
     */
    private void requestNotificationCentre() {
        ServiceListResponse.Subscriptions subs = CommonActivity.selectedSubscription;
        // With no selected subscription nothing is sent and no flag is set.
        if (subs != null) {
            String subscriptionId = String.valueOf(subs.getId());

            NotificationCentreRequest.PushNotificationBySubscription
                    pushNotify = new NotificationCentreRequest.PushNotificationBySubscription();
            pushNotify.setSubscriptionId(subscriptionId);
            pushNotify.setChannel(getString(StringResourceIds.addHistory_channelName));

            NotificationCentreRequest serviceReq = new NotificationCentreRequest();
            serviceReq.setServiceName(getString(StringResourceIds.addHistory_serviceName_notificationCentre));
            serviceReq.setPushNotificationBySubscription(pushNotify);

            // Both a network and a non-empty history URL are needed, because the URL is the
            // endpoint passed to the presenter.
            if (NetworkUtils.isNetworkAvailable(context) &&
                    StringUtils.hasValue(CommonActivity.selectedSubscription.getAddHistoryURL())) {
                // The flag is set before the call, so a failure reported back to onError is
                // matched to this request.
                isNotificationRequestPending = true;
                showLoadingDialog();
                presenter.updateNotificationSettings(CommonActivity.selectedSubscription.getAddHistoryURL(), serviceReq);
            }
        }
    }

    /**
     * Only the value 1 means eligible; 0 or any other value shows the not-eligible view.
     */
    private void handleNotificationCentreResponse(NotificationCentreResponse response) {
        int isMarketDayOfferEligible = response.getMarketDayOfferEligible();
        if (isMarketDayOfferEligible == 1) {
            logAnalyticsEvent(screenName, getString(
                    StringResourceIds.analytics_category_marketDayOffer),
                    getString(StringResourceIds.analytics_visible_marketDayOffer_notificationList_isEligible));

            // Staff pricing applies only when the reply field is exactly 1; that picks the staff
            // promo code in populateNotRedeemedDetails.
            isStaffDiscountEligible = (response.getIsStaffMDODiscountEligible() == 1);
            // Stored for the not-redeemed text, which substitutes it only when it is exactly four
            // characters long.
            edrLast4Digits = response.getEdrLast4Digits();

            // isNotificationRequestPending was already cleared in onResponse, so this call sets
            // only the offer flag.
            loadMarketDayOffer();

        } else {
            logAnalyticsEvent(screenName, getString(
                    StringResourceIds.analytics_category_marketDayOffer),
                    getString(StringResourceIds.analytics_visible_marketDayOffer_notificationList_isNotEligible));

            showNotEligible();
        }
    }

    /**
     * A missing network shows the no-network view without setting the pending flag, so onError
     * will not attribute a later error to this request.
     */
    private void loadMarketDayOffer() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            isOfferRequestPending = true;
            showLoadingDialog();
            // onResponse handles the result only when its model is a MarketDayOfferResponse; a
            // failure goes to onError's offer branch.
            presenter.getEReceipts();

        } else {
            // The dismiss covers the eligible path, where the dialog from the eligibility request
            // is still showing.
            dismissLoadingDialog();
            showErrorState();
        }
    }

    /**
     * Replaces the whole content with an alert: the standard error text from RemoteSettings, given
     * the default error resource, and the scroll container is hidden.
     */
    private void showErrorState() {
        LinearLayout scrollContainer = findViewById(ResourceIds.linear_container);
        TextView alertText = findViewById(ResourceIds.textView_alert_noData);
        alertText.setText(RemoteSettings
                .getStandardError(getString(StringResourceIds.restful_message_defaultError)));
        alertText.setTextColor(ThemeColors.getSecondaryTextColor(context));
        alertText.setVisibility(View.VISIBLE);

        scrollContainer.setVisibility(View.GONE);
    }

    /**
     * Picks one case in order: current-month savings first, then last month, then not redeemed.
     * For example, an empty current amount and a last amount of "4.50" show the last-month view
     * with "$4.50".
     */
    private void showOfferDetails(MarketDayOfferResponse response) {
        // A null reply shows no view at all; the pending flag was already cleared by the caller.
        if (response != null) {
            String edrCardNumber = response.getEdrNumber();
            String lastMonthAmount = response.getLastMonthSavings();
            String currentMonthAmount = response.getCurrentMonthSavings();
            // An amount counts only when it has a value and StringUtils.isZeroAmount does not
            // treat it as zero.
            if (StringUtils.hasValue(currentMonthAmount) &&
                    !StringUtils.isZeroAmount(currentMonthAmount)) {
                showEligibleRedeemedCurrentMonth(edrCardNumber, currentMonthAmount);

            } else if (StringUtils.hasValue(lastMonthAmount) &&
                    !StringUtils.isZeroAmount(lastMonthAmount)) {
                showEligibleRedeemedLastMonth(edrCardNumber, lastMonthAmount);

            } else {
                showEligibleNotRedeemed(edrCardNumber);
            }
        }
    }

    /**
     * Current-month view: the terms and savings sections, plus its own description and label;
     * unlike the last-month view it shows no promo code text.
     */
    private void showEligibleRedeemedCurrentMonth(String edrCardNumber,
                                                  String amountSaved) {
        logAnalyticsEvent(screenName, getString(
                StringResourceIds.analytics_category_marketDayOffer),
                getString(StringResourceIds.analytics_visible_marketDayOffer_isEligible_case4));

        View containerView = findViewById(ResourceIds.include_container_case4);
        containerView.setVisibility(View.VISIBLE);

        populateTermsSection(containerView);
        populateSavingsSection(containerView, amountSaved,
                MarketDayOfferConfig.resolveDescriptionEligibleRedeemedCurrentMonthShop(getString
                        (StringResourceIds.marketDayOffer_eligibleRedeemed_descShopCurrentMonth)));

        TextView currentMonthDesc = containerView
                .findViewById(ResourceIds.textView_marketDayOffer_eligibleRedeemed_description1);
        TextView labelTextView = containerView
                .findViewById(ResourceIds.textView_marketDayOffer_eligibleRedeemed_label);


        currentMonthDesc.setText(MarketDayOfferConfig.resolveDescriptionEligibleRedeemedCurrentMonth
                (getString(StringResourceIds.marketDayOffer_eligibleRedeemed_descCurrentMonth)));

        labelTextView.setText(MarketDayOfferConfig
                .resolveLabelEligibleRedeemed(getString(StringResourceIds.marketDayOffer_eligibleRedeemed_label)));

        // The note gets the raw amount, without the "$" that populateSavingsSection adds only to
        // its own local copy.
        String saveHistoryNoteCase4 = String.format(getString(
                StringResourceIds.addHistory_historyNote_marketDayOffer_case4),
                AddHistoryControllerActivity.getMaskedPhoneNumber(), amountSaved);

        // The " EDR: " suffix is added only when the reply carried a card number.
        addHistoryNote(saveHistoryNoteCase4 + (StringUtils.hasValue(edrCardNumber) ?
                " EDR: " + edrCardNumber : ""));
    }

    /**
     * Last-month view: besides the savings section it also fills the not-redeemed texts, the promo
     * code and the card-digit description, in the same layout.
     */
    private void showEligibleRedeemedLastMonth(String edrCardNumber,
                                               String amountSaved) {
        logAnalyticsEvent(screenName, getString(
                StringResourceIds.analytics_category_marketDayOffer),
                getString(StringResourceIds.analytics_visible_marketDayOffer_isEligible_case3));

        View containerView = findViewById(ResourceIds.include_container_case3);
        containerView.setVisibility(View.VISIBLE);

        populateTermsSection(containerView);
        populateNotRedeemedDetails(containerView);
        populateSavingsSection(containerView, amountSaved,
                MarketDayOfferConfig.resolveDescriptionEligibleRedeemedLastMonthShop(getString
                        (StringResourceIds.marketDayOffer_eligibleRedeemed_descShopLastMonth)));

        String saveHistoryNoteCase3 = String.format(getString(
                StringResourceIds.addHistory_historyNote_marketDayOffer_case3),
                AddHistoryControllerActivity.getMaskedPhoneNumber(), amountSaved);

        addHistoryNote(saveHistoryNoteCase3 + (StringUtils.hasValue(edrCardNumber) ?
                " EDR: " + edrCardNumber : ""));
    }

    /**
     * Not-redeemed view; when reached from onError the card number is empty, so the note has no
     * EDR suffix.
     */
    private void showEligibleNotRedeemed(String edrCardNumber) {
        logAnalyticsEvent(screenName, getString(
                StringResourceIds.analytics_category_marketDayOffer),
                getString(StringResourceIds.analytics_visible_marketDayOffer_isEligible_case2));

        View containerView = findViewById(ResourceIds.include_container_case2);
        containerView.setVisibility(View.VISIBLE);

        populateTermsSection(containerView);
        populateNotRedeemedDetails(containerView);

        String saveHistoryNoteCase2 = String.format(getString(
                StringResourceIds.addHistory_historyNote_marketDayOffer_case2),
                AddHistoryControllerActivity.getMaskedPhoneNumber());

        addHistoryNote(saveHistoryNoteCase2 + (StringUtils.hasValue(edrCardNumber) ?
                " EDR: " + edrCardNumber : ""));
    }

    /**
     * Re-authenticate view: the terms section and an authenticate button, logged and noted with
     * the case5 history text.
     */
    private void showReAuthenticate(String edrCardNumber) {
        logAnalyticsEvent(screenName, getString(
                StringResourceIds.analytics_category_marketDayOffer),
                getString(StringResourceIds.analytics_visible_marketDayOffer_isEligible_caseReAuth));

        View containerView = findViewById(ResourceIds.include_container_caseReAuth);
        containerView.setVisibility(View.VISIBLE);

        populateTermsSection(containerView);
        setupAuthenticateButton(containerView);

        String saveHistoryNoteCaseReAuth = String.format(getString(
                StringResourceIds.addHistory_historyNote_marketDayOffer_case5),
                AddHistoryControllerActivity.getMaskedPhoneNumber());

        addHistoryNote(saveHistoryNoteCaseReAuth + (StringUtils.hasValue(edrCardNumber) ?
                " EDR: " + edrCardNumber : ""));
    }

    /**
     * Called straight from the eligibility reply, where the loading dialog is still showing, which
     * is why it dismisses the dialog itself.
     */
    private void showNotEligible() {
        dismissLoadingDialog();

        logAnalyticsEvent(screenName, getString(
                StringResourceIds.analytics_category_marketDayOffer),
                getString(StringResourceIds.analytics_visible_marketDayOffer_isEligible_case1));

        View containerView = findViewById(ResourceIds.include_container_case1);
        containerView.setVisibility(View.VISIBLE);

        populateTermsSection(containerView);

        TextView descriptionTapHere = containerView
                .findViewById(ResourceIds.textView_marketDayOffer_notEligible_description);
        descriptionTapHere.setText(
                MarketDayOfferConfig.resolveDescriptionNotEligible(getString
                        (StringResourceIds.marketDayOffer_notEligible_desc)));
        // Set link
        linkifyTapHere(descriptionTapHere);

        String saveHistoryNoteCase1 = String.format(getString(
                StringResourceIds.addHistory_historyNote_marketDayOffer_case1),
                AddHistoryControllerActivity.getMaskedPhoneNumber());

        // Unlike the other cases, this note never carries an EDR suffix.
        addHistoryNote(saveHistoryNoteCase1);
    }

    /**
     * Turns "Tap here" into a tappable link, but only when the text contains the full fixed key
     * sentence. Newlines become <br/>, each "Tap here" is wrapped in an anchor with href
     * "redirectTo:", the markup is parsed, and each resulting URLSpan is swapped for a
     * ClickableSpan.
     */
    private void linkifyTapHere(TextView descriptionTapHere) {
        try {
            String notEligibleDesc = descriptionTapHere.getText().toString();
            String strKeyTapHere = "Tap here to link your Everyday Rewards account";
            String formatKeyTapHere = "Tap here";

            if (StringUtils.hasValue(notEligibleDesc) && notEligibleDesc.contains(strKeyTapHere)) {
                String formattedHtmlText = notEligibleDesc
                        // Newline {\n}
                        .replaceAll("\\r?\\n", "<br/>")
                        // Hyperlink {Tap here}
                        .replace(formatKeyTapHere, "<a href='redirectTo:'>" + formatKeyTapHere + "</a>");

                // The loop below finds links only if the parsed text carries them as URLSpan; with
                // none, the view keeps the plain text set earlier.
                CharSequence navigationText = StringUtils.fromHtml(formattedHtmlText);
                SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(navigationText);
                URLSpan[] spans = spannableBuilder.getSpans(0, navigationText.length(), URLSpan.class);

                for (URLSpan urlSpan : spans) {
                    int start = spannableBuilder.getSpanStart(urlSpan);
                    int end = spannableBuilder.getSpanEnd(urlSpan);
                    int flags = spannableBuilder.getSpanFlags(urlSpan);

                    // The click acts only on URLs starting with "redirectTo:", which is the href
                    // written above.
                    ClickableSpan clickable = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            String linkText = urlSpan.getURL();
                            if (StringUtils.hasValue(linkText)) {
                                if (linkText.startsWith("redirectTo:")) {
                                    // View My Details
                                    logAnalyticsEvent(screenName, getString(
                                            StringResourceIds.analytics_category_notificationCentre),
                                            "clickedTapHere-MyDetails");

                                    // The array needs at least nine entries for index 8; an
                                    // exception here is thrown at click time, outside the
                                    // surrounding try.
                                    String[] notificationPreferences = getResources()
                                            .getStringArray(ArrayIds.notification_preferences);
                                    CommonApplication.getPreferences()
                                            .edit()
                                            .putBoolean(notificationPreferences[8], true)
                                            .apply();

                                    // Result code 92 is returned to whichever screen started this
                                    // one, and this screen then closes.
                                    setResult(92);
                                    finish();
                                }
                            }
                        }
                    };

                    // Replace URLSpan with ClickableSpan
                    spannableBuilder.setSpan(clickable, start, end, flags);
                    // Start, end and flags were read before removal, so the ClickableSpan covers
                    // exactly the old link range.
                    spannableBuilder.removeSpan(urlSpan);
                    // LinkMovementMethod is what routes taps to the ClickableSpan; without it the
                    // span is drawn but does not respond.
                    descriptionTapHere.setText(spannableBuilder);
                    descriptionTapHere.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        } catch (Exception e) {
            // Any failure during parsing or span setup leaves the plain description already set on
            // the view.
            e.printStackTrace();
        }
    }

    /**
     * Fills the not-redeemed texts: the promo message with the staff or customer code, and the
     * current-month line. The current-month line is the V2 text with the card digits only when
     * they are exactly four characters and V2 holds the placeholder. For example, "1234" gives the
     * V2 text with "1234" in place of the placeholder, while "123" keeps the plain text.
     */
    private void populateNotRedeemedDetails(View containerView) {
        String promocodeMessage = MarketDayOfferConfig.resolveDescriptionEligibleNotRedeemedPromoCode
                (getString(StringResourceIds.marketDayOffer_eligibleNotRedeemed_descPormoCode));

        // The staff code is chosen only when the eligibility reply set the flag; on the
        // direct-load path the customer code is always used.
        String promocodeValue = isStaffDiscountEligible ? MarketDayOfferConfig
                .resolvePromoCodeStaff(getString(StringResourceIds.marketDayOffer_eligibleNotRedeemed_promoCode_staff)) :
                MarketDayOfferConfig
                        .resolvePromoCodeCustomer(getString(StringResourceIds.marketDayOffer_eligibleNotRedeemed_promoCode_customer));

        // Replace promocode in message
        if (StringUtils.hasValue(promocodeMessage) && promocodeMessage.contains("REPLACE_PROMO_CODE")) {
            // String.replace changes every occurrence of the placeholder, not just the first.
            promocodeMessage = promocodeMessage.replace("REPLACE_PROMO_CODE", promocodeValue);
        }

        TextView currentMonthDesc = containerView
                .findViewById(ResourceIds.textView_marketDayOffer_eligibleNotRedeemed_description1);
        TextView promoCodeDesc = containerView
                .findViewById(ResourceIds.textView_marketDayOffer_eligibleNotRedeemed_description2);
        TextView labelTextView = containerView
                .findViewById(ResourceIds.textView_marketDayOffer_eligibleNotRedeemed_label);

        String currentMonthDescStr = MarketDayOfferConfig.resolveDescriptionEligibleNotRedeemedCurrentMonth
                (getString(StringResourceIds.marketDayOffer_eligibleNotRedeemed_descCurrentMonth));

        if (StringUtils.hasValue(edrLast4Digits) && (edrLast4Digits.length() == 4)) {
            String currentMonthDescStrV2 = MarketDayOfferConfig
                    .resolveDescriptionEligibleNotRedeemedCurrentMonthWithLastEDR4Digits(getString(
                            StringResourceIds.marketDayOffer_eligibleNotRedeemed_descCurrentMonthV2));

            // Replace Rewards card last 4 digit
            if (StringUtils.hasValue(currentMonthDescStrV2) &&
                    currentMonthDescStrV2.contains("REPLACE_REWARDS_CARD_LAST_DIGIT")) {
                currentMonthDescStr = currentMonthDescStrV2
                        .replace("REPLACE_REWARDS_CARD_LAST_DIGIT", edrLast4Digits);
            }
        }

        // currentMonthDescStr is still the plain text unless the four-digit substitution above
        // succeeded.
        currentMonthDesc.setText(currentMonthDescStr);
        promoCodeDesc.setText(promocodeMessage);

        labelTextView.setText(MarketDayOfferConfig
                .resolveLabelEligibleNotRedeemed(getString(StringResourceIds.marketDayOffer_eligibleNotRedeemed_label)));
    }

    /**
     * The re-authenticate layout reuses the not-redeemed description1 id for its description text.
     */
    private void setupAuthenticateButton(View containerView) {
        // MDO description and button
        TextView labelTextView = containerView.findViewById(ResourceIds.textView_marketDayOffer_eligibleNotRedeemed_description1);

        Button authenticateBtn = containerView.findViewById(ResourceIds.action_authenticate);

        labelTextView.setText(MarketDayOfferConfig.resolveDescriptionEligibleAuthenticate(
                getString(StringResourceIds.marketDayOffer_eligibleAuthenticate_desc)));

        authenticateBtn.setText(MarketDayOfferConfig.resolveLabelEligibleAuthenticate(
                getString(StringResourceIds.marketDayOffer_eligibleAuthenticate_label)));

        authenticateBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The try/finally makes sure ClickTracer.onClickExit runs even if starting the
                // profile screen throws.
                ClickTracer.onClickEnter(v);
                    try{
                        // Authenticate
                        logAnalyticsEvent(screenName, getString(
                                StringResourceIds.analytics_category_marketDayOffer),
                                getString(StringResourceIds.analytics_clicked_marketDayOffer_isEligible_caseReAuth));

                        Intent intent = new Intent(context, ProfileActivity.class);
                        // The boolean extra, keyed by a resource string, tells ProfileActivity it
                        // was opened for authentication; this screen then finishes.
                        intent.putExtra(getString(StringResourceIds.marketDayOffer_eligibleAuthenticate_key_flag), true);
                        startActivity(intent);
                        finish();
                    } finally {
                        ClickTracer.onClickExit();
                    }
            }
        });
    }

    /**
     * Shared by all five case views: it fills the page description and the terms text,
     * substituting the degree character and the terms link when their placeholders are present.
     */
    private void populateTermsSection(View containerView) {
        String descPage = MarketDayOfferConfig
                .resolveDescriptionPage(getString(StringResourceIds.marketDayOffer_descriptionPage));
        String descTnc = MarketDayOfferConfig
                .resolveDescriptionTermsAndConditions(getString(StringResourceIds.marketDayOffer_description_termsAndConditions));
        String linkTnc = MarketDayOfferConfig.resolveDescriptionTermsAndConditionsLink(getString(StringResourceIds.marketDayOffer_description_termsAndConditionsLink));

        // Replace Degree Symbol
        if (StringUtils.hasValue(descPage) && descPage.contains("REPLACE_CHAR_DEGREE")) {
            descPage = descPage.replace("REPLACE_CHAR_DEGREE",
                    getString(StringResourceIds.marketDayOffer_charDegree));
        }

        // Replace MDO Tnc Link
        if (StringUtils.hasValue(descTnc) && descTnc.contains("REPLACE_LINK") &&
                StringUtils.hasValue(linkTnc)) {
            // replaceAll reads linkTnc as a regex replacement string, so any "$" or backslash in
            // it is taken as a group reference or escape rather than copied.
            descTnc = descTnc.replaceAll("REPLACE_LINK", linkTnc);
        }

        TextView descriptionTextView = containerView
                .findViewById(ResourceIds.textView_marketDayOffer_description);
        TextView termsNdCondTextView = containerView.findViewById(ResourceIds.textView_marketDayOffer_tc);

        descriptionTextView.setText(descPage);
        termsNdCondTextView.setText(descTnc);
    }

    /**
     * Writes the saved-amount line and the case-specific shop message; savedAmount must be
     * non-null, and both callers pass only values that passed hasValue.
     */
    private void populateSavingsSection(View containerView, String savedAmount,
                                        String message) {
        String labelStr = MarketDayOfferConfig.resolveDescriptionEligibleRedeemedSavedAmount
                (getString(StringResourceIds.marketDayOffer_eligibleRedeemed_descSavedMonth));

        if (!savedAmount.startsWith("$")) {
            // Adds the dollar sign when it is missing, so "12.30" becomes "$12.30" while "$5" is
            // left as it is.
            savedAmount = "$" + savedAmount;
        }

        // Replace amount in message
        if (StringUtils.hasValue(labelStr) && labelStr.contains("REPLACE_AMOUNT")) {
            labelStr = labelStr.replace("REPLACE_AMOUNT", savedAmount);
        }

        TextView savedTextView = containerView
                .findViewById(ResourceIds.textView_marketDayOffer_eligibleRedeemed_description2);
        TextView messageTextView = containerView.findViewById(ResourceIds.textView_marketDayOffer_eligibleRedeemed_description3);

        savedTextView.setText(labelStr);
        // The message is the current-month or last-month shop text chosen by the caller.
        messageTextView.setText(message);
    }
}
