/*
 * Shows the details of the selected plan, built from an account response cached in preferences
 * rather than fetched on open. onCreate reads that response and picks the postpaid or prepaid pair
 * of sections with ProductsActivity.isPostpaid(): an inclusions section, then an extras section.
 * It adds an exclusions section when the list is non-empty. Each section fills its own included
 * layout and hides rows whose values are empty. The early termination button sends a request whose
 * reply returns through onResponse or onError. Dialogs opened here come back through
 * onPositiveClick and onNegativeClick, which act on the dialog's tag. The change plan and recharge
 * buttons set a preference flag, return a result code and close the screen.
 */
package com.torvetor.connect.product.tabs.myaccount.views;

import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torvetor.connect.common.views.BaseActivity;
import com.torvetor.connect.common.views.CommonActivity;
import com.torvetor.connect.common.views.CommonApplication;
import com.torvetor.connect.hamburgermenu.views.HamburgerMenuActivity;
import com.torvetor.connect.product.tabs.myaccount.models.CancelServiceResponse;
import com.torvetor.connect.product.tabs.myaccount.models.MyAccountResponse;
import com.torvetor.connect.product.tabs.myaccount.models.MyAccountResponse.Entitlements.DescriptionDetailsV2;
import com.torvetor.connect.product.tabs.myaccount.models.MyAccountResponse.Entitlements.DescriptionDetailsV2.Inclusions;
import com.torvetor.connect.product.tabs.myaccount.models.Promotion;
import com.torvetor.connect.product.tabs.myaccount.models.UsageBar;
import com.torvetor.connect.product.views.ProductsActivity;

import app.api.ApiResponse;
import app.api.ResponseListener;
import app.plan2.ContractExpiryConfig;
import app.plan2.ExtraBarConfig;
import app.plan2.PlanInfoConfig;
import app.network.SessionState;
import service.requests.RequestService;
import app.resources.Animations;
import app.resources.ArrayIds;
import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;
import app.theme.ThemeColors;
import tracing.ClickTracer;
import app.util.BitmapLoaderTask;
import app.util.DateUtils;
import app.util.MoneyUtils;
import app.util.RemoteSettings;
import app.util.StringUtils;
import app.util.SydneyDateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own ResponseListener, so replies to requests sent through requestService arrive in
 * onResponse and onError on this activity.
 */
public class PlanDetailsV2Activity extends HamburgerMenuActivity implements ResponseListener {
    /**
     * Created in onCreate with this activity as its listener. Only the early termination charges
     * button sends a request through it.
     */
    private RequestService requestService;
    /**
     * Found in onCreate and used in onStart for the bottom margin. Android calls onStart after
     * onCreate, so it is already set by then.
     */
    private View viewContainer;
    /**
     * Click span spread over the whole proof-of-purchase label. It reads the PDF URL from
     * CommonActivity.selectedSubscription when clicked, not when the span is built.
     */
    private class PopLinkSpan extends ClickableSpan {

        @Override
        public void onClick(View view) {
            // The same test that decided whether the label was shown is repeated here, because the
            // static subscription is read again at click time.
            if (CommonActivity.selectedSubscription != null && StringUtils.hasValue(CommonActivity.selectedSubscription.getPopPDFURL())) {
                logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_planDetailsV2),
                        getString(StringResourceIds.analytics_action_myAccount_proofOfPurchase));
                // Appends "?" and the API key string to the stored URL; for example, a URL "a.pdf"
                // and a key string "k=v" give "a.pdf?k=v".
                String link = CommonActivity.selectedSubscription.getPopPDFURL() + "?"
                        + getString(StringResourceIds.restfulService_apiKey_app);
                try {
                    // ACTION_VIEW hands the URI to whichever installed app can show it. If none
                    // can, the exception is caught and only printed, so the tap has no visible
                    // effect.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Replaces ClickableSpan's default link style with the app's primary colour and no
         * underline.
         */
        @Override
        public void updateDrawState(TextPaint textPaint) {
            textPaint.setColor(ContextCompat.getColor(context, ColorIds.app_primary_normal));
            textPaint.setUnderlineText(false);
        }
    }
    /**
     * Click span for the critical information summary label. Unlike PopLinkSpan, it keeps the link
     * it was given when built.
     */
    private class CisLinkSpan extends ClickableSpan {
        private String link;

        private CisLinkSpan(String link) {
            this.link = link;
        }

        @Override
        public void onClick(View view) {
            // An empty link makes the tap do nothing, and no analytics event is logged.
            if (StringUtils.hasValue(link)) {
                logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_planDetailsV2),
                        getString(StringResourceIds.analytics_action_myAccount_criticalInformationSummary));
                // Adds the same "?" plus API key suffix as the proof-of-purchase link.
                String url = link + "?" + getString(StringResourceIds.restfulService_apiKey_app);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            textPaint.setColor(ContextCompat.getColor(context, ColorIds.app_primary_normal));
            textPaint.setUnderlineText(false);
        }
    }
    /**
     * Fills the postpaid inclusions layout. It expects getEntitlements(),
     * getDescriptionDetailsV2() and getInclusions() to be non-null, which onCreate checks before
     * calling it. Empty values in the main rows hide the views with INVISIBLE, which keeps their
     * space. The international rows use GONE and collapse. Promotions appear only when the list
     * has at least one entry.
     */
    private void showPostpaidInclusions(MyAccountResponse myAccountResponse) {
        // <editor-fold desc="Initialize Views">
        View includeLayout = findViewById(ResourceIds.include_plandetails_inclusions_postpaid);
        // Made visible whenever this method runs, even if every field below turns out to be empty.
        includeLayout.setVisibility(View.VISIBLE);

        ImageView imageViewPlanIcon = (ImageView) includeLayout.findViewById(ResourceIds.imageView_myAccount_plan);
        TextView textViewTitle = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_title);
        TextView textViewData = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_data);
        TextView textViewData2 = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_data_2);
        TextView textViewDescNational = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_descNational);
        TextView textViewDescNational2 = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_descNational_2);
        TextView textViewHandsetFee = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_handsetfee);
        TextView textViewHandsetFee2 = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_handsetfee_2);
        TextView textViewHandsetFee3 = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_handsetfee_3);
        TextView textViewDataBank = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_dataBank);
        TextView textViewDataBank2 = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_dataBank_2);
        TextView textViewDescIntlType = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_descIntl_type);
        TextView textViewDescIntlCountries = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_descIntl_countries);
        TextView textViewDescIntlDesc = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_descIntl_desc);

        TextView textViewPromotionsLabel = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_promotions_label);
        TextView textViewPromotions = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_promotions);
        TextView textViewPromotionsDivider = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_promotions_horizontalLine);
        LinearLayout linearLayoutPromotions = (LinearLayout) includeLayout.findViewById(ResourceIds.linear_myAccount_plan_promotions);
        // </editor-fold>

        // <editor-fold desc="Initialize Data">
        DescriptionDetailsV2 descriptionDetailsV2 = myAccountResponse.getEntitlements().getDescriptionDetailsV2();
        // These getters are not null-checked here; onCreate's checks are what make them non-null.
        Inclusions inclusions = descriptionDetailsV2.getInclusions();

        String name = myAccountResponse.getName();
        String planIconUrl = descriptionDetailsV2.getPlanIconUrl();
        String handsetFee = myAccountResponse.getHandsetFee();

        String amount = inclusions.getAmount();
        String data = inclusions.getData();
        String dataText = inclusions.getDataText();
        String dataBank = inclusions.getDataBank();
        String dataBankText = inclusions.getDataBankText();
        String descNational = inclusions.getDescNational();
        String descNationalText = inclusions.getDescNationalText();
        Inclusions.DescIntl descIntl = inclusions.getDescIntl();
        // </editor-fold>

        // <editor-fold desc="Assign data to views">
        if (StringUtils.hasValue(planIconUrl)) {
            // A plan icon URL is loaded asynchronously into the image view. Without a URL,
            // setPlanIcon chooses an icon from the plan name. With neither, the image keeps
            // whatever the layout gives it.
            BitmapLoaderTask bitmapLoaderTask = new BitmapLoaderTask(imageViewPlanIcon);
            bitmapLoaderTask.execute(planIconUrl);
        } else if (StringUtils.hasValue(name)) {
            setPlanIcon(imageViewPlanIcon, name);
        }

        // Title
        if (StringUtils.hasValue(amount)) {
            textViewTitle.setText(amount);
        } else {
            // INVISIBLE keeps the title's space in the layout, unlike the GONE used for the
            // international rows further down.
            textViewTitle.setVisibility(View.INVISIBLE);
        }

        // Handset Fee
        if (!StringUtils.hasValue(handsetFee) || StringUtils.isZeroAmount(handsetFee)) {
            // The fee is hidden in two cases: it is empty, or StringUtils.isZeroAmount accepts it.
            // In both cases all three fee views are hidden together.
            textViewHandsetFee.setVisibility(View.INVISIBLE);
            textViewHandsetFee2.setVisibility(View.INVISIBLE);
            textViewHandsetFee3.setVisibility(View.INVISIBLE);
        } else {
            // Only the first view takes the formatted amount. The other two are only made visible
            // and keep the text the layout gives them.
            handsetFee = MoneyUtils.formatAmount(handsetFee, true);
            textViewHandsetFee.setText(handsetFee);
            textViewHandsetFee2.setVisibility(View.VISIBLE);
            textViewHandsetFee3.setVisibility(View.VISIBLE);
        }

        // Data
        if (StringUtils.hasValue(data)) {
            // The data figure goes in the first view. The caption view is shown either way but
            // only gets new text when dataText is non-empty.
            textViewData.setText(data);
            textViewData2.setVisibility(View.VISIBLE);

            if (StringUtils.hasValue(dataText)) {
                textViewData2.setText(dataText);
            }
        } else {
            textViewData.setVisibility(View.INVISIBLE);
            textViewData2.setVisibility(View.INVISIBLE);
        }

        // Bank/Rollover Data
        if (StringUtils.hasValue(dataBank)) {
            // The bank value from the inclusions is shown first. It is then replaced by a matching
            // usage bar value, if one exists.
            textViewDataBank.setText(dataBank);
            textViewDataBank2.setVisibility(View.VISIBLE);

            // getRolloverOrBankValue returns "" when no usage bar matches, and then the inclusions
            // value set above stays. The list from getValues() is iterated directly, so it is
            // expected to be non-null.
            dataBank = getRolloverOrBankValue(myAccountResponse.getValues());

            if (StringUtils.hasValue(dataBank)) {
                textViewDataBank.setText(dataBank);
            }

            if (StringUtils.hasValue(dataBankText)) {
                textViewDataBank2.setText(dataBankText);
            }
        } else {
            textViewDataBank.setVisibility(View.INVISIBLE);
            textViewDataBank2.setVisibility(View.INVISIBLE);
        }

        // National Calls
        if (StringUtils.hasValue(descNational)) {
            // As with data, the caption keeps its layout text unless descNationalText has a value.
            textViewDescNational.setText(descNational);
            textViewDescNational2.setVisibility(View.VISIBLE);

            if (StringUtils.hasValue(descNationalText)) {
                textViewDescNational2.setText(descNationalText);
            }
        } else {
            textViewDescNational.setVisibility(View.INVISIBLE);
            textViewDescNational2.setVisibility(View.INVISIBLE);
        }

        // Int'l Calls
        if (descIntl != null) {
            // descText is final so the click listener below can capture it; the fallback text is
            // chosen inside the listener at tap time.
            final String type = descIntl.getType();
            String countries = descIntl.getCountries();
            final String descText = descIntl.getDesc();

            // The international rows use GONE, so missing parts collapse instead of leaving gaps.
            // When descIntl is null, none of these views are touched.
            if (StringUtils.hasValue(type)) {
                textViewDescIntlType.setText(type);
                textViewDescIntlType.setVisibility(View.VISIBLE);
            } else {
                textViewDescIntlType.setVisibility(View.GONE);
            }

            if (StringUtils.hasValue(countries)) {
                textViewDescIntlCountries.setText(countries);
                textViewDescIntlCountries.setVisibility(View.VISIBLE);

                // The countries text acts as a button that opens the international calls dialog,
                // but only when countries has a value.
                textViewDescIntlCountries.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The enter and exit calls are paired through try/finally, so onClickExit
                        // still runs if the handler throws.
                        ClickTracer.onClickEnter(view);
                        try {
                            // Falls back to the myAccount_lbl_calls_intl string when the response
                            // gives no international description.
                            String desc = getString(StringResourceIds.myAccount_lbl_calls_intl);

                            if (StringUtils.hasValue(descText)) {
                                desc = descText;
                            }

                            // showCallsIntlDialog only shows a dialog when ExtraBarConfig has
                            // bar-3 tap text. Otherwise the tap only logs an analytics event.
                            showCallsIntlDialog(desc);
                        }
                        finally {
                            ClickTracer.onClickExit();
                        }
                    }
                });
            } else {
                textViewDescIntlCountries.setVisibility(View.GONE);
            }

            if (StringUtils.hasValue(descText)) {
                textViewDescIntlDesc.setText(descText);
                textViewDescIntlDesc.setVisibility(View.VISIBLE);
            } else {
                textViewDescIntlDesc.setVisibility(View.GONE);
            }
        }

        // Promotions
        List<Promotion> promotions = myAccountResponse.getPromotions();

        // Neither a null list nor an empty list touches the promotion views, so they keep their
        // layout-defined visibility.
        if (promotions != null && promotions.size() >= 1) {
            StringBuilder builder = new StringBuilder();

            // Each non-empty description becomes a newline followed by "- " and the text. Empty
            // descriptions are skipped. For example, "A", "" and "B" build "\n- A\n- B".
            for (Promotion promotion : promotions) {
                String promotionDescription = promotion.getDescription();

                if (StringUtils.hasValue(promotionDescription)) {
                    builder.append("\n");
                    builder.append("- ");
                    builder.append(promotionDescription);
                }
            }

            // trim() removes the leading newline, so the example above shows "- A\n- B". If every
            // description was empty, the text is "" but the section is still made visible.
            textViewPromotions.setText(builder.toString().trim());

            textViewPromotions.setVisibility(View.VISIBLE);
            textViewPromotionsLabel.setVisibility(View.VISIBLE);
            textViewPromotionsDivider.setVisibility(View.VISIBLE);
            linearLayoutPromotions.setVisibility(View.VISIBLE);
        }
        // </editor-fold>
    }

    /**
     * Fills the prepaid inclusions layout with the same preconditions as the postpaid version. It
     * adds expiry and MMS rows and has no handset fee or promotions. Missing international fields
     * here use INVISIBLE, while missing MMS fields use GONE.
     */
    private void showPrepaidInclusions(MyAccountResponse myAccountResponse) {
        // <editor-fold desc="Initialize Views">
        View includeLayout = findViewById(ResourceIds.include_plandetails_inclusions_prepaid);
        // Shown whenever this method runs, as in the postpaid version.
        includeLayout.setVisibility(View.VISIBLE);

        ImageView imageViewPlanIcon = (ImageView) includeLayout.findViewById(ResourceIds.imageView_myAccount_plan);
        TextView textViewTitle = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_title);
        TextView textViewData = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_data);
        TextView textViewData2 = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_data_2);
        TextView textViewDescNational = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_descNational);
        TextView textViewDescNational2 = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_descNational_2);
        // Looked up from the whole activity rather than from includeLayout, unlike the other views
        // in this method.
        TextView textViewExpiry = (TextView) findViewById(ResourceIds.textView_myAccount_plan_expiry);
        TextView textViewDataBank = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_dataBank);
        TextView textViewDataBank2 = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_dataBank_2);
        TextView textViewDescIntlType = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_descIntl_type);
        TextView textViewDescIntlCountries = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_descIntl_countries);
        TextView textViewDescIntlDesc = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_descIntl_desc);

        TextView textViewDescMMSType = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_descMMS_type);
        TextView textViewDescMMSDesc = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_descMMS_desc);
        // </editor-fold>

        // <editor-fold desc="Initialize Data">
        DescriptionDetailsV2 descriptionDetailsV2 = myAccountResponse.getEntitlements().getDescriptionDetailsV2();
        // Relies on the same null checks in onCreate as the postpaid method.
        Inclusions inclusions = descriptionDetailsV2.getInclusions();

        String name = myAccountResponse.getName();
        String planIconUrl = descriptionDetailsV2.getPlanIconUrl();

        String amount = inclusions.getAmount();
        String expiry = inclusions.getExpiry();
        String data = inclusions.getData();
        String dataText = inclusions.getDataText();
        String dataBank = inclusions.getDataBank();
        String dataBankText = inclusions.getDataBankText();
        String descNational = inclusions.getDescNational();
        String descNationalText = inclusions.getDescNationalText();
        Inclusions.DescIntl descIntl = inclusions.getDescIntl();
        Inclusions.DescMMS descMMS = inclusions.getDescMMS();
        // </editor-fold>

        // <editor-fold desc="Assign data to views">
        if (StringUtils.hasValue(planIconUrl)) {
            // The icon comes from the same two sources as postpaid: the URL if present, otherwise
            // the plan name.
            BitmapLoaderTask bitmapLoaderTask = new BitmapLoaderTask(imageViewPlanIcon);
            bitmapLoaderTask.execute(planIconUrl);
        } else if (StringUtils.hasValue(name)) {
            setPlanIcon(imageViewPlanIcon, name);
        }

        // Title
        if (StringUtils.hasValue(amount)) {
            textViewTitle.setText(amount);
        } else {
            textViewTitle.setVisibility(View.INVISIBLE);
        }

        // Expiry
        if (StringUtils.hasValue(expiry)) {
            // The expiry text from the inclusions is shown as given, with no formatting. Prepaid
            // extras formats its own expiry separately through formatExpiry.
            textViewExpiry.setText(expiry);
        } else {
            textViewExpiry.setVisibility(View.INVISIBLE);
        }

        // Data
        if (StringUtils.hasValue(data)) {
            textViewData.setText(data);
            textViewData2.setVisibility(View.VISIBLE);

            if (StringUtils.hasValue(dataText)) {
                textViewData2.setText(dataText);
            }
        } else {
            textViewData.setVisibility(View.INVISIBLE);
            textViewData2.setVisibility(View.INVISIBLE);
        }

        // Bank/Rollover Data
        if (StringUtils.hasValue(dataBank)) {
            textViewDataBank.setText(dataBank);
            textViewDataBank2.setVisibility(View.VISIBLE);

            // Same override as postpaid: a matching usage bar value replaces the inclusions bank
            // value, and "" leaves it unchanged.
            dataBank = getRolloverOrBankValue(myAccountResponse.getValues());

            if (StringUtils.hasValue(dataBank)) {
                textViewDataBank.setText(dataBank);
            }

            if (StringUtils.hasValue(dataBankText)) {
                textViewDataBank2.setText(dataBankText);
            }
        } else {
            textViewDataBank.setVisibility(View.INVISIBLE);
            textViewDataBank2.setVisibility(View.INVISIBLE);
        }

        // National Calls
        if (StringUtils.hasValue(descNational)) {
            textViewDescNational.setText(descNational);
            textViewDescNational2.setVisibility(View.VISIBLE);

            if (StringUtils.hasValue(descNationalText)) {
                textViewDescNational2.setText(descNationalText);
            }
        } else {
            textViewDescNational.setVisibility(View.INVISIBLE);
            textViewDescNational2.setVisibility(View.INVISIBLE);
        }

        // Int'l Calls
        if (descIntl != null) {
            // Unlike postpaid, the dialog text is fixed here when the row is rendered, not chosen
            // when it is tapped.
            String type = descIntl.getType();
            String countries = descIntl.getCountries();
            final String desc = descIntl.getDesc();

            if (StringUtils.hasValue(type)) {
                textViewDescIntlType.setText(type);
            } else {
                // INVISIBLE here, where the postpaid version uses GONE for the same row.
                textViewDescIntlType.setVisibility(View.INVISIBLE);
            }

            if (StringUtils.hasValue(countries)) {
                // Picks the response description, or the myAccount_lbl_calls_intl string when it
                // is empty. The listener then shows exactly this text.
                final String descText;

                if (StringUtils.hasValue(desc)) {
                    descText = desc;
                } else {
                    descText = getString(StringResourceIds.myAccount_lbl_calls_intl);
                }

                textViewDescIntlCountries.setText(countries);
                // Tapping the countries text opens the same dialog as postpaid, through
                // showCallsIntlDialog.
                textViewDescIntlCountries.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickTracer.onClickEnter(view);
                        try {
                            // As in postpaid, nothing appears unless ExtraBarConfig supplies bar-3
                            // tap text.
                            showCallsIntlDialog(descText);
                        }
                        finally {
                            ClickTracer.onClickExit();
                        }
                    }
                });
            } else {
                textViewDescIntlCountries.setVisibility(View.INVISIBLE);
            }

            if (StringUtils.hasValue(desc)) {
                textViewDescIntlDesc.setText(desc);
            } else {
                textViewDescIntlDesc.setVisibility(View.INVISIBLE);
            }
        }

        // MMS
        if (descMMS != null) {
            // The MMS rows are only touched when descMMS is non-null. An empty part collapses with
            // GONE.
            String type = descMMS.getType();
            String desc = descMMS.getDesc();

            if (StringUtils.hasValue(type)) {
                textViewDescMMSType.setText(type);
                textViewDescMMSType.setVisibility(View.VISIBLE);
            } else {
                textViewDescMMSType.setVisibility(View.GONE);
            }

            if (StringUtils.hasValue(desc)) {
                textViewDescMMSDesc.setText(desc);
                textViewDescMMSDesc.setVisibility(View.VISIBLE);
            } else {
                textViewDescMMSDesc.setVisibility(View.GONE);
            }
        }
        // </editor-fold>
    }

    /**
     * Fills the postpaid extras section and decides whether to show it at all. The CIS and POP
     * links are set up for any account. The unbilled amount, contract rows and change plan button
     * only appear when ProductsActivity.isPostpaid() holds. Six flags record what was shown, and
     * the whole layout is hidden when none was set.
     */
    private void showPostpaidExtras(MyAccountResponse myAccountResponse) {
        // <editor-fold desc="Initialize Views">
        View includeLayout = findViewById(ResourceIds.include_plandetails_extras_postpaid);
        TextView textViewCIS = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_cis);
        TextView textViewPOP = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_pop);
        TextView textViewContractDesc = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_contractDesc);
        Button buttonContract = (Button) includeLayout.findViewById(ResourceIds.action_myAccount_plan_contract);
        Button buttonChangePlan = (Button) includeLayout.findViewById(ResourceIds.action_myAccount_plan_change);
        TextView textViewUnbilled = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_unbilled);
        TextView textViewUnbilled2 = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_unbilled_2);
        // </editor-fold>

        // <editor-fold desc="Manipulate Views">
        boolean showCIS = false;
        // All six flags start false and each one only ever turns true. Together they drive the
        // visibility decision at the end of the method.
        boolean showPOP = false;
        boolean showEarlyTermCharges = false;
        boolean showUpgradeContract = false;
        boolean showUnbilledAmount = false;
        boolean showChangePlan = false;

        // CIS
        if (StringUtils.hasValue(myAccountResponse.getCisLink())) {
            // The link label comes from a string resource. The actual link is kept inside the
            // span.
            String cis = getString(StringResourceIds.myAccount_link_cis_v2);
            Spannable spannableCis = new SpannableString(cis);
            // The span covers the whole label, from 0 to its length. SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps text inserted at either end outside the span.
            spannableCis.setSpan(new CisLinkSpan(myAccountResponse.getCisLink()), 0, cis.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textViewCIS.setText(spannableCis);
            // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpan's
            // onClick.
            textViewCIS.setMovementMethod(LinkMovementMethod.getInstance());
            textViewCIS.setVisibility(View.VISIBLE);
            showCIS = true;
        }

        // POP
        if (CommonActivity.selectedSubscription != null && StringUtils.hasValue(CommonActivity.selectedSubscription.getPopPDFURL())) {
            // The POP label is shown on the same test that PopLinkSpan repeats at click time.
            String pop = getString(StringResourceIds.myAccount_link_pop_v2);
            Spannable spannablePop = new SpannableString(pop);
            spannablePop.setSpan(new PopLinkSpan(), 0, pop.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textViewPOP.setText(spannablePop);
            textViewPOP.setMovementMethod(LinkMovementMethod.getInstance());
            textViewPOP.setVisibility(View.VISIBLE);
            showPOP = true;
        }

        // Everything inside this block applies to postpaid accounts only. The CIS and POP links
        // above apply whatever the account type.
        if (ProductsActivity.isPostpaid()) {
            // Unbilled
            String unbilledAmount = myAccountResponse.getOutstanding();
            // Two conditions must hold: PlanInfoConfig must allow it for the
            // settings_showUnbilledAmount value, and the outstanding amount must be non-empty.
            // Otherwise both unbilled views collapse.
            if (PlanInfoConfig.isShowUnbilledAmount(getString(StringResourceIds.settings_showUnbilledAmount))
                    && StringUtils.hasValue(unbilledAmount)) {
                textViewUnbilled.setText(unbilledAmount);
                textViewUnbilled.setVisibility(View.VISIBLE);
                textViewUnbilled2.setVisibility(View.VISIBLE);
                showUnbilledAmount = true;
            } else {
                textViewUnbilled.setVisibility(View.GONE);
                textViewUnbilled2.setVisibility(View.GONE);
            }

            // Early Termination Charges & Upgrade Contract
            String contractPeriod = myAccountResponse.getContractPeriod();
            String endDate = myAccountResponse.getContractEndDate();
            // The contract rows need an account that isNoContractAccount() rejects, plus both a
            // contract period and an end date. Otherwise none of the contract views are changed.
            if (!isNoContractAccount() && StringUtils.hasValue(contractPeriod)
                    && StringUtils.hasValue(endDate)) {
                // The same format string parses the end date, formats today's fallback and is
                // passed to every date check below.
                String dateFormat = getString(StringResourceIds.format_myAccount_contractEndDate);
                // The end date is moved back one day with getYesterdayDate and has its dots
                // removed. That adjusted value is the one both compared and displayed, so a stored
                // end date of the 15th shows as the 14th.
                endDate = DateUtils.getYesterdayDate(endDate, dateFormat);
                endDate = StringUtils.removeDots(endDate);

                // Today's date, falling back to the device clock.
                String todayDate = SydneyDateUtils.getMonthDayYear();
                if (!StringUtils.hasValue(todayDate)) {
                    todayDate = DateUtils.formatDate(new Date(), dateFormat);
                }

                // isValidFutureDate is only evaluated when the end date is not today.
                // showEtcUpgrade is true if either check passes. showContractDesc is computed on
                // its own from isValidPastDate.
                boolean isCurrentDate = DateUtils.isCurrentDate(dateFormat, endDate);
                boolean isFutureDate = !isCurrentDate && DateUtils.isValidFutureDate(dateFormat, endDate, todayDate);
                boolean showEtcUpgrade = isCurrentDate || isFutureDate;
                boolean showContractDesc = DateUtils.isValidPastDate(dateFormat, endDate);

                // The template is picked in order: the ETC one first, then the past one, then the
                // default, which also covers dates that neither check accepted. Each is formatted
                // with the contract period as the first argument and the adjusted end date as the
                // second.
                if (showEtcUpgrade) {
                    String contractDesc = getString(StringResourceIds.myAccount_planTitle_contractDesc);
                    contractDesc = String.format(contractDesc, contractPeriod, endDate);
                    textViewContractDesc.setText(contractDesc);
                    textViewContractDesc.setVisibility(View.VISIBLE);
                } else if (showContractDesc) {
                    String contractDesc = getString(StringResourceIds.myAccount_planTitle_contractDesc_past);
                    contractDesc = String.format(contractDesc, contractPeriod, endDate);
                    textViewContractDesc.setText(contractDesc);
                    textViewContractDesc.setVisibility(View.VISIBLE);
                } else {
                    String contractDesc = getString(StringResourceIds.myAccount_planTitle_contractDesc_default);
                    contractDesc = String.format(contractDesc, contractPeriod, endDate);
                    textViewContractDesc.setText(contractDesc);
                    textViewContractDesc.setVisibility(View.VISIBLE);
                }

                // The contract button starts as an early termination charges button only when the
                // date allows it and the subscription has an ETC URL.
                if (showEtcUpgrade && CommonActivity.selectedSubscription != null
                        && StringUtils.hasValue(CommonActivity.selectedSubscription.getEtcURL())) {
                    buttonContract.setVisibility(View.VISIBLE);
                    showEarlyTermCharges = true;
                    buttonContract.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ClickTracer.onClickEnter(view);
                            try {
                                logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_planDetailsV2),
                                        getString(StringResourceIds.analytics_action_myAccount_earlyTerminationCharges));

                                // Progress is shown only when a request actually goes out.
                                // onResponse and onError both hide it.
                                if (SessionState.isNetworkAvailable()) {
                                    showLoadingDialog();
                                    // The reply arrives either in onResponse as a
                                    // CancelServiceResponse or in onError.
                                    requestService.requestAccountSummary(CommonActivity.selectedSubscription.getEtcURL());
                                } else {
                                    // With no network, no request is sent and no loading dialog is
                                    // shown.
                                    showNoNetworkDialog();
                                }
                            }
                            finally {
                                ClickTracer.onClickExit();
                            }
                        }
                    });
                }

                // This block reuses buttonContract. If it applies along with the ETC block, its
                // text, size and listener replace the early termination setup above.
                if (showContractDesc && ContractExpiryConfig.isShowLink(getString(StringResourceIds.myAccount_contractExpiry_showLink))) {
                    String recontractLink = ContractExpiryConfig.getRecontractLink(getString(StringResourceIds.myAccount_contractExpiry_recontractLink));
                    // The link is read from ContractExpiryConfig and must be non-empty and pass
                    // StringUtils.isValidUrl before the button is offered.
                    if (StringUtils.hasValue(recontractLink) && StringUtils.isValidUrl(recontractLink)) {
                        // Upgrade Contract
                        buttonContract.setText(getString(StringResourceIds.action_recontract));
                        // The text size is set here as 20sp in code.
                        buttonContract.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                        buttonContract.setVisibility(View.VISIBLE);
                        showUpgradeContract = true;
                        buttonContract.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ClickTracer.onClickEnter(view);
                                try {
                                    logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_planDetailsV2),
                                            getString(StringResourceIds.analytics_action_myAccount_contractExpiryLink));
                                    // The dialog's positive button comes back through
                                    // onPositiveClick with the contract expiry tag. There the
                                    // recontract link is read and validated again before it is
                                    // opened.
                                    showContractExpiryDialog();
                                }
                                finally {
                                    ClickTracer.onClickExit();
                                }
                            }
                        });
                    }
                }
            }

            // Change Plan
            if (RemoteSettings.getShowChangePlanNew2(getString(StringResourceIds.settings_showChangePlan)) == 1) {
                // The "displayed" event is logged every time this method runs with the setting at
                // 1, not only on the first view.
                logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_planDetailsV2),
                        getString(StringResourceIds.analytics_action_myAccount_changePlan_displayed));
                buttonChangePlan.setVisibility(View.VISIBLE);
                showChangePlan = true;
                buttonChangePlan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickTracer.onClickEnter(view);
                        try {
                            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_planDetailsV2),
                                    getString(StringResourceIds.analytics_action_myAccount_changePlan_clicked));
                            // Index 10 of the notification_preferences array names the flag set
                            // here, so this index must stay in step with that array's order.
                            String[] keys = getResources().getStringArray(ArrayIds.notification_preferences);
                            CommonApplication.getPreferences().edit().putBoolean(keys[10], true).apply();
                            // Result code 96 goes back to the activity that opened this one, and
                            // finish() then plays the slide animation.
                            setResult(96);
                            finish();
                        }
                        finally {
                            ClickTracer.onClickExit();
                        }
                    }
                });
            }
        }

        // Only when none of the six flags was set is the postpaid extras layout removed entirely
        // with GONE.
        if (!showCIS && !showPOP && !showEarlyTermCharges
                && !showUpgradeContract && !showUnbilledAmount && !showChangePlan) {
            includeLayout.setVisibility(View.GONE);
        } else {
            includeLayout.setVisibility(View.VISIBLE);
        }
        // </editor-fold>
    }

    /**
     * Fills the prepaid extras section: CIS and POP links, a formatted expiry and a recharge
     * button. Unlike postpaid, the section is always made visible.
     */
    private void showPrepaidExtras(MyAccountResponse myAccountResponse) {
        // <editor-fold desc="Initialize Views">
        View includeLayout = findViewById(ResourceIds.include_plandetails_extras_prepaid);
        includeLayout.setVisibility(View.VISIBLE);

        TextView textViewCIS = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_cis);
        TextView textViewPOP = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_pop);
        // Both expiry views are looked up from the whole activity rather than from includeLayout.
        TextView textViewExpires = (TextView) findViewById(ResourceIds.textView_myAccount_plan_expires);
        TextView textViewExpires2 = (TextView) findViewById(ResourceIds.textView_myAccount_plan_expires_2);
        Button buttonRecharge = (Button) includeLayout.findViewById(ResourceIds.action_myAccount_plan_recharge);
        // </editor-fold>

        // <editor-fold desc="Assign data to views">
        String expires = myAccountResponse.getDebugExpiry();

        // CIS
        if (StringUtils.hasValue(myAccountResponse.getCisLink())) {
            // Built the same way as the postpaid CIS link, with a span over the whole label and
            // LinkMovementMethod.
            String cis = getString(StringResourceIds.myAccount_link_cis_v2);
            Spannable spannableCis = new SpannableString(cis);
            spannableCis.setSpan(new CisLinkSpan(myAccountResponse.getCisLink()), 0, cis.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textViewCIS.setText(spannableCis);
            textViewCIS.setMovementMethod(LinkMovementMethod.getInstance());
            textViewCIS.setVisibility(View.VISIBLE);
        }

        // POP
        if (CommonActivity.selectedSubscription != null && StringUtils.hasValue(CommonActivity.selectedSubscription.getPopPDFURL())) {
            // Uses the same subscription test as the postpaid POP link.
            String pop = getString(StringResourceIds.myAccount_link_pop_v2);
            Spannable spannablePop = new SpannableString(pop);
            spannablePop.setSpan(new PopLinkSpan(), 0, pop.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textViewPOP.setText(spannablePop);
            textViewPOP.setMovementMethod(LinkMovementMethod.getInstance());
            textViewPOP.setVisibility(View.VISIBLE);
        }

        // Expiry
        if (StringUtils.hasValue(expires)) {
            // formatExpiry can return "". The value is still set and the caption made visible,
            // because only the raw expires value was checked.
            expires = formatExpiry(expires);
            textViewExpires.setText(expires);
            textViewExpires2.setVisibility(View.VISIBLE);
        }
        // </editor-fold>

        // <editor-fold desc="Manipulate Views">
        buttonRecharge.setOnClickListener(new View.OnClickListener() {
            // The recharge button is wired up every time, with no check on the response.
            @Override
            public void onClick(View view) {
                ClickTracer.onClickEnter(view);
                try {
                    // Index 5 of the notification_preferences array names the flag set here. The
                    // result code is 92, unlike the 96 returned by change plan.
                    String[] keys = getResources().getStringArray(ArrayIds.notification_preferences);
                    CommonApplication.getPreferences().edit().putBoolean(keys[5], true).apply();
                    setResult(92);
                    finish();
                }
                finally {
                    ClickTracer.onClickExit();
                }
            }
        });
        // </editor-fold>
    }

    /**
     * Shows the exclusions as one bulleted text. onCreate only calls this with a non-null,
     * non-empty list. Unlike promotions, entries are not checked, so an empty string gives a bare
     * "- " line.
     */
    private void showExclusions(ArrayList<String> exclusions) {
        // <editor-fold desc="Initialize Views">
        View includeLayout = findViewById(ResourceIds.include_plandetails_exclusions);
        includeLayout.setVisibility(View.VISIBLE);

        TextView textViewExclusions = (TextView) includeLayout.findViewById(ResourceIds.textView_myAccount_plan_exclusions);
        // </editor-fold>

        // <editor-fold desc="Assign data to views">
        StringBuilder builder = new StringBuilder();

        // Each exclusion adds a newline and "- " before its text. For example, "X" and "Y" build
        // "\n- X\n- Y".
        for (String exclusion : exclusions) {
            builder.append("\n");
            builder.append("- ");
            builder.append(exclusion);
        }

        // trim() removes the leading newline, giving "- X\n- Y" for the example above.
        String exclusionsText = builder.toString().trim();
        textViewExclusions.setText(exclusionsText);
        // </editor-fold>
    }

    /**
     * Builds the screen from the cached account response. If the response or its entitlements or
     * description details are missing, the layout is set but no section is filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is requested on every API level except 26 (Build.VERSION_CODES.O), where the
        // orientation is left unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The dark or light layout is chosen from ThemeColors.isDarkTheme() once, at creation.
        setContentView((ThemeColors.isDarkTheme()) ? LayoutIds.activity_plan_details_v2_dark : LayoutIds.activity_plan_details_v2);

        // Set to the simple class name, so it reads "PlanDetailsV2Activity".
        screenName = getClass().getSimpleName();

        setupHeaderTitleTinted(getString(StringResourceIds.myAccount_planDetails_title));

        viewContainer = findViewById(ResourceIds.viewContainer);
        // Passing this as the listener is what routes the early termination reply to onResponse
        // and onError.
        requestService = new RequestService(context, application, this);

        // The response is read from preferences under the key_preferences_myAccountResponse key.
        // No network call is made here.
        MyAccountResponse myAccountResponse = loadFromPreferences(getString(StringResourceIds.key_preferences_myAccountResponse), MyAccountResponse.class);

        // These checks are the preconditions the show methods rely on, since they dereference
        // getEntitlements() and getDescriptionDetailsV2() without checks.
        if (myAccountResponse != null && myAccountResponse.getEntitlements() != null
                && myAccountResponse.getEntitlements().getDescriptionDetailsV2() != null) {

            DescriptionDetailsV2 descriptionDetailsV2 = myAccountResponse.getEntitlements().getDescriptionDetailsV2();

            // Both inclusions and extras depend on getInclusions() being non-null. Exclusions
            // below are handled separately from this test.
            if (descriptionDetailsV2.getInclusions() != null) {
                // One flag picks both sections, so postpaid inclusions always pair with postpaid
                // extras and prepaid with prepaid.
                boolean isPostpaid = ProductsActivity.isPostpaid();

                if (isPostpaid) {
                    // Inclusions2 Postpaid
                    showPostpaidInclusions(myAccountResponse);
                    showPostpaidExtras(myAccountResponse);
                } else {
                    // Inclusions2 Prepaid
                    showPrepaidInclusions(myAccountResponse);
                    showPrepaidExtras(myAccountResponse);
                }
            }

            // Exclusions are shown when the list has at least one entry, even when inclusions are
            // missing.
            if (descriptionDetailsV2.getExclusions() != null && descriptionDetailsV2.getExclusions().size() >= 1) {
                ArrayList<String> exclusions = descriptionDetailsV2.getExclusions();
                showExclusions(exclusions);
            }
        }
    }

    /**
     * Sizes the window on every start: 96% of the display width and 74% of its height, anchored at
     * the bottom centre. A 1080 by 2340 display gives 103680 / 100 = 1036 wide and 173160 / 100 =
     * 1731 high, because integer division drops the fraction.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Multiplying before dividing keeps the percentage exact up to the last pixel; dividing
        // first would give 1080 / 100 * 96 = 960.
        params.width = (width * 96) / 100;
        params.height = (height * 74) / 100;
        // CENTER combined with BOTTOM centres the window horizontally and places it at the bottom
        // edge.
        params.gravity = Gravity.CENTER | Gravity.BOTTOM;
        getWindow().setAttributes(params);

        // Runs after onCreate has set viewContainer, since onStart always follows onCreate.
        setViewContainerMarginBottom(viewContainer);
    }

    /**
     * Opens the international calls dialog with desc as its text. The first analytics event is
     * logged on every call, even when no dialog appears. A dialog only appears when ExtraBarConfig
     * has bar-3 tap text. With a details link it is a two-button dialog, otherwise a single OK
     * dialog. Both are tagged extraBar_tag_onBarTap_3, so onPositiveClick can recognise the dialog
     * and open the details link.
     */
    private void showCallsIntlDialog(String desc) {
        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_bar),
                getString(StringResourceIds.analytics_action_bar_myAccount_extraBar3));

        String onBarTapText = ExtraBarConfig.getBar3OnBarTap();
        String link = ExtraBarConfig.getBar3DetailsLink();
        if (StringUtils.hasValue(onBarTapText)) {
            String extraBar3Tag = getString(StringResourceIds.extraBar_tag_onBarTap_3);
            String okText = getString(StringResourceIds.action_ok);
            // The details link is read here only to pick the dialog type. onPositiveClick reads it
            // again before opening it.
            if (StringUtils.hasValue(link)) {
                logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_dialog),
                        getString(StringResourceIds.analytics_action_dialog_myAccount_extraBar3_withDetails));
                String detailsText = getString(StringResourceIds.action_details);
                showDoubleAlertDialogWithTag(extraBar3Tag, desc, onBarTapText, detailsText, okText);
            } else {
                logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_dialog),
                        getString(StringResourceIds.analytics_action_dialog_myAccount_extraBar3_withoutDetails));
                showAlertDialog(extraBar3Tag, desc, onBarTapText, okText);
            }
        }
    }

    /**
     * Turns a string of the form year-month-day'T'time into day-monthName, then appends a spacer
     * string and the configured expiry time text. For example, year-03-day'T'time becomes day
     * followed by "-", the third entry of myAccount_search_months, the spacer and the time text.
     * It returns "" when there is no "T" or when anything throws.
     */
    private String formatExpiry(String date) {
        try {
            String expiry = "";
            String expiryTime = "";

            // Without a "T", expiry stays "" and that empty string is returned.
            if (date.contains("T")) {
                String[] parts = date.split("T");

                // A string like "dateT" gives only one part after split, so it also returns "".
                if (parts.length >= 2) {
                    expiry = parts[0];
                    expiryTime = parts[1];

                    // A date part without "-" is kept as it is, and the time suffix is still
                    // appended.
                    if (expiry.contains("-")) {
                        parts = expiry.split("-");

                        // parts[0] is the year and is dropped; parts[1] is the month and parts[2]
                        // the day.
                        if (parts.length >= 3) {
                            String sMonth = parts[1];
                            // -1 marks a month that failed to parse. In that case the original
                            // month text is kept unchanged.
                            int month = -1;
                            String day = parts[2];

                            try {
                                month = Integer.parseInt(sMonth);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            if (month != -1) {
                                String[] months = getResources().getStringArray(ArrayIds.myAccount_search_months);

                                try {
                                    // The array is zero-based and months are one-based. A month of
                                    // 0, or one past the array's length, throws and is caught, so
                                    // the numeric month text stays.
                                    sMonth = months[month - 1];
                                } catch (IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }

                            // The result keeps only the day and month, in that order.
                            expiry = day + "-" + sMonth;

                        }
                    }

                    String expiryTimeWithZone = context.getString(StringResourceIds.settings_expiryTimeWithZone);
                    // The string resource is the fallback passed to
                    // RemoteSettings.getExpiryTimeWithZone, which returns the text actually shown.
                    expiryTimeWithZone = RemoteSettings.getExpiryTimeWithZone(expiryTimeWithZone);
                    // The spacer comes from a string resource rather than a literal space.
                    expiry += context.getString(StringResourceIds.myAccount_progressbar_space) + expiryTimeWithZone;
                }
            }

            return expiry;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the right-hand text of the first usage bar that qualifies, with ".00" removed. A bar
     * qualifies when its name matches the rollover or bank label, ignoring case, and its right
     * text is non-empty. It returns "" when no bar qualifies. For example, "5.00 GB" becomes "5GB"
     * and "5.00GB" becomes "5GB".
     */
    private String getRolloverOrBankValue(List<UsageBar> usageBars) {
        for (UsageBar usageBar : usageBars) {
            String name = usageBar.getName();
            String rightText = usageBar.getRightText();

            if (StringUtils.hasValue(name) && StringUtils.hasValue(rightText)
                    && (name.equalsIgnoreCase(getString(StringResourceIds.myAccount_lbl_rollover))
                    || name.equalsIgnoreCase(getString(StringResourceIds.myAccount_lbl_bank)))) {

                // ".00 " is tested first, so the following space goes with the decimals. Only when
                // that form is absent is a bare ".00" removed. replace() removes every occurrence,
                // not just the first.
                if (rightText.contains(".00 ")) {
                    rightText = rightText.replace(".00 ", "");
                } else if (rightText.contains(".00")) {
                    rightText = rightText.replace(".00", "");
                }

                return rightText;
            }
        }

        return "";
    }

    /**
     * Handles the positive button of the dialogs by tag. For the contract expiry tag it opens the
     * recontract link again, after validating it. For the bar-3 tag it opens the details link.
     * Other tags only dismiss the dialog. Either way, alertDoubleDialogFragment has
     * setShowsDialog(false) applied afterwards.
     */
    @Override
    public void onPositiveClick(DialogFragment dialogFragment) {
        if (dialogFragment != null) {
            dialogFragment.dismiss();

            String tag = dialogFragment.getTag();
            if (StringUtils.hasValue(tag)) {
                // Tags are compared ignoring case against the same string resources the dialogs
                // were tagged with.
                if (tag.equalsIgnoreCase(getString(StringResourceIds.myAccount_contractExpiry_tag))) {
                    logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_planDetailsV2),
                            getString(StringResourceIds.analytics_action_myAccount_contractExpiry_upgrade));
                    String link = ContractExpiryConfig.getRecontractLink(getString(StringResourceIds.myAccount_contractExpiry_recontractLink));

                    // The link is read again from ContractExpiryConfig here instead of reusing the
                    // one checked when the button was set up.
                    if (StringUtils.hasValue(link) && StringUtils.isValidUrl(link)) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (tag.equalsIgnoreCase(getString(StringResourceIds.extraBar_tag_onBarTap_3))) {
                    // Unlike the other events here, this one uses the analytics_screen_myAccount
                    // string as its screen name rather than BaseActivity.screenName.
                    logAnalyticsEvent(getString(StringResourceIds.analytics_screen_myAccount),
                            getString(StringResourceIds.analytics_category_button),
                            getString(StringResourceIds.analytics_action_button_myAccount_extraBar3_details));
                    String link = ExtraBarConfig.getBar3DetailsLink();
                    if (StringUtils.hasValue(link)) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // This runs even when dialogFragment is null, and it only changes the inherited
        // alertDoubleDialogFragment when that field is non-null.
        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    /**
     * Dismisses any dialog, and logs a close event only for the contract expiry dialog. It then
     * applies the same setShowsDialog(false) step as the positive handler.
     */
    @Override
    public void onNegativeClick(DialogFragment dialogFragment) {
        if (dialogFragment != null) {
            dialogFragment.dismiss();

            String tag = dialogFragment.getTag();
            if (StringUtils.hasValue(tag) && tag.equalsIgnoreCase(getString(StringResourceIds.myAccount_contractExpiry_tag))) {
                logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_planDetailsV2),
                        getString(StringResourceIds.analytics_action_myAccount_contractExpiry_close));
            }
        }

        if (alertDoubleDialogFragment != null) {
            alertDoubleDialogFragment.setShowsDialog(false);
        }
    }

    /**
     * Reply to the early termination request. The loading dialog is always dismissed first. Only a
     * CancelServiceResponse with a non-empty message leads to an alert; any other model just
     * closes the progress.
     */
    @Override
    public void onResponse(ApiResponse response) {
        dismissLoadingDialog();
        if (response != null && response.getResponseModel() != null && response.getResponseModel() instanceof CancelServiceResponse) {
            logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_planDetailsV2),
                    getString(StringResourceIds.analytics_action_service_myAccount_earlyTerminationCharges_success));

            CancelServiceResponse cancelServiceResponse = (CancelServiceResponse) response.getResponseModel();
            String message = cancelServiceResponse.getMessage();

            if (StringUtils.hasValue(message)) {
                showMyAccountEtcAlert(message);
            }
        }
    }

    /**
     * Failure path of the same request. The failure event is logged every time. The raw response
     * body is shown as the alert text, and no alert appears when the body is empty. getBody() is
     * called without a null check, so response is expected to be non-null.
     */
    @Override
    public void onError(ApiResponse response) {
        dismissLoadingDialog();

        logAnalyticsEvent(BaseActivity.screenName, getString(StringResourceIds.analytics_category_planDetailsV2),
                getString(StringResourceIds.analytics_action_service_myAccount_earlyTerminationCharges_failed));

        String body = response.getBody();

        if (StringUtils.hasValue(body)) {
            showMyAccountEtcAlert(body);
        }
    }

    /**
     * Every exit path plays the slide animations, including the change plan and recharge buttons,
     * because they call finish() here. overridePendingTransition must follow super.finish() to
     * apply to this closing transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(Animations.slide_up_screen_finish, Animations.slide_down_screen_finish);
    }
}
