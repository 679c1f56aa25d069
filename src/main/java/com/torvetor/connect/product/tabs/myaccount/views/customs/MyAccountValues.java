/*
 * Renders a list of usage bars as stacked rows, inflating a light or dark row per bar and filling
 * its title, left and right value texts, progress bar and an optional expiry line. Call
 * setOnMyAccountValuesListener before setListItems, because the subscription type it stores
 * decides how a zero-day days row reads and whether an expiry is printed. setListItems also keeps
 * the activity it is given, which getRoamingExpiry uses to reload the saved account response and
 * pick the latest expiry among accounts named in a matching bar-expiry entry. formatExpiry turns a
 * date-time string into a day-month label followed by a configured time-zone text. Rows whose
 * usage-history id is set, and is not the text "null", send taps to the listener.
 */
package com.torvetor.connect.product.tabs.myaccount.views.customs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import tracing.ClickTracer;

import com.torvetor.connect.product.tabs.myaccount.models.MyAccountResponse;
import com.torvetor.connect.product.tabs.myaccount.models.UsageBar;
import com.torvetor.connect.product.tabs.myaccount.views.MyAccountFragment;
import com.torvetor.connect.product.views.ProductsActivity;
import com.torvetor.connect.settings.models.SettingsResponse;

import app.plan2.BarExpiryConfig;

import app.resources.ArrayIds;
import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResourceIds;

import app.theme.ThemeColors;

import app.util.MoneyUtils;
import app.util.RemoteSettings;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyAccountValues extends LinearLayout {

    public interface MyAccountValuesListener {
        void onValueClick(UsageBar usageBar);
    }

    /**
     * Views looked up once per inflated row; each row gets a fresh holder that is used only while
     * that row is filled.
     */
    private class ValueItemHolder {
        private TextView nameText;
        private TextView leftValueText;
        private TextView leftValueText2;
        private TextView rightValueText;
        private TextView rightValueText2;
        private TextView debugExpiryText;
        private ImageView rightArrowImage;
        private ProgressBar progressBar;
        private LinearLayout valuesLayout;
    }

    private final Context context;
    /**
     * Read when a row is tapped, so replacing it later also affects rows already added.
     */
    private MyAccountValuesListener listener;
    private LayoutInflater layoutInflater;
    /**
     * Empty until setOnMyAccountValuesListener runs; it is matched by prefix against the postpaid
     * subscription string resource.
     */
    private String subscriptionType = "";

    /**
     * All three constructors do the same setup, so the view works from code or from XML.
     */
    public MyAccountValues(Context context) {
        super(context);
        this.context = context;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public MyAccountValues(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public MyAccountValues(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Assigned on each setListItems call; getRoamingExpiry dereferences it, so it is only usable
     * from then on.
     */
    private ProductsActivity productsActivity;

    /**
     * Builds "day-monthName" plus a spacer and a time-zone suffix from a date-time text; the year
     * and the time after "T" are not shown. For example, a date part with month "03" and day "07"
     * gives "07-" followed by entry 2 of the months array.
     */
    private String formatExpiry(String text) {
        // The outer try turns any other runtime failure, such as a null text, into an empty
        // result.
        try {
            String resultNB = "";

            // Input with no "T", or with nothing after the first "T", returns an empty string.
            if (text.contains("T")) {

                String[] split = text.split("T");
                if (split.length >= 2) {

                    String dt = split[0];
                    String tm = split[1];

                    String mnth = "", day = "";
                    // A date part without dashes, or with fewer than three pieces, is used as it
                    // stands before the suffix.
                    if (dt.contains("-")) {
                        //	yyyy-MM-dd
                        split = dt.split("-");
                        if (split.length >= 3) {
                            mnth = split[1];
                            day = split[2];

                            int mnthInt = -1;

                            try {
                                mnthInt = Integer.parseInt(mnth);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            // A month that isn't a number keeps its raw text; a number outside the
                            // array, such as 0 or 13, raises an exception that is caught here and
                            // also keeps the raw text.
                            if (mnthInt != -1) {
                                String[] months = getResources().getStringArray(ArrayIds.myAccount_search_months);
                                String monthStr = "";

                                try {
                                    monthStr = months[(mnthInt - 1)];
                                    mnth = monthStr;
                                } catch (IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }


                            dt = day + "-" + mnth;
                        }
                    }


                    // The time-zone text comes from remote settings, which are given the local
                    // resource string.
                    String expiryTimeZone = RemoteSettings.getExpiryTimeWithZone(context.getString(StringResourceIds.settings_expiryTimeWithZone));


                    resultNB += dt + context.getString(StringResourceIds.myAccount_progressbar_space) + expiryTimeZone;

                }
            }


            return resultNB;

        } catch (Exception e) {
            e.printStackTrace();
        }

        //	all fails
        return "";
    }

    /**
     * Walks the bar-expiry entries in order and returns the formatted expiry from the first entry
     * whose title contains newTitle (a case-sensitive check) and that yields a non-empty latest
     * expiry. It returns empty when no entry does, or when any exception is thrown.
     */
    private String getRoamingExpiry(List<SettingsResponse.BarExpiry> barExpirys, String newTitle) {

        try {


            for (SettingsResponse.BarExpiry barExpiry : barExpirys) {

                String title = barExpiry.getTitle();

                if (StringUtils.hasValue(title)) {


                    if (title.contains(newTitle)) {

                        //	got roaming expiry

                        List<String> accounts = barExpiry.getAccounts();

                        // The saved account response is reloaded from preferences for every
                        // matching entry, under the key held in the preference-key resource.
                        MyAccountResponse myAccountResponse = productsActivity.loadFromPreferences(context.getString(StringResourceIds.key_preferences_myAccountResponse), MyAccountResponse.class);
                        List<MyAccountResponse.Accounts> roamingAcc = new ArrayList<>();

                        if (accounts != null && accounts.size() >= 1) {
                            if (myAccountResponse != null) {
                                if (myAccountResponse.getAccounts() != null && myAccountResponse.getAccounts().size() >= 1) {

                                    //	check
                                    for (MyAccountResponse.Accounts account : myAccountResponse.getAccounts()) {
                                        if (account != null) {


                                            if (StringUtils.hasValue(account.getAccountId())) {
                                                // An account qualifies only when its id is in the
                                                // entry's account list and it carries a non-empty
                                                // expiry date.
                                                if (accounts.contains(account.getAccountId())) {
                                                    //	found roaming account

                                                    if (StringUtils.hasValue(account.getExpdate())) {
                                                        roamingAcc.add(account);
                                                    }


                                                }
                                            }


                                        }
                                    }

                                    //	check the expiry
                                    if (roamingAcc.size() >= 1) {

                                        List<String> comp = new ArrayList<>();

                                        for (MyAccountResponse.Accounts acc : roamingAcc) {

                                            if (acc != null) {

                                                comp.add(acc.getExpdate());

                                            }

                                        }

                                        String xpd = "";
                                        //	sort
                                        Collections.sort(comp, Collections.reverseOrder());

                                        if (comp.size() >= 1) {

                                            xpd = comp.get(0);

                                            //	format
                                            if (StringUtils.hasValue(xpd)) {


                                                return formatExpiry(xpd);

                                            }
                                        }

                                    }
                                }
                            }
                        }

                    }
                }

            }

            return "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Appends one row per non-null usage bar and never removes earlier rows, so repeated calls
     * stack more rows. activeUntil is the expiry shown on the days row for non-postpaid
     * subscriptions.
     */
    public void setListItems(ProductsActivity productsActivity, List<UsageBar> usageBars, String activeUntil) {

        this.productsActivity = productsActivity;


        if (usageBars != null) {
            for (final UsageBar usageBar : usageBars) {

                if (usageBar != null) {

                    // The light or dark layout is chosen for each row from the theme at inflate
                    // time.
                    View view = layoutInflater.inflate(
                            ThemeColors.isDarkTheme() ? LayoutIds.layer_item_myaccount_values_dark :
                                    LayoutIds.layer_item_myaccount_values, null);


                    ValueItemHolder holder = new ValueItemHolder();
                    holder.nameText = view.findViewById(ResourceIds.textView_myAccount_values_name);
                    holder.leftValueText = view.findViewById(ResourceIds.textView_myAccount_values_leftText);
                    holder.leftValueText2 = view.findViewById(ResourceIds.textView_myAccount_values_leftText2);
                    holder.rightValueText = view.findViewById(ResourceIds.textView_myAccount_values_rightText);
                    holder.rightValueText2 = view.findViewById(ResourceIds.textView_myAccount_values_rightText2);
                    holder.debugExpiryText = view.findViewById(ResourceIds.textView_myAccount_debugExpiry);
                    holder.rightArrowImage = view.findViewById(ResourceIds.imageView_myAccount_rightArrow);
                    holder.progressBar = view.findViewById(ResourceIds.progressbar_myAccount_values);
                    holder.valuesLayout = view.findViewById(ResourceIds.linear_myAccount_values);

                    String name = usageBar.getName();
                    String leftText = usageBar.getText();
                    String leftText2 = usageBar.getLeftText2();
                    String rightText = usageBar.getRightText();
                    String rightText2 = usageBar.getRightText2();
                    String permission = usageBar.getUsageHistoryID();
                    String newTitle = usageBar.getBarNewTitle();

                    // Not-available or unlimited left values, compared ignoring case, hide both
                    // secondary texts.
                    if (StringUtils.hasValue(leftText)) {
                        if (leftText.equalsIgnoreCase(context.getString(StringResourceIds.myAccount_msg_notAvailable)) ||
                                leftText.equalsIgnoreCase(context.getString(StringResourceIds.myAccount_msg_unlimited))) {
                            //	Not available
                            //	hide the secondary texts
                            holder.rightValueText2.setVisibility(GONE);
                            holder.leftValueText2.setVisibility(GONE);
                        }
                    }

                    // Progress stays 0 when the percentage is missing or not numeric; otherwise it
                    // is rounded to the nearest integer, so "42.5" gives 43 and "-0.4" gives 0.
                    int progress = 0;

                    try {
                        String percentageRemaining = usageBar.getPercentageRemaining();

                        double prgInt = Double.parseDouble(percentageRemaining);
                        int rnded = (int) Math.round(prgInt);

                        progress = rnded;

                    } catch (NumberFormatException | NullPointerException e) {
                        // A stack trace is printed only when the exception carries a message.
                        if (e.getMessage() != null) {
                            e.printStackTrace();
                        }
                    }

                    if (StringUtils.hasValue(name)) {

                        // newTitle, when given, is shown instead of name, but all later matching
                        // still uses name.
                        holder.nameText.setText(StringUtils.hasValue(newTitle) ? newTitle : name);

                        // Rollover, bank and gift rows, matched ignoring case, get the strong
                        // primary title colour and the secondary progress drawable.
                        if (name.equalsIgnoreCase(context.getString(StringResourceIds.myAccount_lbl_rollover))
                                || name.equalsIgnoreCase(context.getString(StringResourceIds.myAccount_lbl_bank))
                                || name.equalsIgnoreCase(context.getString(StringResourceIds.myAccount_lbl_gift))) {

                            //  to change colors
                            holder.nameText.setTextColor(
                                    ContextCompat.getColor(
                                            getContext(), ColorIds.app_primary_strong
                                    ));

                            holder.progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(),
                                    DrawableIds.custom_progressbar_horizontal_secondary)
                            );

                        }

                        if (name.equalsIgnoreCase(context.getString(StringResourceIds.myAccount_lbl_days))) {

                            // Side effect: the fragment's static sharedCount is set from the left
                            // text, with 0 passed to the parser as the fallback.
                            MyAccountFragment.sharedCount = MoneyUtils.parseIntSafe(leftText, 0);

                            //	no arrow
                            holder.rightArrowImage.setVisibility(INVISIBLE);

                            //	handle expiry
                            if (StringUtils.hasValue(activeUntil)) {

                                // The expiry shows only for non-postpaid types; while
                                // subscriptionType is still empty, nothing is shown.
                                if (StringUtils.hasValue(subscriptionType)) {
                                    if (!subscriptionType.startsWith(context.getString(StringResourceIds.subscription_type_postpaid))) {
                                        //	debug assign expiry
                                        String formattedActiveUntil = formatExpiry(activeUntil);
                                        if (StringUtils.hasValue(formattedActiveUntil)) {
                                            holder.debugExpiryText.setText(formattedActiveUntil);
                                        }
                                    }
                                }
                            }
                        }

                        if (StringUtils.hasValue(newTitle)) {
                            // newTitle is lowercased before the roaming check, so only a lowercase
                            // roaming label resource can match.
                            if (newTitle.toLowerCase().contains(context.getString(StringResourceIds.myAccount_lbl_roaming))) {

                                // The bar-expiry list comes from static config; a null or empty
                                // list skips the lookup.
                                List<SettingsResponse.BarExpiry> dbb = BarExpiryConfig.getBarExpiry();
                                if (dbb != null && dbb.size() >= 1) {


                                    String roamingExpiry = getRoamingExpiry(dbb, newTitle);

                                    if (StringUtils.hasValue(roamingExpiry)) {
                                        //	debug assign expiry
                                        holder.debugExpiryText.setText(roamingExpiry);
                                    }

                                }


                            }
                        }
                    }

                    if (StringUtils.hasValue(leftText)) {

                        // On a zero-day days row, postpaid types get their own message, and every
                        // other type, including an empty one, gets the prepaid message in red.
                        if (StringUtils.hasValue(name)
                                && name.equalsIgnoreCase(context.getString(StringResourceIds.myAccount_lbl_days))
                                && leftText.equalsIgnoreCase(context.getString(StringResourceIds.myAccount_lbl_zeroDay))) {
                            //	0 days
                            if (StringUtils.hasValue(subscriptionType)
                                    && subscriptionType.startsWith(context.getString(StringResourceIds.subscription_type_postpaid))) {

                                //	set 0 days
                                holder.leftValueText.setText(context.getString(StringResourceIds.myAccount_msg_zeroDays_postpaid));

                            } else {
                                //	set 0 days
                                holder.leftValueText.setText(context.getString(StringResourceIds.myAccount_msg_zeroDays_prepaid));
                                holder.leftValueText.setTextColor(ContextCompat.getColor(getContext(), ColorIds.app_red));
                            }
                            //	hide leftText2
                            holder.leftValueText2.setVisibility(GONE);

                        } else {
                            //	can replace the .00 with ""
                            if (leftText.contains(".00")) {
                                leftText = leftText.replace(".00", "");
                            }

                            holder.leftValueText.setText(leftText);
                        }

                    }

                    if (StringUtils.hasValue(leftText2)) {

                        // Secondary texts are prefixed with the spacing resource.
                        String toSet = context.getString(StringResourceIds.myAccount_progressbar_space) + leftText2;
                        holder.leftValueText2.setText(toSet);
                    }

                    if (StringUtils.hasValue(rightText)) {

                        if (rightText.contains(".00")) {
                            rightText = rightText.replace(".00", "");
                        }

                        // A right text that mentions minutes is blanked, along with its secondary
                        // text, unless the lowercased name contains the roaming label; the blank
                        // is still set, which clears the layout's text.
                        if (rightText.toLowerCase().contains(context.getString(StringResourceIds.myAccount_lbl_mins))) {
                            if (!StringUtils.hasValue(name) || !name.toLowerCase().contains(context.getString(StringResourceIds.myAccount_lbl_roaming))) {
                                //	not a roaming line
                                rightText2 = "";
                                rightText = "";
                            }
                        }

                        holder.rightValueText.setText(rightText);
                    }

                    if (StringUtils.hasValue(rightText2)) {

                        String toSet = context.getString(StringResourceIds.myAccount_progressbar_space) + rightText2;
                        holder.rightValueText2.setText(toSet);
                    }

                    // The max is fixed at 100 so the rounded percentage maps straight onto the
                    // bar.
                    holder.progressBar.setMax(100);
                    holder.progressBar.setProgress(progress);

                    //	if not null or "null"
                    if (permission != null) {
                        if (!permission.equalsIgnoreCase("null")) {
                            holder.valuesLayout.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ClickTracer.startTrace(v);
                                    // The finally block closes the trace even if the listener
                                    // throws.
                                    try {
                                        if (listener != null) {
                                            listener.onValueClick(usageBar);
                                        }
                                    } finally {
                                        ClickTracer.endTrace();
                                    }
                                }
                            });
                        }
                    }

                    if (StringUtils.hasValue(name)) {
                        // Unlimited voice rows are hidden but still added as children.
                        if (name.equalsIgnoreCase(context.getString(StringResourceIds.myAccount_lbl_voice))) {
                            if (StringUtils.hasValue(leftText) && leftText.equalsIgnoreCase(context.getString(StringResourceIds.myAccount_msg_unlimited))) {
                                //	simply hide this view for voice unlimited
                                holder.valuesLayout.setVisibility(GONE);
                            }
                        }
                    }

                    if (StringUtils.hasValue(name)) {
                        if (name.equalsIgnoreCase(context.getString(StringResourceIds.myAccount_lbl_data) ) ||
                                name.equalsIgnoreCase(context.getString(StringResourceIds.myAccount_lbl_bonus) )) {
                            // Data and bonus rows with zero progress, including those whose
                            // percentage could not be parsed, hide both left texts.
                            if (progress == 0) {

                                holder.leftValueText.setVisibility(GONE);
                                holder.leftValueText2.setVisibility(GONE);

                            }
                        }
                    }


                    //	add to the view
                    addView(view);

                }
            }
        }
    }

    /**
     * Stores both values; subscriptionType affects only rows built by later setListItems calls,
     * while the listener also applies to existing rows.
     */
    public void setOnMyAccountValuesListener(MyAccountValuesListener listener, String subscriptionType) {
        this.listener = listener;
        this.subscriptionType = subscriptionType;
    }
}
