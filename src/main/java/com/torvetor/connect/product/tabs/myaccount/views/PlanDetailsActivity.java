/*
 * Shows a subscription's plan details screen built from a cached account response, and handles the
 * links and dialog buttons on it. onCreate reads the saved MyAccountResponse and builds one
 * plan-title string by appending contract, handset, link and promotion lines. It then marks each
 * link line with a clickable span whose start offset is the string's length just before that line
 * was appended. The spans log an analytics event and then open a browser, show the contract-expiry
 * dialog, or send an early termination charges request through the RequestService, which reports
 * back to onResponse or onError. The dialog callbacks act only on the contract-expiry tag, and
 * both reset the inherited double-button dialog afterward.
 */
package com.torvetor.connect.product.tabs.myaccount.views;

import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;
import com.torvetor.connect.product.tabs.myaccount.models.CancelServiceResponse;
import com.torvetor.connect.product.tabs.myaccount.models.MyAccountResponse;
import com.torvetor.connect.product.tabs.myaccount.models.Promotion;
import com.torvetor.connect.product.views.ProductsActivity;
import com.torvetor.connect.servicelist.models.ServiceListResponse;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.network.SessionState;
import app.plan2.ContractExpiryConfig;
import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import app.util.DateUtils;
import app.util.MoneyUtils;
import app.util.StringUtils;
import app.util.SydneyDateUtils;
import service.requests.RequestService;

import java.util.Date;
import java.util.List;

/**
 * Registers itself as the ResponseListener when it creates the presenter in onCreate, so request
 * results come back to this activity's onResponse and onError.
 */
public class PlanDetailsActivity extends HamburgerMenuActivity implements ResponseListener
{
    /**
     * Created in onCreate with this activity as listener, before any span exists, so it is set
     * whenever EtcLinkSpan, its only user, is clicked.
     */
    private RequestService presenter;

    //==============================================================================================
    // Dialog callbacks
    //==============================================================================================

    @Override
    public void onPositiveClick(DialogFragment dialog)
    {
        // A null dialog skips straight to the reset at the end of the method.
        if (dialog != null)
        {
            dialog.dismiss();

            // Only the contract-expiry dialog, matched by tag without regard to case, does
            // anything on the positive button; other tagged dialogs are only dismissed.
            String tag = dialog.getTag();
            if (StringUtils.hasValue(tag))
            {
                if (tag.equalsIgnoreCase(getString(StringResourceIds.myAccount_contractExpiry_tag)))
                {
                    logAnalyticsEvent(getString(StringResourceIds.analytics_screen_myAccount),
                            getString(StringResourceIds.analytics_category_button),
                            getString(StringResourceIds.analytics_action_myAccount_contractExpiry_upgrade));

                    String link = getString(StringResourceIds.myAccount_contractExpiry_recontractLink);
                    // The resource value is passed through ContractExpiryConfig to get the final
                    // link, the same lookup onCreate uses before it shows the expiry link; the
                    // link must still be non-empty and a valid URL here before it is opened.
                    link = ContractExpiryConfig.getRecontractLink(link);
                    if (StringUtils.hasValue(link) && StringUtils.isValidUrl(link))
                    {
                        try
                        {
                            // ACTION_VIEW lets the system choose an app for the URL; if none can
                            // handle it, the ActivityNotFoundException is only printed and the tap
                            // has no visible effect.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                            startActivity(intent);
                        }
                        catch (ActivityNotFoundException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // This resets the inherited alertDoubleDialogFragment, whichever button or dialog caused the
        // callback.
        if (alertDoubleDialogFragment != null)
            alertDoubleDialogFragment.setShowsDialog(false);
    }

    //==============================================================================================
    // ResponseListener
    //==============================================================================================

    @Override
    public void onResponse(ApiResponse apiResponse)
    {
        // The loading dialog shown by EtcLinkSpan is closed first, even when the response is null
        // or holds an unrelated model.
        dismissLoadingDialog();

        if (apiResponse != null)
        {
            // Only a CancelServiceResponse is handled; a response with any other model type does
            // nothing after the loading dialog closes.
            if (apiResponse.getResponseModel() != null && apiResponse.getResponseModel() instanceof CancelServiceResponse)
            {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_service),
                        getString(StringResourceIds.analytics_action_service_myAccount_earlyTerminationCharges_success));

                CancelServiceResponse response = (CancelServiceResponse)apiResponse.getResponseModel();
                String message = response.getMessage();
                // An empty message still logs the success event but shows no alert.
                if (StringUtils.hasValue(message))
                    showMyAccountEtcAlert(message);
            }
        }
    }

    @Override
    public void onError(ApiResponse errorResponse)
    {
        // As in onResponse, the loading dialog is closed before anything else, and the failure
        // event is logged whatever the error holds.
        dismissLoadingDialog();

        logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_service),
                getString(StringResourceIds.analytics_action_service_myAccount_earlyTerminationCharges_failed));

        // The raw error body is shown as the alert text; an empty body shows no alert.
        String msg = errorResponse.getBody();
        if (StringUtils.hasValue(msg))
            showMyAccountEtcAlert(msg);
    }

    //==============================================================================================
    // Dialog callbacks
    //==============================================================================================

    @Override
    public void onNegativeClick(DialogFragment dialog)
    {
        if (dialog != null)
        {
            dialog.dismiss();

            String tag = dialog.getTag();
            if (StringUtils.hasValue(tag))
            {
                // Only the contract-expiry dialog logs a close event; the dismiss above applies to
                // any dialog.
                if (tag.equalsIgnoreCase(getString(StringResourceIds.myAccount_contractExpiry_tag)))
                {
                    logAnalyticsEvent(getString(StringResourceIds.analytics_screen_myAccount),
                            getString(StringResourceIds.analytics_category_button),
                            getString(StringResourceIds.analytics_action_myAccount_contractExpiry_close));
                }
            }
        }

        // The same reset as in onPositiveClick, also done when the dialog is null.
        if (alertDoubleDialogFragment != null)
            alertDoubleDialogFragment.setShowsDialog(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // The layout is chosen by the current theme, so both layouts must contain every view id
        // looked up below.
        int layout = ThemeColors.isDarkTheme() ? LayoutIds.activity_plan_details_dark : LayoutIds.activity_plan_details;
        setContentView(layout);

        // The simple class name is stored as the screen name that the spans and response callbacks
        // pass to every analytics event.
        screenName = getClass().getSimpleName();
        setupHeaderTitle(getString(StringResourceIds.myAccount_planDetails_title));

        presenter = new RequestService(context, application, this);

        TextView planTitleLabel = (TextView)findViewById(ResourceIds.textView_myAccount_planTitle_label);
        TextView planTitleDesc = (TextView)findViewById(ResourceIds.textView_myAccount_planTitle_desc);

        TextView entitlementsLabel = (TextView)findViewById(ResourceIds.textView_myAccount_planEntitlements_label);
        TextView entitlementsDesc = (TextView)findViewById(ResourceIds.textView_myAccount_planEntitlements_desc);

        TextView unbilledLabel = (TextView)findViewById(ResourceIds.textView_myAccount_unBilled_label);
        TextView unbilledDesc = (TextView)findViewById(ResourceIds.textView_myAccount_unBilled_desc);

        // All content comes from the response cached in preferences; when none is stored, nothing
        // below runs and every view keeps its state from the layout.
        MyAccountResponse response = loadFromPreferences(getString(StringResourceIds.key_preferences_myAccountResponse), MyAccountResponse.class);
        if (response != null)
        {
            String dueMessage = response.getReminder();
            String planTitle = response.getNameDetails();
            // The outstanding amount feeds the unbilled section, not the plan title.
            String planPrice = response.getOutstanding();

            // Every section up to the promotions appends to planTitle, so an empty plan name also
            // hides the contract, link and promotion text.
            if (StringUtils.hasValue(planTitle))
            {
                if (planTitle.contains("|"))
                    planTitle = StringUtils.formatPipeLinesTrimmed(planTitle);

                // Each of these strings keeps a copy of the title as it was just before its link
                // line was appended; its length becomes that span's start offset.
                String contractLinkString = "";
                String etcLinkString = "";
                String cisLinkString = "";

                // Stays false for prepaid accounts or when either contract date is missing, which
                // also keeps the ETC link hidden.
                boolean isContractActive = false;

                boolean isContractLinkVisible = false;
                boolean isEtcLinkVisible = false;
                boolean isCisLinkVisible = false;
                boolean isPopLinkVisible = false;

                // =============================================================
                // Contract info
                // =============================================================

                if (ProductsActivity.isPostpaid())
                {
                    String handsetFee = response.getHandsetFee();
                    String contractPeriod = response.getContractPeriod();
                    String contractEndDate = response.getContractEndDate();

                    // A missing or zero handset fee adds no line to the title.
                    if (StringUtils.hasValue(handsetFee) && !StringUtils.isZeroAmount(handsetFee))
                    {
                        handsetFee = MoneyUtils.formatAmount(handsetFee, true);
                        planTitle += "\n\n" + getString(StringResourceIds.myAccount_handsetFee) + handsetFee;
                    }

                    if (StringUtils.hasValue(contractPeriod) && StringUtils.hasValue(contractEndDate))
                    {
                        String sourceFormat = getString(StringResourceIds.format_myAccount_contractEndDate);

                        // The shown end date is the day before the stored contract end date,
                        // passed through removeDots, in the sourceFormat pattern.
                        String endDate = StringUtils.removeDots(DateUtils.getYesterdayDate(contractEndDate, sourceFormat));

                        // The Sydney date is preferred; when it is empty the device's current date
                        // is formatted with the same pattern, so both dates compared below share
                        // one format.
                        String serverDate = SydneyDateUtils.getMonthDayYear();
                        if (!StringUtils.hasValue(serverDate))
                            serverDate = DateUtils.formatDate(new Date(), sourceFormat);

                        // The contract counts as active when the shown end date is the current
                        // date or a valid future date relative to serverDate; otherwise the
                        // past-tense description is used and the expiry link may be added.
                        isContractActive = DateUtils.isCurrentDate(sourceFormat, endDate) ||
                                DateUtils.isValidFutureDate(sourceFormat, endDate, serverDate);

                        int contractString = isContractActive ?
                                StringResourceIds.myAccount_planTitle_contractDesc : StringResourceIds.myAccount_planTitle_contractDesc_past;

                        // The template takes the contract period first and the end date second.
                        String contractDesc = String.format(getString(contractString), contractPeriod, endDate);
                        planTitle += "\n\n" + contractDesc;

                        // Make contract expiry link visible if the below conditions hold good.
                        //
                        //  1) Contract has ended
                        //  2) Contract expiry link visibility flag is true
                        //  3) A valid re-contract link is configured

                        if (!isContractActive)
                        {
                            int configString = StringResourceIds.myAccount_contractExpiry_showLink;
                            if (ContractExpiryConfig.isShowLink(getString(configString)))
                            {
                                int resId = StringResourceIds.myAccount_contractExpiry_recontractLink;
                                String link = getString(resId);
                                link = ContractExpiryConfig.getRecontractLink(link);
                                if (StringUtils.hasValue(link) && StringUtils.isValidUrl(link))
                                {
                                    // Append link to plan title
                                    isContractLinkVisible = true;
                                    // The offset is taken before the append, so the span starts at
                                    // the newline that precedes the link text.
                                    contractLinkString = planTitle;
                                    // getLinkText is called again when the span is laid, so both
                                    // calls must return the same text or the span length will not
                                    // match.
                                    planTitle += "\n" + ContractExpiryConfig.getLinkText(getString(StringResourceIds.myAccount_contractExpiry_linkText)) + "\n";
                                }
                            }
                        }
                    }

                    // The contract-expiry link needs an ended contract and the ETC link a running
                    // one, so at most one of them is added.
                    if (isContractActive) // Contract still running
                    {
                        // selectedSubscription is a static field of CommonActivity; the ETC URL is
                        // checked here to add the link and again in EtcLinkSpan when it is
                        // clicked.
                        if (CommonActivity.selectedSubscription != null && StringUtils.hasValue(CommonActivity.selectedSubscription.getEtcURL()))
                        {
                            // Append link to plan title
                            isEtcLinkVisible = true;
                            etcLinkString = planTitle;
                            planTitle += "\n" + getString(StringResourceIds.myAccount_link_etc) + "\n";
                        }
                    }
                }

                // =============================================================
                // Proof of purchase info
                // =============================================================

                String popLinkString = "";
                // This block sits outside the postpaid check, so a proof-of-purchase link can
                // appear for prepaid accounts too.
                if (CommonActivity.selectedSubscription != null && StringUtils.hasValue(CommonActivity.selectedSubscription.getPopPDFURL()))
                {
                    // Append link to plan title
                    isPopLinkVisible = true;
                    popLinkString = planTitle;
                    planTitle += "\n" + getString(StringResourceIds.myAccount_link_pop) + "\n";
                }

                // =============================================================
                // Critical Information Summary / CIS info
                // =============================================================

                if (StringUtils.hasValue(response.getCisLink()))
                {
                    // Append link to plan title
                    isCisLinkVisible = true;
                    // Saved after any contract, ETC and POP lines, so the CIS link follows them in
                    // the text.
                    cisLinkString = planTitle;
                    planTitle += "\n" + getString(StringResourceIds.myAccount_link_cis) + "\n";
                }

                // =============================================================
                // Promotion info
                // =============================================================

                if (ProductsActivity.isPostpaid())
                {
                    List<Promotion> promotions = response.getPromotions();
                    // Each non-empty description becomes its own line; if every description is
                    // empty, the promotions label is still appended with an empty insert.
                    if (promotions != null && promotions.size() >= 1)
                    {
                        StringBuilder promotionsDesc = new StringBuilder();
                        for (Promotion p : promotions)
                        {
                            String desc = p.getDescription();
                            if (StringUtils.hasValue(desc))
                                promotionsDesc.append("\n").append(desc);
                        }

                        String promotionsLabel = getString(StringResourceIds.myAccount_planTitle_promotionsDesc);
                        // The joined descriptions, each led by a newline, fill the single format
                        // argument of the promotions template.
                        promotionsLabel = String.format(promotionsLabel, promotionsDesc.toString());
                        planTitle += "\n" + promotionsLabel + "\n";
                    }
                }

                planTitleLabel.setVisibility(View.VISIBLE);
                planTitleDesc.setVisibility(View.VISIBLE);

                // Spans are laid only after all appends; since text is only ever added at the end,
                // each saved offset still points at its own link line.
                Spannable wordtoSpan = new SpannableString(planTitle);

                if (isContractLinkVisible)
                {
                    String text = ContractExpiryConfig.getLinkText(getString(StringResourceIds.myAccount_contractExpiry_linkText));
                    int start = contractLinkString.length();
                    // The span covers the leading newline, the link text and the trailing newline,
                    // hence the +2. For example, a 40-character title and an 8-character link text
                    // give start 40 and end 50, exactly the "\n" + text + "\n" appended at index
                    // 40.
                    int end = start + text.length() + 2;
                    wordtoSpan.setSpan(new ContractExpiryLinkSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (isEtcLinkVisible)
                {
                    String text = getString(StringResourceIds.myAccount_link_etc);
                    int start = etcLinkString.length();
                    int end = start + text.length() + 2;
                    wordtoSpan.setSpan(new EtcLinkSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (isPopLinkVisible)
                {
                    String text = getString(StringResourceIds.myAccount_link_pop);
                    int start = popLinkString.length();
                    int end = start + text.length() + 2;
                    wordtoSpan.setSpan(new PopLinkSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (isCisLinkVisible)
                {
                    String text = getString(StringResourceIds.myAccount_link_cis);
                    int start = cisLinkString.length();
                    int end = start + text.length() + 2;
                    // The CIS URL is captured now, while the ETC and POP spans read
                    // selectedSubscription again at click time.
                    wordtoSpan.setSpan(new CisLinkSpan(response.getCisLink()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // LinkMovementMethod is needed for taps on a ClickableSpan to reach its onClick;
                // when no link was added, plain text is set instead.
                if (isContractLinkVisible || isEtcLinkVisible || isCisLinkVisible || isPopLinkVisible)
                {
                    planTitleDesc.setText(wordtoSpan);
                    planTitleDesc.setMovementMethod(LinkMovementMethod.getInstance());
                }
                else
                    planTitleDesc.setText(planTitle);
            }
            else // Hide empty label/desc elements
            {
                planTitleLabel.setVisibility(View.GONE);
                planTitleDesc.setVisibility(View.GONE);
            }

            // The unbilled section shows only for postpaid accounts with an outstanding amount.
            if (!ProductsActivity.isPostpaid() || !StringUtils.hasValue(planPrice))
            {
                unbilledLabel.setVisibility(View.GONE);
                unbilledDesc.setVisibility(View.GONE);
            }
            else // Set spannable
            {
                String text = getString(StringResourceIds.myAccount_unBilled_title);
                int textSizeResId = DimenIds.fontSP_18;

                // The title and the amount are passed separately to setClickableSuffix with the
                // 18sp dimension resource for the text size.
                StringUtils.setClickableSuffix(context, unbilledLabel, text, planPrice, textSizeResId);

                text = getString(StringResourceIds.myAccount_unBilled_message);
                unbilledDesc.setText(text);

                unbilledLabel.setVisibility(View.VISIBLE);
                unbilledDesc.setVisibility(View.VISIBLE);
            }

            String label;
            String value;

            if (StringUtils.hasValue(dueMessage))
            {
                // The resource's "due immediately" wording is replaced by its "due now" wording
                // before the message is split.
                if (dueMessage.contains(getString(StringResourceIds.myAccount_due_immediately)))
                    dueMessage = dueMessage.replace(getString(StringResourceIds.myAccount_due_immediately), getString(StringResourceIds.myAccount_due_now));

                if (dueMessage.contains(":"))
                {
                    // Splitting happens only when there is exactly one colon: "Amount due: $10"
                    // gives "Amount due" and "$10", "Due: 10:30" gives three tokens, and "Due:"
                    // gives one because trailing empty tokens are dropped; in those cases label
                    // and value stay unassigned.
                    String[] tokens = dueMessage.split(":");
                    if (tokens.length == 2)
                    {
                        label = tokens[0].trim();
                        String blankSplace = getString(StringResourceIds.myAccount_progressbar_space);
                        value = tokens[1].trim();
                    }
                }
            }
            else
            {
                // Without a reminder message, the default label and value strings from resources
                // are used.
                label = getString(StringResourceIds.myAccount_due_label);
                value = getString(StringResourceIds.myAccount_due_value);
            }

            // A null entitlements object leaves both entitlement views in their layout state.
            if (response.getEntitlements() != null)
            {
                String details = response.getEntitlements().getDescriptionDetails();

                if (StringUtils.hasValue(details))
                {
                    // Pipes here go through formatPipeLines, not the trimmed variant used for the
                    // plan title.
                    if (details.contains("|"))
                        details = StringUtils.formatPipeLines(details);

                    entitlementsLabel.setVisibility(View.VISIBLE);
                    entitlementsDesc.setVisibility(View.VISIBLE);
                    entitlementsDesc.setText(details);
                }
                else // Hide empty label/desc elements
                {
                    entitlementsLabel.setVisibility(View.GONE);
                    entitlementsDesc.setVisibility(View.GONE);
                }
            }
        }
    }

    //==============================================================================================
    // ContractExpiryPlanLink
    //==============================================================================================

    private class ContractExpiryLinkSpan extends ClickableSpan 
    {
        /**
         * Opens the contract-expiry dialog, whose positive button later opens the recontract link
         * through onPositiveClick.
         */
        @Override
        public void onClick(View widget) 
        {
            logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button),
                    getString(StringResourceIds.analytics_action_myAccount_contractExpiryLink));

            showContractExpiryDialog(); // Now show contract expiry alert box
        }

        @Override
        public void updateDrawState(TextPaint ds) 
        {
            // Shared by all four spans: the app's primary color with an underline replaces
            // ClickableSpan's default link look.
            ds.setColor(ContextCompat.getColor(context, ColorIds.app_primary_normal));
            ds.setUnderlineText(true);
        }
    }

    //==============================================================================================
    // EtcPlanLink
    //==============================================================================================

    private class EtcLinkSpan extends ClickableSpan
    {
        @Override
        public void onClick(View widget)
        {
            // The static subscription is checked again at click time, so the tap does nothing if
            // it has changed or lost its ETC URL since the span was created.
            if (CommonActivity.selectedSubscription != null && StringUtils.hasValue(CommonActivity.selectedSubscription.getEtcURL()))
            {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button),
                        getString(StringResourceIds.analytics_action_myAccount_earlyTerminationCharges));

                // When offline, no request is sent and no loading dialog appears; when online, the
                // loading dialog stays until onResponse or onError dismisses it.
                if (SessionState.isNetworkAvailable())
                {
                    showLoadingDialog(); // Show progress
                    // The ETC URL is passed to requestAccountSummary, and its result arrives
                    // through this activity's ResponseListener methods.
                    presenter.requestAccountSummary(CommonActivity.selectedSubscription.getEtcURL());
                }
                else // Show network error
                    showNoNetworkDialog();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds)
        {
            ds.setColor(ContextCompat.getColor(context, ColorIds.app_primary_normal));
            ds.setUnderlineText(true);
        }
    }

    //==============================================================================================
    // PopPlanLink
    //==============================================================================================

    private class PopLinkSpan extends ClickableSpan
    {
        @Override
        public void onClick(View widget)
        {
            // As with the ETC span, the subscription and its proof-of-purchase URL are read again
            // when the link is tapped.
            if (CommonActivity.selectedSubscription != null && StringUtils.hasValue(CommonActivity.selectedSubscription.getPopPDFURL()))
            {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button),
                        getString(StringResourceIds.analytics_action_myAccount_proofOfPurchase));

                String link = CommonActivity.selectedSubscription.getPopPDFURL();
                // The app API key string from resources is added after a "?" as the URL's query
                // part.
                link = link + "?" + getString(StringResourceIds.restfulService_apiKey_app);

                try
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    startActivity(intent);
                }
                catch (ActivityNotFoundException e)
                {
                    // With no app able to open the URL, the exception is only printed.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds)
        {
            ds.setColor(ContextCompat.getColor(context, ColorIds.app_primary_normal));
            ds.setUnderlineText(true);
        }
    }

    //==============================================================================================
    // CisLink
    //==============================================================================================

    private class CisLinkSpan extends ClickableSpan
    {
        /**
         * Set once in the constructor from the CIS link that was in the cached response when the
         * screen was built.
         */
        private String url;

        private CisLinkSpan(String link)
        {
            super();
            url = link;
        }

        @Override
        public void onClick(View widget)
        {
            // An empty URL makes the tap do nothing, not even the analytics event.
            if (StringUtils.hasValue(url))
            {
                logAnalyticsEvent(screenName, getString(StringResourceIds.analytics_category_button),
                        getString(StringResourceIds.analytics_action_myAccount_criticalInformationSummary));

                // Built the same way as the proof-of-purchase link: the URL, a "?", then the API
                // key resource string.
                String link = url + "?" + getString(StringResourceIds.restfulService_apiKey_app);

                try
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    startActivity(intent);
                }
                catch (ActivityNotFoundException e)
                {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds)
        {
            ds.setColor(ContextCompat.getColor(context, ColorIds.app_primary_normal));
            ds.setUnderlineText(true);
        }
    }
}
